package com.selvator.paperplanes.ui.videos;

import android.widget.AbsListView;

/**
 * The loader fetches one page with no paging, so scrolling starts no further load.
 */
class VideoListScrollListener implements AbsListView.OnScrollListener {

    final VideoListFragment fragment;

    VideoListScrollListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Both callbacks are empty. Scrolling never adds items, so the list stays at the one page
     * loaded.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
