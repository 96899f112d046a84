/*
 * Records how one clan member changed between two snapshots. Five numeric stats and the role each
 * have an initial and a final value, alongside the member's tag, name, badge icons and two
 * presence flags. Instances are filled through setters or rebuilt from a Parcel, and are carried
 * as a typed list inside ReportDiff. The Parcel constructor and writeToParcel must keep the same
 * field order.
 */
package com.sysario.clashcompanion.model.report;

import android.os.Parcel;
import android.os.Parcelable;

import com.sysario.clashcompanion.model.utils.Icons;

@SuppressWarnings({"unused", "WeakerAccess"})
public class MemberDiff implements Parcelable {
    private String tag;

    // Values from the first snapshot, each paired with the final field of the same name, e.g.
    // initialTrophies 1500 and finalTrophies 1620 give a change of 120 for whoever compares them.
    private int initialExpLevel;
    private int initialTrophies;
    private int initialClanRank;
    private int initialDonations;
    private int initialDonationsReceived;

    private int finalExpLevel;
    private int finalTrophies;
    private int finalClanRank;
    private int finalDonations;
    private int finalDonationsReceived;

    private String memberName;
    // Roles are plain strings, and either may be null; readString/writeString carry a null through
    // unchanged.
    private String initialRole;
    private String finalRole;
    private Icons badgeUrls;

    // The two flags are independent booleans. Neither setter checks the other or clears the
    // snapshot numbers, so a member marked not present still carries whatever values were set, 0
    // by default.
    private boolean wasPresentPrior;
    private boolean stillPresent;

    public MemberDiff() {
    }

    // Reads in writeToParcel's order: tag, five initial ints, five final ints, three strings, the
    // Icons parcelable, then the two flags as ints where any non-zero value means true. The ints
    // carry no type or name in the Parcel, so reordering only one side would swap values without
    // an error.
    MemberDiff(Parcel in) {
        this.tag                     = in.readString();
        this.initialExpLevel         = in.readInt();
        this.initialTrophies         = in.readInt();
        this.initialClanRank         = in.readInt();
        this.initialDonations        = in.readInt();
        this.initialDonationsReceived = in.readInt();

        this.finalExpLevel         = in.readInt();
        this.finalTrophies         = in.readInt();
        this.finalClanRank         = in.readInt();
        this.finalDonations        = in.readInt();
        this.finalDonationsReceived = in.readInt();

        this.memberName = in.readString();
        this.initialRole = in.readString();
        this.finalRole = in.readString();
        // Icons' class loader is passed so the framework can resolve Icons' CREATOR for the nested
        // object.
        this.badgeUrls = in.readParcelable(Icons.class.getClassLoader());
        this.wasPresentPrior = in.readInt() != 0;
        this.stillPresent = in.readInt() != 0;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isStillPresent() {
        return stillPresent;
    }

    public void setStillPresent(boolean stillPresent) {
        this.stillPresent = stillPresent;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public int getInitialExpLevel() {
        return initialExpLevel;
    }

    public void setInitialExpLevel(int initialExpLevel) {
        this.initialExpLevel = initialExpLevel;
    }

    public int getInitialTrophies() {
        return initialTrophies;
    }

    public void setInitialTrophies(int initialTrophies) {
        this.initialTrophies = initialTrophies;
    }

    public int getInitialClanRank() {
        return initialClanRank;
    }

    public void setInitialClanRank(int initialClanRank) {
        this.initialClanRank = initialClanRank;
    }

    public int getInitialDonations() {
        return initialDonations;
    }

    public void setInitialDonations(int initialDonations) {
        this.initialDonations = initialDonations;
    }

    public int getInitialDonationsReceived() {
        return initialDonationsReceived;
    }

    public void setInitialDonationsReceived(int initialDonationsReceived) {
        this.initialDonationsReceived = initialDonationsReceived;
    }

    public int getFinalExpLevel() {
        return finalExpLevel;
    }

    public void setFinalExpLevel(int finalExpLevel) {
        this.finalExpLevel = finalExpLevel;
    }

    public int getFinalTrophies() {
        return finalTrophies;
    }

    public void setFinalTrophies(int finalTrophies) {
        this.finalTrophies = finalTrophies;
    }

    public int getFinalClanRank() {
        return finalClanRank;
    }

    public void setFinalClanRank(int finalClanRank) {
        this.finalClanRank = finalClanRank;
    }

    public int getFinalDonations() {
        return finalDonations;
    }

    public void setFinalDonations(int finalDonations) {
        this.finalDonations = finalDonations;
    }

    public int getFinalDonationsReceived() {
        return finalDonationsReceived;
    }

    public void setFinalDonationsReceived(int finalDonationsReceived) {
        this.finalDonationsReceived = finalDonationsReceived;
    }

    public String getInitialRole() {
        return initialRole;
    }

    public void setInitialRole(String initialRole) {
        this.initialRole = initialRole;
    }

    public String getFinalRole() {
        return finalRole;
    }

    public void setFinalRole(String finalRole) {
        this.finalRole = finalRole;
    }

    public Icons getBadgeUrls() {
        return badgeUrls;
    }

    public void setBadgeUrls(Icons badgeUrls) {
        this.badgeUrls = badgeUrls;
    }

    public boolean isWasPresentPrior() {
        return wasPresentPrior;
    }

    public void setWasPresentPrior(boolean wasPresentPrior) {
        this.wasPresentPrior = wasPresentPrior;
    }

    @Override
    public int describeContents() {
        // Nothing in the Parcel is a file descriptor, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeInt(initialExpLevel);
        dest.writeInt(initialTrophies);
        dest.writeInt(initialClanRank);
        dest.writeInt(initialDonations);
        dest.writeInt(initialDonationsReceived);

        dest.writeInt(finalExpLevel);
        dest.writeInt(finalTrophies);
        dest.writeInt(finalClanRank);
        dest.writeInt(finalDonations);
        dest.writeInt(finalDonationsReceived);

        dest.writeString(memberName);
        dest.writeString(initialRole);
        dest.writeString(finalRole);
        // Forwards the caller's flags so the nested Icons is written in the same context, e.g. as
        // a return value.
        dest.writeParcelable(badgeUrls, flags);
        // The booleans go out as 1 or 0 ints and must stay the last two values, matching the read
        // order.
        dest.writeInt(wasPresentPrior?1:0);
        dest.writeInt(stillPresent?1:0);
    }

    public static final Creator<MemberDiff> CREATOR = new Creator<MemberDiff>() {
        @Override
        public MemberDiff createFromParcel(Parcel in) {
            return new MemberDiff(in);
        }

        @Override
        public MemberDiff[] newArray(int size) {
            return new MemberDiff[size];
        }
    };
}
