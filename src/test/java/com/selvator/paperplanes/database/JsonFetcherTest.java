package com.selvator.paperplanes.database;

import static org.junit.Assert.assertThrows;

import com.selvator.paperplanes.SearchUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import videosearch.VideoSearchServer;

@RunWith(RobolectricTestRunner.class)
public class JsonFetcherTest {

    @Test
    public void errorStatusOrNonJsonBodyEndsInIOException() throws Exception {
        VideoSearchServer server = new VideoSearchServer();
        String search = server.address(SearchUrls.searchUrl);
        try {
            // The same search url with its key parameter stripped has to end in IOException.
            assertThrows(IOException.class, () -> JsonFetcher.fetchJson(search.replace(SearchUrls.keyParam, "")));
            // A thumbnail path does not answer with a JSON object, so parsing fails and surfaces
            // as IOException.
            assertThrows(IOException.class, () -> JsonFetcher.fetchJson(server.address("http://host/thumb/a.png")));
        } finally {
            server.stop();
        }
    }
}
