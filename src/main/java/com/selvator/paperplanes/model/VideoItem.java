/*
 * Mutable holder for one video's id, title, description, thumbnail URL, channel title and channel
 * id. It is filled either field by field through setters or all at once by the six-argument
 * constructor.
 */
package com.selvator.paperplanes.model;

public class VideoItem {

    /**
     * VideoClickListener sends this value as the "id" extra, and FavoritesDbHelper matches it
     * against the vid column.
     */
    private String videoId;
    private String title;
    private String description;
    private String thumbUrl;
    private String channelTitle;
    private String channelId;

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Leaves every field null. getFavorites in FavoritesDbHelper then sets only four fields, so
     * the channel fields remain null.
     */
    public VideoItem () {

    }

    /**
     * The argument order is id, title, description, thumbnail, channel title, channel id. Swapping
     * two of these strings still compiles but mislabels the data.
     */
    public VideoItem(String videoId, String title, String description, String thumbUrl,
                     String channelTitle, String channelId) {
        this.videoId = videoId;
        this.title = title;
        this.description = description;
        this.thumbUrl = thumbUrl;
        this.channelTitle = channelTitle;
        this.channelId = channelId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
