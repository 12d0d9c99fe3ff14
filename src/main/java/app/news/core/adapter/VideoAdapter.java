/*
 * Binds Video templates to text items showing their names and passes each tap, with position and
 * template, to the listener given at construction. The category list and search screens each build
 * a new one whenever their shown list changes.
 */
package app.news.core.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.news.core.model.Video;

import com.photovideo.newsvideomaker.breakingnewsphotoeditor.R;

import java.util.List;

/**
 * A list of templates by name; a tap hands the template to the listener.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Video> videos;
    public OnItemClickListener listener;

    public VideoAdapter(List<Video> videos, OnItemClickListener listener) {
        this.videos = videos;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so the adapter needs no Context of its own; the root
        // of item_video must be a TextView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Video video = videos.get(position);
        ((TextView) holder.itemView).setText(video.getName());
        // Position and template are captured at bind time and handed together, so the listener
        // need not look the template up again.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(position, video));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Video video);
    }
}
