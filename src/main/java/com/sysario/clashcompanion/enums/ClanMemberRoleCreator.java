/*
 * Restores ClanMemberRole constants from a Parcel by reading an int position and then an id
 * string, in that order.
 */
package com.sysario.clashcompanion.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Custom creator for ClanMemberRole enum
 *
 */
final class ClanMemberRoleCreator implements Parcelable.Creator<ClanMemberRole>
{

    @Override
    public ClanMemberRole createFromParcel(Parcel source) {
        return readMemberRole(source);
    }

    @Override
    public ClanMemberRole[] newArray(int size) {
        return newMemberRoleArray(size);
    }

    public ClanMemberRole readMemberRole(Parcel in) {
        ClanMemberRole role = ClanMemberRole.values()[in.readInt()];
        // The id string is read second, after the int, and is set on the constant chosen above.
        role.setId(in.readString());

        return role;
    }

    public ClanMemberRole[] newMemberRoleArray(int size) {
        return new ClanMemberRole[size];
    }
}
