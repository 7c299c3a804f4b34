/*
 * Process-wide relay of scanned QR strings: publish caches a value and pushes it into a replay
 * subject, and observe maps that stream through a converter.
 */
package com.garbedor.qr

import com.garbedor.qr.converters.QRConverter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.ReplaySubject
import java.util.concurrent.TimeUnit

object RXQR {

    /**
     * Replays at most one value, and only one younger than one second.
     */
    private val subject = ReplaySubject.createWithTimeAndSize<String>(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread(), 1)
    var converter: QRConverter<*>? = null
        private set
    var data: String? = null


    fun publish(data: String) {
        this.data = data
        subject.onNext(data)
    }

    fun <ConvertType> observe(converter: QRConverter<out ConvertType>) : Observable<ConvertType> {
        this.converter = converter
        // A cached value is republished when someone subscribes, then cleared, so it is delivered
        // once.
        return subject.doOnSubscribe {
            if (data != null) {
                publish(data!!)
                clear()
            }
        }.switchMap { Observable.just(converter.convert(it)) }
    }

    fun observe(): Observable<out Any?> = subject

    fun clear() {
        data = null
    }

}
