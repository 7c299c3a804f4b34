/*
 * Holds a user's account data as a bean that Gson maps from JSON and Parceler can parcel, with
 * constructors that fill more fields in turn.
 */
package com.garbedor.pasalapagina.vos

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * BEAN serialization makes Parceler go through the properties' getters and setters, which is how
 * User$$Parcelable's read and write reach them.
 */
@Parcel(Parcel.Serialization.BEAN)
class User : PLPResponseOld {

    var membership: Membership = Membership()
    var freemium: Boolean = true

    /**
     * This and userPassword are transient, so Gson neither reads nor writes them as JSON, but they
     * still travel through the Parcel.
     */
    @Transient
    var userEmail: String? = null

    @Transient
    var userPassword: String? = null

    /**
     * Gson reads each JSON key named in SerializedName into the property below it, for example
     * userNames into firstName.
     */
    @SerializedName("userNames")
    var firstName: String? = null

    @SerializedName("userSurnames")
    var lastName: String? = null

    @SerializedName("userMobile")
    var phoneNumber: Long? = null

    @SerializedName("userPrivateKey")
    var privateKey: String? = null

    var countDownTime: Int = 0

    constructor() {
    }

    constructor(userEmail: String, userPassword: String) {
        this.userEmail = userEmail
        this.userPassword = userPassword
    }

    constructor(userEmail: String, userPassword: String, firstName: String, lastName: String, phoneNumber: Long?) {
        this.userEmail = userEmail
        this.userPassword = userPassword
        this.firstName = firstName
        this.lastName = lastName
        this.phoneNumber = phoneNumber
    }

    constructor(userEmail: String?, userPassword: String?, firstName: String?, lastName: String?, privateKey: String?, membership: Membership, freemium: Boolean, countDownTime: Int) {
        this.userEmail = userEmail
        this.userPassword = userPassword
        this.firstName = firstName
        this.lastName = lastName
        this.privateKey = privateKey
        this.membership = membership
        this.freemium = freemium
        this.countDownTime = countDownTime
    }
}
