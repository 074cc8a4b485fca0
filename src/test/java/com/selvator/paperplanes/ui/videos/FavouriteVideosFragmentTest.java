/*
 * Tests the favourites screen reached through the drawer. Each test starts home offline and saves
 * favourites through its own FavoritesDbHelper. It then checks that saved videos appear in order,
 * that the no-favourites text replaces an empty grid, and that Retry while offline keeps the empty
 * layout until a network exists.
 */
package com.selvator.paperplanes.ui.videos;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.selvator.paperplanes.AppTestSupport;
import com.selvator.paperplanes.R;
import com.selvator.paperplanes.database.FavoritesDbHelper;
import com.selvator.paperplanes.model.VideoItem;
import com.selvator.paperplanes.ui.activities.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavouriteVideosFragmentTest {

    private HomeActivity home;
    private FavoritesDbHelper favourites;

    @Before
    public void startOffline() {
        // The video grid behind the drawer loads nothing while offline.
        AppTestSupport.setOnline(false);
        home = AppTestSupport.startHome().get();
        favourites = new FavoritesDbHelper(home);
    }

    /**
     * Picks drawer row 1 and waits until the favourites grid exists in the view tree.
     */
    private void showFavourites() throws Exception {
        ListView drawer = home.findViewById(R.id.drawer_list);
        drawer.performItemClick(null, 1, 1);
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.gridview2) != null);
    }

    @Test
    public void listsSavedFavouritesOrTheNoFavouritesText() throws Exception {
        // Online, so the favourites screen loads instead of showing Retry.
        AppTestSupport.setOnline(true);
        favourites.addFavorite(new VideoItem("dart", "Dart", "Fast", "http://thumb/dart", null, null));
        favourites.addFavorite(new VideoItem("glider", "Glider", "Slow", "http://thumb/glider", null, null));
        showFavourites();
        GridView grid = home.findViewById(R.id.gridview2);
        assertEquals(2, grid.getCount());
        // Position 1 holds the second video saved, so the saved order is kept.
        assertEquals("Glider", ((VideoItem) grid.getItemAtPosition(1)).getTitle());
        assertEquals(View.GONE, home.findViewById(R.id.nofav).getVisibility());

        favourites.removeFavorite("dart");
        favourites.removeFavorite("glider");
        // Picking the row again rebuilds the screen, which now finds no favourites.
        showFavourites();
        assertEquals(View.VISIBLE, home.findViewById(R.id.nofav).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.gridview2).getVisibility());
    }

    @Test
    public void offlineShowsRetryWhichLoadsOnceOnline() throws Exception {
        // One favourite is saved, yet being offline alone shows the empty layout.
        favourites.addFavorite(new VideoItem("dart", "Dart", "Fast", "http://thumb/dart", null, null));
        showFavourites();
        View emptyLayout = home.findViewById(R.id.refrel);
        View retry = emptyLayout.findViewById(R.id.imageButton1);
        assertEquals(View.VISIBLE, emptyLayout.getVisibility());

        retry.performClick();
        // Retry while still offline leaves the empty layout showing.
        assertEquals(View.VISIBLE, emptyLayout.getVisibility());

        AppTestSupport.setOnline(true);
        retry.performClick();
        // After the network returns, one Retry hides the empty layout and shows the single
        // favourite, checked right after the click.
        assertEquals(View.GONE, emptyLayout.getVisibility());
        assertEquals(1, ((GridView) home.findViewById(R.id.gridview2)).getCount());
    }
}
