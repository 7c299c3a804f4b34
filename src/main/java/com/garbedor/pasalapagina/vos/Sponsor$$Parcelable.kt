/*
 * Serializes a Sponsor into an Android Parcel and rebuilds it, wrapping the instance so it can be
 * passed as a Parcelable. It reads and writes the sponsor's properties directly and uses an
 * IdentityCollection so a sponsor reached twice in one parcel is written once. write and read must
 * agree on field order: the excluded ids first, then seven strings in a fixed order.
 */
package com.garbedor.pasalapagina.vos

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Sponsor$$Parcelable`(sponsor: Sponsor) : Parcelable, ParcelWrapper<Sponsor> {
    private val sponsor: Sponsor

    init {
        this.sponsor = sponsor
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write starts its own identity collection, so handles never carry across
        // parcels.
        `Sponsor$$Parcelable`.write(sponsor, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        // Zero tells Android the parcel holds no file descriptors.
        return 0
    }

    override fun getParcel(): Sponsor {
        return this.sponsor
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`Sponsor$$Parcelable`> = object : Parcelable.Creator<`Sponsor$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Sponsor$$Parcelable` {
                return `Sponsor$$Parcelable`(`Sponsor$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Sponsor$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(sponsor: Sponsor?, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // A result of -1 means the sponsor is new. Otherwise only its earlier handle is
            // written and the method stops.
            val existingHandle = identity.getKey(sponsor)
            if (existingHandle != -1) {
                parcel.writeInt(existingHandle)
                return
            }
            parcel.writeInt(identity.put(sponsor))
            // A null array is written as size -1. Each element then gets a marker, -1 for null or
            // 1 followed by the value, so [5, null] becomes 2, 1, 5, -1.
            if (sponsor!!.pdfViewerExcludedIds == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(sponsor.pdfViewerExcludedIds!!.size)
                for (item in sponsor.pdfViewerExcludedIds!!) {
                    if (item == null) {
                        parcel.writeInt(-1)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(item)
                    }
                }
            }
            // read consumes these strings in this exact order, so reordering either side shifts
            // every later field.
            parcel.writeString(sponsor.loginAdImage)
            parcel.writeString(sponsor.loginAdUrl)
            parcel.writeString(sponsor.logoImage)
            parcel.writeString(sponsor.pdfViewerAdUrl)
            parcel.writeString(sponsor.pdfViewerAdMessage)
            parcel.writeString(sponsor.name)
            parcel.writeString(sponsor.pdfViewerAdImage)
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): Sponsor {
            val id = parcel.readInt()
            // A known handle is either a finished sponsor, which is returned as is, or a reserved
            // slot still being built, which is treated as a loop.
            if (identity.containsKey(id)) {
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identity.get(id) as Sponsor
            }
            // The empty sponsor is registered under a reservation before its fields are read.
            val reservation = identity.reserve()
            val sponsor = Sponsor()
            identity.put(reservation, sponsor)
            var size = parcel.readInt()
            val pdfViewerExcludedIds : Array<Int?>?

            if (size < 0) {
                pdfViewerExcludedIds = null
            } else {
                pdfViewerExcludedIds = arrayOfNulls(size)
                for (i in 0 until size) {
                    // The first readInt is the null marker and the second, read only when the
                    // marker is not negative, is the value, mirroring write.
                    pdfViewerExcludedIds[i] = if (parcel.readInt() < 0) null else parcel.readInt()
                }
            }
            sponsor.pdfViewerExcludedIds = pdfViewerExcludedIds
            sponsor.loginAdImage = parcel.readString()
            sponsor.loginAdUrl = parcel.readString()
            sponsor.logoImage = parcel.readString()
            sponsor.pdfViewerAdUrl = parcel.readString()
            sponsor.pdfViewerAdMessage = parcel.readString()
            sponsor.name = parcel.readString()
            sponsor.pdfViewerAdImage = parcel.readString()
            // The completed sponsor is stored under the handle from the parcel, so repeated
            // references resolve to this instance.
            identity.put(id, sponsor)
            return sponsor
        }

    }

}
