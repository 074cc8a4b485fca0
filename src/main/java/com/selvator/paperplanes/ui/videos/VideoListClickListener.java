/*
 * Retry handler for the video list: it rereads the connection state into the fragment and, when
 * that state is 1, hides the empty layout and restarts loader 0, dropping the previous loader and
 * its data.
 */
package com.selvator.paperplanes.ui.videos;

import android.view.View;

class VideoListClickListener implements View.OnClickListener{

    final VideoListFragment fragment;

    VideoListClickListener(VideoListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadState = fragment.connectionChecker.getConnectionState();

        if(fragment.loadState == 1){
            fragment.emptyLayout.setVisibility(View.GONE);
            fragment.getLoaderManager().restartLoader(0, null, fragment);
        }
    }

}
