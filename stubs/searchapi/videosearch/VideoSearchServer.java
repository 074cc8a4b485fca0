/*
 * Answers video searches from a local catalogue on a free loopback port, pointing every thumbnail
 * link at a placeholder image that it serves itself.
 */
package videosearch;

import fi.iki.elonen.NanoHTTPD;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Stand-in for the video search web API (its GET /youtube/v3/search), which these machines cannot
 * reach. It answers from a small catalogue on 127.0.0.1 and serves a placeholder thumbnail for
 * every video.
 */
public class VideoSearchServer extends NanoHTTPD {

    private static final File FOLDER = new File("stubs/searchapi");

    private final JSONArray catalogue;

    /** Serves catalogue.json beside this folder. */
    public VideoSearchServer() throws IOException, JSONException {
        this(new JSONArray(new String(Files.readAllBytes(new File(FOLDER, "catalogue.json").toPath()),
                StandardCharsets.UTF_8)));
    }

    /** Serves the given entries, each with videoId, title, description, channelId, channelTitle. */
    public VideoSearchServer(JSONArray catalogue) throws IOException {
        super("127.0.0.1", 0);
        this.catalogue = catalogue;
        start(SOCKET_READ_TIMEOUT, true);
    }

    /** The url with its scheme and host swapped for this server's; path and query stay. */
    public String address(String url) {
        return url.replaceFirst("^https?://[^/]+", "http://127.0.0.1:" + getListeningPort());
    }

    @Override
    public Response serve(IHTTPSession session) {
        try {
            if (session.getUri().startsWith("/thumb/")) {
                File thumb = new File(FOLDER, "thumb.png");
                return newFixedLengthResponse(Response.Status.OK, "image/png",
                        new FileInputStream(thumb), thumb.length());
            }
            if (!session.getUri().equals("/youtube/v3/search")) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
            }
            // Only the presence of key is checked, while the real API also rejects a request that
            // lacks part or has an invalid key.
            if (!session.getParameters().containsKey("key")) {
                return newFixedLengthResponse(Response.Status.BAD_REQUEST, "application/json",
                        "{\"error\":{\"code\":400,\"message\":\"Required parameter: key\"}}");
            }
            return newFixedLengthResponse(Response.Status.OK, "application/json", search(
                    parameter(session, "q", ""), Integer.parseInt(parameter(session, "maxResults", "5"))));
        } catch (IOException | JSONException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.toString());
        }
    }

    /** Entries whose title or description holds every word of the query, quotes and case aside. */
    private String search(String query, int maxResults) throws JSONException {
        String[] words = query.replace("\"", " ").toLowerCase().trim().split("\\s+");
        JSONArray items = new JSONArray();
        for (int i = 0; i < catalogue.length() && items.length() < maxResults; i++) {
            JSONObject entry = catalogue.getJSONObject(i);
            String text = (entry.optString("title") + " " + entry.optString("description")).toLowerCase();
            boolean matches = true;
            for (String word : words) {
                matches &= text.contains(word);
            }
            if (matches) {
                items.put(item(entry));
            }
        }
        // The real response also carries kind, etag and pageInfo, but here only items is returned.
        return new JSONObject().put("items", items).toString();
    }

    private JSONObject item(JSONObject entry) throws JSONException {
        // Only the high thumbnail is given, where the real API also lists default and medium.
        JSONObject snippet = new JSONObject()
                .put("thumbnails", new JSONObject().put("high", new JSONObject().put("url",
                        address("http://host/thumb/" + entry.getString("videoId") + ".png"))));
        for (String field : new String[]{"title", "description", "channelId", "channelTitle"}) {
            snippet.putOpt(field, entry.opt(field));
        }
        return new JSONObject()
                .put("id", new JSONObject().put("videoId", entry.getString("videoId")))
                .put("snippet", snippet);
    }

    private static String parameter(IHTTPSession session, String name, String fallback) {
        List<String> values = session.getParameters().get(name);
        return (values == null || values.isEmpty()) ? fallback : values.get(0);
    }
}
