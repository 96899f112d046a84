/*
 * Sorts ReportDiff objects newest first by their end-date milliseconds.
 */
package com.sysario.clashcompanion.model.comparator;

import com.sysario.clashcompanion.model.report.ReportDiff;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders reports by end date, most recent first.
 *
 */
public class ReportDateComparator implements Comparator<ReportDiff>
{

    @Override
    public int compare(ReportDiff lhs, ReportDiff rhs) {
        Date lhsDate = new Date(lhs.getEndDate());
        Date rhsDate = new Date(rhs.getEndDate());

        // Reverses natural order: if lhs ends at 1000 and rhs at 2000, this returns 1, so the
        // later rhs sorts before lhs.
        return (lhsDate.getTime() < rhsDate.getTime()) ? 1 : lhsDate.getTime() == rhsDate.getTime() ? 0 : -1;
    }
}
