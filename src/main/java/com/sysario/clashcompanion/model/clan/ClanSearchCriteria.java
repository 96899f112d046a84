/*
 * Collects the optional filters of one clan search and carries them between screens as a
 * Parcelable. Each field starts at its "not set" value, and the setters fill in what the user
 * picked. writeToParcel and the parcel constructor move all eleven fields in the same fixed order,
 * so a restored criteria object still tells set filters from unset ones.
 */
package com.sysario.clashcompanion.model.clan;

import android.os.Parcel;
import android.os.Parcelable;

import com.sysario.clashcompanion.enums.ClanWarFrequency;

/**
 * The filters of one clan search. Every int is Integer.MIN_VALUE until set, which means "not
 * set"; a null tag, name or war frequency likewise.
 *
 * @see com.sysario.clashcompanion.requests.ClanSearchRequest
 */
public class ClanSearchCriteria implements Parcelable
{

    private String tag;
    private String name;
    /**
     * The MIN_VALUE marker keeps 0 free as a real value, so setMinMembers(0) still counts as a set
     * filter.
     */
    private int locationId = Integer.MIN_VALUE;
    private int minMembers = Integer.MIN_VALUE;
    private int maxMembers = Integer.MIN_VALUE;
    private int minClanPoints = Integer.MIN_VALUE;
    private int minClanLevel = Integer.MIN_VALUE;
    private int limit = Integer.MIN_VALUE;
    private int after = Integer.MIN_VALUE;
    private int before = Integer.MIN_VALUE;
    private ClanWarFrequency warFrequency;

    public ClanSearchCriteria() {}

    /**
     * Required parcel constructor. The read order must match writeToParcel.
     *
     * @param in A then current parcel to read from.
     */
    ClanSearchCriteria(Parcel in) {
        // Each read takes the next value in the parcel, so this order alone matches a value to its
        // field: tag, name, the eight ints, then the war frequency. Swapping two int reads would
        // silently swap two filters.
        tag = in.readString();
        name = in.readString();
        locationId = in.readInt();
        minMembers = in.readInt();
        maxMembers = in.readInt();
        minClanPoints = in.readInt();
        minClanLevel = in.readInt();
        limit = in.readInt();
        after = in.readInt();
        before = in.readInt();
        // The enum's class loader lets the parcel locate ClanWarFrequency's CREATOR when it
        // rebuilds the value.
        warFrequency = in.readParcelable(ClanWarFrequency.class.getClassLoader());
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public int getMinMembers() {
        return minMembers;
    }

    public void setMinMembers(int minMembers) {
        this.minMembers = minMembers;
    }

    public int getMaxMembers() {
        return maxMembers;
    }

    public void setMaxMembers(int maxMembers) {
        this.maxMembers = maxMembers;
    }

    public int getMinClanPoints() {
        return minClanPoints;
    }

    public void setMinClanPoints(int minClanPoints) {
        this.minClanPoints = minClanPoints;
    }

    public int getMinClanLevel() {
        return minClanLevel;
    }

    public void setMinClanLevel(int minClanLevel) {
        this.minClanLevel = minClanLevel;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getAfter() {
        return after;
    }

    public int getBefore() {
        return before;
    }

    public ClanWarFrequency getWarFrequency() {
        return warFrequency;
    }

    public void setWarFrequency(ClanWarFrequency warFrequency) {
        this.warFrequency = warFrequency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unset ints are written as they are, so an unset limit goes out as -2147483648 and reads
        // back as the same "not set" marker, while setLimit(20) round-trips as 20.
        dest.writeString(tag);
        dest.writeString(name);
        dest.writeInt(locationId);
        dest.writeInt(minMembers);
        dest.writeInt(maxMembers);
        dest.writeInt(minClanPoints);
        dest.writeInt(minClanLevel);
        dest.writeInt(limit);
        dest.writeInt(after);
        dest.writeInt(before);
        // writeParcelable accepts null, so an unset war frequency reads back as null.
        dest.writeParcelable(warFrequency, flags);
    }

    /**
     * Creates instances from a {@link Parcel}.
     * @see android.os.Parcelable
     */
    public static final Creator<ClanSearchCriteria> CREATOR = new Creator<ClanSearchCriteria>() {
        // createFromParcel defers to the package-private parcel constructor, and newArray only
        // allocates an empty array of the given size.
        @Override
        public ClanSearchCriteria createFromParcel(Parcel source) {
            return new ClanSearchCriteria(source);
        }

        @Override
        public ClanSearchCriteria[] newArray(int size) {
            return new ClanSearchCriteria[size];
        }
    };
}
