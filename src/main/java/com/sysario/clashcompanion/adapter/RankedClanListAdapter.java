/*
 * Feeds a RecyclerView of ranked clans, where a sentinel RankedClan whose tag is "footerTag"
 * stands for a trailing loading row. getItemViewType reports 1 for that sentinel and 0 otherwise.
 * createItemViewHolder turns 0 into a clan row holder and anything else into a footer holder.
 * bindViewHolder dispatches on the holder class to fill either the clan's badge, rank change,
 * position and stats, or the footer's progress bar. The list passed to the constructor is held and
 * mutated directly by addAll, addFooter, removeFooter and clear.
 */
package com.sysario.clashcompanion.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.format.ReportFormatter;
import com.sysario.clashcompanion.model.clan.RankedClan;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RankedClanListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Same list instance the caller passed; it also holds the footer sentinel while one is added.
     */
    private ArrayList<RankedClan> clans;

    RankedClanClickListener clickListener;

    public RankedClanListAdapter(Context context, ArrayList<RankedClan> clans) {
        this.context = context;
        this.clans = clans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both holder classes created below extend RankedClanViewHolder, so the cast holds for
        // every holder this adapter creates.
        bindViewHolder((RankedClanViewHolder) holder, position);
    }

    /**
     * Maps the view type from getItemViewType to a layout: 0 inflates a clan row and any other
     * value inflates the green list footer, so the null initial value is always overwritten.
     */
    public RankedClanViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RankedClanViewHolder viewHolder = null;
        // FIXME: Use constants
        if (viewType == 0) {
            View root = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.top_clans_list_item, parent, false);
            viewHolder = new ViewHolder(this, root);
        } else {
            View root = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_footer_green, parent, false);
            viewHolder = new FooterViewHolder(this, root);
        }
        return viewHolder;
    }

    public void bindViewHolder(RankedClanViewHolder holder, int pos) {
        if (holder instanceof ViewHolder) {
            ViewHolder rankedClanViewHolder = (ViewHolder) holder;
            RankedClan rankedClan = getClan(pos);

            // Records which adapter position this holder shows; it is refreshed on every bind
            // because holders are reused across positions.
            rankedClanViewHolder.position = pos;

            // The badge is fetched asynchronously from its medium-size URL into the reused
            // ImageView.
            Picasso.with(context)
                    .load(rankedClan.getBadgeUrls().getMedium())
                    .into(rankedClanViewHolder.clanBadgeImage);

            int rankChangedColor = ReportFormatter.getRankChangeColor(
                    context,
                    rankedClan.getPreviousRank(),
                    rankedClan.getRank());
            // White marks an unchanged rank: the change text is hidden and the unchanged
            // image is shown.
            if (rankChangedColor != Color.WHITE) {
                // return drawable
                int rankChangedIcon = ReportFormatter.getRankChangeIcon(
                        rankedClan.getPreviousRank(),
                        rankedClan.getRank());
                rankedClanViewHolder
                        .clanRankChangedText
                        .setText(ReportFormatter.getClanRankChangeText(
                                context,
                                rankedClan.getPreviousRank(),
                                rankedClan.getRank()));
                // The icon goes in the top compound-drawable slot above the text, sized to its
                // intrinsic bounds.
                rankedClanViewHolder.clanRankChangedText.
                        setCompoundDrawablesWithIntrinsicBounds(0, rankChangedIcon, 0, 0);
                rankedClanViewHolder.clanRankChangedText.setTextColor(rankChangedColor);
                // Both views are set in each branch since a recycled holder may still show the
                // other state from its last position.
                rankedClanViewHolder.clanRankChangedText.setVisibility(View.VISIBLE);
                rankedClanViewHolder.clanRankUnchangedImage.setVisibility(View.GONE);
            } else {
                rankedClanViewHolder.clanRankUnchangedImage.setVisibility(View.VISIBLE);
                rankedClanViewHolder.clanRankChangedText.setVisibility(View.GONE);
            }

            // Positions are shown 1-based: pos 0 yields "1" inside the
            // clan_details_member_position string.
            rankedClanViewHolder.clanPositionText
                    .setText(context.getString(R.string.clan_details_member_position,
                            Integer.toString(pos + 1)));
            rankedClanViewHolder.clanLevelText.setText(Integer.toString(rankedClan.getClanLevel()));
            rankedClanViewHolder.clanNameText.setText(rankedClan.getName());
            rankedClanViewHolder.clanTypeText
                    .setText(ReportFormatter.getInvitationTypeLabel(context, rankedClan.getType()));
            rankedClanViewHolder.clanPointsText.setText(Integer.toString(rankedClan.getClanPoints()));
            // clan_members is bound optionally, so this field is null when the inflated layout
            // lacks that view, and the members line is then skipped.
            if (rankedClanViewHolder.clanMembersText != null) {
                rankedClanViewHolder.clanMembersText
                        .setText(context.getString(R.string.view_clan_members_value,
                                rankedClan.getMembers()));
            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder clanFooterViewHolder = (FooterViewHolder) holder;

            // The footer row just shows its progress bar; there is no clan data to bind for the
            // sentinel.
            clanFooterViewHolder.progressBarLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: for clans [A, B, footer] the types are 0, 0, 1, matching createItemViewHolder's
        // branches.
        return getClan(position).getTag().equals("footerTag") ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return clans.size();
    }

    public RankedClan getClan(int position) {
        return clans.get(position);
    }

    /**
     * Appends to the held list without notifying the RecyclerView; callers must signal the change
     * themselves, as with addFooter, removeFooter and clear.
     */
    public void addAll(ArrayList<RankedClan> clans) {
        this.clans.addAll(clans);
    }

    /**
     * Appended last, so getItemCount() counts the footer and getClan at the final index returns it.
     */
    public void addFooter() {
        RankedClan footer = new RankedClan();
        footer.setTag("footerTag");
        clans.add(footer);
    }

    public void clear() {
        clans.clear();
    }

    /**
     * Scans the whole list, keeps the last entry tagged "footerTag" and then removes it, so at
     * most one footer goes per call; with none present the list is unchanged.
     */
    public void removeFooter() {
        RankedClan footerToRemove = null;
        for (RankedClan rankedClan : clans) {
            if (rankedClan.getTag().equals("footerTag")) {
                footerToRemove = rankedClan;
            }
        }
        if (footerToRemove != null) {
            clans.remove(footerToRemove);
        }
    }

    /**
     * Returns the live list, including the footer sentinel when present.
     */
    public ArrayList<RankedClan> getClans() {
        return clans;
    }

    public void setClickListener(RankedClanClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static class ViewHolder extends RankedClanViewHolder {

        // the owning adapter.
        final RankedClanListAdapter adapter;

        @Bind(R.id.clan_position)
        TextView clanPositionText;

        @Bind(R.id.clan_rank_changed)
        TextView clanRankChangedText;
        @Bind(R.id.clan_rank_unchanged)
        ImageView clanRankUnchangedImage;

        @Bind(R.id.clan_badge)
        ImageView clanBadgeImage;

        @Bind(R.id.clan_level)
        TextView clanLevelText;

        @Bind(R.id.clan_name)
        TextView clanNameText;

        @Bind(R.id.clan_type)
        TextView clanTypeText;

        @Bind(R.id.clan_members)
        TextView clanMembersText;

        @Bind(R.id.clan_points)
        TextView clanPointsText;

        int position;

        /**
         * Field initialisers run right after super(view), so this listener already exists when the
         * constructor attaches it to the row view.
         */
        protected View.OnClickListener clickListener = new RankedClanClickHandler(this);

        /**
         * Constructor.
         *
         * @param adapter the owning adapter.
         * @param view    the item's root View.
         */
        public ViewHolder(RankedClanListAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            ButterKnife.bind(this, view);
            view.setOnClickListener(clickListener);
        }

    }

    public static class FooterViewHolder extends RankedClanViewHolder {

        // the owning adapter.
        final RankedClanListAdapter adapter;

        @Bind(R.id.progress_bar_layout)
        RelativeLayout progressBarLayout;

        /**
         * Constructor.
         *
         * @param adapter the owning adapter.
         * @param view    the footer's root View.
         */
        public FooterViewHolder(RankedClanListAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }

    }
}
