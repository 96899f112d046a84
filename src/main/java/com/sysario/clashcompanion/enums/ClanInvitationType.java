/*
 * Enum of clan invitation types. Each constant carries a string id and can be parceled as its
 * ordinal followed by that id.
 */
package com.sysario.clashcompanion.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How players may join a clan.
 * JSON carries the constant name; the id is the public-API name of the value.
 */
public enum ClanInvitationType implements Parcelable
{
    OPEN("open"),
    CLOSED("closed"),
    INVITE_ONLY("inviteOnly");

    /**
     * Not final: setId changes the id of the one shared constant for the whole process.
     */
    private String id;

    ClanInvitationType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Because enum constants are singletons, every user of this constant sees the new id.
     */
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ordinal, then the id, in the order ClanInvitationTypeCreator reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ordinal follows declaration order; for example, INVITE_ONLY is written as 2, so
        // reordering the constants changes what parcels mean.
        dest.writeInt(ordinal());
        dest.writeString(id);
    }

    /**
     * Android looks this field up by name when it reads the type from a parcel.
     */
    public static final Creator<ClanInvitationType> CREATOR = new ClanInvitationTypeCreator();
}
