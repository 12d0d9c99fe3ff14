/*
 * Shows every template passed in and, after each edit of the search box, rebuilds the list with
 * only those whose names contain the typed text, ignoring case. The full list in videos is never
 * changed, so deleting characters widens the results again. Taps go to the listener of
 * PVMZNEWS_MainActivity's static instance.
 */
package com.briledor.newphotovideomaker.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.news.core.adapter.VideoAdapter;
import app.news.core.model.Video;

import com.photovideo.newsvideomaker.breakingnewsphotoeditor.R;

import java.util.ArrayList;

/**
 * Filters the templates from the "videoList" extra by name as the user types; picking one goes on
 * through PVMZNEWS_MainActivity.
 */
public class PVMZNEWS_SearchActivity extends AppCompatActivity {
    public ArrayList<Video> videos;
    public RecyclerView results;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        videos = (ArrayList<Video>) getIntent().getSerializableExtra("videoList");

        results = findViewById(R.id.rv_search_results);
        results.setLayoutManager(new LinearLayoutManager(this));
        // Before any typing the whole list is shown.
        results.setAdapter(new VideoAdapter(videos, PVMZNEWS_MainActivity.instance));

        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both sides are lower-cased, so "BRE" becomes "bre" and matches "Breaking News";
                // an empty query is contained in every name, so clearing the box shows all
                // templates again.
                String query = s.toString().toLowerCase();
                ArrayList<Video> matches = new ArrayList<>();
                for (Video video : videos) {
                    if (video.getName().toLowerCase().contains(query)) {
                        matches.add(video);
                    }
                }
                // A new adapter is built after each edit rather than updating the old one.
                results.setAdapter(new VideoAdapter(matches, PVMZNEWS_MainActivity.instance));
            }
        });
    }
}
