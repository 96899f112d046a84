/*
 * Turns one ReportDiff into a RecyclerView list with a single clan header at position 0, followed
 * by one row per member diff. getItemViewType reads each member's before and after presence to
 * choose a plain, joined or left row. onCreateViewHolder inflates the matching layout and holder,
 * and onBindViewHolder fills the holder from the diff, using ReportFormatter for change colours
 * and texts. Every member row maps adapter position p to member-list index p - 1, so
 * getItemViewType, onBindViewHolder and getItemCount must all keep the same header offset.
 */
package com.sysario.clashcompanion.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.format.ReportFormatter;
import com.sysario.clashcompanion.model.report.MemberDiff;
import com.sysario.clashcompanion.model.report.ReportDiff;
import com.sysario.clashcompanion.util.AppUtils;
import com.squareup.picasso.Picasso;

/**
 * Adapter that takes a "Report" to show the current details based on the latest
 * snapshot and the differences calculated with the previous snapshot.
 */
public class ReportDetailsListAdapter extends RecyclerView.Adapter<ReportDetailsViewHolder> {
	/**
	 * View type codes returned by getItemViewType and handed back to onCreateViewHolder;
	 * getItemViewType produces only these four values.
	 */
	public static final int VIEW_TYPE_HEADER = 0;
	public static final int VIEW_TYPE_MEMBER = 1;
	public static final int VIEW_TYPE_MEMBER_JOINED = 2;
	public static final int VIEW_TYPE_MEMBER_LEFT = 3;

	/**
	 * Used for image loading, string resources and the context the formatter calls receive during
	 * binding.
	 */
	private Context context;
	/**
	 * Source of all shown data, read on every bind. It is assigned only in the constructor, so
	 * showing a different report needs a new adapter.
	 */
	private ReportDiff reportDiff;
	/**
	 * Set through setListener; nothing in this class reads it.
	 */
	ReportDetailsClickListener listener;

	public ReportDetailsListAdapter(Context context, ReportDiff reportDiff) {
		this.context = context;
		this.reportDiff = reportDiff;
	}

	@Override
	public ReportDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ReportDetailsViewHolder viewHolder;

		// Any viewType other than header, member or joined falls to the left-member branch. Each
		// layout is inflated with attachToRoot false because the RecyclerView attaches the row
		// itself.
		if (viewType == VIEW_TYPE_HEADER) {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.report_detail_header_layout, parent, false);
			viewHolder = new ReportDetailsListAdapter$HeaderViewHolder(this, view);

		} else if (VIEW_TYPE_MEMBER == viewType) {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.report_detail_member_list_item, parent, false);
			viewHolder = new ReportDetailsListAdapter$MemberViewHolder(this, view);

		} else if (VIEW_TYPE_MEMBER_JOINED == viewType) {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.report_detail_member_list_item_joined, parent, false);
			viewHolder = new ReportDetailsListAdapter$MemberJoinedViewHolder(this, view);

		} else {    // VIEW_TYPE_MEMBER_LEFT == viewType
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.report_detail_member_list_item_left, parent, false);
			viewHolder = new ReportDetailsListAdapter$MemberLeftViewHolder(this, view);
		}

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ReportDetailsViewHolder holder, int position) {
		// Dispatch uses the holder's class rather than the view type. This works because
		// onCreateViewHolder creates exactly one holder class per view type.
		if (holder instanceof ReportDetailsListAdapter$HeaderViewHolder) {
			ReportDetailsListAdapter$HeaderViewHolder viewHolder = (ReportDetailsListAdapter$HeaderViewHolder) holder;

			// The header uses the medium badge image, which Picasso loads asynchronously into the
			// ImageView.
			Picasso.with(context).load(reportDiff.getClanBadgeUrls().getMedium())
					.into(viewHolder.clanBadgeImage);

			viewHolder.reportDateText.setText(AppUtils.formatDate(reportDiff.getEndDate()));
			viewHolder.clanNameText.setText(reportDiff.getClanName());
			viewHolder.clanTagText.setText(reportDiff.getClanDiff().getClanTag());
			// The final clan level goes into both clanLevelText and clanLevelValueText.
			viewHolder.clanLevelText.setText(
					Integer.toString(reportDiff.getClanDiff().getFinalClanLevel()));
			viewHolder.totalPointsText
					.setText(Integer.toString(reportDiff.getClanDiff().getFinalClanPoints()));
			viewHolder.membersText.setText(context.getString(
					R.string.view_clan_members_value, reportDiff.getClanDiff().getFinalMembers()));
			viewHolder.clanLevelValueText
					.setText(Integer.toString(reportDiff.getClanDiff().getFinalClanLevel()));
			viewHolder.warsWonText
					.setText(Integer.toString(reportDiff.getClanDiff().getFinalWarWins()));
			viewHolder.warWinStreakText
					.setText(Integer.toString(reportDiff.getClanDiff().getFinalWarWinStreak()));

			// Each clan metric below follows one pattern: its change view is hidden when the
			// initial and final values are equal. Otherwise the view is shown, with a colour from
			// getComparisonColor and a text from getHeaderCountText for the same pair. Visibility
			// is set in both branches, so a state from an earlier bind never lingers on the view.
			if (reportDiff.getClanDiff().getInitialClanPoints() ==
					reportDiff.getClanDiff().getFinalClanPoints()) {
				viewHolder.totalPointsChangedText.setVisibility(View.GONE);

			} else {
				viewHolder.totalPointsChangedText.setVisibility(View.VISIBLE);
				viewHolder.totalPointsChangedText.setTextColor(
						ReportFormatter.getComparisonColor(
								context,
								reportDiff.getClanDiff().getInitialClanPoints(),
								reportDiff.getClanDiff().getFinalClanPoints()
						)
				);
				viewHolder.totalPointsChangedText.setText(ReportFormatter.getHeaderCountText(
						context,
						reportDiff.getClanDiff().getInitialClanPoints(),
						reportDiff.getClanDiff().getFinalClanPoints()
				));
			}

			// Example: 40 members before and 42 after shows this change view with the formatter's
			// colour and text, while 42 and 42 hides it.
			if (reportDiff.getClanDiff().getInitialMembers() ==
					reportDiff.getClanDiff().getFinalMembers()) {
				viewHolder.membersChangedText.setVisibility(View.GONE);

			} else {
				viewHolder.membersChangedText.setVisibility(View.VISIBLE);
				viewHolder.membersChangedText.setTextColor(
						ReportFormatter.getComparisonColor(
								context,
								reportDiff.getClanDiff().getInitialMembers(),
								reportDiff.getClanDiff().getFinalMembers()
						)
				);
				viewHolder.membersChangedText.setText(ReportFormatter.getHeaderCountText(
						context,
						reportDiff.getClanDiff().getInitialMembers(),
						reportDiff.getClanDiff().getFinalMembers()
				));
			}

			if (reportDiff.getClanDiff().getInitialClanLevel() ==
					reportDiff.getClanDiff().getFinalClanLevel()) {
				viewHolder.clanLevelChangedText.setVisibility(View.GONE);

			} else {
				viewHolder.clanLevelChangedText.setVisibility(View.VISIBLE);
				viewHolder.clanLevelChangedText.setTextColor(
						ReportFormatter.getComparisonColor(
								context,
								reportDiff.getClanDiff().getInitialClanLevel(),
								reportDiff.getClanDiff().getFinalClanLevel()
						)
				);
				viewHolder.clanLevelChangedText.setText(ReportFormatter.getHeaderCountText(
						context,
						reportDiff.getClanDiff().getInitialClanLevel(),
						reportDiff.getClanDiff().getFinalClanLevel()
				));
			}

			if (reportDiff.getClanDiff().getInitialWarWins() ==
					reportDiff.getClanDiff().getFinalWarWins()) {
				viewHolder.warsWonChangedText.setVisibility(View.GONE);

			} else {
				viewHolder.warsWonChangedText.setVisibility(View.VISIBLE);
				viewHolder.warsWonChangedText.setTextColor(
						ReportFormatter.getComparisonColor(
								context,
								reportDiff.getClanDiff().getInitialWarWins(),
								reportDiff.getClanDiff().getFinalWarWins()
						)
				);
				viewHolder.warsWonChangedText.setText(ReportFormatter.getHeaderCountText(
						context,
						reportDiff.getClanDiff().getInitialWarWins(),
						reportDiff.getClanDiff().getFinalWarWins()
				));
			}

			if (reportDiff.getClanDiff().getInitialWarWinStreak() ==
					reportDiff.getClanDiff().getFinalWarWinStreak()) {
				viewHolder.warWinStreakChangedText.setVisibility(View.GONE);

			} else {
				viewHolder.warWinStreakChangedText.setVisibility(View.VISIBLE);
				viewHolder.warWinStreakChangedText.setTextColor(
						ReportFormatter.getComparisonColor(
								context,
								reportDiff.getClanDiff().getInitialWarWinStreak(),
								reportDiff.getClanDiff().getFinalWarWinStreak()
						)
				);
				viewHolder.warWinStreakChangedText.setText(ReportFormatter.getHeaderCountText(
						context,
						reportDiff.getClanDiff().getInitialWarWinStreak(),
						reportDiff.getClanDiff().getFinalWarWinStreak()
				));
			}

		} else if (holder instanceof ReportDetailsListAdapter$MemberViewHolder) {
			ReportDetailsListAdapter$MemberViewHolder viewHolder = (ReportDetailsListAdapter$MemberViewHolder) holder;
			// The member index is stored on the holder because the holder owns the click listener.
			// Subtracting one skips the header, so adapter position 3 becomes member index 2.
			viewHolder.position = position - 1;

			MemberDiff memberDiff = getMemberDiff(position - 1);
			// Member rows use the small badge image.
			Picasso.with(context).load(memberDiff.getBadgeUrls().getSmall())
					.into(viewHolder.leagueBadgeImage);

			// White is treated as "rank unchanged". Any other value shows the change text
			// and icon in place of the unchanged image.
			int rankChangeColor = ReportFormatter.getRankChangeColor(
					context, memberDiff.getInitialClanRank(), memberDiff.getFinalClanRank());
			if (rankChangeColor != Color.WHITE) {
				int iconResId = ReportFormatter.getRankChangeIcon(
						memberDiff.getInitialClanRank(),
						memberDiff.getFinalClanRank()
				);
				viewHolder.playerRankChangedText.setText(ReportFormatter.getClanRankChangeText(
						context,
						memberDiff.getInitialClanRank(),
						memberDiff.getFinalClanRank()
				));
				// The icon is placed as the top compound drawable, above the change text.
				viewHolder.playerRankChangedText
						.setCompoundDrawablesWithIntrinsicBounds(
								0, iconResId, 0, 0
						);
				viewHolder.playerRankChangedText.setTextColor(rankChangeColor);
				viewHolder.playerRankChangedText.setVisibility(View.VISIBLE);
				viewHolder.playerRankUnchangedImage.setVisibility(View.GONE);

			} else {
				viewHolder.playerRankUnchangedImage.setVisibility(View.VISIBLE);
				viewHolder.playerRankChangedText.setVisibility(View.GONE);
			}

			int trophyChangeColor = ReportFormatter.getTrophyChangeColor(
					context,
					memberDiff.getInitialTrophies(),
					memberDiff.getFinalTrophies()
			);
			// Trophies use the same white rule as rank, but have no separate unchanged view.
			if (trophyChangeColor != Color.WHITE) {
				viewHolder.trophyCountChangedText.setText(ReportFormatter.getTrophyChangeText(
						context,
						memberDiff.getInitialTrophies(),
						memberDiff.getFinalTrophies()
				));
				viewHolder.trophyCountChangedText.setTextColor(trophyChangeColor);
				viewHolder.trophyCountChangedText.setVisibility(View.VISIBLE);
			} else {
				viewHolder.trophyCountChangedText.setVisibility(View.GONE);
			}

			// Whether the level change shows depends on getTrophyIncreaseText returning non-null
			// for the initial and final experience levels. The text shown comes from
			// getTrophyChangeText on that same pair.
			if (ReportFormatter.getTrophyIncreaseText(context, memberDiff.getInitialExpLevel(),
					memberDiff.getFinalExpLevel()) != null) {
				viewHolder.playerExpLevelChangedText.setText(ReportFormatter.getTrophyChangeText(
						context,
						memberDiff.getInitialExpLevel(),
						memberDiff.getFinalExpLevel()
				));
				viewHolder.playerExpLevelChangedText.setVisibility(View.VISIBLE);
			} else {
				viewHolder.playerExpLevelChangedText.setVisibility(View.GONE);
			}

			viewHolder.playerRoleText.setText(
					ReportFormatter.getMemberRoleLabelFromName(context, memberDiff.getFinalRole()));
			viewHolder.playerNameText.setText(memberDiff.getMemberName());
			viewHolder.playerExpLevelText.setText(
					Integer.toString(memberDiff.getFinalExpLevel()));
			// The donation views show the value getDifferenceClamped derives from the initial and
			// final totals, not the final total itself.
			viewHolder.troopsDonatedText.setText(
					Integer.toString(ReportFormatter.getDifferenceClamped(memberDiff.getInitialDonations(),
							memberDiff.getFinalDonations())));
			viewHolder.troopsReceivedText.setText(
					Integer.toString(ReportFormatter.getDifferenceClamped(memberDiff.getInitialDonationsReceived(),
							memberDiff.getFinalDonationsReceived())));
			viewHolder.trophyCountText.setText(
					Integer.toString(memberDiff.getFinalTrophies()));
			// The label uses the adapter position, which is one-based for members because the
			// header sits at 0. For example, the member at index 0 is labelled with 1.
			if (viewHolder.playerPositionText != null) {
				viewHolder.playerPositionText.setText(context.getString(
						R.string.clan_details_member_position, Integer.toString(position)));
			}

		} else if (holder instanceof ReportDetailsListAdapter$MemberJoinedViewHolder) {
			ReportDetailsListAdapter$MemberJoinedViewHolder viewHolder = (ReportDetailsListAdapter$MemberJoinedViewHolder) holder;
			// Joined rows show only the position label, name and final trophies, since the member
			// has no earlier entry to compare against.
			MemberDiff memberDiff = getMemberDiff(position - 1);

			viewHolder.playerPositionText.setText(
					context.getString(
							R.string.clan_details_member_position, Integer.toString(position)));
			viewHolder.playerNameText.setText(memberDiff.getMemberName());
			viewHolder.trophyCountText.setText(
					Integer.toString(memberDiff.getFinalTrophies()));

		} else if (holder instanceof ReportDetailsListAdapter$MemberLeftViewHolder) {
			ReportDetailsListAdapter$MemberLeftViewHolder viewHolder = (ReportDetailsListAdapter$MemberLeftViewHolder) holder;
			// Left rows keep the member index on the holder, like plain member rows, and show only
			// the name.
			viewHolder.position = position - 1;
			MemberDiff memberDiff = getMemberDiff(position - 1);

			viewHolder.playerNameText.setText(memberDiff.getMemberName());
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Defaults to a plain member row. The default holds when the member was present both
		// times, and also when both flags are false, since neither branch below matches that case.
		int viewType = VIEW_TYPE_MEMBER;

		if (position == 0) {
			viewType = VIEW_TYPE_HEADER;

		} else {
			// Example: stillPresent false with wasPresentPrior true gives a left row; stillPresent
			// true with wasPresentPrior false gives a joined row.
			MemberDiff memberDiff = getMemberDiff(position - 1);
			if (!memberDiff.isStillPresent() && memberDiff.isWasPresentPrior()) {
				viewType = VIEW_TYPE_MEMBER_LEFT;

			} else if (memberDiff.isStillPresent() && !memberDiff.isWasPresentPrior()) {
				viewType = VIEW_TYPE_MEMBER_JOINED;
			}
		}

		return viewType;
	}

	@Override
	public int getItemCount() {
		// One header row plus one row per member diff. An empty member list still gives a count of
		// 1, so the header is always shown.
		return 1 + reportDiff.getMemberDiffs().size();
	}

	/**
	 * Takes a member-list index, not an adapter position; callers subtract one for the header
	 * first.
	 */
	public MemberDiff getMemberDiff(int position) {
		return reportDiff.getMemberDiffs().get(position);
	}

	/**
	 * Replaces any earlier listener; passing null clears it.
	 */
	public void setListener(ReportDetailsClickListener listener) {
		this.listener = listener;
	}

}
