/*
 * Lists clan search results in a RecyclerView, one row per ClanSearchResult, using a single
 * layout. bindViewHolder fills a row from getResult(position) and records that position on the
 * holder. Each holder installs a ClanSearchClickHandler as its row click listener. The adapter's
 * listener is assigned through setListener.
 */
package com.sysario.clashcompanion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.format.ReportFormatter;
import com.sysario.clashcompanion.model.clan.ClanSearchResult;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ClanSearchListAdapter extends RecyclerView.Adapter {
    /**
     * Package-visible and null until setListener is called.
     */
    ClanSearchClickListener listener;
    /**
     * Read without a null check in getItemCount and getResult, so the constructor needs a non-null
     * list.
     */
    private ArrayList<ClanSearchResult> results;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createItemViewHolder(parent, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public ClanSearchListAdapter(Context context, ArrayList<ClanSearchResult>
            results) {
        this.context = context;
        this.results = results;
    }

    /**
     * The type argument is ignored because every row uses the same layout.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .clan_search_list_item, parent, false);
        return new ViewHolder(this, view);

    }

    public void bindViewHolder(ViewHolder holder, int position) {
        ClanSearchResult item = getResult(position);
        // Rewritten on every bind, so a recycled holder carries the index of the result it
        // currently shows.
        holder.position = position;
        // Picasso fetches the medium badge asynchronously into the recycled row's image view.
        Picasso.with(context).load(item.getBadgeUrls().getMedium()).into
                (holder.clanBadgeImage);
        holder.clanLevelText.setText(Integer.toString(item.getClanLevel()));
        holder.clanNameText.setText(item.getName());
        holder.clanTypeText.setText(ReportFormatter.getInvitationTypeLabel(context, item.getType()));
        holder.clanMembersText.setText(context.getString(R.string.view_clan_members_value,
                item.getMembers()));
        holder.clanPointsText.setText(Integer.toString(item.getClanPoints()));
        if (holder.clanPositionText != null) {
            // Adds one, so the first result shows "1" and index 4 shows "5".
            holder.clanPositionText.setText(context.getString(R.string
                    .clan_details_member_position, Integer.toString(position + 1)));
        }
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public ClanSearchResult getResult(int i) {
        return results.get(i);
    }

    public void setListener(ClanSearchClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ClanSearchListAdapter adapter;
        @Bind(R.id.clan_position)
        TextView clanPositionText;
        @Bind(R.id.clan_badge)
        ImageView clanBadgeImage;
        @Bind(R.id.clan_level)
        TextView clanLevelText;
        @Bind(R.id.clan_name)
        TextView clanNameText;
        @Bind(R.id.clan_members)
        TextView clanMembersText;
        @Bind(R.id.clan_points)
        TextView clanPointsText;
        @Bind(R.id.clan_type)
        TextView clanTypeText;
        /**
         * Set only by bindViewHolder, and stays 0 until the holder is first bound.
         */
        int position;
        /**
         * Field initializers run after super(view) and before the rest of the constructor body.
         * The handler therefore exists when the constructor attaches it to the row view.
         */
        protected View.OnClickListener clickListener = new ClanSearchClickHandler(this);

        public ViewHolder(ClanSearchListAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            ButterKnife.bind(this, view);
            view.setOnClickListener(clickListener);
        }
    }

}
