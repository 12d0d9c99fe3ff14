/*
 * Lists the effect names as text items and forwards each tap to the editing screen, which applies
 * the effect with the matching index. EFFECTS supplies both the item count and the labels, and an
 * entry's position is the number applyEffect receives, so adding or moving an entry here changes
 * which effect every later entry triggers. setActivity must be called before any item is tapped.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briledor.newphotovideomaker.NewsPhotoFrame.PVMZNEWS_SetFrameActivity;
import com.photovideo.newsvideomaker.breakingnewsphotoeditor.R;

/**
 * The 24 photo effects by name, in PVMZNEWS_SetFrameActivity.applyEffect's order; a tap applies
 * that effect.
 */
public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The index is the effect number: a tap on "Red Fade", the tenth entry, calls applyEffect(9).
     */
    public static final String[] EFFECTS = {"Original", "Grayscale", "Muted Sepia", "Night Vision",
            "Bright Wash", "Soft Wash", "Double Bright", "Bright Gray", "Negative Soft", "Red Fade",
            "Cool Fade", "Inverted Luma", "Warm Glow", "Silhouette", "Vivid Boost", "Soft Boost",
            "Amber Tint", "Gold Boost", "Teal Shift", "Green Pop", "Peach Tone", "Antique Fade",
            "Antique Dark", "Gold Soft"};
    public Context context;
    public PVMZNEWS_SetFrameActivity activity;

    public StickerAdapter(Context context) {
        this.context = context;
    }

    public void setActivity(PVMZNEWS_SetFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item root is cast to a TextView when bound, so the root of item_frame_effect must be
        // one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_frame_effect, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((TextView) holder.itemView).setText(EFFECTS[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind, so the number sent is the position from
                // the most recent bind of this holder.
                activity.applyEffect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return EFFECTS.length;
    }
}
