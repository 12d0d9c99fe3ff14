/*
 * Robolectric tests of the template browser. Main loads categories and templates from a local
 * template server and hands the category list to PVMZNEWS_CategoryListActivity. It reloads in the
 * chosen sort order and shows a retry layout when offline, when the server is down or when the
 * answer is incomplete. A category pick lists its templates, a template pick opens the player, and
 * search filters as text is typed. Some tests stop or replace the server, so tearDown stops
 * whichever one the field holds.
 */
package com.briledor.newphotovideomaker.Activity;

import static com.briledor.newphotovideomaker.Activity.TemplateServerSupport.idleUntil;
import static com.briledor.newphotovideomaker.Activity.TemplateServerSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import app.news.core.adapter.VideoAdapter;
import app.news.core.model.Category;
import app.news.core.model.Video;

import com.google.gson.Gson;
import com.photovideo.newsvideomaker.breakingnewsphotoeditor.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import templateserver.TemplateServer;

@RunWith(RobolectricTestRunner.class)
public class PVMZNEWS_MainActivityTest {
    TemplateServer server;

    @Before
    public void setUp() {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens Main and waits for the screen it starts once the templates are loaded. */
    PVMZNEWS_MainActivity loadMain() throws InterruptedException {
        PVMZNEWS_MainActivity main = Robolectric.buildActivity(PVMZNEWS_MainActivity.class).setup().get();
        // Main signals that it has loaded by starting the next screen; peek waits for that intent
        // without taking it off the queue.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return main;
    }

    static List<String> names(List<Video> videos) {
        List<String> names = new ArrayList<>();
        for (Video video : videos) {
            names.add(video.getName());
        }
        return names;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void loadDropsHiddenCategoriesAndOpensTheList() throws Exception {
        PVMZNEWS_MainActivity main = loadMain();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(PVMZNEWS_CategoryListActivity.class.getName(), list.getComponent().getClassName());
        List<String> categories = new ArrayList<>();
        for (Category category : (ArrayList<Category>) list.getSerializableExtra("categoryList")) {
            categories.add(category.name);
        }
        // Only three categories arrive; the rest of the served list is dropped as hidden.
        assertEquals(Arrays.asList("Breaking News", "Sports", "Weather"), categories);
        assertEquals(6, main.videos.size());
        assertTrue(main.isFinishing());
    }

    @Test
    public void eachSortChoiceReloadsInItsOrder() throws Exception {
        PVMZNEWS_MainActivity main = loadMain();
        assertEquals(Arrays.asList("Breaking News", "Sports Flash", "Storm Alert", "Live Update", "Match Day", "Weather Today"), names(main.videos));
        List<String> newest = new ArrayList<>(Arrays.asList("Storm Alert", "Live Update", "Match Day", "Breaking News", "Sports Flash", "Weather Today"));
        int[] choices = {R.id.layout_latest, R.id.layout_oldest, R.id.layout_popular, R.id.layout_random};
        String[] sorts = {"newest", "oldest", "popular", "random"};
        for (int i = 0; i < choices.length; i++) {
            // Discards the intent from the previous load, so the wait below ends only once this
            // sort choice has reloaded and started the list again.
            shadowOf(main).getNextStartedActivity();
            main.findViewById(R.id.img_filter).performClick();
            main.filterPopup.getContentView().findViewById(choices[i]).performClick();
            assertFalse(main.filterPopup.isShowing());
            idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
            assertEquals(sorts[i], main.sortBy);
            // Only newest and oldest have a fixed order to compare; popular and random are checked
            // by sortBy and count alone.
            if (i == 0) {
                assertEquals(newest, names(main.videos));
            } else if (i == 1) {
                // Reversing in place turns the newest order into the oldest one for this pass.
                Collections.reverse(newest);
                assertEquals(newest, names(main.videos));
            }
            assertEquals(6, main.videos.size());
        }
    }

    @Test
    public void aCategoryListsItsTemplatesAndAPickOpensThePlayer() throws Exception {
        PVMZNEWS_MainActivity main = loadMain();
        // Built from the intent Main started, so the list screen gets the categoryList extra just
        // as it would on a device.
        PVMZNEWS_CategoryListActivity categories = Robolectric.buildActivity(PVMZNEWS_CategoryListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = categories.findViewById(R.id.lv_categories);
        // Position 1 is Sports, whose templates are Sports Flash and Match Day.
        list.performItemClick(null, 1, 0);
        idleUntil(() -> categories.templateList.getAdapter() != null);
        assertEquals(Arrays.asList("Sports Flash", "Match Day"), names(categories.videos));

        RecyclerView templates = categories.templateList;
        // A RecyclerView binds view holders only after measure and layout, so it is given a 480 by
        // 800 size before an item is looked up.
        templates.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        templates.layout(0, 0, 480, 800);
        templates.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Read through main's shadow; the test expects intents started from the category screen to
        // show up there too.
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PVMZNEWS_PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        // video_object carries the picked Video as JSON, so it is parsed back to check the name.
        assertEquals("Match Day", new Gson().fromJson(play.getStringExtra("video_object"), Video.class).getName());
    }

    @Test
    public void searchNarrowsTheTemplatesAsTyped() throws Exception {
        PVMZNEWS_MainActivity main = loadMain();
        // Drops the list intent so that the next one read is the search screen's.
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.img_search).performClick();
        PVMZNEWS_SearchActivity search = Robolectric.buildActivity(PVMZNEWS_SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(6, search.results.getAdapter().getItemCount());
        EditText field = search.findViewById(R.id.et_search);
        // The filter runs as the text changes and ignores case: of the six names, only Sports
        // Flash contains sport.
        field.setText("sport");
        assertEquals(Arrays.asList("Sports Flash"), names(((VideoAdapter) search.results.getAdapter()).videos));
        field.setText("sportsx");
        assertEquals(0, search.results.getAdapter().getItemCount());
    }

    @Test
    public void offlineAtStartShowsRetry() {
        // With no active network, Main treats itself as offline before it makes any request.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PVMZNEWS_MainActivity main = Robolectric.buildActivity(PVMZNEWS_MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.tryAgainLayout.getVisibility());
    }

    @Test
    public void anAnswerMissingAKeyEndsTheLoadWithRetry() throws Exception {
        // A data folder with an empty template list and one category holding only an id and a
        // name; per the test name, the loader must treat this answer as a failed load.
        File data = Files.createTempDirectory("data").toFile();
        Files.writeString(new File(data, "templates.json").toPath(), "[]");
        Files.writeString(new File(data, "categories.json").toPath(), "[{\"id\":\"1\",\"name\":\"News\"}]");
        server.stop();
        // Port 0 takes any free port, and apiUrl is pointed at it so Main asks this server.
        server = TemplateServer.start(data, 0);
        PVMZNEWS_StartActivity.apiUrl = server.apiUrl();
        PVMZNEWS_MainActivity main = Robolectric.buildActivity(PVMZNEWS_MainActivity.class).setup().get();
        idleUntil(() -> main.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.tryAgainLayout.getVisibility());
        // After the failed load the window must not keep FLAG_NOT_TOUCHABLE, or the retry button
        // could not be touched.
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void serverDownShowsRetryAndAFailedSwipeLeavesItHidden() throws Exception {
        server.stop();
        PVMZNEWS_MainActivity main = Robolectric.buildActivity(PVMZNEWS_MainActivity.class).setup().get();
        idleUntil(() -> main.tryAgainLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.progressBar.getVisibility());

        // Recovers the port from apiUrl: a URL ending in :51234/api gives 51234.
        int port = Integer.parseInt(PVMZNEWS_StartActivity.apiUrl.replaceAll(".*:(\\d+)/.*", "$1"));
        // Restarted on that same port so the retry reaches the URL Main already holds.
        server = TemplateServer.start(new File("stubs/templateserver/data"), port);
        main.tryAgainButton.performClick();
        assertEquals(View.GONE, main.tryAgainLayout.getVisibility());
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);

        server.stop();
        // A refresh load (true) with the server down again must end without showing retry.
        main.loadVideos(true, main.sortBy);
        idleUntil(() -> !main.swipeRefresh.isRefreshing());
        assertEquals(View.GONE, main.tryAgainLayout.getVisibility());
    }
}
