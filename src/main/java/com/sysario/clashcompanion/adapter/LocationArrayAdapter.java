/*
 * Supplies rows for a list of Location objects, inflating location_list_item and filling a flag
 * image and a name for each position. getView and getDropDownView follow the same flow. Each
 * reuses a recycled row's holder from its tag, or inflates a new row and attaches a holder. It
 * then resolves the location's flag code to a drawable resource id by name, falls back to the
 * flag_placeholder drawable when no match exists, and sets the name.
 */
package com.sysario.clashcompanion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.format.ReportFormatter;
import com.sysario.clashcompanion.model.location.Location;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LocationArrayAdapter extends ArrayAdapter<Location> {

    /**
     * Kept alongside ArrayAdapter's own context and used for the resource lookups and for Picasso.
     */
    private Context context;

    public LocationArrayAdapter(Context context, List<Location> locations) {
        super(context, R.layout.location_list_item, locations);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available; otherwise the row already carries
        // a ViewHolder in its tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.location_list_item, parent, false);
            holder = new ViewHolder(this, convertView);
            // Storing the holder as the tag lets the else branch skip the view lookups when this
            // row is reused.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Location location = getItem(position);

        // getIdentifier maps the code to a drawable by name at runtime and returns 0 when no
        // drawable of that name exists in this package.
        int flag_drawable_id = context
                .getResources()
                .getIdentifier(ReportFormatter.getFlagCode(location),
                        "drawable",
                        context.getPackageName());

        if (flag_drawable_id == 0) {
            // get a placeholder code
            flag_drawable_id = context
                    .getResources()
                    .getIdentifier("flag_placeholder",
                            "drawable",
                            context.getPackageName());
        }
        holder.flag.setBackgroundResource(flag_drawable_id);
        holder.name.setText(location.getName());

        return convertView;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.location_list_item, parent, false);
            holder = new ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Location location = getItem(position);

        int flag_drawable_id = context
                .getResources()
                .getIdentifier(ReportFormatter.getFlagCode(location),
                        "drawable",
                        context.getPackageName());

        if (flag_drawable_id == 0) {
            // get a placeholder code
            flag_drawable_id = context
                    .getResources()
                    .getIdentifier("flag_placeholder",
                            "drawable",
                            context.getPackageName());
        }

        // Unlike getView, the flag is loaded by Picasso into the ImageView's content rather than
        // set as its background.
        Picasso.with(context)
                .load(flag_drawable_id)
                .into(holder.flag);
        holder.name.setText(location.getName());

        return convertView;
    }

    /**
     * Location-oriented View Holder.
     */
    public static class ViewHolder {

        // the owning adapter.
        final LocationArrayAdapter adapter;

        @Bind(R.id.flag)
        ImageView flag;

        @Bind(R.id.name)
        TextView name;

        /**
         * Constructor.
         *
         * @param adapter the owning adapter.
         * @param view    the item's root View.
         */
        ViewHolder(LocationArrayAdapter adapter, View view) {
            this.adapter = adapter;
            // Fills flag and name from the row view through the matching ViewBinder, so both views
            // must exist in the layout.
            ButterKnife.bind(this, view);
        }
    }

}
