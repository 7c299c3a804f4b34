/*
 * Parceler wrapper that carries a PLPDownloadMessage across an Android Parcel. write and read
 * share an IdentityCollection. An object that was already written is emitted as just its identity
 * int and is restored as the same instance. The nested issue goes through
 * DownloadedPublicationIssue$$Parcelable with the same map. Fields are written in this order:
 * identity, currentDownloadedData, issue, maxData, type name. read must consume them in exactly
 * that order.
 */
package com.garbedor.pasalapagina.services;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbedor.pasalapagina.database.models.DownloadedPublicationIssue$$Parcelable;
import com.garbedor.pasalapagina.enums.PLPDownloadMessageTypes;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PLPDownloadMessage$$Parcelable implements Parcelable, ParcelWrapper<com.garbedor.pasalapagina.services.PLPDownloadMessage> {

    private com.garbedor.pasalapagina.services.PLPDownloadMessage message;

    public PLPDownloadMessage$$Parcelable(com.garbedor.pasalapagina.services.PLPDownloadMessage message) {
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a fresh identity map, matching the fresh map in CREATOR.
        PLPDownloadMessage$$Parcelable.write(message, parcel, flags, new IdentityCollection());
    }

    public static void write(com.garbedor.pasalapagina.services.PLPDownloadMessage message, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an object not yet written; otherwise only the back-reference id
        // goes out and the fields are skipped, which also stops cycles.
        int identity = identityMap.getKey(message);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        int newIdentity = identityMap.put(message);
        parcel.writeInt(newIdentity);
        parcel.writeInt(message.currentDownloadedData);
        DownloadedPublicationIssue$$Parcelable.write(message.issue, parcel, flags, identityMap);
        parcel.writeInt(message.maxData);
        // The enum travels as its constant name, or null when type is unset; read restores it with
        // Enum.valueOf, so writer and reader must share the same constant names.
        parcel.writeString(message.type == null ? null : message.type.name());
    }

    @Override
    public com.garbedor.pasalapagina.services.PLPDownloadMessage getParcel() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.garbedor.pasalapagina.services.PLPDownloadMessage read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity means the object is still being built further up this read,
            // which is a reference loop, so reading cannot continue.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.garbedor.pasalapagina.services.PLPDownloadMessage) identityMap.get(identity);
        }
        // Reserving an id and storing the empty message before reading its fields lets nested
        // references back to it resolve to this instance.
        int reservation = identityMap.reserve();
        com.garbedor.pasalapagina.services.PLPDownloadMessage message = new com.garbedor.pasalapagina.services.PLPDownloadMessage();
        identityMap.put(reservation, message);
        message.currentDownloadedData = parcel.readInt();
        message.issue = DownloadedPublicationIssue$$Parcelable.read(parcel, identityMap);
        message.maxData = parcel.readInt();
        String enumName = parcel.readString();
        message.type = (enumName == null) ? null : Enum.valueOf(PLPDownloadMessageTypes.class, enumName);
        // Also registered under the identity read from the parcel, so later back-references
        // carrying that id return this instance.
        identityMap.put(identity, message);
        return message;
    }

    public static final Parcelable.Creator<PLPDownloadMessage$$Parcelable> CREATOR = new Parcelable.Creator<PLPDownloadMessage$$Parcelable>() {
        @Override
        public PLPDownloadMessage$$Parcelable createFromParcel(Parcel parcel) {
            // Unwraps a fresh read into a new wrapper; getParcel then hands out the restored
            // message.
            return new PLPDownloadMessage$$Parcelable(PLPDownloadMessage$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public PLPDownloadMessage$$Parcelable[] newArray(int size) {
            return new PLPDownloadMessage$$Parcelable[size];
        }
    };
}
