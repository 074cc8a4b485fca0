/*
 * Click handler for one list row. It reads the video at its fixed position in the adapter's
 * filtered list, records it as the adapter's selectedVideo, and starts VideoPlayerActivity. The
 * video's title, id, thumbnail, description, channel title and channel id go along as string
 * extras.
 */
package com.selvator.paperplanes.ui.adapters;

import android.content.Intent;
import android.view.View;

import com.selvator.paperplanes.model.VideoItem;
import com.selvator.paperplanes.ui.activities.VideoPlayerActivity;

class VideoClickListener implements View.OnClickListener {

    final int position;
    final VideoListAdapter adapter;

    VideoClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // The lookup happens at click time rather than bind time, so the position must still be
        // valid in the current filteredItems.
        adapter.selectedVideo = (VideoItem) adapter.filteredItems.get(position);
        Intent gotoVideo = new Intent(adapter.context, VideoPlayerActivity.class);
        gotoVideo.putExtra("title", adapter.selectedVideo.getTitle());
        gotoVideo.putExtra("id", adapter.selectedVideo.getVideoId());
        gotoVideo.putExtra("thumb", adapter.selectedVideo.getThumbUrl());
        gotoVideo.putExtra("desc", adapter.selectedVideo.getDescription());
        gotoVideo.putExtra("channel", adapter.selectedVideo.getChannelTitle());
        gotoVideo.putExtra("channelId", adapter.selectedVideo.getChannelId());
        adapter.context.startActivity(gotoVideo);
    }
}
