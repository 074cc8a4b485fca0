package com.selvator.paperplanes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selvator.paperplanes.model.DrawerItem;
import com.selvator.paperplanes.model.VideoItem;
import com.selvator.paperplanes.ui.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import videosearch.VideoSearchServer;

/**
 * The program's start on its host: `mvn test -Dtest=StartApp` opens HomeActivity as the launcher
 * does, prints what the screen shows and writes target/start.png. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        VideoSearchServer server = AppTestSupport.startSearchApi(new VideoSearchServer());
        HomeActivity home = AppTestSupport.startHome().get();
        GridView grid = home.findViewById(R.id.gridview);
        View empty = home.findViewById(R.id.refrel);
        // Either outcome ends the wait, so the printout also covers a run in which loading failed.
        AppTestSupport.waitUntil(() -> grid.getCount() > 0 || empty.getVisibility() == View.VISIBLE);

        System.out.println("== " + home.getActionBar().getTitle());
        ListAdapter drawer = ((ListView) home.findViewById(R.id.drawer_list)).getAdapter();
        for (int i = 0; i < drawer.getCount(); i++) {
            DrawerItem row = (DrawerItem) drawer.getItem(i);
            // A row prints its count only when the counter is visible, for example "Favourites
            // (0)".
            System.out.println("drawer: " + row.getTitle() + (row.isCounterVisible() ? " (" + row.getCount() + ")" : ""));
        }
        for (int i = 0; i < grid.getCount(); i++) {
            System.out.println("video: " + ((VideoItem) grid.getItemAtPosition(i)).getTitle());
        }
        // The empty layout with its Retry button is shown instead of the grid when no videos
        // arrived.
        if (empty.getVisibility() == View.VISIBLE) {
            System.out.println("empty layout: Retry");
        }

        View screen = home.getWindow().getDecorView();
        // Native graphics mode lets the decor view draw real pixels into this ARGB bitmap at the
        // window's size.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // Maven creates the target folder, and the PNG is written there at quality 100.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
    }
}
