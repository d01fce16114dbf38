/*
 * Spinner adapter over Region objects, sorted by name at construction, with separate layouts for
 * the closed view and the dropdown rows. Item ids come from each region's id, and getPositionById
 * maps an id back to a list index, for example to preselect a region.
 */
package ru.quarolor.app.dating.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.quarolor.app.dating.R;
import ru.quarolor.funlover.entity.Region;

/**
 * Адаптер для Spinner с коллекцией
 * {@link Region}.
 */
public class RegionSpinnerAdapter extends BaseAdapter {

    private final List<Region> items;
    private final LayoutInflater inflater;

    public RegionSpinnerAdapter(List<Region> items, LayoutInflater inflater) {
        // A null list becomes an empty one. Otherwise the caller's own list is sorted in place.
        this.items = items == null ? new ArrayList<>() : items;
        // Any pair that contains a null compares as equal, so a null entry does not make the sort
        // throw.
        Collections.sort(this.items, (r1, r2) -> r1 != null && r2 != null
                ? r1.name().compareTo(r2.name())
                : 0);
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return _getItem(position);
    }

    private Region _getItem(int position) {
        // Positions outside the list give null, and getItemId turns that null into -1.
        return 0 <= position && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        Region item = _getItem(position);
        return item == null ? -1 : item.id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.spinner_item_region, parent, false);
        }
        Region data = items.get(position);
        // For a null entry the view keeps whatever text it already showed.
        if (data != null) {
            ((TextView) view.findViewById(R.id.tvName)).setText(data.name());
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.spinner_item_region_dropdown, parent, false);
        }
        Region data = items.get(position);
        if (data != null) {
            ((TextView) view.findViewById(R.id.tvName)).setText(data.name());
        }
        return view;
    }

    /**
     * Linear scan that returns the index of the first region with the given id, or -1 when none
     * matches.
     */
    public int getPositionById(int regionId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id() == regionId) {
                return i;
            }
        }
        return -1;
    }

}
