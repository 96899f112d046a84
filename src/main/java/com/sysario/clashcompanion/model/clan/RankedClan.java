package com.sysario.clashcompanion.model.clan;

import android.os.Parcel;
import android.os.Parcelable;

import com.sysario.clashcompanion.enums.ClanInvitationType;
import com.sysario.clashcompanion.enums.ClanWarFrequency;
import com.sysario.clashcompanion.model.location.Location;
import com.sysario.clashcompanion.model.utils.Icons;

/**
 * Contains basic information about a clan and additional location information.
 *
 * @see ClanSearchResult
 */
public class RankedClan extends ClanSearchResult implements Parcelable
{

    /**
     * The clan rank in its location.
     */
    private int rank;
    /**
     * The previous clan rank.
     */
    private int previousRank;
    /**
     * The {@link Location} of this clan.
     */
    private Location location;

    public RankedClan() {}

    /**
     * Required parcel constructor. This follows the pattern of custom parcel reading.
     *
     * @param in A then current parcel to read from.
     * @see Parcelable
     * @see Parcel
     */
    RankedClan(Parcel in) {
        super();
        setTag(in.readString());
        setName(in.readString());
        setBadgeUrls(in.readParcelable(Icons.class.getClassLoader()));
        setClanLevel(in.readInt());
        setMembers(in.readInt());
        setClanPoints(in.readInt());
        setWarWins(in.readInt());
        setWarWinStreak(in.readInt());
        setRequiredTrophies(in.readInt());
        setType(in.readParcelable(ClanInvitationType.class.getClassLoader()));
        setWarFrequency(in.readParcelable(ClanWarFrequency.class.getClassLoader()));
        // The rank fields follow warFrequency. Moving them or reordering the two ints swaps the
        // current and previous rank without any error.
        rank = in.readInt();
        previousRank = in.readInt();
        // location may be null here if it was null when written.
        location = in.readParcelable(Location.class.getClassLoader());
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getPreviousRank() {
        return previousRank;
    }

    public void setPreviousRank(int previousRank) {
        this.previousRank = previousRank;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getTag());
        dest.writeString(getName());
        dest.writeParcelable(getBadgeUrls(), flags);
        dest.writeInt(getClanLevel());
        dest.writeInt(getMembers());
        dest.writeInt(getClanPoints());
        dest.writeInt(getWarWins());
        dest.writeInt(getWarWinStreak());
        dest.writeInt(getRequiredTrophies());
        dest.writeParcelable(getType(), flags);
        dest.writeParcelable(getWarFrequency(), flags);
        dest.writeInt(rank);
        dest.writeInt(previousRank);
        dest.writeParcelable(location, flags);
    }

    /**
     * Creates instances from a {@link Parcel}.
     * @see android.os.Parcelable
     */
    public static final Parcelable.Creator<RankedClan> CREATOR = new Parcelable.Creator<RankedClan>() {
        @Override
        public RankedClan createFromParcel(Parcel source) {
            return new RankedClan(source);
        }

        @Override
        public RankedClan[] newArray(int size) {
            return new RankedClan[size];
        }
    };
}
