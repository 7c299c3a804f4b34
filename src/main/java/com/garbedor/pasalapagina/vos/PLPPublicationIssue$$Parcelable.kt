/*
 * Flattens a PLPPublicationIssue into an Android Parcel and rebuilds it, reaching each property
 * through InjectionUtil by field name instead of by direct property access. Each top-level write
 * or read uses a fresh IdentityCollection that maps instances to integer keys, so an issue met
 * twice is written once and comes back as one shared object. write and read must list the eight
 * fields in the same order, because the Parcel stores values without names. Renaming a property in
 * PLPPublicationIssue requires updating the matching name strings here.
 */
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
        fun write(issue: PLPPublicationIssue, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            val existingKey = identity.getKey(issue)

            // An already written instance is stored only as its key
            if (existingKey != -1) {
                parcel.writeInt(existingKey)
                return
            }
            // The new key is written before the fields so that read can register the instance
            // under it.
            parcel.writeInt(identity.put(issue))

            // date is a Joda LocalDate, stored with Java serialization and cast back on read.
            parcel.writeSerializable(InjectionUtil.getField(LocalDate::class.java, PLPPublicationIssue::class.java, issue, "date"))
            parcel.writeString(InjectionUtil.getField<String>(String::class.java, PLPPublicationIssue::class.java, issue, "image"))
            parcel.writeString(InjectionUtil.getField<String>(String::class.java, PLPPublicationIssue::class.java, issue, "thumbnail"))
            parcel.writeString(InjectionUtil.getField<String>(String::class.java, PLPPublicationIssue::class.java, issue, "file"))
            // Int::class.javaPrimitiveType is the primitive int class, which matches the backing
            // field of the non-null Int property.
            parcel.writeInt(InjectionUtil.getField<Int>(Int::class.javaPrimitiveType!!, PLPPublicationIssue::class.java, issue, "id"))
            // thumbnailSmall may be null; writeString accepts null and readString returns it
            // unchanged.
            parcel.writeString(InjectionUtil.getField<String>(String::class.java, PLPPublicationIssue::class.java, issue, "thumbnailSmall"))
            parcel.writeString(InjectionUtil.getField<String>(String::class.java, PLPPublicationIssue::class.java, issue, "text"))
            parcel.writeInt(InjectionUtil.getField<Int>(Int::class.javaPrimitiveType!!, PLPPublicationIssue::class.java, issue, "page"))
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): PLPPublicationIssue {
            val key = parcel.readInt()

            if (identity.containsKey(key)) {
                // A reserved key belongs to an issue whose fields are still being read, so
                // returning it would give back a half-built object; this case is treated as a
                // loop.
                if (identity.isReserved(key)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identity.get(key) as PLPPublicationIssue
            }
            // The blank issue comes from the default-argument constructor and is registered in the
            // reserved slot before its fields are filled.
            val reservation = identity.reserve()
            val issue = PLPPublicationIssue()
            identity.put(reservation, issue)

            // Reads follow write's order exactly: date, image, thumbnail, file, id,
            // thumbnailSmall, text, page.
            InjectionUtil.setField(PLPPublicationIssue::class.java, issue, "date", parcel.readSerializable() as LocalDate)
            InjectionUtil.setField(PLPPublicationIssue::class.java, issue, "image", parcel.readString())
            InjectionUtil.setField(PLPPublicationIssue::class.java, issue, "thumbnail", parcel.readString())
            InjectionUtil.setField(PLPPublicationIssue::class.java, issue, "file", parcel.readString())
            InjectionUtil.setField(PLPPublicationIssue::class.java, issue, "id", parcel.readInt())
            InjectionUtil.setField(PLPPublicationIssue::class.java, issue, "thumbnailSmall", parcel.readString())
            InjectionUtil.setField(PLPPublicationIssue::class.java, issue, "text", parcel.readString())
            InjectionUtil.setField(PLPPublicationIssue::class.java, issue, "page", parcel.readInt())

            // Registering under the key from the parcel lets later back-references to that key
            // resolve to this instance.
            identity.put(key, issue)

            return issue
        }
    }
}
