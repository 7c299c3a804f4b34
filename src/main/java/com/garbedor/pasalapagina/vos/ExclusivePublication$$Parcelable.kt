/*
 * Wraps an ExclusivePublication so it can travel in an Android Parcel, with static write and read
 * that move its fields one by one through Parceler's reflective InjectionUtil. write puts an
 * identity key first, and an object already written to the same IdentityCollection goes out as
 * that key alone. read mirrors the order: a known id returns the existing instance, and a new one
 * is built empty, registered, then filled. writeToParcel and CREATOR each start a fresh
 * IdentityCollection, so references resolve only within one parcel. Nested issues go through
 * PLPPublicationIssue$$Parcelable with that same collection.
 */
package com.garbedor.pasalapagina.vos

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ExclusivePublication$$Parcelable`(publication: ExclusivePublication) : Parcelable, ParcelWrapper<ExclusivePublication> {
    private val publication: ExclusivePublication

    init {
        this.publication = publication
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(publication, parcel, flags, IdentityCollection())
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): ExclusivePublication {
        return this.publication
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`ExclusivePublication$$Parcelable`> = object : Parcelable.Creator<`ExclusivePublication$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ExclusivePublication$$Parcelable` {
                return `ExclusivePublication$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ExclusivePublication$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(publication: ExclusivePublication?, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // A key other than -1 means this instance was already written in this parcel, so only
            // the key is written and shared references stay shared.
            val existingHandle = identity.getKey(publication)
            if (existingHandle != -1) {
                parcel.writeInt(existingHandle)
                return
            }
            // put files the object and returns its new key, which read uses to spot repeats.
            parcel.writeInt(identity.put(publication))
            // The issues list is written as -1 when null, else as its size followed by each issue;
            // read treats any negative size as null.
            if (InjectionUtil.getField(InjectionUtil.GenericType<List<PLPPublicationIssue>>(), ExclusivePublication::class.java, publication!!, "issues") == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(InjectionUtil.getField(InjectionUtil.GenericType<List<PLPPublicationIssue>>(), ExclusivePublication::class.java, publication, "issues").size)
                for (item in InjectionUtil.getField(InjectionUtil.GenericType<List<PLPPublicationIssue>>(), ExclusivePublication::class.java, publication, "issues")) {
                    `PLPPublicationIssue$$Parcelable`.write(item, parcel, flags, identity)
                }
            }
            // These four fields are looked up on PLPPublication, the class given as declaring
            // them, and their order must match read exactly.
            parcel.writeString(InjectionUtil.getField(String::class.java, PLPPublication::class.java, publication, "name"))
            parcel.writeString(InjectionUtil.getField(String::class.java, PLPPublication::class.java, publication, "description"))
            parcel.writeInt(InjectionUtil.getField(Int::class.java, PLPPublication::class.java, publication, "minRequiredMembership"))
            parcel.writeInt(InjectionUtil.getField(Int::class.java, PLPPublication::class.java, publication, "id"))
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): ExclusivePublication {
            val id = parcel.readInt()
            // An id already in the table is either a finished instance to reuse or a slot still
            // being filled.
            if (identity.containsKey(id)) {
                if (identity.isReserved(id)) {
                    // A reserved slot seen again means the stream loops back to an object still
                    // under construction.
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identity.get(id) as ExclusivePublication
            }
            // Reserving and filing the empty instance before reading issues lets a nested issue
            // that refers back get this same object.
            val reservation = identity.reserve()
            val publication = ExclusivePublication()
            identity.put(reservation, publication)
            // Any negative size, as write's -1, gives a null list; zero gives an empty list.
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
            InjectionUtil.setField(ExclusivePublication::class.java, publication, "issues", issues)
            InjectionUtil.setField(PLPPublication::class.java, publication, "name", parcel.readString())
            InjectionUtil.setField(PLPPublication::class.java, publication, "description", parcel.readString())
            InjectionUtil.setField(PLPPublication::class.java, publication, "minRequiredMembership", parcel.readInt())
            InjectionUtil.setField(PLPPublication::class.java, publication, "id", parcel.readInt())
            // Also filed under the id from the stream, so later references in this parcel resolve
            // to it.
            identity.put(id, publication)
            return publication
        }

    }

}
