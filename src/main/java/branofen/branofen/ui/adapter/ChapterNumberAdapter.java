/*
 * RecyclerView adapter listing the numbers 1 to a given total as tappable text rows, and passing
 * the tapped number to an IntConsumer. It holds no list and derives each number from its position.
 */
package branofen.branofen.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.IntConsumer;

import branofen.branofen.R;

/** The chapter numbers 1..total of a book (item_chapter_number); a tap hands the number on. */
public class ChapterNumberAdapter extends RecyclerView.Adapter<ChapterNumberAdapter.ViewHolder> {
    private final int total;
    private final IntConsumer onChapter;

    public ChapterNumberAdapter(int total, IntConsumer onChapter) {
        this.total = total;
        this.onChapter = onChapter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast requires item_chapter_number's root view to be a TextView; otherwise it throws
        // ClassCastException.
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chapter_number, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions are zero-based, so position 0 shows chapter 1 and a total of 50 shows 1 to 50;
        // a total of 0 shows nothing.
        int chapter = position + 1;
        holder.number.setText(String.valueOf(chapter));
        holder.number.setOnClickListener(v -> onChapter.accept(chapter));
    }

    @Override
    public int getItemCount() {
        return total;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView number;

        ViewHolder(@NonNull TextView itemView) {
            super(itemView);
            number = itemView;
        }
    }
}
