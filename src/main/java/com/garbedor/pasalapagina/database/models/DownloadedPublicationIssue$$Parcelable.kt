/*
 * Converts a DownloadedPublicationIssue to and from an Android Parcel, reading and writing each
 * field by name through Parceler's InjectionUtil. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and pass it to write or read, which hand it on to the bookmark wrapper. As a
 * result, an object met twice in one parcel is written once and afterwards referred to by its
 * integer key. write and read must handle the same fields in the same order, because the parcel
 * holds only values and no names, so adding or moving a field means changing both.
 */
package com.garbedor.pasalapagina.database.models

import android.os.Parcel
import android.os.Parcelable

import com.garbedor.pasalapagina.database.models.enums.PLPDownloadStatus

import org.joda.time.DateTime
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `DownloadedPublicationIssue$$Parcelable`(private val downloadedPublicationIssue: DownloadedPublicationIssue?) : Parcelable, ParcelWrapper<DownloadedPublicationIssue?> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(downloadedPublicationIssue, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): DownloadedPublicationIssue? {
        return downloadedPublicationIssue
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Writes an identity key first. If the collection already knows this instance, only that
         * existing key is written and the fields are skipped. Otherwise the key returned by put is
         * written, followed by thirteen fields.
         */
        @JvmStatic
        fun write(downloadedPublicationIssue: DownloadedPublicationIssue?, parcel: Parcel, flags: Int, identityCollection: IdentityCollection) {
            val cacheKey = identityCollection.getKey(downloadedPublicationIssue)
            if (cacheKey != -1) {
                parcel.writeInt(cacheKey)
                return
            } else {
                parcel.writeInt(identityCollection.put(downloadedPublicationIssue))
            }
            // The field order is image, issueId, thumb, downloadId, sizeBytes, bookmarks, path,
            // createdAt, name, id, currentDownloadedBytes, publicationId, status, and read
            // consumes them in exactly this sequence.
            parcel.writeString(InjectionUtil.getField<String>(String::class.java, DownloadedPublicationIssue::class.java, downloadedPublicationIssue, "image"))
            parcel.writeInt(InjectionUtil.getField<Int>(Int::class.javaPrimitiveType, DownloadedPublicationIssue::class.java, downloadedPublicationIssue, "issueId"))
            parcel.writeString(InjectionUtil.getField<String>(String::class.java, DownloadedPublicationIssue::class.java, downloadedPublicationIssue, "thumb"))
            parcel.writeInt(InjectionUtil.getField<Int>(Int::class.javaPrimitiveType, DownloadedPublicationIssue::class.java, downloadedPublicationIssue, "downloadId"))
            parcel.writeInt(InjectionUtil.getField<Int>(Int::class.javaPrimitiveType, DownloadedPublicationIssue::class.java, downloadedPublicationIssue, "sizeBytes"))
            // This reads the property getter rather than going through InjectionUtil. A null or
            // empty list therefore runs the getter's database lookup before writing, so the parcel
            // may carry bookmarks the object had not loaded yet.
            if (downloadedPublicationIssue!!.bookmarks == null) {
                // A count of -1 marks a null list so that read can tell it apart from an empty
                // one. A list of three bookmarks instead writes 3 followed by three bookmark
                // records.
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(downloadedPublicationIssue.bookmarks!!.size)
                for (publicationIssueBookmark in downloadedPublicationIssue.bookmarks!!) {
                    `PublicationIssueBookmark$$Parcelable`.write(publicationIssueBookmark, parcel, flags, identityCollection)
                }
            }
            parcel.writeString(InjectionUtil.getField<String>(String::class.java, DownloadedPublicationIssue::class.java, downloadedPublicationIssue, "path"))
            // createdAt goes through Java serialization, and an unset date is written as a null
            // marker.
            parcel.writeSerializable(InjectionUtil.getField<DateTime>(DateTime::class.java, DownloadedPublicationIssue::class.java, downloadedPublicationIssue, "createdAt"))
            parcel.writeString(InjectionUtil.getField(String::class.java, DownloadedPublicationIssue::class.java, downloadedPublicationIssue, "name"))
            parcel.writeString(InjectionUtil.getField(String::class.java, DownloadedPublicationIssue::class.java, downloadedPublicationIssue, "id"))
            parcel.writeInt(InjectionUtil.getField<Int>(Int::class.javaPrimitiveType, DownloadedPublicationIssue::class.java, downloadedPublicationIssue, "currentDownloadedBytes"))
            parcel.writeInt(InjectionUtil.getField<Int>(Int::class.javaPrimitiveType, DownloadedPublicationIssue::class.java, downloadedPublicationIssue, "publicationId"))

            val status: PLPDownloadStatus? = InjectionUtil.getField(PLPDownloadStatus::class.java, DownloadedPublicationIssue::class.java, downloadedPublicationIssue, "status")

            // The enum travels as its constant name.
            parcel.writeString(status?.name)
        }

        /**
         * Mirrors write: it takes the identity key first and reads fields only when this
         * collection has not seen that key.
         */
        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): DownloadedPublicationIssue? {
            val cacheKey = parcel.readInt()
            if (identityCollection.containsKey(cacheKey)) {
                // A key that is reserved but not yet filled makes read throw instead of returning
                // a partly built object.
                if (identityCollection.isReserved(cacheKey)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    // A key that is already filled returns the instance rebuilt earlier in this
                    // parcel, so shared references stay shared.
                    return identityCollection.get(cacheKey) as DownloadedPublicationIssue?
                }
            } else {
                // The new instance is registered under a fresh reservation before its fields are
                // read. At the end it is stored under the key taken from the parcel.
                val reservation = identityCollection.reserve()
                val downloadedPublicationIssue = DownloadedPublicationIssue()
                identityCollection.put(reservation, downloadedPublicationIssue)
                InjectionUtil.setField(DownloadedPublicationIssue::class.java, downloadedPublicationIssue, "image", parcel.readString())
                InjectionUtil.setField(DownloadedPublicationIssue::class.java, downloadedPublicationIssue, "issueId", parcel.readInt())
                InjectionUtil.setField(DownloadedPublicationIssue::class.java, downloadedPublicationIssue, "thumb", parcel.readString())
                InjectionUtil.setField(DownloadedPublicationIssue::class.java, downloadedPublicationIssue, "downloadId", parcel.readInt())
                InjectionUtil.setField(DownloadedPublicationIssue::class.java, downloadedPublicationIssue, "sizeBytes", parcel.readInt())
                val bookmarkCount = parcel.readInt()
                // A negative count restores a null list. Otherwise each bookmark is read in turn,
                // and a bookmark key seen before comes back as the same instance.
                val bookmarks = if (bookmarkCount < 0)
                    null
                else
                    ArrayList<PublicationIssueBookmark>(bookmarkCount).apply {
                        for (index in 0 until bookmarkCount) {
                            add(`PublicationIssueBookmark$$Parcelable`.read(parcel, identityCollection))
                        }
                    }

                InjectionUtil.setField(DownloadedPublicationIssue::class.java, downloadedPublicationIssue, "bookmarks", bookmarks)
                InjectionUtil.setField(DownloadedPublicationIssue::class.java, downloadedPublicationIssue, "path", parcel.readString())
                InjectionUtil.setField(DownloadedPublicationIssue::class.java, downloadedPublicationIssue, "createdAt", parcel.readSerializable() as DateTime?)
                InjectionUtil.setField(DownloadedPublicationIssue::class.java, downloadedPublicationIssue, "name", parcel.readString())
                InjectionUtil.setField(DownloadedPublicationIssue::class.java, downloadedPublicationIssue, "id", parcel.readString())
                InjectionUtil.setField(DownloadedPublicationIssue::class.java, downloadedPublicationIssue, "currentDownloadedBytes", parcel.readInt())
                InjectionUtil.setField(DownloadedPublicationIssue::class.java, downloadedPublicationIssue, "publicationId", parcel.readInt())
                // valueOf throws IllegalArgumentException if the stored name matches no
                // PLPDownloadStatus constant.
                InjectionUtil.setField(DownloadedPublicationIssue::class.java, downloadedPublicationIssue, "status", parcel.readString()?.let { PLPDownloadStatus.valueOf(it) })

                identityCollection.put(cacheKey, downloadedPublicationIssue)
                return downloadedPublicationIssue
            }
        }

        /**
         * Android reads this static field to rebuild the wrapper. Each parcel gets its own
         * IdentityCollection, so shared identity does not reach across parcels.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<`DownloadedPublicationIssue$$Parcelable`?> = object : Parcelable.Creator<`DownloadedPublicationIssue$$Parcelable`?> {
            override fun createFromParcel(parcel: Parcel): `DownloadedPublicationIssue$$Parcelable` {
                return `DownloadedPublicationIssue$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`DownloadedPublicationIssue$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }
}
