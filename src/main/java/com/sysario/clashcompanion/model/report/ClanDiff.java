/*
 * Holds a clan's tag plus two snapshots of six clan statistics, an initial and a final value for
 * each, so that both ends of a change can be shown side by side. Values are filled through the
 * setters or rebuilt from an Android Parcel. The Parcel constructor and writeToParcel must keep
 * the same field order. No differences are computed here; readers compare the pairs themselves.
 */
package com.sysario.clashcompanion.model.report;

import android.os.Parcel;
import android.os.Parcelable;

public class ClanDiff implements Parcelable {
    /**
     * Required by Parcelable: the framework finds this static field by name to rebuild instances,
     * so it must stay public, static, final and named CREATOR.
     */
    public static final Creator<ClanDiff> CREATOR = new Creator<ClanDiff>() {
        @Override
        public ClanDiff createFromParcel(Parcel in) {
            return new ClanDiff(in);
        }

        @Override
        public ClanDiff[] newArray(int size) {
            // Returns an array of nulls of the requested length for the framework to fill.
            return new ClanDiff[size];
        }
    };

    /**
     * Identifies the clan both snapshots belong to; it stays null on a default-constructed
     * instance and writeString/readString carry that null through unchanged.
     */
    private String clanTag;

    /**
     * First snapshot; each initial field pairs with the final field of the same name below, e.g.
     * initialWarWins 10 and finalWarWins 13 give a difference of 3 for whoever subtracts them.
     */
    private int initialClanLevel;
    private int initialClanPoints;
    private int initialMembers;
    private int initialRequiredTrophies;
    private int initialWarWins;
    private int initialWarWinStreak;

    /**
     * Second snapshot, the same six statistics in the same order as the initial block.
     */
    private int finalClanLevel;
    private int finalClanPoints;
    private int finalMembers;
    private int finalRequiredTrophies;
    private int finalWarWins;
    private int finalWarWinStreak;


    /**
     * Leaves every int at 0 and clanTag null until the setters run.
     */
    public ClanDiff() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. Twelve of the thirteen
     * values are ints, so a mismatch in order would not throw but would silently move values into
     * the wrong fields.
     */
    ClanDiff(Parcel in) {
        this.clanTag                 = in.readString();
        this.initialClanLevel        = in.readInt();
        this.initialClanPoints       = in.readInt();
        this.initialMembers          = in.readInt();
        this.initialRequiredTrophies = in.readInt();
        this.initialWarWins          = in.readInt();
        this.initialWarWinStreak     = in.readInt();

        this.finalClanLevel        = in.readInt();
        this.finalClanPoints       = in.readInt();
        this.finalMembers          = in.readInt();
        this.finalRequiredTrophies = in.readInt();
        this.finalWarWins          = in.readInt();
        this.finalWarWinStreak     = in.readInt();
    }

    public String getClanTag() {
        return clanTag;
    }

    public void setClanTag(String clanTag) {
        this.clanTag = clanTag;
    }

    public int getInitialClanLevel() {
        return initialClanLevel;
    }

    public void setInitialClanLevel(int initialClanLevel) {
        this.initialClanLevel = initialClanLevel;
    }

    public int getInitialClanPoints() {
        return initialClanPoints;
    }

    public void setInitialClanPoints(int initialClanPoints) {
        this.initialClanPoints = initialClanPoints;
    }

    public int getInitialMembers() {
        return initialMembers;
    }

    public void setInitialMembers(int initialMembers) {
        this.initialMembers = initialMembers;
    }

    public int getInitialRequiredTrophies() {
        return initialRequiredTrophies;
    }

    public void setInitialRequiredTrophies(int initialRequiredTrophies) {
        this.initialRequiredTrophies = initialRequiredTrophies;
    }

    public int getInitialWarWins() {
        return initialWarWins;
    }

    public void setInitialWarWins(int initialWarWins) {
        this.initialWarWins = initialWarWins;
    }

    public int getInitialWarWinStreak() {
        return initialWarWinStreak;
    }

    public void setInitialWarWinStreak(int initialWarWinStreak) {
        this.initialWarWinStreak = initialWarWinStreak;
    }

    public int getFinalClanLevel() {
        return finalClanLevel;
    }

    public void setFinalClanLevel(int finalClanLevel) {
        this.finalClanLevel = finalClanLevel;
    }

    public int getFinalClanPoints() {
        return finalClanPoints;
    }

    public void setFinalClanPoints(int finalClanPoints) {
        this.finalClanPoints = finalClanPoints;
    }

    public int getFinalMembers() {
        return finalMembers;
    }

    public void setFinalMembers(int finalMembers) {
        this.finalMembers = finalMembers;
    }

    public int getFinalRequiredTrophies() {
        return finalRequiredTrophies;
    }

    public void setFinalRequiredTrophies(int finalRequiredTrophies) {
        this.finalRequiredTrophies = finalRequiredTrophies;
    }

    public int getFinalWarWins() {
        return finalWarWins;
    }

    public void setFinalWarWins(int finalWarWins) {
        this.finalWarWins = finalWarWins;
    }

    public int getFinalWarWinStreak() {
        return finalWarWinStreak;
    }

    public void setFinalWarWinStreak(int finalWarWinStreak) {
        this.finalWarWinStreak = finalWarWinStreak;
    }

    @Override
    public int describeContents() {
        // Nothing written is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: clanTag first, then the six initial ints, then the six
        // final ints. Any added field must go in the same position here and in the Parcel
        // constructor.
        dest.writeString(clanTag);
        dest.writeInt(initialClanLevel);
        dest.writeInt(initialClanPoints);
        dest.writeInt(initialMembers);
        dest.writeInt(initialRequiredTrophies);
        dest.writeInt(initialWarWins);
        dest.writeInt(initialWarWinStreak);
        dest.writeInt(finalClanLevel);
        dest.writeInt(finalClanPoints);
        dest.writeInt(finalMembers);
        dest.writeInt(finalRequiredTrophies);
        dest.writeInt(finalWarWins);
        dest.writeInt(finalWarWinStreak);
    }
}
