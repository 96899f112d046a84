/*
 * Holds one entry of a location's player ranking: the player's name, level, league, trophies,
 * attack and defence wins, and current and previous rank. It is parcelable so a ranking list can
 * be handed between screens. Only the league is a nested parcelable; everything else is a string
 * or an int written in a fixed order.
 */
package com.sysario.clashcompanion.model.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.sysario.clashcompanion.model.league.League;

/**
 * One player of a location's player ranking.
 */
public class RankedPlayer implements Parcelable {
    private String name;
    private int expLevel;
    private League league;
    private int trophies;
    private int attackWins;
    private int defenseWins;
    private int rank;
    // 0 when the player was not ranked before.
    private int previousRank;

    public RankedPlayer() { }

    // The read order must match writeToParcel: name, exp level, league, then the five ints.
    RankedPlayer(Parcel in) {
        this.name = in.readString();
        this.expLevel = in.readInt();
        // Needs League's class loader to find League.CREATOR, and a null league reads back as
        // null.
        this.league = in.readParcelable(League.class.getClassLoader());
        this.trophies = in.readInt();
        this.attackWins = in.readInt();
        this.defenseWins = in.readInt();
        this.rank = in.readInt();
        this.previousRank = in.readInt();
    }

    public String getName() {
        return name;
    }

    public int getExpLevel() {
        return expLevel;
    }

    public League getLeague() {
        return league;
    }

    public int getTrophies() {
        return trophies;
    }

    public int getAttackWins() {
        return attackWins;
    }

    public int getDefenseWins() {
        return defenseWins;
    }

    public int getRank() {
        return rank;
    }

    public int getPreviousRank() {
        return previousRank;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read in the parcel constructor at the same
        // position; a mismatch shifts every later int into the wrong field.
        dest.writeString(name);
        dest.writeInt(expLevel);
        dest.writeParcelable(league, flags);
        dest.writeInt(trophies);
        dest.writeInt(attackWins);
        dest.writeInt(defenseWins);
        dest.writeInt(rank);
        dest.writeInt(previousRank);
    }

    public static final Creator<RankedPlayer> CREATOR = new Creator<RankedPlayer>() {
        @Override
        public RankedPlayer createFromParcel(Parcel in) {
            return new RankedPlayer(in);
        }

        @Override
        public RankedPlayer[] newArray(int size) {
            return new RankedPlayer[size];
        }
    };
}
