/*
 * Wraps a league's icon set so it can be parcelled along with the players and members that
 * reference it. The only data is the Icons object, written and read as one nested parcelable.
 */
package com.sysario.clashcompanion.model.league;

import android.os.Parcel;
import android.os.Parcelable;

import com.sysario.clashcompanion.model.utils.Icons;

/**
 * A trophy league, with the icons shown next to players and members.
 */
public class League implements Parcelable {
    private Icons icons;

    public League() { }

    League(Parcel in) {
        // Reads back null when no icons were set, since writeParcelable stores null as well.
        this.icons = in.readParcelable(Icons.class.getClassLoader());
    }

    public Icons getIcons() {
        return icons;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(icons, flags);
    }

    public static final Creator<League> CREATOR = new Creator<League>() {
        @Override
        public League createFromParcel(Parcel in) {
            return new League(in);
        }

        @Override
        public League[] newArray(int size) {
            return new League[size];
        }
    };
}
