/*
 * Loads video templates and categories from the API at PVMZNEWS_StartActivity.apiUrl. If any
 * category survives the id filter, it hands the category list to PVMZNEWS_CategoryListActivity and
 * closes itself. onCreate starts the first load when online and otherwise shows the retry panel;
 * swipe-refresh, the retry button and the sort popup all call loadVideos with the current sortBy.
 * loadVideos blocks touches on the window only while nothing is loaded yet, and clears that block
 * on every outcome. Item clicks show an interstitial ad and open the player only after it closes,
 * through the static instance and pendingIntent.
 */
package com.briledor.newphotovideomaker.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.news.core.adapter.VideoAdapter;
import app.ads.manager.AdManager;
import app.news.core.display.DpUtils;
import app.news.core.model.Category;
import app.news.core.model.Video;
import app.news.core.util.NetworkUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.photovideo.newsvideomaker.breakingnewsphotoeditor.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PVMZNEWS_MainActivity extends AppCompatActivity implements VideoAdapter.OnItemClickListener {
    /**
     * Set in onCreate to the latest created instance; handleClick and onItemClick use it as the
     * context for their intents.
     */
    public static PVMZNEWS_MainActivity instance;
    public PopupWindow filterPopup;
    public ImageView filterButton;
    /**
     * Sent as the sort_by form field. The popup sets it to random, popular, newest or oldest, and
     * refreshes and retries reuse whatever was chosen last.
     */
    public String sortBy = "popular";
    public LinearLayout categoryButton;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Only non-empty lists are passed on, both by the category button and by the redirect after a
     * successful load.
     */
    public ArrayList<Category> categories = new ArrayList<>();
    /**
     * Replaced as a whole on each successful parse. Its size decides whether loadVideos blocks
     * touches and whether search may open.
     */
    public ArrayList<Video> videos = new ArrayList<>();
    public TextView tryAgainButton;
    public LinearLayout tryAgainLayout;
    public static String templatesAction = "get_templates";
    public static String catTemplatesAction = "get_cat_templates";
    public ProgressBar progressBar;
    /**
     * Built in onItemClick and started later from the ad close callback, so it is kept in a field
     * rather than a local.
     */
    public Intent pendingIntent;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;

        initAds();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        progressBar = (ProgressBar) findViewById(R.id.progress_video_list);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_video_list);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_video_list);
        TextView textNoData = (TextView) findViewById(R.id.text_no_data);

        RelativeLayout layout_path = (RelativeLayout) findViewById(R.id.drawer_layout_home);
        FrameLayout statusBar = (FrameLayout) findViewById(R.id.status_bar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView backButton = (ImageView) findViewById(R.id.img_back);
        filterButton = (ImageView) findViewById(R.id.img_filter);
        ImageView searchButton = (ImageView) findViewById(R.id.img_search);

        categoryButton = (LinearLayout) findViewById(R.id.category_btn);
        ImageView categoryIcon = (ImageView) findViewById(R.id.category_icon);
        TextView categoryTitle = (TextView) findViewById(R.id.text_category);
        ImageView arrowIcon = (ImageView) findViewById(R.id.img_arrow);

        tryAgainButton = (TextView) findViewById(R.id.btn_try_again);
        TextView connectionProblemText = (TextView) findViewById(R.id.tv_connection_prob);
        tryAgainLayout = (LinearLayout) findViewById(R.id.layout_try_again);

        Bundle eventBundle = new Bundle();
        eventBundle.putString("screen_name", "Main Screen");
        eventBundle.putString("full_text", "All video list by sorting screen opened");

        if (NetworkUtils.isConnected(PVMZNEWS_MainActivity.this)) {
            loadVideos(false, sortBy);
        } else {

            // videos is still the empty list it was initialised with, so an offline start always
            // shows the retry panel.
            if (videos == null || videos.size() == 0) {
                tryAgainLayout.setVisibility(View.VISIBLE);
            }
        }

        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh passes isSwipe=true. loadVideos then drives the swipe spinner instead of
        // the progress bar, and a failure does not show the retry panel.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVideos(true, sortBy);
            }
        });

        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first successful load the list is empty, so the tap does nothing.
                if (categories != null && categories.size() > 0) {
                    Intent intent = new Intent(PVMZNEWS_MainActivity.this, PVMZNEWS_CategoryListActivity.class);
                    intent.putExtra("categoryList",categories);
                    startActivity(intent);
                }
            }
        });

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps are ignored and the panel stays up. Online, the panel is hidden
                // before reloading so that a new failure can show it again.
                if (NetworkUtils.isConnected(PVMZNEWS_MainActivity.this)) {
                    tryAgainLayout.setVisibility(View.GONE);
                    loadVideos(false, sortBy);

                }
            }
        });

    }

    /**
     * Dispatches the toolbar icons by view id. Search opens only once videos holds at least one
     * item, and it passes the whole list as an extra.
     */
    public void handleClick(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            onBackPressed();
        } else if (id == R.id.img_filter) {
            initiatePopupWindow(filterButton);
        } else if (id == R.id.img_search) {
            if (videos != null && videos.size() > 0) {
                startActivity(new Intent(PVMZNEWS_MainActivity.instance, PVMZNEWS_SearchActivity.class).putExtra("videoList", videos));
            }
        }
    }

    /**
     * Builds a new popup on each call and stores it in filterPopup, then places it at the
     * top-right of the window relative to filterButton. Each row sets sortBy, reloads with the
     * progress bar and dismisses the popup. If any step throws, the exception is printed and no
     * listeners are attached.
     */
    public final void initiatePopupWindow(View anchor) {
        try {

            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            View layout = inflater.inflate(R.layout.layout_filter_popup, null);

            LinearLayout layoutRandom = (LinearLayout) layout.findViewById(R.id.layout_random);
            LinearLayout layoutPopular = (LinearLayout) layout.findViewById(R.id.layout_popular);
            LinearLayout layoutLatest = (LinearLayout) layout.findViewById(R.id.layout_latest);
            LinearLayout layoutOldest = (LinearLayout) layout.findViewById(R.id.layout_oldest);

            filterPopup = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A focusable popup receives key events, so the back key goes to it first.
            filterPopup.setFocusable(true);
            filterPopup.setOutsideTouchable(false);

            // The popup sits 15dp from the right and the toolbar height plus 20dp from the top.
            // For example, with a 56px toolbar and dpToPx(20.0) returning 40, its top edge is 96px
            // down.
            filterPopup.showAtLocation(filterButton, Gravity.TOP | Gravity.RIGHT, DpUtils.dpToPx(15.0), toolbar.getHeight() + DpUtils.dpToPx(20.0));

            layoutRandom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortBy = "random";
                    loadVideos(false, sortBy);
                    filterPopup.dismiss();
                }
            });
            layoutPopular.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortBy = "popular";
                    loadVideos(false, sortBy);
                    filterPopup.dismiss();
                }
            });
            layoutLatest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortBy = "newest";
                    loadVideos(false, sortBy);
                    filterPopup.dismiss();
                }
            });
            layoutOldest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortBy = "oldest";
                    loadVideos(false, sortBy);
                    filterPopup.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialises the ad manager before requesting a banner into banner_container1. It runs after
     * setContentView, so the container can be found.
     */
    public final void initAds() {
        AdManager.getInstance().initAds(this);
        LinearLayout bannerContainer1 = (LinearLayout) findViewById(R.id.banner_container1);
        AdManager.getInstance().loadBannerAd(this,bannerContainer1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * POSTs sort_by=filterType as a form body and rebuilds videos and categories from the reply.
     * isSwipe picks which indicator is shown and later cleared: the swipe spinner or the progress
     * bar. Each call creates its own request queue.
     */
    public void loadVideos(final boolean isSwipe, final String filterType) {
        if (isSwipe) {
            swipeRefresh.setRefreshing(true);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Touches are blocked only when nothing is on screen yet. Every success and failure path
        // below clears the flag again.
        if (videos != null && videos.size() > 0) {
            setWindowFlagEnabled(false);
        } else {
            setWindowFlagEnabled(true);
        }

        Volley.newRequestQueue(PVMZNEWS_MainActivity.this).add(new JsonObjectRequest(Request.Method.POST, PVMZNEWS_StartActivity.apiUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject volleyResponse) {
                try {

                    // The response must hold data.templates and data.categories. A missing key
                    // throws JSONException, which ends the load as a failed one.
                    JSONObject dataJsonObject = volleyResponse.getJSONObject("data");
                    JSONArray templatesArray = dataJsonObject.getJSONArray("templates");
                    JSONArray categoriesArray = dataJsonObject.getJSONArray("categories");
                    // Gson maps each element of templates onto Video. The fixed-size Arrays.asList
                    // view is copied into a growable ArrayList.
                    videos = new ArrayList<>(Arrays.asList(new Gson().fromJson(templatesArray.toString(), Video[].class)));
                    for (int i = 0; i < categoriesArray.length(); i++) {
                        JSONObject categoriesObjects = categoriesArray.getJSONObject(i);
                        Category allTemplatesObject = new Category();
                        // The id arrives as a string and is parsed. A non-numeric id raises
                        // NumberFormatException, which the JSONException handler below does not
                        // catch.
                        allTemplatesObject.id = Integer.parseInt(categoriesObjects.getString("id"));
                        allTemplatesObject.name = categoriesObjects.getString("name");
                        Log.e("cattttt", "id = " + allTemplatesObject.id + "  Name=" + allTemplatesObject.name);
                        // sort_by, and then image_url or our_image_url depending on
                        // imageSourceFlag, are read with getString. A category missing one of
                        // these keys therefore fails the whole load through the JSONException
                        // path.
                        String catSortBy = categoriesObjects.getString("sort_by");
                        if (PVMZNEWS_StartActivity.imageSourceFlag.equals("1")) {
                            String image = categoriesObjects.getString("image_url");
                        } else {
                            String our_image_url = categoriesObjects.getString("our_image_url");
                        }

                        // categories 2, 13 and 14 are not listed
                        if (allTemplatesObject.id != 2 && allTemplatesObject.id != 13 && allTemplatesObject.id != 14) {
                            categories.add(allTemplatesObject);
                        }
                    }

                    // Success clears the matching indicator and the touch block before any
                    // navigation.
                    if (isSwipe) {
                        swipeRefresh.setRefreshing(false);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                    setWindowFlagEnabled(false);

                    // A non-empty category list ends this screen. The list goes to the category
                    // activity and finish() removes this activity from the back stack.
                    if (categories!=null && categories.size()>0) {
                        Intent intent = new Intent(PVMZNEWS_MainActivity.this, PVMZNEWS_CategoryListActivity.class);
                        intent.putExtra("categoryList",categories);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException jSONException) {
                    // On a parse failure, a swipe load only stops its spinner, while a normal load
                    // also shows the retry panel.
                    jSONException.printStackTrace();
                    Log.e("fetchfail2", jSONException.getMessage());
                    if (isSwipe) {
                        swipeRefresh.setRefreshing(false);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        tryAgainLayout.setVisibility(View.VISIBLE);
                    }
                    setWindowFlagEnabled(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network or HTTP failure. Appending "" makes a null message print as the text
                // null.
                Log.e("Volley Fail 2: ", volleyError.getMessage() + "");
                if (isSwipe) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                Log.e("PVMZNEWS_MainActivity", "onFailure Message : " + volleyError.getMessage());
                // The retry panel appears only for non-swipe loads, so a failed refresh leaves the
                // current list untouched.
                if (!isSwipe) {
                    tryAgainLayout.setVisibility(View.VISIBLE);
                }

                setWindowFlagEnabled(false);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }


            @Override
            public Map<String, String> getParams() {
                // The only field is sort_by, set to the filterType captured when loadVideos was
                // called.
                Map<String, String> params = new HashMap<String, String>();
                params.put("sort_by", filterType);
                return params;
            }

            // JsonObjectRequest sends its JSON body rather than getParams(), so the form fields are
            // encoded here.
            @Override
            public byte[] getBody() {
                // For example, {sort_by=newest} becomes the bytes of sort_by=newest. Uri.Builder
                // percent-encodes special characters in keys and values.
                Uri.Builder form = new Uri.Builder();
                for (Map.Entry<String, String> param : getParams().entrySet()) {
                    form.appendQueryParameter(param.getKey(), param.getValue());
                }
                return form.build().getEncodedQuery().getBytes();
            }
        });
    }

    /**
     * true makes the whole window ignore touches through FLAG_NOT_TOUCHABLE, and false clears it.
     * Each true must be followed by a false on every path, or the screen stays unresponsive.
     */
    public void setWindowFlagEnabled(boolean status) {
        if (status) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void onItemClick(int position, Video video) {
        trackVideo(video.getName());
        pendingIntent = new Intent(PVMZNEWS_MainActivity.instance, PVMZNEWS_PlayVideoActivity.class);
        pendingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pendingIntent.putExtra("video_object", new Gson().toJson(video));
        AdManager.getInstance().showInterstitial(this, new AdManager.AdCloseListener() {
            @Override
            public void onClosed() {
                PVMZNEWS_MainActivity.instance.startActivity(pendingIntent);
            }
        });
    }

    public void trackVideo(String id) {


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

}
