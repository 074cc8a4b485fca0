/*
 * Loads a list of VideoItem objects off the main thread. It fetches JSON from
 * SearchUrls.searchUrl, shuffles the "items" array and maps each entry's snippet and id fields
 * into a VideoItem. The framework calls onStartLoading, then loadInBackground runs fetchVideos,
 * and the result arrives at deliverResult. deliverResult routes it through setVideos, which stores
 * it as cachedVideos and passes it on while the loader is started. All these methods share
 * cachedVideos: a non-null cache is redelivered on start, and onReset clears it so that the next
 * start fetches again.
 */
package com.selvator.paperplanes.ui.loader;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.selvator.paperplanes.SearchUrls;
import com.selvator.paperplanes.database.JsonFetcher;
import com.selvator.paperplanes.model.VideoItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoLoader extends android.support.v4.content.AsyncTaskLoader {

	int page = 1;
	int pageSize = 50;
	/**
	 * Holds the last delivered or parsed list; null means nothing is cached, so onStartLoading
	 * must force a fetch.
	 */
	List cachedVideos;
	List parsedVideos;
	JSONObject response;
	JSONArray items;
	Context context;
    ConfigurationHolder configuration;

	public VideoLoader(Context context) {
		super(context);
        this.configuration = new ConfigurationHolder();
		this.context = context;
	}

    @Override
    public void onCanceled(Object data) {
        // A cancelled result is not delivered; it goes to the framework's onCanceled through
        // deliverVideos.
        deliverVideos((List) data);
    }

    @Override
    public void deliverResult(Object data) {
        setVideos((List) data);
    }

    @Override
    public Object loadInBackground() {
        return fetchVideos();
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Redelivers the cached list at once, so the UI has data while a refresh may run.
        if (cachedVideos != null) {
            setVideos(cachedVideos);
        }
        // Forces a background fetch when content changed since the last load or when nothing is
        // cached yet.
        if (takeContentChanged() || cachedVideos == null) {
            forceLoad();
        }
    }

	public List fetchVideos(){

        // A null cache is replaced by an empty list before fetching, so a failed fetch leaves an
        // empty cache rather than null.
        if(cachedVideos == null) {
            this.cachedVideos = new ArrayList();
            page = 1;
        }

        // Clearing both fields first means a failed request returns null instead of the previous
        // run's list.
        parsedVideos = null;
        this.response = null;

        try {

            // Only NotFoundException and IOException are caught here; either one leaves response
            // null, so parsing is skipped.
            this.response = JsonFetcher.fetchJson(SearchUrls.searchUrl);


        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }



        // Parse results; the response field is reused for each item
            if (this.response != null){
                parsedVideos = new ArrayList();
                try {
                    items = this.response.getJSONArray("items");


                    // Items are shuffled in place before mapping, so each load shows the results
                    // in a different random order.
                    items = shuffle(items);


                     for (int i = 0; i < items.length(); i++) {


                        VideoItem video = new VideoItem();
                        this.response = items.getJSONObject(i);


                        video.setTitle(this.response
                                .getJSONObject("snippet").getString("title"));

                        video.setVideoId(this.response
                                .getJSONObject("id").getString("videoId"));

                        video.setDescription(this.response
                                .getJSONObject("snippet")
                                .getString("description"));

                         video.setThumbUrl(this.response
                                 .getJSONObject("snippet")
                                 .getJSONObject("thumbnails").getJSONObject("high")
                                 .getString("url"));

                         video.setChannelTitle(this.response
                                 .getJSONObject("snippet").getString("channelTitle"));

                         video.setChannelId(this.response
                                 .getJSONObject("snippet").getString("channelId"));

                        parsedVideos.add(video);
                    }

                } catch (JSONException e) {
                    // A missing key ends the loop early, but the videos parsed before it are kept
                    // and still become the cache.
                    Log.e("Json Parsing Error: ", e.getMessage());

                    e.printStackTrace();
                }
           this.cachedVideos = parsedVideos;
        }

        // Returns null when the request failed, and VideoListFragment then shows its empty layout.
        return this.parsedVideos;

	}

    public void setVideos(List videos) {
        if(this.isReset() && videos != null){
            this.releaseVideos(videos);
        }

        // The old list is released only after the new one has been stored and, if the loader is
        // started, delivered.
        List oldVideos = this.cachedVideos;
        this.cachedVideos = videos;

        // Results that arrive while the loader is stopped are only cached; onStartLoading
        // redelivers them later.
        if(this.isStarted()){
            super.deliverResult(videos);
        }

        if(oldVideos != null){
            this.releaseVideos(oldVideos);
        }
    }

    public void deliverVideos(List videos) {

        super.onCanceled(videos);
        releaseVideos(videos);
    }

	private void releaseVideos(List<VideoItem> videos) {
        // For a simple List, there's nothing extra to clean up.
	}

    @Override
    protected void onStopLoading() {
        // Stopping cancels any background fetch in progress.
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        this.onStopLoading();
        // Dropping the cache makes the next onStartLoading force a fresh fetch.
        if(this.cachedVideos != null) {
            this.releaseVideos((List)this.cachedVideos);
            this.cachedVideos = null;
        }
    }

	/**
	 * Fisher–Yates shuffle: walking i down from the end, each slot swaps with a random index in
	 * 0..i. For length 3, i=2 picks j from 0..2, i=1 from 0..1, and i=0 always swaps with itself.
	 * The array is changed in place and then returned.
	 */
	private JSONArray shuffle(JSONArray array) throws JSONException {
		Random rnd = new Random();
		for (int i = array.length() - 1; i >= 0; i--){
			int j = rnd.nextInt(i+1);
			// Simple swap
			Object object = array.get(j);
			array.put(j, array.get(i));
			array.put(i, object);
		}
		return array;
	}
	
}
