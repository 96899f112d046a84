/*
 * Reads ClanWarFrequency values out of a Parcel; newArray only allocates an array of the requested
 * size.
 */
package com.sysario.clashcompanion.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Custom creator for ClanWarFrequency enum
 *
 */
final class ClanWarFrequencyCreator implements Parcelable.Creator<ClanWarFrequency>
{

    @Override
    public ClanWarFrequency createFromParcel(Parcel source) {
        return readWarFrequency(source);
    }

    @Override
    public ClanWarFrequency[] newArray(int size) {
        return newWarFrequencyArray(size);
    }

    public ClanWarFrequency readWarFrequency(Parcel in) {
        // values()[n] picks by declaration order, so a zero int yields the first constant.
        ClanWarFrequency warFrequency = ClanWarFrequency.values()[in.readInt()];
        warFrequency.setId(in.readString());

        return warFrequency;
    }

    public ClanWarFrequency[] newWarFrequencyArray(int size) {
        // Every slot of the new array starts as null.
        return new ClanWarFrequency[size];
    }
}
