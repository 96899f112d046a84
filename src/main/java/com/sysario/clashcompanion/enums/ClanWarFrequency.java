/*
 * Lists the war-frequency choices and ties each to the id the public API uses for it. The
 * constants are parcelable so a choice can travel inside ClanSearchCriteria, and the parcel
 * carries the ordinal followed by the id.
 */
package com.sysario.clashcompanion.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How often a clan goes to war.
 * JSON carries the constant name; the id is the public-API name of the value. The clan search
 * sends the id.
 */
public enum ClanWarFrequency implements Parcelable
{
    ALWAYS("always"),
    MORE_THAN_ONCE_PER_WEEK("moreThanOncePerWeek"),
    ONCE_PER_WEEK("oncePerWeek"),
    LESS_THAN_ONCE_PER_WEEK("lessThanOncePerWeek"),
    NEVER("never"),
    UNKNOWN("unknown");

    /**
     * Not final: setId changes the id for every holder of this constant, because each enum
     * constant exists exactly once.
     */
    private String id;

    ClanWarFrequency(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ordinal, then the id, in the order ClanWarFrequencyCreator reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
        dest.writeString(id);
    }

    public static final Creator<ClanWarFrequency> CREATOR = new ClanWarFrequencyCreator();
}
