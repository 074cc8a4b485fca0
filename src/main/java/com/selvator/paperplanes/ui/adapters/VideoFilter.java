/*
 * Filters the adapter's full item list by a case-insensitive substring match on each title.
 * Following Android's Filter, performFiltering runs on a worker thread and builds the result.
 * publishResults then runs on the UI thread, swaps the result into the adapter's filteredItems and
 * refreshes the list.
 */
package com.selvator.paperplanes.ui.adapters;

import android.widget.Filter;

import com.selvator.paperplanes.model.VideoItem;

import java.util.ArrayList;
import java.util.List;

class VideoFilter extends Filter {

    final VideoListAdapter adapter;

    VideoFilter(VideoListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {

        FilterResults results = new FilterResults();

        // Null or empty text returns the full list itself, not a copy, so filteredItems and items
        // become the same list again.
        if (charSequence != null && charSequence.length() > 0) {

            ArrayList<VideoItem> filteredItems = new ArrayList<VideoItem>();

            for (VideoItem v : (List<VideoItem>) adapter.items) {
                // Lowercasing both sides lets "DART" match the title "Easy dart glider". A null
                // title throws here.
                if (v.getTitle().toLowerCase().contains(charSequence.toString().toLowerCase())) {

                    filteredItems.add(v);
                }
            }

            results.count = filteredItems.size();
            results.values = filteredItems;

        } else {

            results.count = adapter.items.size();
            results.values = adapter.items;
        }

        return results;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        adapter.filteredItems = (ArrayList) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
