package com.selvator.paperplanes;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.selvator.paperplanes.ui.activities.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

import videosearch.VideoSearchServer;

/** What the tests and the start share: the search API stand-in, the launcher's start, waiting. */
public final class AppTestSupport {

    /** Starts the stand-in and points the app's search url at it. */
    public static VideoSearchServer startSearchApi(VideoSearchServer server) {
        // Rewrites the static url. Every later fetch in this JVM goes to the server until the url
        // is set again.
        SearchUrls.searchUrl = server.address(SearchUrls.searchUrl);
        return server;
    }

    /** Starts HomeActivity from the launcher's intent, as the launcher does. */
    public static ActivityController<HomeActivity> startHome() {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent carries the launcher's action and category, as a real start would.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() runs create through resume, so onResume has already filled the drawer when this
        // returns.
        return Robolectric.buildActivity(HomeActivity.class, launch).setup();
    }

    /** Connects or disconnects the active network that ConnectionChecker reads. */
    public static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // null means there is no active network, which the app reads as offline.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the main looper until the condition holds; loads arrive from other threads. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The limit is 10000 ms, ten seconds, from now.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs posted main-thread work, such as load results, before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // A short sleep gives background threads time to finish without spinning.
            Thread.sleep(20);
        }
    }
}
