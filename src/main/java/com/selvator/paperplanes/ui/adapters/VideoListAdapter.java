/*
 * Backs a filterable list of VideoItem rows, each showing a title in a custom font and a
 * Picasso-loaded thumbnail. setItems stores the full list as both items and filteredItems, and
 * VideoFilter later swaps filteredItems for a subset. Count, item lookup and row building all read
 * filteredItems. Tapping a row goes through VideoClickListener, which reads this adapter's context
 * and filteredItems directly and sets selectedVideo.
 */
package com.selvator.paperplanes.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.indimakes.sdk.customfont.FontUtils;
import com.selvator.paperplanes.R;
import com.selvator.paperplanes.model.VideoItem;

import java.util.List;

public class VideoListAdapter extends BaseAdapter implements Filterable {

    Context context;
    /**
     * The full, unfiltered list. It is package-private so VideoFilter can search it.
     */
    List items;
    List filteredItems;
    /**
     * Holds the video of the last row drawn or clicked, because getView overwrites it for every
     * row.
     */
    VideoItem selectedVideo;

    private VideoFilter filter;
    private LayoutInflater inflater;

    public VideoListAdapter(Context context) {

        this.context = context;

        // creates the filter instance up front
        getFilter();
    }

    public void setItems(List items) {
        this.items = items;
        this.filteredItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The null check on items covers the time before setItems is first called. filteredItems
        // is assigned together with items, so it is non-null whenever items is.
        return (items == null) ? 0 : filteredItems.size();
    }

    @Override
    public Object getItem(int position) {
        return (items == null) ? null : (VideoItem) filteredItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and convertView is ignored, so rows are never
        // recycled.
        View rowView = inflater.inflate(R.layout.listview_item, parent, false);
        selectedVideo = new VideoItem();
        selectedVideo = (VideoItem) filteredItems.get(position);

        TextView title = (TextView) rowView.findViewById(R.id.title);
        ImageView thumb = (ImageView) rowView.findViewById(R.id.thumb);

        //Set Video Title
        title.setText(selectedVideo.getTitle());
        FontUtils.applyFont(context, title, "Signika-Regular");

        //Load Thumbnail
        Picasso.with(context)
                .load(selectedVideo.getThumbUrl())
                .placeholder(R.drawable.temp_image)
                .into(thumb);

        // The listener captures the position, not the item, and resolves the video only when the
        // row is clicked.
        rowView.setOnClickListener(new VideoClickListener(this, position));

        return rowView;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new VideoFilter(this);
        }
        return filter;
    }
}
