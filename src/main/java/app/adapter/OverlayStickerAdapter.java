/*
 * Shows an array of drawable resource ids as a scrolling row of image items and reports taps by
 * index. The caller builds it with the ids, then registers the listener through setFrameAdapter;
 * each bound item's click passes that item's adapter position to the listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.photovideo.newsvideomaker.breakingnewsphotoeditor.R;

/**
 * The sticker images in a row; a tap hands the sticker's position to the listener.
 */
public class OverlayStickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Drawable resource ids; the item count and each item's image come straight from this array,
     * so index i in a click refers to images[i].
     */
    public int[] images;
    public ItemClickListener listener;

    public OverlayStickerAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    /**
     * Only stores the click listener, whatever the name says; it must be set before any item is
     * tapped, since onClick calls it directly.
     */
    public void setFrameAdapter(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated item root is used as the image itself, so the root of item_frame_sticker
        // must be an ImageView or the cast in onBindViewHolder fails.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_frame_sticker, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ImageView) holder.itemView).setImageResource(images[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
