/*
 * Binds a list of LocalVideo entries to text items and hands each tap, with the item's position
 * and entry, to the listener given at construction. The list is held by reference, so changes to
 * it appear only after the caller notifies the adapter.
 */
package app.news.core.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.news.core.model.LocalVideo;

import com.photovideo.newsvideomaker.breakingnewsphotoeditor.R;

import java.util.List;

/**
 * The user's videos, one grid item each showing its file name; a tap hands the video to the
 * listener.
 */
public class MyVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<LocalVideo> videos;
    public Activity activity;
    public OnVideoClickListener listener;

    public MyVideosAdapter(List<LocalVideo> videos, Activity activity, OnVideoClickListener listener) {
        this.videos = videos;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates through the activity's own inflater, so items take the activity's theme; the
        // root of item_video must be a TextView.
        return new RecyclerView.ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_video, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LocalVideo video = videos.get(position);
        ((TextView) holder.itemView).setText(video.name);
        // The lambda captures the position and the entry as they were at bind time.
        holder.itemView.setOnClickListener(v -> listener.onVideoClick(position, video));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public interface OnVideoClickListener {
        void onVideoClick(int position, LocalVideo video);
    }
}
