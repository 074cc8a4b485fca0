/*
 * Builds one fixed YouTube search URL from static parts: a quoted query, a 50-result cap, and a
 * field mask that keeps each item's video id, title, description, high thumbnail, channel id and
 * channel title.
 */
package com.selvator.paperplanes;

public class SearchUrls {
    private static String baseUrl = "https://www.googleapis.com/youtube/v3/search?";
    private static String fieldsParam = "&part=snippet&videoSyndicated=true&type=video&fields=items(id/videoId,snippet/title,snippet/description,snippet/thumbnails/high/url,snippet/channelId,snippet/channelTitle)";
    private static String maxResultsParam = "&maxResults=50";
    public static String keyParam = "&key=YOUR_API_KEY";
    private static String queryParam = "q=\"How+to+make+paper+airplanes\"";

    /**
     * This is built once when the class initializes, so assigning keyParam later does not change
     * searchUrl.
     */
    public static String searchUrl = baseUrl
            + queryParam
            + maxResultsParam
            + fieldsParam
            + keyParam;
}
