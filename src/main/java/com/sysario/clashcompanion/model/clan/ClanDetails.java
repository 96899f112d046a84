package com.sysario.clashcompanion.model.clan;

import android.os.Parcel;
import android.os.Parcelable;

import com.sysario.clashcompanion.enums.ClanInvitationType;
import com.sysario.clashcompanion.enums.ClanWarFrequency;
import com.sysario.clashcompanion.model.player.ClanMember;
import com.sysario.clashcompanion.model.utils.Icons;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains quick detailed information about a clan.
 * This subclass of {@link ClanSearchResult} also adds members currently in the {@link Clan}
 * and a description.
 *
 * @see ClanSearchResult
 * @see Clan
 */
public class ClanDetails extends ClanSearchResult implements Parcelable
{

    /**
     * The clan description.
     */
    private String description;
    /**
     * The members of the clan.
     */
    private List<ClanMember> memberList;

    public ClanDetails() {}

    /**
     * Required parcel constructor. This follows the pattern of custom parcel reading.
     *
     * @param in A then current parcel to read from.
     * @see Parcelable
     * @see Parcel
     */
    ClanDetails(Parcel in) {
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
        // A null type or war frequency was written as a null parcelable and comes back as null
        // here.
        setType(in.readParcelable(ClanInvitationType.class.getClassLoader()));
        setWarFrequency(in.readParcelable(ClanWarFrequency.class.getClassLoader()));
        description = in.readString();
        // readTypedList fills an existing list rather than creating one, so a fresh list is
        // needed. This also means memberList is never null after unparcelling.
        memberList = new ArrayList<>();
        in.readTypedList(memberList, ClanMember.CREATOR);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ClanMember> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<ClanMember> memberList) {
        this.memberList = memberList;
    }

    /**
     * Writes all inherited fields itself, because the parcel constructor reads them itself. A
     * field added to ClanSearchResult must be added here and in the constructor, or every later
     * read shifts.
     */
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
        dest.writeString(description);
        dest.writeTypedList(memberList);
    }

    /**
     * Creates instances from a {@link Parcel}.
     * @see android.os.Parcelable
     */
    public static final Parcelable.Creator<ClanDetails> CREATOR = new Creator<ClanDetails>() {
        @Override
        public ClanDetails createFromParcel(Parcel source) {
            return new ClanDetails(source);
        }

        @Override
        public ClanDetails[] newArray(int size) {
            return new ClanDetails[size];
        }
    };
}
