/*
 * Hosts a drawer of three rows and swaps the screen picked there into one content frame, titling
 * the activity to match. onCreate wires the drawer clicks, sets the daily reminder and shows the
 * videos screen on a fresh start. onResume rebuilds the rows each time, reading the favourites
 * count from FavoritesDbHelper. showScreen has to juggle two fragment managers on the same frame,
 * because settings lives in the platform manager and the video screens live in the support
 * manager.
 */
package com.selvator.paperplanes.ui.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selvator.paperplanes.R;
import com.selvator.paperplanes.database.FavoritesDbHelper;
import com.selvator.paperplanes.model.DrawerItem;
import com.selvator.paperplanes.recievers.AlarmReceiver;
import com.selvator.paperplanes.ui.adapters.DrawerAdapter;
import com.selvator.paperplanes.ui.videos.FavouriteVideosFragment;
import com.selvator.paperplanes.ui.videos.SettingsFragment;
import com.selvator.paperplanes.ui.videos.VideoListFragment;

import java.util.ArrayList;

/**
 * Hosts the drawer and, beside it, the screen picked there: videos, favourites or settings.
 */
public class HomeActivity extends FragmentActivity implements AdapterView.OnItemClickListener {

    /**
     * TITLES and ICONS are parallel arrays indexed by drawer position, so they must keep the same
     * length and order as FAVOURITES and SETTINGS.
     */
    private static final int[] TITLES = {R.string.videos, R.string.favourites, R.string.settings};
    private static final int[] ICONS = {R.drawable.ic_videos, R.drawable.ic_favourites, R.drawable.ic_settings};
    private static final int FAVOURITES = 1;
    private static final int SETTINGS = 2;

    private ListView drawerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        drawerList = (ListView) findViewById(R.id.drawer_list);
        drawerList.setOnItemClickListener(this);
        scheduleReminder();
        // After a recreation both fragment managers restore whatever was in the frame, so showing
        // screen 0 again would throw away the screen the user had picked.
        if (savedInstanceState == null) {
            showScreen(0);
        }
    }

    /**
     * The rows are built again whenever the screen shows, so the favourites counter is current.
     */
    @Override
    protected void onResume() {
        super.onResume();
        FavoritesDbHelper favourites = new FavoritesDbHelper(this);
        // DrawerItem takes the count as a String, and a null count hides the counter, so even zero
        // favourites shows "0".
        String favouriteCount = String.valueOf(favourites.getFavorites().size());
        favourites.close();

        ArrayList items = new ArrayList();
        for (int i = 0; i < TITLES.length; i++) {
            // Only the favourites row gets a count; with 2 saved videos, row 1 shows "2" while
            // rows 0 and 2 pass null and show no counter.
            items.add(new DrawerItem(ICONS[i], getString(TITLES[i]), i == FAVOURITES ? favouriteCount : null));
        }
        drawerList.setAdapter(new DrawerAdapter(this, items));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        showScreen(position);
    }

    /**
     * Settings is a platform fragment and the others are support fragments, so whatever the other
     * manager shows in the frame is removed first.
     */
    private void showScreen(int position) {
        // Both managers are read before any commit, so the fragment that has to leave the frame is
        // known whichever branch runs.
        android.app.Fragment settings = getFragmentManager().findFragmentById(R.id.content_frame);
        Fragment screen = getSupportFragmentManager().findFragmentById(R.id.content_frame);

        if (position == SETTINGS) {
            if (screen != null) {
                getSupportFragmentManager().beginTransaction().remove(screen).commit();
            }
            getFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new SettingsFragment()).commit();
        } else {
            if (settings != null) {
                getFragmentManager().beginTransaction().remove(settings).commit();
            }
            // Position 0, and any position other than 1 and 2, falls through to the video list.
            screen = (position == FAVOURITES)
                    ? FavouriteVideosFragment.newInstance(null)
                    : VideoListFragment.newInstance(null);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, screen).commit();
        }
        // The position comes from a drawer built from TITLES, so it stays within 0 to 2 and
        // indexes TITLES directly.
        setTitle(TITLES[position]);
    }

    /**
     * Sets the daily reminder; the same PendingIntent replaces an alarm set before.
     */
    private void scheduleReminder() {
        PendingIntent reminder = PendingIntent.getBroadcast(this, 0,
                new Intent(this, AlarmReceiver.class), 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The first reminder fires one day after this call and then about once a day; RTC_WAKEUP
        // wakes the device, and inexact timing lets the system shift it.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, reminder);
    }
}
