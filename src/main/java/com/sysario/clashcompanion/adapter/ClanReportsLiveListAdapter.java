/*
 * Shows one clan's ClanDetails in a RecyclerView as a details header plus member rows, all read
 * from the clan's member list. getItemViewType picks the header layout (type 0) for an entry whose
 * name is empty and a member row (type 1) for any other entry. createItemViewHolder inflates the
 * matching layout and holder, and bindViewHolder tells the holders apart with instanceof. It then
 * fills the header from clan-level fields, or a row from that position's ClanMember, with the
 * labels, colours and icons coming from ReportFormatter.
 */
package com.sysario.clashcompanion.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.format.ReportFormatter;
import com.sysario.clashcompanion.model.clan.ClanDetails;
import com.sysario.clashcompanion.model.player.ClanMember;
import com.squareup.picasso.Picasso;

/**
 * Shows a clan's details header followed by its members.
 */
public class ClanReportsLiveListAdapter extends
        RecyclerView.Adapter {

    /**
     * Single source for both the header fields and the rows. Adapter positions index straight into
     * its member list, so the header occupies a slot in that list.
     */
    private ClanDetails clanDetails;
    private Context context;

    public ClanReportsLiveListAdapter(Context context, ClanDetails clanDetails) {
        this.context = context;
        this.clanDetails = clanDetails;
    }

    /**
     * Delegates so the typed helper can return the shared ClanCardViewHolder base type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createItemViewHolder(parent, type);
    }

    public ClanCardViewHolder createItemViewHolder(ViewGroup parent, int type) {
        View view;
        ClanCardViewHolder viewHolder;
        // Type 0 comes from getItemViewType for a nameless entry. Any other value, in practice 1,
        // gets the member row layout.
        if (type == 0) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.clan_detail_header_layout, parent, false);
            viewHolder = new HeaderViewHolder(this, view);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.clan_member_list_item, parent, false);
            viewHolder = new MemberViewHolder(this, view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only builds HeaderViewHolder or
        // MemberViewHolder, both ClanCardViewHolder subclasses.
        bindViewHolder((ClanCardViewHolder) holder, position);
    }

    public void bindViewHolder(ClanCardViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            // Picasso loads the medium badge URL into the image view asynchronously, so the header
            // text is set without waiting for the image.
            Picasso.with(context)
                    .load(clanDetails.getBadgeUrls().getMedium())
                    .into(viewHolder.clanBadgeImage);
            viewHolder.clanLevelText.setText(Integer.toString(
                    clanDetails.getClanLevel()));
            viewHolder.clanTotalPointsText.setText(Integer.toString(clanDetails.getClanPoints()));
            viewHolder.warsWonText.setText(Integer.toString(clanDetails.getWarWins()));
            viewHolder.warWinStreakText.setText(Integer.toString(clanDetails.getWarWinStreak()));
            viewHolder.requiredTrophiesText.setText(Integer.toString(clanDetails.getRequiredTrophies()));
            viewHolder.clanNameText.setText(clanDetails.getName());
            viewHolder.descriptionText.setText(clanDetails.getDescription());
            viewHolder.clanTagText.setText(clanDetails.getTag());
            // The member count goes through a string resource rather than Integer.toString, so its
            // wording comes from the resource.
            viewHolder.membersText.setText(context.getString(R.string.view_clan_members_value,
                            clanDetails.getMembers()));
            viewHolder.typeText.setText(ReportFormatter.getInvitationTypeLabel(context,
                    clanDetails.getType()));
            viewHolder.warFrequencyText.setText(ReportFormatter.getWarFrequencyLabel(context,
                    clanDetails.getWarFrequency()));

        } else if (holder instanceof MemberViewHolder) {
            MemberViewHolder viewHolder = (MemberViewHolder) holder;
            // The same list index that getItemViewType used, so the entry read here is the named
            // member that chose this row type.
            ClanMember item = getMember(position);
            // The league's small icon is loaded asynchronously into the recycled row's badge view.
            Picasso.with(context)
                    .load(item.getLeague()
                            .getIcons().getSmall())
                    .into(viewHolder.leagueBadgeImage);
            // White selects the unchanged icon; any other value is used as the text
            // color.
            int rankChangeColor = ReportFormatter.getRankChangeColor(context,
                    item.getPreviousClanRank(), item.getClanRank());
            // Both branches set the visibility of the changed text and of the unchanged image. A
            // recycled holder may still show the other state from its previous row.
            if (rankChangeColor != Color.WHITE) {
                int iconResId = ReportFormatter.getRankChangeIcon(
                        item.getPreviousClanRank(), item.getClanRank());
                viewHolder.playerRankChangedText.setText(ReportFormatter.getClanRankChangeText(context,
                        item.getPreviousClanRank(), item.getClanRank()));
                // Places the up or down rank icon above the text. Zeros mean no drawable on the
                // left, right or bottom.
                viewHolder.playerRankChangedText.setCompoundDrawablesWithIntrinsicBounds(0,
                        iconResId, 0, 0);
                viewHolder.playerRankChangedText.setTextColor(rankChangeColor);
                viewHolder.playerRankChangedText.setVisibility(View.VISIBLE);
                viewHolder.playerRankUnchangedImage.setVisibility(View.GONE);
            } else {
                viewHolder.playerRankUnchangedImage.setVisibility(View.VISIBLE);
                viewHolder.playerRankChangedText.setVisibility(View.GONE);
            }
            viewHolder.playerRoleText.setText(ReportFormatter.getMemberRoleLabel(context,
                    item.getRole()));
            viewHolder.playerNameText.setText(item.getName());
            viewHolder.playerExpLevelText.setText(Integer.toString(item.getExpLevel()));
            viewHolder.troopsDonatedText.setText(Integer.toString(item.getDonations()));
            viewHolder.troopsReceivedText.setText(Integer.toString(item.getDonationsReceived()));
            viewHolder.trophyCountText.setText(Integer.toString(item.getTrophies()));
            // Null only when the row layout has no player_position view, because that lookup is
            // optional.
            if (viewHolder.playerPositionText != null) {
                // Passes the raw list index, so the entry at index 3 receives "3".
                viewHolder.playerPositionText.setText(context.getString(
                        R.string.clan_details_member_position, Integer.toString(position)));
            }
        }
    }

    /**
     * Members without a name are shown with the clan details header layout.
     *
     * @param position
     *            Index of item.
     * @return Zero for the header view type, one for a member row.
     */
    @Override
    public int getItemViewType(int position) {
        // Every position, the header included, is read from the member list. For example, an entry
        // with a null or empty name at index 0 gives type 0, and a named member at index 1 gives
        // type 1.
        return (TextUtils.isEmpty(getMember(position).getName())) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // A null member list yields zero items, so RecyclerView never asks for view types or
        // bindings, and getMember is never reached on null.
        return (clanDetails.getMemberList() != null)
                ? clanDetails.getMemberList().size() : 0;
    }

    /**
     * i must lie within the member list's size.
     */
    public ClanMember getMember(int i) {
        return clanDetails.getMemberList().get(i);
    }

    public class MemberViewHolder extends ClanCardViewHolder {
        final ClanReportsLiveListAdapter adapter;

        @Bind(R.id.player_position)
        TextView playerPositionText;
        @Bind(R.id.player_exp_level)
        TextView playerExpLevelText;
        @Bind(R.id.player_rank_changed)
        TextView playerRankChangedText;
        @Bind(R.id.player_rank_unchanged)
        ImageView playerRankUnchangedImage;
        @Bind(R.id.league_badge)
        ImageView leagueBadgeImage;
        @Bind(R.id.player_name)
        TextView playerNameText;
        @Bind(R.id.player_role)
        TextView playerRoleText;
        @Bind(R.id.troops_donated_value)
        TextView troopsDonatedText;
        @Bind(R.id.troops_received_value)
        TextView troopsReceivedText;
        @Bind(R.id.trophy_count)
        TextView trophyCountText;

        public MemberViewHolder(ClanReportsLiveListAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            // Runs the generated MemberViewHolder binder to fill the @Bind fields. It needs the
            // view that was passed to super.
            ButterKnife.bind(this, view);
        }
    }

    public class HeaderViewHolder extends ClanCardViewHolder {
        final ClanReportsLiveListAdapter adapter;

        @Bind(R.id.clan_badge)
        ImageView clanBadgeImage;

        @Bind(R.id.clan_level)
        TextView clanLevelText;
        @Bind(R.id.clan_name)
        TextView clanNameText;
        @Bind(R.id.total_points)
        TextView clanTotalPointsText;
        @Bind(R.id.fab)
        FloatingActionButton scheduleButton;
        @Bind(R.id.description_value)
        TextView descriptionText;
        @Bind(R.id.wars_won_value)
        TextView warsWonText;
        @Bind(R.id.war_win_streak_value)
        TextView warWinStreakText;
        @Bind(R.id.members_value)
        TextView membersText;
        @Bind(R.id.required_trophies_value)
        TextView requiredTrophiesText;
        @Bind(R.id.type_value)
        TextView typeText;
        @Bind(R.id.war_frequency_value)
        TextView warFrequencyText;
        @Bind(R.id.clan_tag_value)
        TextView clanTagText;

        public HeaderViewHolder(ClanReportsLiveListAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            ButterKnife.bind(this, view);
            // The header layout's schedule button is hidden as soon as the holder is built, so it
            // never appears in this list. This must follow ButterKnife.bind, which assigns
            // scheduleButton.
            scheduleButton.setVisibility(View.GONE);
        }
    }
}
