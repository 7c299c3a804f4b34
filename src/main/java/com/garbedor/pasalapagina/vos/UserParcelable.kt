package com.garbedor.pasalapagina.vos

import android.os.Parcel
import android.os.Parcelable
import com.garbedor.pasalapagina.enums.PLPResponseStatusOld
import org.joda.time.DateTime
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `User$$Parcelable` : Parcelable, ParcelWrapper<User> {

    constructor (user: User) {
        this.user = user
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // Each top-level write starts a fresh identity table, so back-references only resolve
        // within this one parcel.
        write(user, parcel, i, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): User {
        return user
    }

    private var user: User

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<`User$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `User$$Parcelable` {
                // Reading uses its own fresh identity table, matching the one write used.
                return `User$$Parcelable`(`User$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(i: Int): Array<`User$$Parcelable`?> {
                return arrayOfNulls<`User$$Parcelable`>(i)
            }
        }

        @JvmStatic
        fun write(user: User, parcel: Parcel, flags: Int, identity: IdentityCollection) {

            // A user already written to this parcel is written only as its key, so shared or
            // cyclic references are written once.
            val key: Int? = identity.getKey(user)
            if (key != null && key != -1) {
                parcel.writeInt(key)
                return
            }

            val id: Int? = identity.put(user)
            // The new id goes first; read uses it to spot instances it has already seen.
            parcel.writeInt(id!!)
            // Values are fetched early but written later: the write order below must match read
            // field by field.
            var membership: Membership? = user.membership
            val lastName: String? = user.lastName
            parcel.writeString(lastName)
            val privateKey: String? = user.privateKey
            parcel.writeString(privateKey)
            val freemium: Boolean = user.freemium
            val userPassword: String? = user.userPassword
            parcel.writeString(userPassword)

            if (user.phoneNumber == null) {
                // A -1 marker stands for null, else 1 then the long; read treats any negative
                // marker as null.
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(user.phoneNumber!!)
            }
            val firstName: String? = user.firstName
            parcel.writeString(firstName)
            val userEmail: String? = user.userEmail
            parcel.writeString(userEmail)
            val countDownTime: Int = user.countDownTime
            parcel.writeInt(if (freemium) 1 else 0)
            // The same identity table is passed down, so a membership shared across objects is
            // written once.
            `Membership$$Parcelable`.write(membership!!, parcel, flags, identity)
            parcel.writeInt(countDownTime)
            val message: String? = user.message
            parcel.writeString(message)
            val cutoffDate: DateTime? = user.cutoffDate
            parcel.writeSerializable(cutoffDate)
            val status: PLPResponseStatusOld? = user.status
            // Status travels as its enum name; a name read back that the enum lacks makes valueOf
            // throw.
            parcel.writeString(status?.name)
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): User {
            val readId: Int = parcel.readInt()
            if (identity.containsKey(readId)) {
                // Reserved but unbuilt means a loop back to an object still being constructed.
                if (identity.isReserved(readId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identity.get<Any>(readId) as User;
            }
            val reservation: Int? = identity.reserve()
            val item: User = User()
            // Registered before fields are read, so nested reads that refer back get this same
            // instance.
            identity.put(reservation!!, item)
            item.lastName = parcel.readString()
            item.privateKey = parcel.readString()
            item.userPassword = parcel.readString()

            if (parcel.readInt() < 0) {
                item.phoneNumber = null
            } else {
                item.phoneNumber = parcel.readLong()
            }
            item.firstName = parcel.readString()
            item.userEmail = parcel.readString()
            item.freemium = parcel.readInt() == 1
            item.membership = `Membership$$Parcelable`.read(parcel, identity)
            item.countDownTime = parcel.readInt()
            item.message = parcel.readString()
            item.cutoffDate = parcel.readSerializable() as DateTime?
            item.status = parcel.readString()!!.let { PLPResponseStatusOld.valueOf(it) }
            // Also stored under the id from the stream, so later references in this parcel resolve
            // to it.
            identity.put(readId, item)
            return item
        }
    }
}
