/*
 * Shows chapter numbers as buttons in a RecyclerView, one inflated item_chapter cell per list
 * entry, and passes the tapped number to the listener. The adapter reads the list on every bind
 * and count, so a caller that changes the list must notify the adapter.
 */
package branofen.branofen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Cuadrícula de números de capítulo: una celda (item_chapter) por número; al tocarla avisa al listener. */
public class ChaptersAdapter extends RecyclerView.Adapter<ChaptersAdapter.ViewHolder> {

    public interface OnChapterClickListener {
        void onChapterClick(int chapterNumber);
    }

    /**
     * Kept by reference, not copied, so the caller's later changes show up here.
     */
    private final List<Integer> chapters;
    private final OnChapterClickListener listener;

    public ChaptersAdapter(List<Integer> chapters, OnChapterClickListener listener) {
        this.chapters = chapters;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int chapterNumber = chapters.get(position);
        holder.chapterButton.setText(String.valueOf(chapterNumber));
        // The lambda captures the bound value rather than the position, so with the list [1, 2, 3]
        // the cell at position 2 reports 3.
        holder.chapterButton.setOnClickListener(v -> listener.onChapterClick(chapterNumber));
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final Button chapterButton;

        ViewHolder(View itemView) {
            super(itemView);
            chapterButton = itemView.findViewById(R.id.chapterButton);
        }
    }
}
