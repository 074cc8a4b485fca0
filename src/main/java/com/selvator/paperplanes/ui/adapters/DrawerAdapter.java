/*
 * Adapts a list of DrawerItem objects to drawer_list_item rows, each showing an icon, a title and
 * an optional counter. Items are held in a raw list and cast to DrawerItem for each row, so any
 * other object in the list throws ClassCastException when its row is drawn.
 */
package com.selvator.paperplanes.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvator.paperplanes.R;
import com.selvator.paperplanes.model.DrawerItem;

import java.util.ArrayList;

public class DrawerAdapter extends BaseAdapter {

    private Context context;
    private ArrayList items;

    public DrawerAdapter(Context context, ArrayList items) {

        this.context = context;
        this.items = items;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if the list is reordered or
        // shrinks.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;

        // Recycled rows are reused as they are. Every view below is set again, including the
        // counter's visibility, so nothing from the row's previous item carries over.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.drawer_list_item, null);
        }

        ImageView icon = (ImageView) row.findViewById(R.id.icon);
        TextView title = (TextView) row.findViewById(R.id.title);
        TextView counter = (TextView) row.findViewById(R.id.counter);

        icon.setImageResource(((DrawerItem) items.get(position)).getIcon());
        title.setText(((DrawerItem) items.get(position)).getTitle());

        if (((DrawerItem) items.get(position)).isCounterVisible()) {
            counter.setText(((DrawerItem) items.get(position)).getCount());
            counter.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a hidden counter takes no space in the row.
            counter.setVisibility(View.GONE);
        }

        return row;
    }
}
