/*
 * Exercises FavoritesDbHelper end to end on a fresh Robolectric database: adding, the isFavorite
 * flag, the columns read back and removal by video id. It shows that adding the same video twice
 * stores two rows and that removing by id deletes both of them.
 */
package com.selvator.paperplanes.database;

import static org.junit.Assert.assertEquals;

import com.selvator.paperplanes.model.VideoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoritesDbHelperTest {

    @Test
    public void favouritesKeepTheirColumnsAndAreRemovedWhole() {
        FavoritesDbHelper favourites = new FavoritesDbHelper(RuntimeEnvironment.getApplication());
        VideoItem dart = new VideoItem("dart", "Dart", "Fast", "http://thumb/dart", "Channel", "ch");
        // A fresh database holds nothing, so isFavorite starts at 0.
        assertEquals(0, favourites.isFavorite("dart"));

        favourites.addFavorite(dart);
        // The duplicate add is deliberate; the size of 3 checked below counts it as its own row.
        favourites.addFavorite(dart);
        favourites.addFavorite(new VideoItem("glider", "Glider", "Slow", "http://thumb/glider", null, null));
        assertEquals(1, favourites.isFavorite("dart"));

        List<VideoItem> saved = favourites.getFavorites();
        assertEquals(3, saved.size());
        // The first row read back is the first one inserted, with the title, thumbnail and
        // description it was saved with.
        VideoItem first = saved.get(0);
        assertEquals("dart", first.getVideoId());
        assertEquals("Dart", first.getTitle());
        assertEquals("http://thumb/dart", first.getThumbUrl());
        assertEquals("Fast", first.getDescription());

        // Removing "dart" deletes both of its rows: 3 minus 2 leaves the glider alone.
        favourites.removeFavorite("dart");
        assertEquals(0, favourites.isFavorite("dart"));
        saved = favourites.getFavorites();
        assertEquals(1, saved.size());
        assertEquals("glider", saved.get(0).getVideoId());
    }
}
