/*
 * Follows one video from the home grid into the player. It taps the first loaded grid item,
 * captures the intent this starts and builds VideoPlayerActivity from that intent. It then checks
 * the text, the embed url and two favourite clicks that first save the video and then remove it.
 */
package com.selvator.paperplanes.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.selvator.paperplanes.AppTestSupport;
import com.selvator.paperplanes.R;
import com.selvator.paperplanes.database.FavoritesDbHelper;
import com.selvator.paperplanes.model.VideoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import videosearch.VideoSearchServer;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void tappedVideoPlaysAndIsAddedThenRemoved() throws Exception {
        VideoSearchServer server = AppTestSupport.startSearchApi(new VideoSearchServer());
        HomeActivity home = AppTestSupport.startHome().get();
        GridView grid = home.findViewById(R.id.gridview);
        AppTestSupport.waitUntil(() -> grid.getCount() > 0);
        VideoItem video = (VideoItem) grid.getItemAtPosition(0);
        // Clicks the item's own rendered view, whose listener starts the player.
        grid.getAdapter().getView(0, null, grid).performClick();
        server.stop();

        Intent started = shadowOf(home).getNextStartedActivity();
        // The started intent is only recorded, so the player is built from it by hand.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, started).setup().get();
        Button favourite = player.findViewById(R.id.favourite);
        assertEquals(video.getTitle(), ((TextView) player.findViewById(R.id.title)).getText().toString());
        assertEquals(video.getChannelTitle(), ((TextView) player.findViewById(R.id.channel)).getText().toString());
        assertEquals("https://www.youtube.com/embed/" + video.getVideoId(),
                shadowOf((WebView) player.findViewById(R.id.player)).getLastLoadedUrl());
        assertEquals("Add to favourites", favourite.getText().toString());

        // A second helper sees the same database that the player writes to.
        FavoritesDbHelper favourites = new FavoritesDbHelper(player);
        favourite.performClick();
        assertEquals("Remove from favourites", favourite.getText().toString());
        // The database starts empty, so the only favourite is the tapped video, stored with its
        // thumbnail url.
        VideoItem saved = (VideoItem) favourites.getFavorites().get(0);
        assertEquals(video.getVideoId(), saved.getVideoId());
        assertEquals(video.getThumbUrl(), saved.getThumbUrl());

        favourite.performClick();
        assertEquals("Add to favourites", favourite.getText().toString());
        // The second click removes the video, leaving isFavorite at 0.
        assertEquals(0, favourites.isFavorite(video.getVideoId()));
    }
}
