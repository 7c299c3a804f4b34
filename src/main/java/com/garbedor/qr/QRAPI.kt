/*
 * Starts QR scans and reads back their results. QRScanBuilder collects QRScanOptions, clears the
 * data cached in RXQR, then launches QRScanActivity with the options parceled into an intent
 * extra. Scanned strings then flow through RXQR, where doRecognizingForType turns each one into a
 * typed model through a Gson-backed converter.
 */
package com.garbedor.qr

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.garbedor.qr.components.activities.QRScanActivity
import com.garbedor.qr.converters.QRJSONToModelConverter
import com.garbedor.qr.utils.ExtrictJsonDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.Observable
import kotlin.jvm.JvmStatic

class QRAPI {

    companion object {

        /**
         * The default Gson registers ExtrictJsonDeserializer for T. When completeOnEmpty is set
         * and RXQR holds no data at call time, an empty observable is returned that completes at
         * once; otherwise the converting stream from RXQR.observe is returned.
         */
        @JvmStatic
        private inline fun <reified T> doRecognizingForType(gson: Gson = GsonBuilder().registerTypeAdapter(T::class.java, ExtrictJsonDeserializer(T::class.java)).create(), completeOnEmpty: Boolean = false): Observable<T> =
            RXQR.observe(QRJSONToModelConverter<T>(gson, T::class.java)).run {
                if (completeOnEmpty && RXQR.data == null) {
                    Observable.empty()
                } else {
                    this
                }
            }

        /**
         * A snapshot taken when called; it does not emit again if data arrives later.
         */
        fun hasQRData(): Observable<Boolean> = Observable.just(RXQR.data != null)

    }

    class QRScanBuilder(val context: Context) {

        var options: QRScanOptions = QRScanOptions()

        fun setCloseOnValidRead(close: Boolean): QRScanBuilder {
            options.closeOnValidRead = close
            return this
        }

        fun setAutoFocusEnabled(autoFocusEnabled: Boolean): QRScanBuilder {
            options.autoFocusEnabled = autoFocusEnabled
            return this
        }

        fun setScanMessage(@StringRes resId: Int): QRScanBuilder {
            options.scanMessage = context.getString(resId)
            return this
        }

        fun setScanMessage(message: String): QRScanBuilder {
            options.scanMessage = message
            return this
        }

        fun start() {
            // Dropping cached data first keeps a leftover result from an earlier scan from being
            // republished to this scan's subscribers.
            RXQR.clear()
            val intent = Intent(context, QRScanActivity::class.java)
            intent.putExtra(QRScanActivity.QR_OPTIONS_EXTRA_PARAMS, options)
            context.startActivity(intent)
        }

    }

    class QRScanOptions() : Parcelable {

        var closeOnValidRead: Boolean = false
        var autoFocusEnabled: Boolean = false
        var scanMessage: String? = null

        /**
         * Reads in the same order that writeToParcel writes; each boolean travels as an int, 1 for
         * true and 0 for false.
         */
        constructor(source: Parcel) : this() {
            closeOnValidRead = source.readInt() == 1
            autoFocusEnabled = source.readInt() == 1
            scanMessage = source.readString()
        }

        override fun writeToParcel(parcel: Parcel?, flags: Int) {
            parcel?.writeInt(if(closeOnValidRead) 1 else 0)
            parcel?.writeInt(if(autoFocusEnabled) 1 else 0)
            parcel?.writeString(scanMessage)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<QRScanOptions> {

                override fun createFromParcel(source: Parcel): QRScanOptions {
                    return QRScanOptions(source)
                }

                override fun newArray(size: Int): Array<QRScanOptions?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }

}
