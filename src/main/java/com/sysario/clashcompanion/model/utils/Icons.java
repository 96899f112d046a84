/*
 * Keeps the small and medium image URLs of one badge or icon and makes them parcelable, writing
 * both strings in a fixed order. Either may be null, and a null is written and read back as null.
 */
package com.sysario.clashcompanion.model.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Image URLs of one badge or league icon in its sizes. Used as clan badges and league icons.
 */
public class Icons implements Parcelable {
    private String small;
    private String medium;

    public Icons() { }

    // The read order must match writeToParcel: small, then medium.
    Icons(Parcel in) {
        this.small = in.readString();
        this.medium = in.readString();
    }

    public String getSmall() {
        return small;
    }

    public String getMedium() {
        return medium;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(small);
        dest.writeString(medium);
    }

    public static final Creator<Icons> CREATOR = new Creator<Icons>() {
        @Override
        public Icons createFromParcel(Parcel in) {
            return new Icons(in);
        }

        @Override
        public Icons[] newArray(int size) {
            return new Icons[size];
        }
    };
}
