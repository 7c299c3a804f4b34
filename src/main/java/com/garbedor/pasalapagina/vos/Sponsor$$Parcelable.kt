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
        `Sponsor$$Parcelable`.write(sponsor, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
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
        fun write(`object`: Sponsor?, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            val existingHandle = identity.getKey(`object`)
            if (existingHandle != -1) {
                parcel.writeInt(existingHandle)
                return
            }
            parcel.writeInt(identity.put(`object`))
            // Same null-list convention as Publication: -1 means the array itself was null.
            if (`object`!!.pdfViewerExcludedIds == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(`object`.pdfViewerExcludedIds!!.size)
                for (item in `object`.pdfViewerExcludedIds!!) {
                    // Each element is a presence flag (-1 null, 1 present) followed by the value
                    // when present. Example: [5, null] is written as 2, 1, 5, -1.
                    if (item == null) {
                        parcel.writeInt(-1)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(item)
                    }
                }
            }
            // The string order here must match read() exactly, since the parcel stores no field
            // names.
            parcel.writeString(`object`.loginAdImage)
            parcel.writeString(`object`.loginAdUrl)
            parcel.writeString(`object`.logoImage)
            parcel.writeString(`object`.pdfViewerAdUrl)
            parcel.writeString(`object`.pdfViewerAdMessage)
            parcel.writeString(`object`.name)
            parcel.writeString(`object`.pdfViewerAdImage)
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): Sponsor {
            val id = parcel.readInt()
            if (identity.containsKey(id)) {
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identity.get(id) as Sponsor
            }
            val ident = identity.reserve()
            val `object` = Sponsor()
            identity.put(ident, `object`)
            var size = parcel.readInt()
            val pdfViewerExcludedIds : Array<Int?>?

            if (size < 0) {
                pdfViewerExcludedIds = null
            } else {
                // The flag is read first and the value only when the flag is not negative,
                // matching the pairs written by write().
                pdfViewerExcludedIds = arrayOfNulls(size)
                for (i in 0 until size) {
                    pdfViewerExcludedIds[i] = if (parcel.readInt() < 0) null else parcel.readInt()
                }
            }
            // Setters are used here, consistent with BEAN serialization.
            `object`.pdfViewerExcludedIds = pdfViewerExcludedIds
            `object`.loginAdImage = parcel.readString()
            `object`.loginAdUrl = parcel.readString()
            `object`.logoImage = parcel.readString()
            `object`.pdfViewerAdUrl = parcel.readString()
            `object`.pdfViewerAdMessage = parcel.readString()
            `object`.name = parcel.readString()
            `object`.pdfViewerAdImage = parcel.readString()
            identity.put(id, `object`)
            return `object`
        }

    }

}
