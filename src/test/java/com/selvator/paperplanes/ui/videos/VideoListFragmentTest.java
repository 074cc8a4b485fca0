package com.selvator.paperplanes.ui.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.SearchView;

import com.selvator.paperplanes.AppTestSupport;
import com.selvator.paperplanes.R;
import com.selvator.paperplanes.model.VideoItem;
import com.selvator.paperplanes.ui.activities.HomeActivity;
import com.selvator.paperplanes.ui.loader.VideoLoader;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.TreeSet;

import videosearch.VideoSearchServer;

@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {

    private static final Set<String> PAPER_PLANE_TITLES = new TreeSet<>(Set.of(
            "How to make a classic dart paper airplane", "Long distance glider", "Stunt loop plane",
            "Paper jet fighter", "Wide wing hang glider", "World record paper airplane"));

    private VideoSearchServer server;
    private HomeActivity home;

    @After
    public void stopServer() {
        server.stop();
    }

    private void startHomeAgainst(VideoSearchServer searchApi) throws Exception {
        server = AppTestSupport.startSearchApi(searchApi);
        home = AppTestSupport.startHome().get();
    }

    private void waitForLoad() throws Exception {
        View progress = home.findViewById(R.id.marker_progress);
        // A progress marker that is gone means the load has finished, whether it succeeded or
        // failed.
        AppTestSupport.waitUntil(() -> progress.getVisibility() == View.GONE);
    }

    /**
     * A set ignores order and would fold duplicate titles into one.
     */
    private Set<String> gridTitles() {
        GridView grid = home.findViewById(R.id.gridview);
        Set<String> titles = new TreeSet<>();
        for (int i = 0; i < grid.getCount(); i++) {
            titles.add(((VideoItem) grid.getItemAtPosition(i)).getTitle());
        }
        return titles;
    }

    private int emptyLayoutVisibility() {
        return home.findViewById(R.id.refrel).getVisibility();
    }

    @Test
    public void gridShowsTheSearchResults() throws Exception {
        startHomeAgainst(new VideoSearchServer());
        waitForLoad();

        assertEquals(PAPER_PLANE_TITLES, gridTitles());
        assertEquals(View.GONE, emptyLayoutVisibility());
    }

    @Test
    public void searchFiltersTitlesIgnoringCase() throws Exception {
        startHomeAgainst(new VideoSearchServer());
        waitForLoad();
        SearchView search = (SearchView) shadowOf(home).getOptionsMenu()
                .findItem(R.id.action_search).getActionView();

        // "DART" matches the lowercase "dart" in exactly one of the six titles.
        search.setQuery("DART", false);
        AppTestSupport.waitUntil(() -> gridTitles().size() == 1);
        assertEquals(Set.of("How to make a classic dart paper airplane"), gridTitles());

        // Clearing the query brings all six titles back.
        search.setQuery("", false);
        AppTestSupport.waitUntil(() -> gridTitles().size() == 6);
        assertEquals(PAPER_PLANE_TITLES, gridTitles());
    }

    @Test
    public void offlineShowsRetryWhichLoadsOnlyOnceOnline() throws Exception {
        AppTestSupport.setOnline(false);
        startHomeAgainst(new VideoSearchServer());
        View retry = home.findViewById(R.id.imageButton1);
        assertEquals(View.VISIBLE, emptyLayoutVisibility());

        retry.performClick();
        // Retry while offline starts no load, so the grid stays empty.
        assertEquals(View.VISIBLE, emptyLayoutVisibility());
        assertEquals(0, gridTitles().size());

        AppTestSupport.setOnline(true);
        retry.performClick();
        waitForLoad();
        assertEquals(View.GONE, emptyLayoutVisibility());
        assertEquals(PAPER_PLANE_TITLES, gridTitles());
    }

    @Test
    public void noResponseShowsTheEmptyLayoutAndRetryLoadsAgain() throws Exception {
        VideoSearchServer stopped = new VideoSearchServer();
        stopped.stop();
        startHomeAgainst(stopped);
        waitForLoad();

        assertEquals(View.VISIBLE, emptyLayoutVisibility());
        assertEquals(0, gridTitles().size());

        server = AppTestSupport.startSearchApi(new VideoSearchServer());
        home.findViewById(R.id.imageButton1).performClick();
        waitForLoad();
        assertEquals(View.GONE, emptyLayoutVisibility());
        assertEquals(PAPER_PLANE_TITLES, gridTitles());
    }

    @Test
    public void reloadWithNoResponseGivesNull() throws Exception {
        server = AppTestSupport.startSearchApi(new VideoSearchServer());
        // Calls the loader directly, with no fragment involved.
        VideoLoader loader = new VideoLoader(RuntimeEnvironment.getApplication());
        assertEquals(6, loader.fetchVideos().size());

        server.stop();
        // The same loader returns null once the server no longer answers.
        assertNull(loader.fetchVideos());
    }

    @Test
    public void itemWithMissingFieldEndsParsingKeepingEarlierItems() throws Exception {
        // The third item, X, lacks channelTitle, which is the field that breaks parsing.
        startHomeAgainst(new VideoSearchServer(new JSONArray("["
                + "{videoId:a, title:'How to make paper airplanes A', description:d, channelId:c, channelTitle:t},"
                + "{videoId:b, title:'How to make paper airplanes B', description:d, channelId:c, channelTitle:t},"
                + "{videoId:x, title:'How to make paper airplanes X', description:d, channelId:c}]")));
        waitForLoad();

        // The items are shuffled, so those before the broken one are any of A and B, never X.
        assertEquals(View.GONE, emptyLayoutVisibility());
        Set<String> shown = gridTitles();
        // Removing A and B has to leave nothing behind.
        shown.removeAll(Set.of("How to make paper airplanes A", "How to make paper airplanes B"));
        assertEquals(Set.of(), shown);
    }
}
