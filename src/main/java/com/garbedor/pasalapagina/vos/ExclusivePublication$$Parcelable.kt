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
        fun write(`object`: ExclusivePublication?, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            val existingHandle = identity.getKey(`object`)
            if (existingHandle != -1) {
                parcel.writeInt(existingHandle)
                return
            }
            parcel.writeInt(identity.put(`object`))
            if (InjectionUtil.getField(InjectionUtil.GenericType<List<PLPPublicationIssue>>(), ExclusivePublication::class.java, `object`!!, "issues") == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(InjectionUtil.getField(InjectionUtil.GenericType<List<PLPPublicationIssue>>(), ExclusivePublication::class.java, `object`, "issues").size)
                for (item in InjectionUtil.getField(InjectionUtil.GenericType<List<PLPPublicationIssue>>(), ExclusivePublication::class.java, `object`, "issues")) {
                    `PLPPublicationIssue$$Parcelable`.write(item, parcel, flags, identity)
                }
            }
            parcel.writeString(InjectionUtil.getField(String::class.java, PLPPublication::class.java, `object`, "name"))
            parcel.writeString(InjectionUtil.getField(String::class.java, PLPPublication::class.java, `object`, "description"))
            parcel.writeInt(InjectionUtil.getField(Int::class.java, PLPPublication::class.java, `object`, "minRequiredMembership"))
            parcel.writeInt(InjectionUtil.getField(Int::class.java, PLPPublication::class.java, `object`, "id"))
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): ExclusivePublication {
            val id = parcel.readInt()
            if (identity.containsKey(id)) {
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identity.get(id) as ExclusivePublication
            }
            val ident = identity.reserve()
            val `object` = ExclusivePublication()
            identity.put(ident, `object`)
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
            InjectionUtil.setField(ExclusivePublication::class.java, `object`, "issues", issues)
            InjectionUtil.setField(PLPPublication::class.java, `object`, "name", parcel.readString())
            InjectionUtil.setField(PLPPublication::class.java, `object`, "description", parcel.readString())
            InjectionUtil.setField(PLPPublication::class.java, `object`, "minRequiredMembership", parcel.readInt())
            InjectionUtil.setField(PLPPublication::class.java, `object`, "id", parcel.readInt())
            identity.put(id, `object`)
            return `object`
        }

    }

}
