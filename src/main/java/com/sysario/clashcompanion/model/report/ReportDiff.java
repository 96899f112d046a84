/*
 * Bundles one report: an id, start and end values, a username, clan name, read flag, the
 * clan-level ClanDiff, the clan's badge Icons and a list of MemberDiff entries. The whole tree is
 * parceled in one pass. writeToParcel hands the nested objects to their own writeToParcel via
 * writeParcelable and writeTypedList, and the Parcel constructor reads them back in the same
 * order. Together, the field orders of all four classes form the wire format.
 */
package com.sysario.clashcompanion.model.report;

import android.os.Parcel;
import android.os.Parcelable;

import com.sysario.clashcompanion.model.utils.Icons;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public class ReportDiff implements Parcelable {
    private long id;
    private long startDate;
    private long endDate;
    private String username;
    private String clanName;
    private boolean wasRead;
    private ClanDiff clanDiff;
    private Icons clanBadgeUrls;
    // Holds the per-member changes; the getter returns this same list object, so a caller that
    // modifies it changes this report.
    private List<MemberDiff> memberDiffs;

    public ReportDiff() {
    }

    // Reads the three longs, two strings and the read flag before the nested objects, mirroring
    // writeToParcel exactly.
    ReportDiff(Parcel in) {
        this.id = in.readLong();
        this.startDate = in.readLong();
        this.endDate = in.readLong();
        this.username = in.readString();
        this.clanName = in.readString();
        this.wasRead = in.readInt() != 0;
        this.clanDiff = in.readParcelable(ClanDiff.class.getClassLoader());
        this.clanBadgeUrls = in.readParcelable(Icons.class.getClassLoader());
        // readTypedList fills an existing list, so a fresh one is created first and each entry is
        // rebuilt through MemberDiff.CREATOR. An unparceled report therefore always has its own
        // non-null member list.
        this.memberDiffs = new ArrayList<>();
        in.readTypedList(memberDiffs, MemberDiff.CREATOR);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getClanName() {
        return clanName;
    }

    public void setClanName(String clanName) {
        this.clanName = clanName;
    }

    public boolean isWasRead() {
        return wasRead;
    }

    public void setWasRead(boolean wasRead) {
        this.wasRead = wasRead;
    }

    public ClanDiff getClanDiff() {
        return clanDiff;
    }

    public void setClanDiff(ClanDiff clanDiff) {
        this.clanDiff = clanDiff;
    }

    public Icons getClanBadgeUrls() {
        return clanBadgeUrls;
    }

    public void setClanBadgeUrls(Icons clanBadgeUrls) {
        this.clanBadgeUrls = clanBadgeUrls;
    }

    public List<MemberDiff> getMemberDiffs() {
        return memberDiffs;
    }

    public void setMemberDiffs(List<MemberDiff> memberDiffs) {
        this.memberDiffs = memberDiffs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(startDate);
        dest.writeLong(endDate);
        dest.writeString(username);
        dest.writeString(clanName);
        dest.writeInt(wasRead?1:0);
        dest.writeParcelable(clanDiff, flags);
        dest.writeParcelable(clanBadgeUrls, flags);
        // Writes the count followed by each MemberDiff's own fields without class names. That is
        // why the reader supplies MemberDiff.CREATOR rather than a class loader.
        dest.writeTypedList(memberDiffs);
    }

    public static final Creator<ReportDiff> CREATOR = new Creator<ReportDiff>() {
        @Override
        public ReportDiff createFromParcel(Parcel in) {
            return new ReportDiff(in);
        }

        @Override
        public ReportDiff[] newArray(int size) {
            return new ReportDiff[size];
        }
    };
}
