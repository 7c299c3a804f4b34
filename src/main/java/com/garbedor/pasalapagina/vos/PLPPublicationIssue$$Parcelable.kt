package com.garbedor.pasalapagina.vos

import android.os.Parcel
import android.os.Parcelable

import org.joda.time.LocalDate
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `PLPPublicationIssue$$Parcelable`(private val issue: PLPPublicationIssue) : Parcelable, ParcelWrapper<PLPPublicationIssue> {

    override fun getParcel(): PLPPublicationIssue {
        return issue
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        write(issue, out, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`PLPPublicationIssue$$Parcelable`> = object : Parcelable.Creator<`PLPPublicationIssue$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `PLPPublicationIssue$$Parcelable` {
                return `PLPPublicationIssue$$Parcelable`(read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`PLPPublicationIssue$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(pLPPublicationIssue: PLPPublicationIssue, out: Parcel, flags: Int, __identity: IdentityCollection) {
            // getKey returns -1 for an instance not yet written in this parcel.
            val __nextId = __identity.getKey(pLPPublicationIssue)

            // An already written instance is stored only as its key
            if (__nextId != -1) {
                out.writeInt(__nextId)
                return
            }
            // The key goes first so read() can return a repeated instance without reading fields.
            out.writeInt(__identity.put(pLPPublicationIssue))

            // Fields are accessed by name through reflection, so renaming a property breaks
            // parcelling at runtime rather than at compile time. Order must match read().
            out.writeSerializable(InjectionUtil.getField(LocalDate::class.java, PLPPublicationIssue::class.java, pLPPublicationIssue, "date"))
            out.writeString(InjectionUtil.getField<String>(String::class.java, PLPPublicationIssue::class.java, pLPPublicationIssue, "image"))
            out.writeString(InjectionUtil.getField<String>(String::class.java, PLPPublicationIssue::class.java, pLPPublicationIssue, "thumbnail"))
            out.writeString(InjectionUtil.getField<String>(String::class.java, PLPPublicationIssue::class.java, pLPPublicationIssue, "file"))
            // The primitive int type is passed because the field is declared as a Kotlin Int.
            out.writeInt(InjectionUtil.getField<Int>(Int::class.javaPrimitiveType!!, PLPPublicationIssue::class.java, pLPPublicationIssue, "id"))
            // thumbnailSmall may be null; Parcel's writeString and readString carry null through
            // unchanged.
            out.writeString(InjectionUtil.getField<String>(String::class.java, PLPPublicationIssue::class.java, pLPPublicationIssue, "thumbnailSmall"))
            out.writeString(InjectionUtil.getField<String>(String::class.java, PLPPublicationIssue::class.java, pLPPublicationIssue, "text"))
            out.writeInt(InjectionUtil.getField<Int>(Int::class.javaPrimitiveType!!, PLPPublicationIssue::class.java, pLPPublicationIssue, "page"))
        }

        @JvmStatic
        fun read(`in`: Parcel, __identity: IdentityCollection): PLPPublicationIssue {
            val __parcelId = `in`.readInt()

            // A known key returns the stored instance; a key still only reserved means
            // construction looped and cannot resolve.
            if (__identity.containsKey(__parcelId)) {
                if (__identity.isReserved(__parcelId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return __identity.get(__parcelId) as PLPPublicationIssue
            }
            // Registering the empty instance before its fields lets a nested back-reference
            // resolve to it instead of recursing.
            val __reservation = __identity.reserve()
            val pLPPublicationIssue = PLPPublicationIssue()
            __identity.put(__reservation, pLPPublicationIssue)

            // Reads follow write() exactly: date, image, thumbnail, file, id, thumbnailSmall,
            // text, page.
            InjectionUtil.setField(PLPPublicationIssue::class.java, pLPPublicationIssue, "date", `in`.readSerializable() as LocalDate)
            // Reflection sets these without Kotlin's null checks; write() stores them from
            // non-null properties.
            InjectionUtil.setField(PLPPublicationIssue::class.java, pLPPublicationIssue, "image", `in`.readString())
            InjectionUtil.setField(PLPPublicationIssue::class.java, pLPPublicationIssue, "thumbnail", `in`.readString())
            InjectionUtil.setField(PLPPublicationIssue::class.java, pLPPublicationIssue, "file", `in`.readString())
            InjectionUtil.setField(PLPPublicationIssue::class.java, pLPPublicationIssue, "id", `in`.readInt())
            InjectionUtil.setField(PLPPublicationIssue::class.java, pLPPublicationIssue, "thumbnailSmall", `in`.readString())
            InjectionUtil.setField(PLPPublicationIssue::class.java, pLPPublicationIssue, "text", `in`.readString())
            InjectionUtil.setField(PLPPublicationIssue::class.java, pLPPublicationIssue, "page", `in`.readInt())

            // Also stored under the key read from the parcel, which later repeats of this instance
            // carry.
            __identity.put(__parcelId, pLPPublicationIssue)

            return pLPPublicationIssue
        }
    }
}
