/*
 * Shows the category names in a ListView and, on a tap, posts a request to the template server for
 * that category's templates, then fills the RecyclerView below with them. The categories arrive
 * through the Intent. The request's action and sort order, and the listener for template taps, are
 * read from the static instance of PVMZNEWS_MainActivity, so that screen must already exist when a
 * category is tapped. Each tap replaces the shown templates with a fresh adapter.
 */
package com.briledor.newphotovideomaker.Activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.news.core.adapter.VideoAdapter;
import app.news.core.model.Category;
import app.news.core.model.Video;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.photovideo.newsvideomaker.breakingnewsphotoeditor.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists the categories from the "categoryList" extra. Picking one loads that category's templates
 * in the main screen's sort order; picking a template goes on through PVMZNEWS_MainActivity.
 */
public class PVMZNEWS_CategoryListActivity extends AppCompatActivity {
    public ArrayList<Category> categories;
    public ArrayList<Video> videos = new ArrayList<>();
    public RecyclerView templateList;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        // The caller must put an ArrayList of Category under this key; the loop below reads it
        // straight away.
        categories = (ArrayList<Category>) getIntent().getSerializableExtra("categoryList");

        ArrayList<String> names = new ArrayList<>();
        // Names are added in list order, so a ListView position is also an index into categories.
        for (Category category : categories) {
            names.add(category.name);
        }
        ListView categoryList = findViewById(R.id.lv_categories);
        categoryList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        categoryList.setOnItemClickListener((parent, view, position, id) -> loadTemplates(categories.get(position)));

        templateList = findViewById(R.id.rv_templates);
        templateList.setLayoutManager(new LinearLayoutManager(this));
    }

    public void loadTemplates(final Category category) {
        // A new request queue is made on each tap; Volley delivers the response on the main
        // thread, so the views can be set directly.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, PVMZNEWS_StartActivity.apiUrl, response -> {
            // The body must be a JSON object whose "data" object holds a "templates" array; Gson
            // maps each element to a Video, binding zip_url and preview_url through the field
            // annotations.
            Video[] templates = new Gson().fromJson(JsonParser.parseString(response).getAsJsonObject().getAsJsonObject("data").get("templates"), Video[].class);
            videos = new ArrayList<>(Arrays.asList(templates));
            // A new adapter replaces the old one instead of updating it, so a second category
            // fully replaces the first one's templates.
            templateList.setAdapter(new VideoAdapter(videos, PVMZNEWS_MainActivity.instance));
        }, error -> {
            Log.e("PVMZNEWS_CategoryList", "onFailure Message : " + error.getMessage());
            // Every failure, server errors included, shows the same connection message.
            Toast.makeText(this, "Please Connect to Internet.", Toast.LENGTH_SHORT).show();
        }) {
            @Override
            public Map<String, String> getParams() {
                // Volley sends these form-encoded as the POST body of the StringRequest.
                Map<String, String> params = new HashMap<>();
                params.put("action", PVMZNEWS_MainActivity.catTemplatesAction);
                params.put("category_id", String.valueOf(category.id));
                // Uses the sort order chosen on the main screen, so templates appear in the same
                // order as there.
                params.put("sort_by", PVMZNEWS_MainActivity.instance.sortBy);
                return params;
            }
        });
    }
}
