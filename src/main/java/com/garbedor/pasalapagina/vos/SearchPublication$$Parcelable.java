/*
 * Wraps a SearchPublication as an Android Parcelable using Parceler. write stores an identity id,
 * then the issue through PLPPublicationIssue$$Parcelable, then name, description,
 * minRequiredMembership and id taken from PLPPublication fields by reflection. read consumes the
 * same values in the same order, so the two sequences must stay identical. An IdentityCollection
 * shared across one write or one read maps objects to ids, so an instance met again is written as
 * just its id and restored as the same object.
 */
package com.garbedor.pasalapagina.vos;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchPublication$$Parcelable implements Parcelable, ParcelWrapper<com.garbedor.pasalapagina.vos.SearchPublication> {

    /**
     * The wrapped instance that writeToParcel writes and getParcel returns.
     */
    private com.garbedor.pasalapagina.vos.SearchPublication searchPublication$$0;

    public SearchPublication$$Parcelable(com.garbedor.pasalapagina.vos.SearchPublication searchPublication$$2) {
        searchPublication$$0 = searchPublication$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A fresh IdentityCollection for each top-level write makes ids start over for each
        // parcel.
        write(searchPublication$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.garbedor.pasalapagina.vos.SearchPublication searchPublication$$1, Parcel parcel$$1, int i, IdentityCollection identityCollection$$0) {
        // getKey gives -1 for an unseen instance. A known instance is written only as its id,
        // which read resolves to the object it already built.
        int id$$0 = identityCollection$$0.getKey(searchPublication$$1);
        if (id$$0 != -1) {
            parcel$$1.writeInt(id$$0);
            return;
        }
        // put assigns a new id, written first so that read can register the rebuilt object under
        // it.
        parcel$$1.writeInt(identityCollection$$0.put(searchPublication$$1));
        com.garbedor.pasalapagina.vos.PLPPublicationIssue$$Parcelable.write(searchPublication$$1.issue, parcel$$1, i, identityCollection$$0);
        parcel$$1.writeString((String) InjectionUtil.getField(java.lang.String.class, com.garbedor.pasalapagina.vos.PLPPublication.class, searchPublication$$1, "name"));
        parcel$$1.writeString((String) InjectionUtil.getField(java.lang.String.class, com.garbedor.pasalapagina.vos.PLPPublication.class, searchPublication$$1, "description"));
        // Integer.TYPE is used because these fields are primitive ints. The boxed value is then
        // unboxed for writeInt.
        parcel$$1.writeInt(((Integer) InjectionUtil.getField(java.lang.Integer.TYPE, com.garbedor.pasalapagina.vos.PLPPublication.class, searchPublication$$1, "minRequiredMembership")).intValue());
        parcel$$1.writeInt(((Integer) InjectionUtil.getField(java.lang.Integer.TYPE, com.garbedor.pasalapagina.vos.PLPPublication.class, searchPublication$$1, "id")).intValue());
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public com.garbedor.pasalapagina.vos.SearchPublication getParcel() {
        return searchPublication$$0;
    }

    public static final Parcelable.Creator<com.garbedor.pasalapagina.vos.SearchPublication$$Parcelable> CREATOR = new Parcelable.Creator<com.garbedor.pasalapagina.vos.SearchPublication$$Parcelable>() {

        @Override
        public com.garbedor.pasalapagina.vos.SearchPublication$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each unparcel uses a new IdentityCollection, matching the fresh one used in
            // writeToParcel.
            return new com.garbedor.pasalapagina.vos.SearchPublication$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public com.garbedor.pasalapagina.vos.SearchPublication$$Parcelable[] newArray(int size) {
            return new com.garbedor.pasalapagina.vos.SearchPublication$$Parcelable[size];
        }
    };

    public static com.garbedor.pasalapagina.vos.SearchPublication read(Parcel parcel$$4, IdentityCollection identityCollection$$1) {
        // The first int is the identity id that write stored before the fields.
        int id$$1 = parcel$$4.readInt();
        // A known id means this instance was seen earlier in the same read. A reserved id means it
        // is still being built, so it cannot be returned.
        if (identityCollection$$1.containsKey(id$$1)) {
            if (identityCollection$$1.isReserved(id$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.garbedor.pasalapagina.vos.SearchPublication) identityCollection$$1.get(id$$1);
        }
        // The new instance is registered before nested values are read, so a reference back to it
        // from inside the issue resolves to this same object instead of recursing.
        int key$$0 = identityCollection$$1.reserve();
        // This needs SearchPublication's public no-argument constructor.
        com.garbedor.pasalapagina.vos.SearchPublication searchPublication$$3 = new com.garbedor.pasalapagina.vos.SearchPublication();
        identityCollection$$1.put(key$$0, searchPublication$$3);
        searchPublication$$3.issue = com.garbedor.pasalapagina.vos.PLPPublicationIssue$$Parcelable.read(parcel$$4, identityCollection$$1);
        // The inherited PLPPublication fields are set by reflection in the order write used: name,
        // description, minRequiredMembership, id.
        InjectionUtil.setField(com.garbedor.pasalapagina.vos.PLPPublication.class, searchPublication$$3, "name", parcel$$4.readString());
        InjectionUtil.setField(com.garbedor.pasalapagina.vos.PLPPublication.class, searchPublication$$3, "description", parcel$$4.readString());
        InjectionUtil.setField(com.garbedor.pasalapagina.vos.PLPPublication.class, searchPublication$$3, "minRequiredMembership", Integer.valueOf(parcel$$4.readInt()));
        InjectionUtil.setField(com.garbedor.pasalapagina.vos.PLPPublication.class, searchPublication$$3, "id", Integer.valueOf(parcel$$4.readInt()));
        // This registers the finished instance under the id read from the parcel, so later
        // references to that id return it.
        identityCollection$$1.put(id$$1, searchPublication$$3);
        return searchPublication$$3;
    }
}
