package com.sysario.clashcompanion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.sysario.clashcompanion.R;

import java.util.List;

/**
 * Shows plain strings in simple_list_item rows, with the same layout for the closed view and the
 * drop-down.
 */
public class StringArrayAdapter extends ArrayAdapter<String> {

    public StringArrayAdapter(Context context, List<String> objects) {
        super(context, R.layout.simple_list_item, objects);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // NOTE: only inflate a new view if we did not get a reusable one.
        StringArrayAdapter$ViewHolder holder;

        // Nothing to recycle; the new view stores its holder as a tag so later reuse skips the
        // lookups.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.simple_list_item, parent, false);
            holder = new StringArrayAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            // Relies on recycled views having been created above with a holder tag.
            holder = (StringArrayAdapter$ViewHolder) convertView.getTag();
        }

        // Grab the data item we intend to display.
        String item = getItem(position);

        holder.name.setText(item);

        return convertView;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        // NOTE: only inflate a new view if we did not get a reusable one.
        StringArrayAdapter$ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.simple_list_item, parent, false);
            holder = new StringArrayAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (StringArrayAdapter$ViewHolder) convertView.getTag();
        }

        // Grab the data item we intend to display.
        String item = getItem(position);

        holder.name.setText(item);

        return convertView;
    }
}
