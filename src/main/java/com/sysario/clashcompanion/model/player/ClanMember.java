/*
 * Carries one clan member's name, role, experience level, league, trophies, current and previous
 * clan rank, and donations given and received. It is parcelable so member lists survive being
 * passed between screens. The role and league are nested parcelables placed among the int fields,
 * so a new field must go into the parcel constructor and writeToParcel at the same position.
 */
package com.sysario.clashcompanion.model.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.sysario.clashcompanion.enums.ClanMemberRole;
import com.sysario.clashcompanion.model.league.League;

/**
 * One member of a clan as listed in the clan details. A member without a name stands for the
 * clan header row in the member lists.
 */
public class ClanMember implements Parcelable {
    /**
     * Null marks the header row; no other field here flags it.
     */
    private String name;
    private ClanMemberRole role;
    private int expLevel;
    private League league;
    private int trophies;
    private int clanRank;
    private int previousClanRank;
    private int donations;
    private int donationsReceived;

    public ClanMember() { }

    // The read order must match writeToParcel: name, role, exp level, league, then the five ints.
    ClanMember(Parcel in) {
        this.name = in.readString();
        // Each nested read needs its own class's loader to find that class's CREATOR, and a role
        // or league written as null reads back as null.
        this.role = in.readParcelable(ClanMemberRole.class.getClassLoader());
        this.expLevel = in.readInt();
        this.league = in.readParcelable(League.class.getClassLoader());
        this.trophies = in.readInt();
        this.clanRank = in.readInt();
        this.previousClanRank = in.readInt();
        this.donations = in.readInt();
        this.donationsReceived = in.readInt();
    }

    public String getName() {
        return name;
    }

    public ClanMemberRole getRole() {
        return role;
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

    public int getClanRank() {
        return clanRank;
    }

    public int getPreviousClanRank() {
        return previousClanRank;
    }

    public int getDonations() {
        return donations;
    }

    public int getDonationsReceived() {
        return donationsReceived;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // Nested values go through writeParcelable, which also stores the class name so the reader
        // can pick the matching creator.
        dest.writeParcelable(role, flags);
        dest.writeInt(expLevel);
        dest.writeParcelable(league, flags);
        dest.writeInt(trophies);
        dest.writeInt(clanRank);
        dest.writeInt(previousClanRank);
        dest.writeInt(donations);
        dest.writeInt(donationsReceived);
    }

    public static final Creator<ClanMember> CREATOR = new Creator<ClanMember>() {
        @Override
        public ClanMember createFromParcel(Parcel in) {
            return new ClanMember(in);
        }

        @Override
        public ClanMember[] newArray(int size) {
            return new ClanMember[size];
        }
    };
}
