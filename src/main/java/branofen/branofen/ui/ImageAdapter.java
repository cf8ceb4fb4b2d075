/*
 * RecyclerView adapter that shows a list of remote images, loading each one with Glide from its
 * address. A tap reports the image's address to the listener supplied at construction.
 */
package branofen.branofen.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import branofen.branofen.R;

/** Grid of server backgrounds (item_image); a tap hands the image's address to the listener. */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    public interface OnImageClickListener {
        void onImageClick(String imageUrl);
    }

    private final List<ImageModel> images;
    private final OnImageClickListener listener;

    public ImageAdapter(List<ImageModel> images, OnImageClickListener listener) {
        this.images = images;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImageModel image = images.get(position);
        // The image name serves as the content description that screen readers announce.
        holder.imageView.setContentDescription(image.getName());
        // Glide fetches and caches the image and cancels a holder's earlier load when the holder
        // is rebound to another address.
        Glide.with(holder.imageView).load(image.getUrl()).into(holder.imageView);
        // The click listener is reset on every bind, so a recycled row reports its current image
        // rather than the one it first showed.
        holder.itemView.setOnClickListener(v -> listener.onImageClick(image.getUrl()));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
