/*
 * Turns a Parcel back into a ClanInvitationType: createFromParcel delegates to readInvitationType,
 * which reads a position and then an id string.
 */
package com.sysario.clashcompanion.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Custom creator for ClanInvitationType enum
 *
 */
final class ClanInvitationTypeCreator implements Parcelable.Creator<ClanInvitationType>
{

    @Override
    public ClanInvitationType createFromParcel(Parcel source) {
        return readInvitationType(source);
    }

    @Override
    public ClanInvitationType[] newArray(int size) {
        return newInvitationTypeArray(size);
    }

    public ClanInvitationType readInvitationType(Parcel in) {
        // The int indexes values() in declaration order, so 1 picks the second constant; an
        // out-of-range int throws ArrayIndexOutOfBoundsException.
        ClanInvitationType invitationType = ClanInvitationType.values()[in.readInt()];
        invitationType.setId(in.readString());

        return invitationType;
    }

    public ClanInvitationType[] newInvitationTypeArray(int size) {
        return new ClanInvitationType[size];
    }
}
