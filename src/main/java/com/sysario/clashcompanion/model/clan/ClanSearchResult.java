package com.sysario.clashcompanion.model.clan;

import android.os.Parcel;
import android.os.Parcelable;

import com.sysario.clashcompanion.enums.ClanInvitationType;
import com.sysario.clashcompanion.enums.ClanWarFrequency;
import com.sysario.clashcompanion.model.utils.Icons;

/**
 * Contains basic information about a clan.
 *
 * @see Clan
 * @see ClanDetails
 * @see RankedClan
 */
public class ClanSearchResult extends Clan implements Parcelable
{

    /**
     * The current level of the clan.
     */
    protected int clanLevel;
    /**
     * The number of members in the clan.
     */
    protected int members;
    /**
     * Total current clan points.
     */
    protected int clanPoints;
    /**
     * The amount of clan war wins.
     */
    protected int warWins;
    /**
     * The streak of clan war wins.
     */
    protected int warWinStreak;
    /**
     * The required number of trophies to join the clan.
     */
    protected int requiredTrophies;
    /**
     * The invitation mode.
     *
     * @see ClanInvitationType
     */
    protected ClanInvitationType type;
    /**
     * The frequency of War in this clan.
     */
    protected ClanWarFrequency warFrequency;

    public ClanSearchResult() {}

    /**
     * Required parcel constructor. This follows the pattern of custom parcel reading.
     *
     * @param in A then current parcel to read from.
     * @see Parcelable
     * @see Parcel
     */
    ClanSearchResult(Parcel in) {
        super();
        setTag(in.readString());
        setName(in.readString());
        // The class loader must see the Icons class, or readParcelable cannot find its CREATOR.
        setBadgeUrls(in.readParcelable(Icons.class.getClassLoader()));
        this.clanLevel = in.readInt();
        this.members = in.readInt();
        this.clanPoints = in.readInt();
        this.warWins = in.readInt();
        this.warWinStreak = in.readInt();
        this.requiredTrophies = in.readInt();
        // The generic return type of readParcelable is inferred from the field, so no cast is
        // needed. A null written by writeToParcel is read back as null.
        type = in.readParcelable(ClanInvitationType.class.getClassLoader());
        warFrequency = in.readParcelable(ClanWarFrequency.class.getClassLoader());
    }

    public int getClanLevel() {
        return clanLevel;
    }

    public void setClanLevel(int clanLevel) {
        this.clanLevel = clanLevel;
    }

    public int getMembers() {
        return members;
    }

    public void setMembers(int members) {
        this.members = members;
    }

    public int getClanPoints() {
        return clanPoints;
    }

    public void setClanPoints(int clanPoints) {
        this.clanPoints = clanPoints;
    }

    public int getWarWins() {
        return warWins;
    }

    public void setWarWins(int warWins) {
        this.warWins = warWins;
    }

    public int getWarWinStreak() {
        return warWinStreak;
    }

    public void setWarWinStreak(int warWinStreak) {
        this.warWinStreak = warWinStreak;
    }

    public int getRequiredTrophies() {
        return requiredTrophies;
    }

    public void setRequiredTrophies(int requiredTrophies) {
        this.requiredTrophies = requiredTrophies;
    }

    public ClanInvitationType getType() {
        return type;
    }

    public void setType(ClanInvitationType type) {
        this.type = type;
    }

    public ClanWarFrequency getWarFrequency() {
        return warFrequency;
    }

    public void setWarFrequency(ClanWarFrequency warFrequency) {
        this.warFrequency = warFrequency;
    }

    /**
     * 0 because nothing written here holds file descriptors. ClanDetails and RankedClan inherit
     * this value.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getTag());
        dest.writeString(getName());
        dest.writeParcelable(getBadgeUrls(), flags);
        dest.writeInt(this.clanLevel);
        dest.writeInt(this.members);
        dest.writeInt(this.clanPoints);
        dest.writeInt(this.warWins);
        dest.writeInt(this.warWinStreak);
        dest.writeInt(this.requiredTrophies);
        // writeParcelable accepts null, so type and warFrequency may be unset when written.
        dest.writeParcelable(type, flags);
        dest.writeParcelable(warFrequency, flags);
    }

    /**
     * Creates instances from a {@link Parcel}.
     * @see android.os.Parcelable
     */
    public static final Creator<ClanSearchResult> CREATOR = new Creator<ClanSearchResult>() {
        @Override
        public ClanSearchResult createFromParcel(Parcel source) {
            return new ClanSearchResult(source);
        }

        @Override
        public ClanSearchResult[] newArray(int size) {
            return new ClanSearchResult[size];
        }
    };
}
