/*
 * Describes one location by its id, its display name, whether it is a country and, for countries,
 * its code. It is parcelable so a chosen location can be handed between screens, and its four
 * fields move in a fixed order.
 */
package com.sysario.clashcompanion.model.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A location: a country, a continent or "International".
 */
public class Location implements Parcelable {
    private int id;
    private String name;
    private boolean isCountry;
    // Null for locations that are not countries.
    private String countryCode;

    public Location() { }

    // The read order must match writeToParcel: id, name, country flag, country code.
    Location(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        // The flag travels as an int, 1 for true and 0 for false, matching writeToParcel; any
        // nonzero int reads back as true.
        this.isCountry = in.readInt() != 0;
        this.countryCode = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCountry() {
        return isCountry;
    }

    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(isCountry ? 1 : 0);
        // Writes null as it is for locations that are not countries, and readString returns null
        // for it.
        dest.writeString(countryCode);
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
