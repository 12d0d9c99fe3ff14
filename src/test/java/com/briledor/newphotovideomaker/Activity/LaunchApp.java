/*
 * Acts as a runnable entry point rather than a check: it asserts nothing and only prints what the
 * launched screen shows.
 */
package com.briledor.newphotovideomaker.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.photovideo.newsvideomaker.breakingnewsphotoeditor.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import templateserver.TemplateServer;

/**
 * The start command (README): serves the template server from stubs/ on the port of the api_url
 * setting and opens the manifest's launcher activity under Robolectric, printing what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The port comes from the api_url string resource, so the app's own configured URL reaches
        // this server unchanged.
        TemplateServer server = TemplateServer.start(new File("stubs/templateserver/data"), Uri.parse(context.getString(R.string.api_url)).getPort());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity class is resolved at run time from the launch intent, and setup() drives it
        // through create, start and resume.
        Activity start = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Started " + launch.getComponent().getClassName() + " (template server at " + server.apiUrl() + ")");
        print(start.getWindow().getDecorView());
        // Expects the launched screen to have a frames_grid GridLayout; its child count is the
        // number of frames shown.
        System.out.println("Photo frames: " + ((GridLayout) start.findViewById(R.id.frames_grid)).getChildCount());
        server.stop();
    }

    /**
     * Walks the view tree depth first, printing the text of each TextView (buttons included, as
     * TextView subclasses) and skipping other leaf views.
     */
    static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
