package com.sysario.clashcompanion.model.comparator;

import com.sysario.clashcompanion.model.report.ClanReport;

import java.util.Comparator;

/**
 * Compares two {@link ClanReport} objects. This tests to see if a report has been viewed or not,
 * and if the view state matches then compares by clan name value.
 *
 */
public class ClanReportComparator implements Comparator<ClanReport>
{

    @Override
    public int compare(ClanReport lhs, ClanReport rhs) {
        int hasRead = compareClanRead(lhs, rhs);

        return hasRead == 0 ? compareClanName(lhs, rhs) : hasRead;
    }

    /**
     * <p>Compares the view state for the two clan report objects. Returns a negative integer, zero,
     * or a positive integer as the left object is less than, equal to, or greater than the right
     * object. A reports priority is less if it is unread.</p>
     *
     * @param lhs The left side of the comparison.
     * @param rhs The right side of the comparison.
     *
     * @return <p>A negative integer if the left is unread and the right read, zero if they are
     * both the same, and a positive integer if the left is read and the right unread.</p>
     */
    private int compareClanRead(ClanReport lhs, ClanReport rhs) {
        boolean lhsRead = lhs.isHasRead();
        boolean rhsRead = rhs.isHasRead();

        // An unread left side returns -1, so unread reports come first in ascending sorts.
        return lhsRead == rhsRead ? 0 : lhsRead ? 1 : -1;
    }

    private int compareClanName(ClanReport lhs, ClanReport rhs) {
        // Throws NullPointerException if either clan name is null.
        return lhs.getClanName().compareToIgnoreCase(rhs.getClanName());
    }
}
