/*
 * Flattens a Membership into an Android Parcel and rebuilds it from one, behind a Parcelable
 * wrapper. Each top-level write or read starts a fresh IdentityCollection, which maps instances to
 * integer keys. As a result, an object met twice, such as a shared Sponsor, is written once and
 * read back as one object. write and read must handle the fields in exactly the same order,
 * because a Parcel stores values without names.
 */
package com.garbedor.pasalapagina.vos

import android.os.Parcel
import android.os.Parcelable

import org.joda.time.DateTime
import org.joda.time.Duration
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Membership$$Parcelable`(private val membership: Membership) : Parcelable, ParcelWrapper<Membership> {

    override fun getParcel(): Membership {
        return membership
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        write(membership, out, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`Membership$$Parcelable`> = object : Parcelable.Creator<`Membership$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `Membership$$Parcelable` {
                return `Membership$$Parcelable`(read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Membership$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(membership: Membership, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            val existingKey = identity.getKey(membership)

            // An already written instance is stored only as its key
            if (existingKey != -1) {
                parcel.writeInt(existingKey)
                return
            }
            // A new instance gets a fresh key, written before its fields so that read can register
            // the object under it.
            parcel.writeInt(identity.put(membership))

            parcel.writeSerializable(membership.expiresIn)
            // Booleans are stored as 1 or 0, and read treats any value other than 1 as false.
            parcel.writeInt(if (membership.qr) 1 else 0)
            // Sponsor is written inline with the same identity collection, so a Sponsor shared
            // with other objects in this write is stored only once.
            `Sponsor$$Parcelable`.write(membership.sponsor, parcel, flags, identity)
            parcel.writeSerializable(membership.totalTime)
            parcel.writeString(membership.timeForHumans)
            parcel.writeInt(membership.memberShip)
            parcel.writeString(membership.source)
            parcel.writeInt(if (membership.bargain) 1 else 0)
            parcel.writeSerializable(membership.expiresAt)
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): Membership {
            val key = parcel.readInt()

            // A reserved key belongs to an object whose fields are still being read higher up.
            // Returning it would hand back a half-built instance, so the read stops with an error.
            if (identity.containsKey(key)) {
                if (identity.isReserved(key)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identity.get(key) as Membership
            }
            // The slot is reserved and filled with a defaulted Membership before any field is
            // read, so nested reads that meet this key get this object.
            val reservation = identity.reserve()
            val membership = Membership()
            identity.put(reservation, membership)

            membership.expiresIn = parcel.readSerializable() as Duration
            membership.qr = parcel.readInt() == 1
            membership.sponsor = `Sponsor$$Parcelable`.read(parcel, identity)
            membership.totalTime = parcel.readSerializable() as Duration
            // The !! holds for data produced by write, which stores these strings from non-null
            // properties.
            membership.timeForHumans = parcel.readString()!!
            membership.memberShip = parcel.readInt()
            membership.source = parcel.readString()!!
            membership.bargain = parcel.readInt() == 1
            membership.expiresAt = parcel.readSerializable() as DateTime

            // Registering under the key read from the parcel lets later references to that key
            // return this same object.
            identity.put(key, membership)

            return membership
        }
    }
}
