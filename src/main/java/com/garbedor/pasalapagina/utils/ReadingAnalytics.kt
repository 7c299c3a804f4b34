package com.garbedor.pasalapagina.utils

import android.util.Log
import com.garbedor.pasalapagina.enums.ReadingStatus
import com.garbedor.pasalapagina.rest.TrackingRestServices
import com.garbedor.pasalapagina.utils.extensions.minus
import com.garbedor.pasalapagina.utils.extensions.plus
import com.garbedor.pasalapagina.vos.ReadingInfo
import com.garbedor.pasalapagina.vos.User
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import hu.akarnokd.rxjava2.operators.FlowableTransformers
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.Timed
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.Duration
import org.joda.time.Instant
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * ReadingAnalytics tracks the time a reader spends on a reading session and tracks every read page,
 * these info is later sent through a REST API.
 */
class ReadingAnalytics(private val user: User, private val readingInfo: ReadingInfo, override val kodein: Kodein) : KodeinAware {

    /**
     * Defines when the reading starts or ends
     */
    private val readingStatusSubject = BehaviorSubject.create<ReadingStatus>()

    /**
     * Enqueues a page that was read
     */
    private val pagesReadSubject = BehaviorSubject.create<Int>()

    /**
     * Enqueues location while reading
     */
    private val locationSubject = BehaviorSubject.create<Pair<Double, Double>>()

    /**
     * Marks the end of the reading process when is set to true
     */
    private var completed: Boolean = false

    /**
     * Takes track of the read page when reading pauses
     */
    private var currentPage: Int = 1
    private var lastPage: Int = 1

    /**
     * When true, defines a pause on the reading process
     */
    private var paused: Boolean = false

    /**
     * Store reading time events
     */
    private lateinit var readingTimeStart: Instant
    private lateinit var readingTimeEnd: Instant
    private var readingTime: Duration = Duration.millis(0)

    /**
     * Store dead time events
     */
    private lateinit var deadReadingTimeStart: Instant
    private lateinit var deadReadingTimeEnd: Instant
    private var deadReadingTime: Duration = Duration.millis(0)

    private lateinit var deadReadingTimePerPageStart: Instant
    private lateinit var deadReadingTimePerPageEnd: Instant
    private var deadReadingTimePerPage: HashMap<Int, Duration> = HashMap()

    /**
     * @property compositeDisposable to handle all disposables to prevent any possible leakage
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * @property trackingServices backend endpoints to send reading info
     */
    private val trackingServices: TrackingRestServices = instance()

    /**
     * Read time per page tracks elapsed time between each read page
     */

    init {
        // Handling of the reading time using reading start and end events
        val readingTimeStream = readingStatusSubject
                .map{
                    // This map runs synchronously inside onNext, so the paused flag seen here is
                    // the value from before the public method updates it.
                    when(it){
                        ReadingStatus.START_READING -> {
                            if (paused){
                                deadReadingTimeEnd = Instant.now()

                                deadReadingTimePerPageEnd = Instant.now()

                                deadReadingTime += deadReadingTimeEnd - deadReadingTimeStart

                                // Adds this pause to the page's total. If the page has no entry
                                // yet, this pause alone is its total.
                                deadReadingTimePerPage[currentPage] =
                                        deadReadingTimePerPage[currentPage]?.let { it + (deadReadingTimePerPageEnd - deadReadingTimePerPageStart) }
                                        ?: Duration.millis(0) + (deadReadingTimePerPageEnd - deadReadingTimePerPageStart)
                            }else{
                                // The start instant is set only when not resuming from a pause, so
                                // a pause does not restart the session clock.
                                readingTimeStart = Instant.now()
                            }
                            readingTime
                        }
                        ReadingStatus.PAUSE_READING -> {
                            deadReadingTimeStart = Instant.now()

                            deadReadingTimePerPageStart = Instant.now()

                            // Gives lastPage a zero pause total if it has none yet; an earlier
                            // total is kept.
                            deadReadingTimePerPage.getOrPut(lastPage) { Duration.millis(0) }
                            deadReadingTime
                        }
                        ReadingStatus.END_READING -> {
                            readingTimeEnd = Instant.now()
                            // Needs an earlier START_READING. Otherwise readingTimeStart is
                            // uninitialized and the exception goes to the error handler below.
                            readingTime += readingTimeEnd - readingTimeStart
                            Log.d(TAG, "READING TIME: ${readingTimeEnd - readingTimeStart}")
                            if (paused){
                                deadReadingTimeEnd = Instant.now()
                                deadReadingTime += deadReadingTimeEnd - deadReadingTimeStart
                            }
                            // Active time is the session span minus paused time. For example, 120s
                            // with 30s paused gives 90s.
                            readingTime.minus(deadReadingTime)
                        }
                    }
                }.takeLast(1)

        // Handling time per page
        val pagesReadStream = pagesReadSubject
                .toFlowable(BackpressureStrategy.BUFFER)
                .timeInterval(TimeUnit.SECONDS)
                .doOnNext {
                    Log.d(TAG, "PAGE: ${it.value()} TIME: ${it.time()}")
                }
                .compose(FlowableTransformers.bufferWhile {
                    // Returning true keeps consecutive events for the same page in one buffer. A
                    // different page starts a new buffer and becomes lastPage, which the
                    // PAUSE_READING branch also reads.
                    it.value()?.let {
                        if (it == lastPage)
                            true
                        else {
                            lastPage = it
                            false
                        }
                    } ?: false
                })
                .filter{ it.isNotEmpty() } // It removes empty buffers of consecutive repeated pages
                .switchMap { Flowable.just(it.reduceRight { timed, acc -> Timed(timed.value(), acc.time() + timed.time(), TimeUnit.SECONDS) }) }
                .collectInto(LinkedHashMap<Int, Timed<Int>>(), { map, item ->
                    val value = map[item.value()] ?: Timed(item.value(), 0, item.unit())
                    // Adds up separate visits to the same page. For example, pages 3, 4, 3 give
                    // page 3 the total of both visits. LinkedHashMap keeps the order of first
                    // visit.
                    map[item.value()] = Timed(item.value(), value.time() + item.time(), item.unit())
                }).toFlowable() // It will sum the time for same pages if any
                .switchMap { Flowable.fromArray(*it.values.toTypedArray()) } // flattens the maps into a stream of Timed elements
                .map {
                    // Removes the paused seconds recorded for this page. standardSeconds
                    // truncates, so 2.9s of pause subtracts 2.
                    if (deadReadingTimePerPage.containsKey(it.value())){
                        Timed(it.value(), it.time() - deadReadingTimePerPage[it.value()]!!.standardSeconds, TimeUnit.SECONDS)
                    }else{
                        it
                    }
                }
                .filter { it.time() >= MINIMAL_READING_SECONDS_PER_PAGE }
                .doOnNext { deadReadingTime = Duration.millis(0) }
                .map{ it.value() }
                .distinct()
                .toSortedList() // this part confirms the read pages and store it in the list of pages
                .toObservable()

        // combineLatest emits only after every source has emitted, and the time and page streams
        // emit only once their subjects complete, so a send happens only after endReading. If no
        // location was ever added, the location source completes empty and nothing is sent.
        val readingInfoStream = Observable.combineLatest( // It combines all this observables into one
                readingTimeStream,
                pagesReadStream.map{it.toIntArray()},
                Observable.just(PLPUtils.model),
                locationSubject.takeLast(1),
                Function4<Duration, IntArray,String,Pair<Double,Double>,ReadingInfo>
                { time:Duration, pagesRead:IntArray,model:String,latlong:Pair<Double,Double>->
                    readingInfo.time = time.millis.toInt()
                    // The same readingInfo instance is mutated and returned.
                    readingInfo.pages = pagesRead
                    readingInfo.device = model
                    readingInfo.latitude = latlong.first
                    readingInfo.longitude = latlong.second
                    readingInfo
                })
                .filter{ it.time > TimeUnit.SECONDS.toMillis(MINIMAL_READING_SECONDS.toLong()) && it.pages.isNotEmpty()} // a filter to avoid bad readings info
                .flatMapCompletable {
                    trackingServices.sendReadingInfo(user.privateKey!!, it)
                            .subscribeOn(Schedulers.io())
                }.doAfterTerminate {
                    // Releases the subscription once sending completes or fails.
                    compositeDisposable.clear()
                }

        compositeDisposable.add(readingInfoStream.subscribe({}, {
            it.printStackTrace()
        }))
    }

    /**
     * @function startReading sets an START_READING event and records the give page as the current one, in case
     * that the reading was not ended
     */
    fun startReading(page: Int) {
        // After endReading, start events are ignored.
        if (!completed) {
            currentPage = page
            readingStatusSubject.onNext(ReadingStatus.START_READING)
            // Cleared after emitting so the START_READING handler still sees the pause and closes
            // it.
            paused = false
        }
    }

    /**
     * @function pauseReading sets an PAUSE_READING event
     */
    fun pauseReading() {
        readingStatusSubject.onNext(ReadingStatus.PAUSE_READING)
        paused = true
    }

    /**
     * @function endReading sets an END_READING event which trigger the whole reading analytics process,
     * it also marks the current reading as completed
     */
    fun endReading() {
        readingStatusSubject.onNext(ReadingStatus.END_READING)
        // END_READING must be emitted before completion, because takeLast(1) forwards only the
        // last value once the subject completes.
        readingStatusSubject.onComplete()

        // Completing these subjects lets toSortedList and the location takeLast(1) emit.
        pagesReadSubject.onComplete()
        locationSubject.onComplete()

        completed = true
    }

    fun addPageRead(page:Int){
        pagesReadSubject.onNext(page)
    }

    fun addLocation(latitude:Double,longitude:Double){
        locationSubject.onNext(Pair(latitude, longitude))
    }

    companion object {
        val TAG: String = ReadingAnalytics::class.java.simpleName

        /**
         * Marks the minimal seconds required to make a reading valid
         */
        const val MINIMAL_READING_SECONDS = 10

        /**
         * Pages with fewer remaining seconds than this are not counted as read.
         */
        const val MINIMAL_READING_SECONDS_PER_PAGE = 10
    }
}
