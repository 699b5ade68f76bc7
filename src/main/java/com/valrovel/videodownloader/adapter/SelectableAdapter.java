/*
 * Base for the folder and video adapters. It keeps the caller's list, inflates a row only when the
 * list offers no recycled one, has the subclass bind the item, and tints checked rows. Both
 * selection methods redraw the list.
 */
package com.valrovel.videodownloader.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valrovel.videodownloader.R;

import java.util.List;

/**
 * A list adapter that shows one row per item and marks the selected rows. It works on the
 * caller's list itself, so removals show in the caller's positions too.
 */
public abstract class SelectableAdapter<T> extends BaseAdapter {
    final Context context;
    final List<T> items;
    private final int rowLayout;
    /**
     * Keyed by row position, not by item, so removing an item leaves the later marks on the
     * positions they already had.
     */
    private final SparseBooleanArray checked = new SparseBooleanArray();

    SelectableAdapter(Context context, List<T> items, int rowLayout) {
        this.context = context;
        this.items = items;
        this.rowLayout = rowLayout;
    }

    /** Writes the item into its row. */
    abstract void bind(View row, T item);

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
        // The position doubles as the id, so an item's id changes when an earlier item is removed.
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A recycled row is rebound in full, so bind must set every view it shows.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(rowLayout, parent, false);
        }
        bind(row, items.get(position));
        // Resource 0 clears the background, so a recycled row that was selected before loses its
        // tint.
        row.setBackgroundResource(checked.get(position) ? R.color.vp_selected : 0);
        return row;
    }

    public void setItemChecked(int position, boolean value) {
        checked.put(position, value);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        checked.clear();
        notifyDataSetChanged();
    }
}
