/*
 * Drives HomeActivity through its drawer. It checks that the drawer starts on videos with a
 * favourites counter of "0", that the counter picks up a new favourite after pause and resume, and
 * that each pick puts the right fragment in the right manager.
 */
package com.selvator.paperplanes.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selvator.paperplanes.AppTestSupport;
import com.selvator.paperplanes.R;
import com.selvator.paperplanes.database.FavoritesDbHelper;
import com.selvator.paperplanes.model.DrawerItem;
import com.selvator.paperplanes.model.VideoItem;
import com.selvator.paperplanes.ui.videos.FavouriteVideosFragment;
import com.selvator.paperplanes.ui.videos.SettingsFragment;
import com.selvator.paperplanes.ui.videos.VideoListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity home;

    /**
     * onResume replaces the adapter, so rows are read fresh from the list on every call.
     */
    private DrawerItem row(int position) {
        ListAdapter rows = ((ListView) home.findViewById(R.id.drawer_list)).getAdapter();
        return (DrawerItem) rows.getItem(position);
    }

    /**
     * Clicks a row with no view; waiting on a condition that is always true runs the main looper
     * once, so the fragment commits apply.
     */
    private void pick(int position) throws Exception {
        ((ListView) home.findViewById(R.id.drawer_list)).performItemClick(null, position, position);
        AppTestSupport.waitUntil(() -> true);
    }

    @Test
    public void drawerCountsFavouritesAndSwitchesScreens() throws Exception {
        // Offline keeps the video list from loading while the drawer is tested.
        AppTestSupport.setOnline(false);
        ActivityController<HomeActivity> controller = AppTestSupport.startHome();
        home = controller.get();
        assertEquals("Videos", home.getTitle().toString());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof VideoListFragment);
        assertEquals("Favourites", row(1).getTitle());
        // A fresh database counts zero favourites, and the count still shows because it is not
        // null.
        assertEquals("0", row(1).getCount());
        assertFalse(row(0).isCounterVisible() || row(2).isCounterVisible());
        ListView drawer = home.findViewById(R.id.drawer_list);
        // Renders row 1 into the recycled view of row 0, which had no counter, to check that reuse
        // makes the counter visible again.
        View recycled = drawer.getAdapter().getView(1, drawer.getAdapter().getView(0, null, drawer), drawer);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.counter).getVisibility());

        new FavoritesDbHelper(home).addFavorite(new VideoItem("dart", "Dart", "Fast", "http://thumb", null, null));
        // Pausing and resuming rebuilds the rows, so the favourite added through a second helper
        // changes the count to "1".
        controller.pause().resume();
        assertEquals("1", row(1).getCount());

        pick(1);
        assertEquals("Favourites", home.getTitle().toString());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FavouriteVideosFragment);

        pick(2);
        assertEquals("Settings", home.getTitle().toString());
        assertTrue(home.getFragmentManager().findFragmentById(R.id.content_frame) instanceof SettingsFragment);
        // With settings shown, the support manager must hold nothing in the frame.
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.content_frame));

        pick(0);
        assertEquals("Videos", home.getTitle().toString());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof VideoListFragment);
        // Going back to videos must also clear the platform manager's settings fragment.
        assertNull(home.getFragmentManager().findFragmentById(R.id.content_frame));
    }
}
