/*
 * Lets a User travel through an Android Parcel by writing and reading its fields in one fixed
 * order through the companion's write and read. Both methods carry an IdentityCollection. A user
 * already seen in the same parcel is written only as its key and is rebuilt as the same object.
 * The nested Membership goes through its own wrapper with that same collection, and writeToParcel
 * and CREATOR each start a fresh collection per top-level parcel.
 */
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

        /**
         * Android calls createFromParcel when unparceling, and the User that read returns is
         * wrapped again so callers can get it back through getParcel.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<`User$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `User$$Parcelable` {
                return `User$$Parcelable`(`User$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(i: Int): Array<`User$$Parcelable`?> {
                return arrayOfNulls<`User$$Parcelable`>(i)
            }
        }

        @JvmStatic
        fun write(user: User, parcel: Parcel, flags: Int, identity: IdentityCollection) {

            // A key other than -1 means this user was already written into this parcel, so only
            // its key is written, and read turns that key back into the same instance.
            val key = identity.getKey(user)
            if (key != -1) {
                parcel.writeInt(key)
                return
            }

            parcel.writeInt(identity.put(user))
            // The write order below must match read field by field.
            parcel.writeString(user.lastName)
            parcel.writeString(user.privateKey)
            parcel.writeString(user.userPassword)

            // The phone number is prefixed with a flag: -1 for null, or 1 followed by the long;
            // read treats any negative flag as null.
            if (user.phoneNumber == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(user.phoneNumber!!)
            }
            parcel.writeString(user.firstName)
            parcel.writeString(user.userEmail)
            parcel.writeInt(if (user.freemium) 1 else 0)
            // Membership is written inline with the same identity, so references it shares with
            // this user are also written only once.
            `Membership$$Parcelable`.write(user.membership, parcel, flags, identity)
            parcel.writeInt(user.countDownTime)
            parcel.writeString(user.message)
            parcel.writeSerializable(user.cutoffDate)
            // Held as nullable: Gson leaves null here for a status it does not know.
            val status: PLPResponseStatusOld? = user.status
            parcel.writeString(status?.name)
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): User {
            val readId = parcel.readInt()
            // A known id means this user was read earlier in the parcel; a reserved id means it is
            // still being built further up the stack.
            if (identity.containsKey(readId)) {
                if (identity.isReserved(readId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identity.get<Any>(readId) as User
            }
            // The empty User is registered under a reservation before its fields are read, so a
            // reference back to it during the Membership read finds this object.
            val reservation = identity.reserve()
            val item = User()
            identity.put(reservation, item)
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
            // Registered under the id that write produced, so later references in the parcel
            // resolve to this instance.
            identity.put(readId, item)
            return item
        }
    }
}
