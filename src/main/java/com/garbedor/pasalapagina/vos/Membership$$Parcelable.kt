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
        fun write(membership: Membership, out: Parcel, flags: Int, __identity: IdentityCollection) {
            // getKey returns -1 for an instance not yet written in this parcel.
            val __nextId = __identity.getKey(membership)

            // An already written instance is stored only as its key
            if (__nextId != -1) {
                out.writeInt(__nextId)
                return
            }
            // The key goes first so read() can spot a repeat before reading any field.
            out.writeInt(__identity.put(membership))

            // Field order must match read() exactly; a parcel carries no names, so reordering one
            // side misreads every later field.
            out.writeSerializable(membership.expiresIn)
            // Booleans travel as ints: 1 means true, any other value false.
            out.writeInt(if (membership.qr) 1 else 0)
            // Sponsor shares the identity collection, so an instance reached twice is written
            // once.
            `Sponsor$$Parcelable`.write(membership.sponsor, out, flags, __identity)
            out.writeSerializable(membership.totalTime)
            out.writeString(membership.timeForHumans)
            out.writeInt(membership.memberShip)
            out.writeString(membership.source)
            out.writeInt(if (membership.bargain) 1 else 0)
            out.writeSerializable(membership.expiresAt)
        }

        @JvmStatic
        fun read(`in`: Parcel, __identity: IdentityCollection): Membership {
            val __parcelId = `in`.readInt()

            // A known key returns the stored instance; a key still only reserved means
            // construction looped and cannot resolve.
            if (__identity.containsKey(__parcelId)) {
                if (__identity.isReserved(__parcelId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return __identity.get(__parcelId) as Membership
            }
            // Registering the empty instance before its fields lets a nested back-reference
            // resolve to it instead of recursing.
            val __reservation = __identity.reserve()
            val membership = Membership()
            __identity.put(__reservation, membership)

            membership.expiresIn = `in`.readSerializable() as Duration
            membership.qr = `in`.readInt() == 1
            membership.sponsor = `Sponsor$$Parcelable`.read(`in`, __identity)
            membership.totalTime = `in`.readSerializable() as Duration
            // write() stores this from a non-null property, so null here means a misaligned or
            // foreign parcel.
            membership.timeForHumans = `in`.readString()!!
            membership.memberShip = `in`.readInt()
            membership.source = `in`.readString()!!
            membership.bargain = `in`.readInt() == 1
            membership.expiresAt = `in`.readSerializable() as DateTime

            // Also stored under the key read from the parcel, which later repeats of this instance
            // carry.
            __identity.put(__parcelId, membership)

            return membership
        }
    }
}
