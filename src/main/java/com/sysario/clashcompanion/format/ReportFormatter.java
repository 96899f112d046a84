/*
 * Static helpers that turn location lists, clan enums and report diffs into display strings,
 * colors, icons and numeric bounds. The location helpers filter arrays and lists, and two of them
 * search the location list held by the application object. The label helpers map enum values to
 * localized strings, and parseWarFrequency maps those same strings back. The change helpers
 * compare an initial and a final value to pick a message, icon or color. The remaining helpers
 * walk a list of ReportDiff objects to collect minimums, max-minus-min ranges and date labels,
 * reaching a single player's data through findMemberDiff by tag.
 */
package com.sysario.clashcompanion.format;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.enums.ClanInvitationType;
import com.sysario.clashcompanion.enums.ClanMemberRole;
import com.sysario.clashcompanion.enums.ClanWarFrequency;
import com.sysario.clashcompanion.model.location.Location;
import com.sysario.clashcompanion.model.report.MemberDiff;
import com.sysario.clashcompanion.model.report.ReportDiff;
import com.sysario.clashcompanion.singleton.ApplicationSingleton;
import com.sysario.clashcompanion.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportFormatter {

    /**
     * Parse a raw results array into a list of locations that include only those with a non-empty name.
     *
     * @return A list of locations with a display name.
     */
    public static ArrayList<Location> filterNamedLocations(Location[] results) {
        ArrayList<Location> locations = new ArrayList<>();

        // The results array and each of its elements must be non-null. Dereferencing either throws
        // a NullPointerException before any filtering happens.
        for (int i = 0; i < results.length; i++) {
            Location location = results[i];

            // TextUtils.isEmpty treats both null and "" as empty, so locations with a missing name
            // are dropped as well. The kept entries stay in array order.
            if (!TextUtils.isEmpty(location.getName())) {
                locations.add(location);
            }
        }

        return locations;
    }

    /**
     * Filter all the locations down to only countries.
     *
     * @return A list of just country locations.
     */
    public static ArrayList<Location> filterCountries(List<Location> allLocations) {
        ArrayList<Location> countries = new ArrayList<>();

        // The input order is preserved, and the source list is left unchanged.
        for (Location location : allLocations) {
            if (location.isCountry()) {
                countries.add(location);
            }
        }

        return countries;
    }

    /**
     * Return the "International" location entry, or null if there is none.
     */
    public static Location findInternationalLocation(Context context) {
        // The application context must be an ApplicationSingleton, or this cast throws a
        // ClassCastException.
        ApplicationSingleton singleton = (ApplicationSingleton)context.getApplicationContext();
        List<Location> allLocations = singleton.getLocations();

        for (Location location : allLocations) {
            // The match is exact and case-sensitive, and the first hit wins. Every location in the
            // list needs a non-null name, since equals is called on it.
            if (location.getName().equals("International")) {
                return location;
            }
        }

        return null;
    }

    /**
     * Retrieve the "United States" location entry, or null if there is none.
     */
    public static Location findUnitedStatesLocation(Context context) {
        ApplicationSingleton singleton = (ApplicationSingleton)context.getApplicationContext();
        List<Location> allLocations = singleton.getLocations();

        for (Location location : allLocations) {
            // Same exact-name lookup as findInternationalLocation, with a different literal.
            if (location.getName().equals("United States")) {
                return location;
            }
        }

        return null;
    }

    /**
     * Builds a lowercase flag code. A country code of "US " gives "us". With no country code, the
     * name is used with all spaces removed, so "United States" gives "unitedstates".
     */
    public static String getFlagCode(Location location) {
        if (!TextUtils.isEmpty(location.getCountryCode())) {
            // the "DO" country code maps to the "dr" flag
            if (location.getCountryCode().equals("DO")) {
                return "dr";
            }

            return location.getCountryCode().toLowerCase().trim();
        }

        return location.getName().replace(" ", "").toLowerCase();
    }

    /**
     * Index 0 is a prompt entry rather than a frequency. parseWarFrequency matches no case for it
     * and returns null. The other six follow the same order as the cases in getWarFrequencyLabel.
     */
    public static ArrayList<String> listWarFrequencyLabels(Context context) {
        ArrayList<String> warFrequencyLabels = new ArrayList<>();
        warFrequencyLabels.add(context.getString(R.string.clan_searc_war_frequency_prompt));
        warFrequencyLabels.add(context.getString(R.string.war_frequency_always));
        warFrequencyLabels.add(context.getString(R.string.war_frequency_twice_a_week));
        warFrequencyLabels.add(context.getString(R.string.war_frequency_once_a_week));
        warFrequencyLabels.add(context.getString(R.string.war_frequency_rarely));
        warFrequencyLabels.add(context.getString(R.string.war_frequency_never));
        warFrequencyLabels.add(context.getString(R.string.war_frequency_unknown));

        return warFrequencyLabels;
    }

    /**
     * Compares against the same resource strings that listWarFrequencyLabels and
     * getWarFrequencyLabel produce, so their labels round-trip to enum values. The prompt text, or
     * any unmatched text, yields null, and a null label throws on the first equals call.
     */
    public static ClanWarFrequency parseWarFrequency(Context context, String label) {
        if (label.equals(context.getString(R.string.war_frequency_always))) {
            return ClanWarFrequency.ALWAYS;
        } else if (label.equals(context.getString(R.string.war_frequency_twice_a_week))) {
            return ClanWarFrequency.MORE_THAN_ONCE_PER_WEEK;
        } else if (label.equals(context.getString(R.string.war_frequency_once_a_week))) {
            return ClanWarFrequency.ONCE_PER_WEEK;
        } else if (label.equals(context.getString(R.string.war_frequency_rarely))) {
            return ClanWarFrequency.LESS_THAN_ONCE_PER_WEEK;
        } else if (label.equals(context.getString(R.string.war_frequency_never))) {
            return ClanWarFrequency.NEVER;
        } else if (label.equals(context.getString(R.string.war_frequency_unknown))) {
            return ClanWarFrequency.UNKNOWN;
        }

        return null;
    }

    public static String getInvitationTypeLabel(Context context, ClanInvitationType type) {
        // Switching on a null enum throws a NullPointerException. A constant that is not listed
        // falls through to the null return below.
        switch (type) {
            case OPEN:
                return context.getString(R.string.clan_invitation_type_open);
            case CLOSED:
                return context.getString(R.string.clan_invitation_type_closed);
            case INVITE_ONLY:
                return context.getString(R.string.clan_invitation_type_invite);
        }

        return null;
    }

    public static String getWarFrequencyLabel(Context context, ClanWarFrequency warFrequency) {
        // Each case mirrors one branch of parseWarFrequency. Adding a constant here means adding
        // it there, and to listWarFrequencyLabels, to keep the mapping symmetric.
        switch (warFrequency) {
            case ALWAYS:
                return context.getString(R.string.war_frequency_always);
            case MORE_THAN_ONCE_PER_WEEK:
                return context.getString(R.string.war_frequency_twice_a_week);
            case ONCE_PER_WEEK:
                return context.getString(R.string.war_frequency_once_a_week);
            case LESS_THAN_ONCE_PER_WEEK:
                return context.getString(R.string.war_frequency_rarely);
            case NEVER:
                return context.getString(R.string.war_frequency_never);
            case UNKNOWN:
                return context.getString(R.string.war_frequency_unknown);
        }

        return null;
    }

    /**
     * Get the user-friendly label for a given clan role.
     */
    public static String getMemberRoleLabel(Context context, ClanMemberRole role) {
        // Any role constant without a case returns null.
        switch (role) {
            case LEADER:
                return context.getString(R.string.clan_member_role_leader);
            case CO_LEADER:
                return context.getString(R.string.clan_member_role_coleader);
            case ELDER:
                return context.getString(R.string.clan_member_role_elder);
            case MEMBER:
                return context.getString(R.string.clan_member_role_member);
        }

        return null;
    }

    /**
     * Get the user-friendly label for a given clan role.
     */
    public static String getMemberRoleLabelFromName(Context context, String roleString) {
        // Matches the raw text against each constant's toString(). Because equals is called on the
        // constant, a null roleString is accepted and simply yields null, as does unmatched text.
        if (ClanMemberRole.LEADER.toString().equals(roleString)) {
            return context.getString(R.string.clan_member_role_leader);
        } else if (ClanMemberRole.CO_LEADER.toString().equals(roleString)) {
            return context.getString(R.string.clan_member_role_coleader);
        } else if (ClanMemberRole.ELDER.toString().equals(roleString)) {
            return context.getString(R.string.clan_member_role_elder);
        } else if (ClanMemberRole.MEMBER.toString().equals(roleString)) {
            return context.getString(R.string.clan_member_role_member);
        }

        return null;
    }

    /**
     * Format a summary of the "Rank" change over time.
     */
    public static String getClanRankChangeText(Context context, int initialLocalRank, int finalLocalRank) {
        // A starting rank of zero or less counts as unranked and yields null. From rank 12 to rank
        // 9 the text reports a rise of 3, from 9 to 12 a fall of 3, and an unchanged rank returns
        // null.
        if (initialLocalRank > 0) {
            // the rank moved up when its number went down
            if (initialLocalRank > finalLocalRank) {
                return context.getString(R.string.clan_details_clan_rank_up, initialLocalRank - finalLocalRank);
            } else if (finalLocalRank > initialLocalRank) {
                return context.getString(R.string.clan_details_clan_rank_down, finalLocalRank - initialLocalRank);
            }
        }

        return null;
    }

    /**
     * Format a summary of the trophy change over time.
     */
    public static String getTrophyChangeText(Context context, int initialTrophies, int finalTrophies) {
        // A final count of zero is treated as no data and yields null. From 1500 to 1420 the
        // decreased text gets 80, and equal counts also return null.
        if (finalTrophies != 0) {
            // showing increase in trophies
            if (finalTrophies > initialTrophies) {
                return context.getString(R.string.report_details_trophy_count_increased, finalTrophies - initialTrophies);
            } else if (initialTrophies > finalTrophies) {
                return context.getString(R.string.report_details_trophy_count_decreased, initialTrophies - finalTrophies);
            }
        }

        return null;
    }

    /**
     * Format a summary of a trophy increase over time.
     */
    public static String getTrophyIncreaseText(Context context, int initialTrophies, int finalTrophies) {
        // Unlike getTrophyChangeText, decreases and unchanged counts both return null. From 1400
        // to 1460 the text gets 60.
        if (finalTrophies != 0 && finalTrophies > initialTrophies) {
            // showing increase in trophies
            return context.getString(R.string.report_details_trophy_count_increased, finalTrophies - initialTrophies);
        }

        return null;
    }

    public static int getRankChangeIcon(int initialLocalRank, int finalLocalRank) {
        // Uses the same unranked and direction rules as getClanRankChangeText. Any case that text
        // would show as null maps to the flat icon.
        if (initialLocalRank > 0) {
            // the rank moved up when its number went down
            if (initialLocalRank > finalLocalRank) {
                return R.mipmap.ic_up;
            } else if (finalLocalRank > initialLocalRank) {
                return R.mipmap.ic_down;
            }
        }

        return R.mipmap.ic_flat;
    }

    public static int getRankChangeColor(Context context, int initialLocalRank, int finalLocalRank) {
        // Green for a rank improvement (a lower number), orange for a drop. White covers the
        // unranked and unchanged cases.
        if (initialLocalRank > 0) {
            // the rank moved up when its number went down
            if (initialLocalRank > finalLocalRank) {
                return ContextCompat.getColor(context, R.color.landing_green);
            } else if (finalLocalRank > initialLocalRank) {
                return ContextCompat.getColor(context, R.color.landing_orange);
            }
        }

        return Color.WHITE;
    }

    public static int getTrophyChangeColor(Context context, int initialTrophies, int finalTrophies) {
        // Keeps the zero-means-no-data rule of getTrophyChangeText, so a final count of zero stays
        // white even if the initial count was higher.
        if (finalTrophies != 0) {
            // increase in trophy count is GOOD news
            if (finalTrophies > initialTrophies) {
                return ContextCompat.getColor(context, R.color.landing_green);
            } else if (initialTrophies > finalTrophies) {
                return ContextCompat.getColor(context, R.color.landing_orange);
            }
        }

        return Color.WHITE;
    }

    /**
     * Return a color appropriate for a comparison where greater *is* better.
     */
    public static int getComparisonColor(Context context, int initialInt, int finalInt) {
        // Equal values fall into the else branch and get orange, the same color as a decrease.
        if (finalInt > initialInt) {
            return ContextCompat.getColor(context, R.color.landing_green);
        } else {
            return ContextCompat.getColor(context, R.color.landing_orange);
        }
    }

    /**
     * Return a localized statement about a header value change for a clan.
     */
    public static String getHeaderCountText(Context context, int initialInt, int finalInt) {
        // Equal values use the decreased string with a count of 0, so some text is always
        // returned.
        if (finalInt > initialInt) {
            return context.getString(R.string.report_details_header_count_increased, finalInt - initialInt);
        } else {
            return context.getString(R.string.report_details_header_count_decreased, initialInt - finalInt);
        }
    }

    /**
     * Treats a drop as a counter reset. With initial 100 and current 250 the result is 150. With
     * initial 500 and current 120 the result is 120, counted from zero. A current value of 0 gives
     * 0 whatever the initial value. The result is never negative when current is non-negative.
     */
    public static int getDifferenceClamped(int initial, int current) {
        if (current == 0) {
            return 0; // pure reset
        }

        if (initial > current) {
            return current; // reset since the initial value, count from zero
        }

        return current - initial;
    }

    /**
     * Get a list of "end date" labels from the list of diffs.
     *
     * @param diffs A list of difference objects between reports.
     */
    public static ArrayList<String> getEndDateLabels(List<ReportDiff> diffs) {
        ArrayList<String> labels = new ArrayList<>();

        // use the day the report diff ends on
        for (ReportDiff diff : diffs) {
            // One label per diff, in list order, so index i lines up with diffs.get(i).
            labels.add(AppUtils.formatShortDate(diff.getEndDate()));
        }

        return labels;
    }

    /**
     * Collect the min value for clan points.
     */
    public static float getMinClanPoints(List<ReportDiff> diffs) {
        // Both the initial and the final points of every diff take part. An empty list returns
        // Float.MAX_VALUE, so callers must handle that sentinel.
        float minimum = Float.MAX_VALUE;

        for (ReportDiff diff : diffs) {
            if (diff.getClanDiff().getInitialClanPoints() < minimum) {
                minimum = diff.getClanDiff().getInitialClanPoints();
            }
            if (diff.getClanDiff().getFinalClanPoints() < minimum) {
                minimum = diff.getClanDiff().getFinalClanPoints();
            }
        }

        return minimum;
    }

    /**
     * Collect the min value for clan members count.
     */
    public static float getMinMembers(List<ReportDiff> diffs) {
        // Same two-sided scan as getMinClanPoints, over member counts. An empty list also returns
        // Float.MAX_VALUE.
        float minimum = Float.MAX_VALUE;

        for (ReportDiff diff : diffs) {
            if (diff.getClanDiff().getInitialMembers() < minimum) {
                minimum = diff.getClanDiff().getInitialMembers();
            }
            if (diff.getClanDiff().getFinalMembers() < minimum) {
                minimum = diff.getClanDiff().getFinalMembers();
            }
        }

        return minimum;
    }

    /**
     * Collect the min value for clan war wins count.
     */
    public static float getMinWarWins(List<ReportDiff> diffs) {
        // Same pattern again, over initial and final war wins.
        float minimum = Float.MAX_VALUE;

        for (ReportDiff diff : diffs) {
            if (diff.getClanDiff().getInitialWarWins() < minimum) {
                minimum = diff.getClanDiff().getInitialWarWins();
            }
            if (diff.getClanDiff().getFinalWarWins() < minimum) {
                minimum = diff.getClanDiff().getFinalWarWins();
            }
        }

        return minimum;
    }

    /**
     * Collect the min value for clan war win streak.
     */
    public static float getMinWarWinStreak(List<ReportDiff> diffs) {
        // Same pattern over the win streak, where a streak reset to 0 in any diff makes the
        // minimum 0.
        float minimum = Float.MAX_VALUE;

        for (ReportDiff diff : diffs) {
            if (diff.getClanDiff().getInitialWarWinStreak() < minimum) {
                minimum = diff.getClanDiff().getInitialWarWinStreak();
            }
            if (diff.getClanDiff().getFinalWarWinStreak() < minimum) {
                minimum = diff.getClanDiff().getFinalWarWinStreak();
            }
        }

        return minimum;
    }

    /**
     * Collect the max - min value for war wins range.
     */
    public static int getWarWinsRange(List<ReportDiff> diffs) {
        // -1 in both variables marks "no value seen yet", and the first diff sets both. Only final
        // values are read. Final war wins of 40, 45 and 43 give 45 minus 40, which is 5, and an
        // empty list gives 0.
        int minimum = -1;
        int maximum = -1;

        for (ReportDiff diff : diffs) {
            int warWins = diff.getClanDiff().getFinalWarWins();
            if (minimum == -1 && maximum == -1) {
                minimum = warWins;
                maximum = warWins;
            } else if (warWins > maximum) {
                maximum = warWins;
            } else if (warWins < minimum) {
                minimum = warWins;
            }
        }

        return maximum - minimum;
    }

    /**
     * Collect the max - min value for war wins streak range.
     */
    public static int getWarWinStreakRange(List<ReportDiff> diffs) {
        // Same sentinel and range logic as getWarWinsRange, applied to each diff's final win
        // streak.
        int minimum = -1;
        int maximum = -1;

        for (ReportDiff diff : diffs) {
            int warWinStreak = diff.getClanDiff().getFinalWarWinStreak();

            if (minimum == -1 && maximum == -1) {
                minimum = warWinStreak;
                maximum = warWinStreak;
            } else if (warWinStreak > maximum) {
                maximum = warWinStreak;
            } else if (warWinStreak < minimum) {
                minimum = warWinStreak;
            }
        }

        return maximum - minimum;
    }

    /**
     * Collect the max - min value for member count range.
     */
    public static int getMembersRange(List<ReportDiff> diffs) {
        // Same range logic over final member counts. Counts of 48, 50 and 45 give 5.
        int minimum = -1;
        int maximum = -1;

        for (ReportDiff diff : diffs) {
            int finalMembers = diff.getClanDiff().getFinalMembers();
            if (minimum == -1 && maximum == -1) {
                minimum = finalMembers;
                maximum = finalMembers;
            } else if (finalMembers > maximum) {
                maximum = finalMembers;
            } else if (finalMembers < minimum) {
                minimum = finalMembers;
            }
        }

        return maximum - minimum;
    }

    /**
     * Collect the min value for a member's donation deltas.
     */
    public static float getMinDonationDelta(List<ReportDiff> diffs, String tag) {
        // Every diff must contain the tagged member. Otherwise findMemberDiff returns null and the
        // getter call below throws a NullPointerException.
        float minimum = Float.MAX_VALUE;

        for (ReportDiff diff : diffs) {
            MemberDiff memberDiff = findMemberDiff(diff, tag);

            // Clamped deltas treat a counter that fell as a reset. A drop from 900 to 30 therefore
            // counts as 30, not as -870.
            int deltaDonations = getDifferenceClamped(memberDiff.getInitialDonations(), memberDiff.getFinalDonations());
            int deltaDonationsReceived = getDifferenceClamped(memberDiff.getInitialDonationsReceived(), memberDiff.getFinalDonationsReceived());

            // Donations given and received share one minimum, so the result is the lowest of both
            // series. An empty list yields Float.MAX_VALUE.
            if (deltaDonations < minimum) {
                minimum = deltaDonations;
            }

            if (deltaDonationsReceived < minimum) {
                minimum = deltaDonationsReceived;
            }
        }

        return minimum;
    }

    /**
     * Collect the min value for a member's donation counts.
     */
    public static float getMinDonationLevel(List<ReportDiff> diffs, String tag) {
        // Uses raw counts rather than deltas: all four values of every diff are compared, under
        // the same tag precondition as getMinDonationDelta.
        float minimum = Float.MAX_VALUE;

        for (ReportDiff diff : diffs) {
            MemberDiff memberDiff = findMemberDiff(diff, tag);

            if (memberDiff.getInitialDonations() < minimum) {
                minimum = memberDiff.getInitialDonations();
            }

            if (memberDiff.getFinalDonations() < minimum) {
                minimum = memberDiff.getFinalDonations();
            }

            if (memberDiff.getInitialDonationsReceived() < minimum) {
                minimum = memberDiff.getInitialDonationsReceived();
            }
            if (memberDiff.getFinalDonationsReceived() < minimum) {
                minimum = memberDiff.getFinalDonationsReceived();
            }
        }

        return minimum;
    }

    /**
     * Collect the min value for a member's final trophies.
     */
    public static float getMinTrophies(List<ReportDiff> diffs, String tag) {
        float minimum = Float.MAX_VALUE;

        for (ReportDiff diff : diffs) {
            MemberDiff memberDiff = findMemberDiff(diff, tag);
            // Only final trophies are considered, so each diff contributes exactly one value.
            if (memberDiff.getFinalTrophies() < minimum) {
                minimum = memberDiff.getFinalTrophies();
            }
        }

        return minimum;
    }

    /**
     * Scan a diff object and extract the specific player's diff.
     */
    public static MemberDiff findMemberDiff(ReportDiff diff, String tag) {
        // Returns the first member whose tag equals the given one, or null when none matches.
        // Callers in this class dereference the result without checking it.
        for (MemberDiff memberDiff : diff.getMemberDiffs()) {
            if (memberDiff.getTag().equals(tag)) {
                return memberDiff;
            }
        }

        return null;
    }
}
