/*
 * Shows a clan as one card list, a header card followed by one card per member. Each entry in the
 * details' member list is one item: getItemViewType picks the card type from the entry,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it by checking the
 * holder's class. The header card takes all its values from the clan details, so its entry only
 * has to have an empty name.
 */
package com.sysario.clashcompanion.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.format.ReportFormatter;
import com.sysario.clashcompanion.model.clan.ClanDetails;
import com.sysario.clashcompanion.model.player.ClanMember;
import com.squareup.picasso.Picasso;

public class ClanDetailsListAdapter extends RecyclerView.Adapter<CardViewHolder> {
    private Context context;
    private ClanDetails details;
    /**
     * Left null until setListener is called.
     */
    OnHeaderClickListener listener;

    public ClanDetailsListAdapter(Context context, ClanDetails details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardViewHolder vh;
        // Type 0 is the header card and any other value a member row, matching the two values
        // getItemViewType returns.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.clan_detail_header_layout, parent, false);
            vh = new ClanDetailsListAdapter$HeaderViewHolder(this, view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.clan_member_list_item, parent, false);
            vh = new ClanDetailsListAdapter$MemberViewHolder(this, view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        // Checking the holder class instead of the view type works because onCreateViewHolder
        // creates exactly one holder class per type.
        if (holder instanceof ClanDetailsListAdapter$HeaderViewHolder) {
            ClanDetailsListAdapter$HeaderViewHolder header = (ClanDetailsListAdapter$HeaderViewHolder) holder;
            Picasso.with(context).load(details.getBadgeUrls().getMedium()).into(header.clanBadgeImage);

            header.clanLevelText.setText(Integer.toString(details.getClanLevel()));
            header.clanTotalPointsText.setText(Integer.toString(details.getClanPoints()));
            header.warsWonText.setText(Integer.toString(details.getWarWins()));
            header.warWinStreakText.setText(Integer.toString(details.getWarWinStreak()));
            header.requiredTrophiesText.setText(Integer.toString(details.getRequiredTrophies()));
            header.clanNameText.setText(details.getName());
            header.descriptionText.setText(details.getDescription());
            header.clanTagText.setText(details.getTag());
            // The member count is passed to a formatted string resource, so the resource supplies
            // the text around the number.
            header.membersText.setText(context.getString(R.string.view_clan_members_value, details.getMembers()));

            header.typeText.setText(ReportFormatter.getInvitationTypeLabel(context, details.getType()));
            header.warFrequencyText.setText(ReportFormatter.getWarFrequencyLabel(context, details.getWarFrequency()));

        } else if (holder instanceof ClanDetailsListAdapter$MemberViewHolder) {
            ClanDetailsListAdapter$MemberViewHolder member = (ClanDetailsListAdapter$MemberViewHolder) holder;
            ClanMember data = getMember(position);

            Picasso.with(context).load(data.getLeague().getIcons().getSmall()).into(member.leagueBadgeImage);

            // White means the member's rank did not change
            int color = ReportFormatter.getRankChangeColor(context, data.getPreviousClanRank(), data.getClanRank());
            // Both views get their visibility set in either branch, because a reused holder may
            // still show the other state from a previous member.
            if (color != Color.WHITE) {
                int id = ReportFormatter.getRankChangeIcon(data.getPreviousClanRank(), data.getClanRank());
                member.playerRankChangedText.setText(ReportFormatter.getClanRankChangeText(context, data.getPreviousClanRank(), data.getClanRank()));
                // The icon goes in the top drawable slot, above the change text.
                member.playerRankChangedText.setCompoundDrawablesWithIntrinsicBounds(0, id, 0, 0);
                member.playerRankChangedText.setTextColor(color);

                member.playerRankChangedText.setVisibility(View.VISIBLE);
                member.playerRankUnchangedImage.setVisibility(View.GONE);
            } else {
                member.playerRankUnchangedImage.setVisibility(View.VISIBLE);
                member.playerRankChangedText.setVisibility(View.GONE);
            }
            member.playerRoleText.setText(ReportFormatter.getMemberRoleLabel(context, data.getRole()));
            member.playerNameText.setText(data.getName());

            member.playerExpLevelText.setText(Integer.toString(data.getExpLevel()));
            member.troopsDonatedText.setText(Integer.toString(data.getDonations()));
            member.troopsReceivedText.setText(Integer.toString(data.getDonationsReceived()));
            member.trophyCountText.setText(Integer.toString(data.getTrophies()));

            // The label uses the raw adapter position, so entries ahead of a member count toward
            // its number; for example, a header at index 0 makes the first member read 1.
            if (member.playerPositionText != null) {
                member.playerPositionText.setText(context.getString(R.string.clan_details_member_position, Integer.toString(position)));
            }
        }
    }

    // Entries without a name are shown as the clan header
    @Override
    public int getItemViewType(int position) {
        // Called for every position, so getMember must return a non-null member for each entry;
        // TextUtils.isEmpty treats both a null and an empty name as the header.
        return (TextUtils.isEmpty(getMember(position).getName())) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // The header entry is counted too, since it is part of the member list.
        return details.getMemberList().size();
    }

    public ClanMember getMember(int position) {
        return details.getMemberList().get(position);
    }

    public void setListener(OnHeaderClickListener listener) {
        this.listener = listener;
    }
}
