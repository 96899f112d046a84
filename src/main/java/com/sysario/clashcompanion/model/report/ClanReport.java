/*
 * Summarizes one clan for a report: its tag, name, level, a read flag and its badge icons. It can
 * be passed between Android components as a Parcel, and the Parcel constructor and writeToParcel
 * must handle the five fields in the same order.
 */
package com.sysario.clashcompanion.model.report;

import android.os.Parcel;
import android.os.Parcelable;

import com.sysario.clashcompanion.model.utils.Icons;

@SuppressWarnings({"unused", "WeakerAccess"})
public class ClanReport implements Parcelable {
    private String clanTag;
    private String clanName;
    private int clanLevel;
    // No boolean is written to the Parcel, so this travels as an int: 1 for true, 0 for false, and
    // any non-zero value reads back as true.
    private boolean hasRead;
    private Icons badgeUrls;

    public ClanReport() { }

    ClanReport(Parcel in) {
        this.clanTag     = in.readString();
        this.clanName    = in.readString();
        this.clanLevel   = in.readInt();
        this.hasRead     = in.readInt() != 0;
        // Icons' own class loader is passed so the framework can locate its CREATOR when
        // unparceling; a null badgeUrls round-trips as null.
        this.badgeUrls   = in.readParcelable(Icons.class.getClassLoader());
    }

    public String getClanTag() {
        return clanTag;
    }

    public void setClanTag(String clanTag) {
        this.clanTag = clanTag;
    }

    public String getClanName() {
        return clanName;
    }

    public void setClanName(String clanName) {
        this.clanName = clanName;
    }

    public int getClanLevel() {
        return clanLevel;
    }

    public void setClanLevel(int clanLevel) {
        this.clanLevel = clanLevel;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public Icons getBadgeUrls() {
        return badgeUrls;
    }

    public void setBadgeUrls(Icons badgeUrls) {
        this.badgeUrls = badgeUrls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clanTag);
        dest.writeString(clanName);
        dest.writeInt(clanLevel);
        dest.writeInt(hasRead ? 1 : 0);
        dest.writeParcelable(badgeUrls, flags);
    }

    public static final Creator<ClanReport> CREATOR = new Creator<ClanReport>() {
        @Override
        public ClanReport createFromParcel(Parcel in) {
            return new ClanReport(in);
        }

        @Override
        public ClanReport[] newArray(int size) {
            return new ClanReport[size];
        }
    };
}
