/*
 * Feeds a RecyclerView of ranked players with one row type, inflating top_players_list_item for
 * every holder. onCreateViewHolder and onBindViewHolder delegate to createItemViewHolder and
 * bindViewHolder. bindViewHolder reads the player at the position and fills its league icon,
 * rank-change indicator, 1-based position and counts. The player list is held by reference: clear
 * empties the caller's list, and setPlayers swaps in another list without notifying the
 * RecyclerView.
 */
package com.sysario.clashcompanion.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.sysario.clashcompanion.model.player.RankedPlayer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RankedPlayerListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Not copied from the constructor argument, so outside changes to that list show up here.
     */
    private ArrayList<RankedPlayer> players;

    public RankedPlayerListAdapter(Context context, ArrayList<RankedPlayer> players) {
        this.context = context;
        this.players = players;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder returns this ViewHolder for every view type.
        bindViewHolder((ViewHolder) holder, position);
    }

    /**
     * viewType is ignored because this adapter has a single row layout.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.top_players_list_item, parent, false);
        return new ViewHolder(this, root);

    }

    public void bindViewHolder(ViewHolder rankedPlayerViewHolder, int pos) {
        RankedPlayer rankedPlayer = getPlayer(pos);

        // The league's small icon URL is fetched asynchronously into the reused badge view.
        Picasso.with(context)
                .load(rankedPlayer.getLeague().getIcons().getSmall())
                .into(rankedPlayerViewHolder.leagueBadgeImage);

        int rankChangedColor = ReportFormatter.getRankChangeColor(
                context,
                rankedPlayer.getPreviousRank(),
                rankedPlayer.getRank());
        // White means the rank did not change, so the unchanged image replaces the change
        // text.
        if (rankChangedColor != Color.WHITE) {
            // return drawable
            int rankChangedIcon = ReportFormatter.getRankChangeIcon(
                    rankedPlayer.getPreviousRank(),
                    rankedPlayer.getRank());
            // The text comes from getClanRankChangeText, the same helper the clan list uses, fed
            // with the player's previous and current rank.
            rankedPlayerViewHolder
                    .playerRankChangedText
                    .setText(ReportFormatter.getClanRankChangeText(
                            context,
                            rankedPlayer.getPreviousRank(),
                            rankedPlayer.getRank()));
            // The icon sits in the top compound-drawable slot above the change text.
            rankedPlayerViewHolder.playerRankChangedText.
                    setCompoundDrawablesWithIntrinsicBounds(0, rankChangedIcon, 0, 0);
            rankedPlayerViewHolder.playerRankChangedText.setTextColor(rankChangedColor);
            rankedPlayerViewHolder.playerRankChangedText.setVisibility(View.VISIBLE);
            rankedPlayerViewHolder.playerRankUnchangedImage.setVisibility(View.GONE);
        } else {
            // Each branch sets both views because a recycled holder may still show the other
            // state.
            rankedPlayerViewHolder.playerRankUnchangedImage.setVisibility(View.VISIBLE);
            rankedPlayerViewHolder.playerRankChangedText.setVisibility(View.GONE);
        }

        // Shown 1-based: position 4 becomes "5" in the clan_details_member_position string.
        rankedPlayerViewHolder.playerPositionText
                .setText(context.getString(R.string.clan_details_member_position,
                        Integer.toString(pos + 1)));
        rankedPlayerViewHolder.playerNameText.setText(rankedPlayer.getName());
        rankedPlayerViewHolder.playerExpLevelText.setText(Integer.toString(rankedPlayer.getExpLevel()));
        rankedPlayerViewHolder.trophyCountText.setText(Integer.toString(rankedPlayer.getTrophies()));
        rankedPlayerViewHolder.attackWinsText.setText(Integer.toString(rankedPlayer.getAttackWins()));
        // Counts go through Integer.toString because passing an int to setText would be taken as a
        // string resource id.
        rankedPlayerViewHolder.defenseWinsText.setText(Integer.toString(rankedPlayer.getDefenseWins()));
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    /**
     * Empties the held list in place, which is also the list the caller supplied unless setPlayers
     * replaced it.
     */
    public void clear(){
        players.clear();
    }

    public RankedPlayer getPlayer(int position){
        return this.players.get(position);
    }

    /**
     * Only the reference changes: getItemCount and getPlayer read the new list from their next
     * call, and the RecyclerView is not told.
     */
    public void setPlayers(ArrayList<RankedPlayer> players){
        this.players = players;
    }

    /**
     * Holds the row's bound views; ButterKnife fills them in the constructor, so they are set
     * before any bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        // the owning adapter.
        final RankedPlayerListAdapter adapter;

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

        @Bind(R.id.attack_wins_value)
        TextView attackWinsText;
        @Bind(R.id.defense_wins_value)
        TextView defenseWinsText;

        @Bind(R.id.trophy_count)
        TextView trophyCountText;

        public ViewHolder(RankedPlayerListAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }

    }

}
