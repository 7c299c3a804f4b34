/*
 * Serializes a Publication into an Android Parcel and rebuilds it, wrapping the instance so it can
 * be passed as a Parcelable. Each top-level write or read starts a fresh IdentityCollection, and
 * that collection is handed down to the issue serializer. As a result, an object reached twice is
 * stored once and comes back as the same instance. The read side must consume fields in exactly
 * the order the write side emits them.
 */
package com.garbedor.pasalapagina.vos

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Publication$$Parcelable`(publication: Publication) : Parcelable, ParcelWrapper<Publication> {
    private val publication: Publication

    init {
        this.publication = publication
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A new identity collection per top-level write means handles are only shared within this
        // one parcel.
        write(publication, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        // Zero tells Android the parcel holds no file descriptors.
        return 0
    }

    override fun getParcel(): Publication {
        return this.publication
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`Publication$$Parcelable`> = object : Parcelable.Creator<`Publication$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Publication$$Parcelable` {
                // Reads with its own fresh identity collection, matching the one writeToParcel
                // used.
                return `Publication$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Publication$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(publication: Publication?, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // A result of -1 means the object has not been written yet. Any other value is its
            // earlier handle, so only that handle is written and the publication is not repeated.
            val existingHandle = identity.getKey(publication)
            if (existingHandle != -1) {
                parcel.writeInt(existingHandle)
                return
            }
            // Registering the publication before its issues means an issue that refers back to it
            // writes just the handle instead of recursing.
            parcel.writeInt(identity.put(publication))
            // Issues are read by reflection. A null list is written as size -1, so read can
            // restore null, while an empty list is written as size 0.
            if (InjectionUtil.getField(InjectionUtil.GenericType<List<PLPPublicationIssue>>(), Publication::class.java, publication!!, "issues") == null) {
                parcel.writeInt(-1)
            } else {
                // For two issues the stream is: handle, 2, issue one, issue two, name,
                // description, minRequiredMembership, id.
                parcel.writeInt(InjectionUtil.getField(InjectionUtil.GenericType<List<PLPPublicationIssue>>(), Publication::class.java, publication, "issues").size)
                for (item in InjectionUtil.getField(InjectionUtil.GenericType<List<PLPPublicationIssue>>(), Publication::class.java, publication, "issues")) {
                    `PLPPublicationIssue$$Parcelable`.write(item, parcel, flags, identity)
                }
            }
            // These four fields are read by reflection from the PLPPublication superclass. read
            // sets them back in this same order.
            parcel.writeString(InjectionUtil.getField(String::class.java, PLPPublication::class.java, publication, "name"))
            parcel.writeString(InjectionUtil.getField(String::class.java, PLPPublication::class.java, publication, "description"))
            parcel.writeInt(InjectionUtil.getField(Int::class.java, PLPPublication::class.java, publication, "minRequiredMembership"))
            parcel.writeInt(InjectionUtil.getField(Int::class.java, PLPPublication::class.java, publication, "id"))
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): Publication {
            val id = parcel.readInt()
            // A handle already in the collection is either a finished instance, which is returned
            // as is, or a slot still being built, which is treated as a loop.
            if (identity.containsKey(id)) {
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identity.get(id) as Publication
            }
            // The empty publication is registered under a reservation before its issues are read,
            // so nested reads that point back to it can find it.
            val reservation = identity.reserve()
            val publication = Publication()
            identity.put(reservation, publication)
            var size = parcel.readInt()
            val issues: ArrayList<PLPPublicationIssue>?
            if (size < 0) {
                issues = null
            } else {
                issues = ArrayList(size)
                for (i in 0 until size) {
                    issues.add(`PLPPublicationIssue$$Parcelable`.read(parcel, identity))
                }
            }
            InjectionUtil.setField(Publication::class.java, publication, "issues", issues)
            InjectionUtil.setField(PLPPublication::class.java, publication, "name", parcel.readString())
            InjectionUtil.setField(PLPPublication::class.java, publication, "description", parcel.readString())
            InjectionUtil.setField(PLPPublication::class.java, publication, "minRequiredMembership", parcel.readInt())
            InjectionUtil.setField(PLPPublication::class.java, publication, "id", parcel.readInt())
            // The finished instance is stored under the handle read from the parcel, so later
            // references to that handle return it.
            identity.put(id, publication)
            return publication
        }

    }

}
