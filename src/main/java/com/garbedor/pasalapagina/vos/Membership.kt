/*
 * Holds membership details that Gson parses from JSON and that Parceler parcels through the
 * class's properties.
 */
package com.garbedor.pasalapagina.vos

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime
import org.joda.time.Duration
import org.parceler.Parcel

/**
 * BEAN mode matches Membership$$Parcelable, which sets properties directly, and the defaults
 * provide the no-argument constructor it calls.
 */
@Parcel(Parcel.Serialization.BEAN)
class Membership(
    @SerializedName("userMembership")
    var memberShip: Int = 0,
    var bargain: Boolean = false,
    var totalTime: Duration = Duration.ZERO,
    var expiresIn: Duration = Duration.ZERO,
    var expiresAt: DateTime = DateTime.now(),
    var source: String = "",
    var timeForHumans: String = "",

    @SerializedName("QR")
    var qr: Boolean = false,
    var sponsor: Sponsor? = null
) {

    val hasSponsor: Boolean
        get() = this.sponsor != null
}
