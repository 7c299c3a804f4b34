/*
 * Parceler converter that writes CurrentPublications as cutoff millis, status ordinal, message and
 * wrapped publications, then reads them back in that same order, so both methods must change
 * together.
 */
package com.garbedor.pasalapagina.utils.converters

import android.os.Parcel

import com.garbedor.pasalapagina.enums.PLPResponseStatusOld
import com.garbedor.pasalapagina.vos.CurrentPublications

import org.joda.time.DateTime
import org.parceler.ParcelConverter
import org.parceler.Parcels

class CurrentPublicationsParcelConverter : ParcelConverter<CurrentPublications> {

    override fun toParcel(input: CurrentPublications, parcel: Parcel) {
        // A null cutoffDate is written as 0, so it comes back as an epoch DateTime rather than
        // null.
        parcel.writeLong(input.cutoffDate?.millis ?: 0)
        parcel.writeInt(input.status.ordinal)
        parcel.writeString(input.message)
        parcel.writeParcelable(Parcels.wrap(input.publications), 0)
    }

    override fun fromParcel(parcel: Parcel): CurrentPublications {
        val cutoffDate = DateTime(parcel.readLong())
        val status = PLPResponseStatusOld.values()[parcel.readInt()]
        val message = parcel.readString()
        return CurrentPublications(cutoffDate, status, message.toString(), Parcels.unwrap(parcel.readParcelable(javaClass.classLoader)))
    }

}
