package com.briledor.newphotovideomaker.Activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import templateserver.TemplateServer;

/**
 * The template server from stubs/ on a free port, and a wait for answers that come from other
 * threads (Volley, the player's check, the downloader).
 */
public class TemplateServerSupport {

    public static TemplateServer startServer() {
        TemplateServer server = TemplateServer.start(new File("stubs/templateserver/data"), 0);
        PVMZNEWS_StartActivity.apiUrl = server.apiUrl();
        return server;
    }

    /** Runs the main looper until done holds, for up to ten seconds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
