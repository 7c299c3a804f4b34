/*
 * Downloads publication issues through a Fetch instance, encrypts each finished file into app
 * storage, and reports every stage by posting PLPDownloadMessage events on the default EventBus.
 * onStartCommand reads the publication, issue and cancel extras and routes them to startDownload,
 * cancelDownload or cancelAllDownloads. startDownload enqueues a signed request that writes to a
 * cache temp file. Once Fetch accepts it, the download id keys a tracking entry, a saved
 * DownloadedPublicationIssue record and a prepared notification. fileDownloadListener then handles
 * progress, errors and completion, and completion passes the temp file to encryptDownload; both of
 * its outcomes end with clearDownloadInfo dropping the id from all three maps.
 */
package com.garbedor.pasalapagina.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.Parcelable
import android.util.Log
import android.view.Gravity
import android.widget.Toast
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.activities.PublicationsActivity
import com.garbedor.pasalapagina.database.models.DownloadedPublicationIssue
import com.garbedor.pasalapagina.database.models.enums.PLPDownloadStatus
import com.garbedor.pasalapagina.enums.PLPDownloadMessageTypes
import com.garbedor.pasalapagina.controllers.delegation.MenuOptionEnum
import com.garbedor.pasalapagina.utils.CryptoUtils
import com.garbedor.pasalapagina.utils.MaterialUtils
import com.garbedor.pasalapagina.utils.PLPPublicationsUtils
import com.garbedor.pasalapagina.utils.extensions.AppNotification
import com.garbedor.pasalapagina.utils.extensions.cancelNotification
import com.garbedor.pasalapagina.utils.extensions.getUserInfo
import com.garbedor.pasalapagina.utils.extensions.md5
import com.garbedor.pasalapagina.vos.Constants
import com.garbedor.pasalapagina.vos.PLPPublication
import com.garbedor.pasalapagina.vos.PLPPublicationIssue
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.EnqueueAction
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Func
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.parceler.Parcels
import java.io.File
import java.util.HashMap
import java.util.Locale
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * onBind returns null, so clients can only start work through startService intents and only hear
 * back through EventBus messages.
 */
class DownloadPublicationsService : Service() {

    companion object {
        val TAG: String = DownloadPublicationsService::class.java.name

        /**
         * Int extra holding the Fetch download id to cancel; onStartCommand reads it with a
         * default of -1, which it treats as no cancel request.
         */
        const val CANCEL_DOWNLOAD_EXTRA: String = "CANCEL_DOWNLOAD_EXTRA"
        /**
         * Boolean extra; when true, every tracked download is cancelled after any single start or
         * cancel in the same intent has been handled.
         */
        const val CANCEL_ALL_DOWNLOADS_EXTRA: String = "CANCEL_ALL_DOWNLOADS_EXTRA"
        /**
         * Parceler-wrapped PLPPublication; a download starts only when both this extra and the
         * issue extra unwrap to non-null values.
         */
        const val DOWNLOAD_PUBLICATION_EXTRA: String = "PUBLICATION_EXTRA"
        const val DOWNLOAD_PUBLICATION_ISSUE_EXTRA: String = "PUBLICATION_ISSUE_EXTRA"

        /**
         * Channel id used by every notification built here; onCreate registers it on Android 8 and
         * later.
         */
        private const val DOWNLOAD_NOTIFICATION_CHANNEL: String = "PLPDownloadNotificationChannel"
    }

    /**
     * Assigned in onCreate and closed in onDestroy; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mainFetch: Fetch

    /**
     * Built notifications are kept per download id so onQueued can later attach a progress bar to
     * them. The finished notification is stored from the encryption thread, hence a concurrent map.
     */
    private val downloadNotifications: ConcurrentHashMap<Int, AppNotification> = ConcurrentHashMap()
    /**
     * Progress handles keyed by download id: onQueued creates one from the stored notification,
     * onProgress updates it, and clearDownloadInfo drops it.
     */
    private val notificationsProgress: HashMap<Int, AppNotification.Progress> = HashMap()
    /**
     * Active downloads keyed by Fetch id. first is the cache temp file Fetch writes to, and second
     * is the persisted record whose path names the final encrypted file. Its size is the limit
     * checked in startDownload, so an entry must be removed when a download ends or that slot
     * stays taken.
     */
    private val currentDownloadPublicationIssues: MutableMap<Int, Pair<File, DownloadedPublicationIssue>> =
        HashMap()
    /**
     * Formats issue dates for notification text as day/abbreviated month/year, with Spanish month
     * names.
     */
    private val dateFormatter = DateTimeFormat
        .forPattern("dd/MMM/yyyy")
        .withLocale(Locale("es", "ES"))

    override fun onCreate() {
        super.onCreate()
        // Android 8+ drops a notification whose channel was not created
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel(DOWNLOAD_NOTIFICATION_CHANNEL, getString(R.string.pdf_download_title), NotificationManager.IMPORTANCE_LOW))
        }

        // 300000 ms gives five-minute read and connect timeouts, so large files on slow links are
        // not cut off early.
        val client = OkHttpClient.Builder()
            .readTimeout(300000L, TimeUnit.MILLISECONDS)
            .connectTimeout(300000L, TimeUnit.MILLISECONDS)
            .build()

        // Fetch runs at most three downloads at once, which matches the limit of 3 in
        // startDownload; retry on network gain restarts downloads once connectivity comes back.
        val fetchConfiguration = FetchConfiguration.Builder(this)
            .setHttpDownloader(CustomOkHttpDownloader(client))
            .setDownloadConcurrentLimit(3)
            .enableRetryOnNetworkGain(true)
            .enableLogging(true)
            .build()

        mainFetch = Fetch.getInstance(fetchConfiguration)
        // This single listener receives the callbacks for every download enqueued on mainFetch.
        mainFetch.addListener(fileDownloadListener)
    }

    override fun onDestroy() {
        // Closing Fetch in onDestroy stops it from delivering further listener callbacks.
        mainFetch.close()
        super.onDestroy()
    }

    /**
     * A start needs both parcels and no cancel id, and a cancel id takes precedence over start
     * parcels. Cancel-all is checked on its own. A null intent, as on a sticky restart, does
     * nothing, and the default start mode from super is returned.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.apply {
            val publication = Parcels.unwrap<PLPPublication>(
                this.getParcelableExtra<Parcelable>(
                    DOWNLOAD_PUBLICATION_EXTRA
                )
            )

            val currentIssue = Parcels.unwrap<PLPPublicationIssue>(
                this.getParcelableExtra<Parcelable>(
                    DOWNLOAD_PUBLICATION_ISSUE_EXTRA
                )
            )

            val cancelDownloadId = this.getIntExtra(
                CANCEL_DOWNLOAD_EXTRA,
                -1
            )

            val cancelAllDownloads =
                this.getBooleanExtra(CANCEL_ALL_DOWNLOADS_EXTRA, false)

            if (publication != null && currentIssue != null && cancelDownloadId == -1) {
                startDownload(publication, currentIssue)
            } else if (cancelDownloadId != -1) {
                cancelDownload(cancelDownloadId)
            }

            if (cancelAllDownloads) {
                cancelAllDownloads()
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Enqueues one issue when fewer than three downloads are tracked. Otherwise it shows a warning
     * toast and posts MAX_SIMULTANEOUS_DOWNLOADS carrying an unsaved record that has download id 0
     * and status CANCELED.
     */
    private fun startDownload(publication: PLPPublication, currentIssue: PLPPublicationIssue) {
        val downloadURL = currentIssue.file
        val downloadedPublicationName =
            PLPPublicationsUtils.generatePublicationIssueName(publication, currentIssue)

        // Generate temp file name
        val fileName: String = "${(100000 + Random().nextInt(900000))}.dwld"
        // The temp name is a random six-digit number from 100000 to 999999; for example, nextInt
        // returning 42 gives 100042.dwld in cacheDir.
        val tmpFile = File(applicationContext.cacheDir, fileName)
        // Declared outside the callbacks so the error callback can delete it; it stays null if the
        // success callback never ran.
        var file: File? = null

        val image = currentIssue.image
        val thumbnail = currentIssue.thumbnail

        val encryptedPublicationIssueId =
            PLPPublicationsUtils.getEncodedPublicationIssueId(
                publication,
                currentIssue
            )

        // Counts tracked entries, which are added only after Fetch accepts a request, against the
        // same limit of 3 as the Fetch concurrency setting.
        if (currentDownloadPublicationIssues.size < 3) {
            val userData = baseContext.getUserInfo()
            val timeStamp = Constants.DATE_TIME_FORMATTER.print(DateTime())
            // The key header is the MD5 of private key, membership, timestamp and a constant
            // string, joined with "||" in that order. The same timestamp that went into the hash
            // is sent in its own header.
            val md5Key = listOf(
                userData.privateKey,
                userData.membership.memberShip,
                timeStamp,
                "<DOWNLOAD_KEY>"
            ).joinToString(separator = "||").md5()

            val requestURL = "$downloadURL?userToken=${userData.privateKey}" +
                    "&platform=android"
            val outputPath = tmpFile.absolutePath

            val request = Request(requestURL, outputPath).apply {
                priority = Priority.NORMAL
                // REPLACE_EXISTING makes Fetch replace a download that already has the same
                // request id instead of failing the enqueue.
                enqueueAction = EnqueueAction.REPLACE_EXISTING
                addHeader("key", md5Key)
                addHeader("timeStamp", timeStamp)
            }

            mainFetch.enqueue(
                request,
                Func { enqueuedRequest: Request ->
                    val id = enqueuedRequest.id
                    // The final encrypted file goes in filesDir and is named after the Fetch id;
                    // for example, id 1234 gives 1234.dwld, and a negative id keeps its minus sign
                    // in the name.
                    file = File(applicationContext.filesDir, "$id.dwld")

                    file?.apply {
                        val downloadedPublication = DownloadedPublicationIssue(
                            encryptedPublicationIssueId,
                            currentIssue.id,
                            publication.id,
                            id,
                            downloadedPublicationName,
                            this.absolutePath,
                            image,
                            thumbnail
                        )
                        // The record is persisted and an empty placeholder is created at the final
                        // path before any bytes arrive. onQueued later marks the record
                        // DOWNLOADING.
                        downloadedPublication.save()
                        this.createNewFile()

                        // Listener callbacks find the download through this entry; callbacks for
                        // this id that arrive before it is stored find nothing and do nothing.
                        currentDownloadPublicationIssues[id] = Pair(tmpFile, downloadedPublication)
                        // The notification is only built and stored here; onQueued attaches its
                        // progress bar once Fetch reports the download as queued.
                        setupDownloadNotification(publication, currentIssue, id)
                    }
                },
                Func { error: com.tonyodev.fetch2.Error ->
                    Log.e(TAG, "Download FAILED with value=>${error.value}")

                    // Removes both the temp file and, if the success callback had created it, the
                    // placeholder.
                    tmpFile.delete()
                    file?.delete()

                    // Scans every download Fetch knows about, not only this request. Each one in
                    // FAILED state gets an error notification and an ERROR message, whose record
                    // is null when that id is not tracked.
                    mainFetch.getDownloads(Func {
                        it.forEach { failedDownload ->
                            if (failedDownload.status == Status.FAILED) {
                                setupDownloadErrorNotification(failedDownload.id)
                                val failedDownloadData = currentDownloadPublicationIssues[failedDownload.id]
                                sendDownloadMessageToClients(
                                    PLPDownloadMessage(
                                        PLPDownloadMessageTypes.ERROR,
                                        failedDownloadData?.second
                                    )
                                )
                            }
                        }
                    })
                })
        } else {
            // The limit 3 is formatted into the warning text, and the toast helper is used because
            // this runs in a service rather than on screen.
            MaterialUtils.showToastOutsideUI(
                this@DownloadPublicationsService.applicationContext,
                getString(R.string.plp_download_simultaneous_max_reached_error, 3),
                MaterialUtils.ToastType.WARNING,
                Gravity.CENTER,
                Toast.LENGTH_LONG
            )

            sendDownloadMessageToClients(
                PLPDownloadMessage(
                    PLPDownloadMessageTypes.MAX_SIMULTANEOUS_DOWNLOADS,
                    DownloadedPublicationIssue(
                        encryptedPublicationIssueId,
                        currentIssue.id,
                        publication.id,
                        0,
                        downloadedPublicationName,
                        tmpFile.absolutePath,
                        image,
                        thumbnail
                    ).apply {
                        status = PLPDownloadStatus.CANCELED
                    }
                )
            )
        }
    }

    /**
     * Order matters here. cancelDownloadExt stops Fetch and deletes the file while the entry still
     * exists. The record is read for the CANCELED message before clearDownloadInfo removes it,
     * because reading it afterwards would yield null.
     */
    private fun cancelDownload(downloadId: Int) {
        Log.d(TAG, "cancelDownload downloadId: $downloadId")

        cancelDownloadExt(downloadId)

        val currentCanceledIssue: DownloadedPublicationIssue? =
            currentDownloadPublicationIssues[downloadId]?.second

        sendDownloadMessageToClients(
            PLPDownloadMessage(
                PLPDownloadMessageTypes.CANCELED,
                currentCanceledIssue,
                0,
                0
            )
        )

        clearDownloadInfo(downloadId)
        // Notifications are registered under the absolute id, so the same value is cancelled here;
        // for example, download -77 clears notification 77.
        cancelNotification(abs(downloadId))
    }

    /**
     * Cancels in Fetch, deletes the file at the record's path (the final placeholder, not the temp
     * file), and removes the record from the downloading list. For an untracked id nothing is
     * deleted and null is passed on.
     */
    private fun cancelDownloadExt(downloadId: Int) {
        mainFetch.cancel(downloadId)
        val currentDownloadedPubData = currentDownloadPublicationIssues[downloadId]
        val issue = currentDownloadedPubData?.second
        issue?.let { File(it.path).delete() }

        PLPPublicationsUtils.removeDownloadingPublication(this, issue)
    }

    private fun cancelAllDownloads() {
        // The values are first copied into a list by map, so removing entries inside the loop does
        // not change the map being iterated. The ALL_CANCELLED message is posted even when nothing
        // was tracked.
        currentDownloadPublicationIssues.map { entry -> entry.value }.forEach {
            // For each download cancel it, delete its file
            // and dismiss its notification
            val download = it.second
            // The record's downloadId equals its map key, because startDownload builds both from
            // the same enqueued id.
            cancelDownloadExt(download.downloadId)
            currentDownloadPublicationIssues.remove(download.downloadId)
            cancelNotification(abs(download.downloadId))
        }

        sendDownloadMessageToClients(
            PLPDownloadMessage(
                PLPDownloadMessageTypes.ALL_CANCELLED,
                null,
                0,
                0
            )
        )
    }

    /**
     * Removes one id from all three maps; ids that are absent are ignored.
     */
    private fun clearDownloadInfo(downloadId: Int) {
        downloadNotifications.remove(downloadId)
        notificationsProgress.remove(downloadId)
        currentDownloadPublicationIssues.remove(downloadId)
    }

    /**
     * Only onCompleted, onError, onPaused, onProgress and onQueued act; the other callbacks are
     * deliberate no-ops.
     */
    private val fileDownloadListener = object : FetchListener {
        override fun onAdded(download: Download) {
            // Do nothing
        }

        override fun onCompleted(download: Download) {
            // Completion starts encryption, which also clears tracking for this id once it
            // finishes.
            encryptDownload(download.id)
        }

        override fun onDeleted(download: Download) {
            // Do nothing
        }

        override fun onDownloadBlockUpdated(
            download: Download,
            downloadBlock: DownloadBlock,
            totalBlocks: Int
        ) {
            // Do nothing
        }

        override fun onError(download: Download, error: com.tonyodev.fetch2.Error, throwable: Throwable?) {
            Log.e(TAG, "Error in download code: ${download.error.value}")
            val currentDownloadedPubData = currentDownloadPublicationIssues[download.id]

            // Only tracked downloads are handled. The temp file is deleted, the record is saved as
            // ERROR, the error notification replaces the progress one, ERROR is posted, and then
            // tracking is cleared.
            currentDownloadedPubData?.apply {
                this.first.delete()

                val issue = this.second.apply {
                    this.status = PLPDownloadStatus.ERROR
                    save()
                }

                setupDownloadErrorNotification(download.id)
                sendDownloadMessageToClients(
                    PLPDownloadMessage(
                        PLPDownloadMessageTypes.ERROR,
                        issue
                    )
                )

                PLPPublicationsUtils.removeDownloadingPublication(
                    this@DownloadPublicationsService,
                    issue
                )

                clearDownloadInfo(download.id)
            }
        }

        override fun onPaused(download: Download) {
            // Pausing drops all tracking for the id, which frees its slot under the limit of
            // three; later callbacks for that id find no entry.
            clearDownloadInfo(download.id)
        }

        override fun onProgress(
            download: Download,
            etaInMilliSeconds: Long,
            downloadedBytesPerSecond: Long
        ) {
            // Byte counts are cut to Int, so they are exact only up to 2147483647 bytes.
            notificationsProgress[download.id]?.update(
                maxProgress = download.total.toInt(),
                progress = download.downloaded.toInt()
            )

            // The record is saved on every progress callback so the stored progress follows the
            // download, and the same totals are posted in a PROGRESS message.
            currentDownloadPublicationIssues[download.id]?.apply {
                this.second.apply {
                    this.sizeBytes = download.total.toInt()
                    this.currentDownloadedBytes = download.downloaded.toInt()
                    this.save()
                }

                sendDownloadMessageToClients(
                    PLPDownloadMessage(
                        PLPDownloadMessageTypes.PROGRESS,
                        this.second,
                        download.total.toInt(),
                        download.downloaded.toInt()
                    )
                )
            }
        }

        override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
            // Immediately when a new download order is sent, the download is on QUEUED state
            // Later on when it starts downloading it's changed from queued to downloading
            downloadNotifications[download.id]?.apply {
                // Creates the progress handle at 0 of the total, using the notification stored by
                // setupDownloadNotification, so later onProgress calls have something to update.
                notificationsProgress[download.id] = this.progress(download.total.toInt(), 0)
            }

            // Marks the record DOWNLOADING with its total size and posts STARTED with 0 bytes
            // downloaded.
            currentDownloadPublicationIssues[download.id]?.apply {
                this.second?.let {
                    it.apply {
                        this.sizeBytes = download.total.toInt()
                        this.status = PLPDownloadStatus.DOWNLOADING
                        this.save()
                    }

                    sendDownloadMessageToClients(
                        PLPDownloadMessage(
                            PLPDownloadMessageTypes.STARTED,
                            it,
                            download.total.toInt(),
                            0
                        )
                    )
                }
            }
        }

        override fun onRemoved(download: Download) {
            // Do nothing
        }

        override fun onResumed(download: Download) {
            // Do nothing
        }

        override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
            // Do nothing
        }

        override fun onWaitingNetwork(download: Download) {
            // Do nothing
        }
    }

    /**
     * Does nothing for an untracked id. Encryption runs on the computation scheduler, and its
     * result is handled on the main thread. Success posts FINISHED and failure posts ERROR, and
     * each then clears tracking.
     */
    private fun encryptDownload(downloadId: Int) {
        val currentDownloadedPubDataPair = currentDownloadPublicationIssues[downloadId]

        currentDownloadedPubDataPair?.apply {
            val tmpFile = this.first
            val downloadedPublicationIssue = this.second

            Completable.create {
                // The destination is the record's path, the placeholder created when the download
                // was enqueued.
                val file = File(downloadedPublicationIssue.path)

                try {
                    CryptoUtils.encryptFile(applicationContext, tmpFile, file)

                    // Marks the record DOWNLOADED only after encryption has succeeded, so a failed
                    // encryption never leaves it in that state.
                    this.second.apply {
                        this.path = file.absolutePath
                        this.status = PLPDownloadStatus.DOWNLOADED
                        this.save()
                    }

                    // Replaces the progress notification with the completed one, and the temp file
                    // is deleted only after that.
                    setupDownloadFinishedNotification(this.second, downloadId)
                    tmpFile.delete()
                    it.onComplete()

                    Log.d(TAG, "file downloaded and encrypted")
                } catch (ex: Exception) {
                    Log.e(TAG, "DownloadPublicationsService->encryptDownload->Error=${ex.message}")

                    // On failure both the temp file and the partly written destination are removed
                    // before the error reaches the subscriber.
                    tmpFile.delete()
                    file.delete()

                    it.onError(ex)
                }
            }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    sendDownloadMessageToClients(
                        PLPDownloadMessage(
                            PLPDownloadMessageTypes.FINISHED,
                            downloadedPublicationIssue
                        )
                    )

                    clearDownloadInfo(downloadId)
                }, {
                    it.printStackTrace()
                    setupDownloadErrorNotification(downloadId)

                    sendDownloadMessageToClients(
                        PLPDownloadMessage(
                            PLPDownloadMessageTypes.ERROR,
                            downloadedPublicationIssue
                        )
                    )

                    PLPPublicationsUtils.removeDownloadingPublication(
                        this@DownloadPublicationsService,
                        downloadedPublicationIssue
                    )

                    clearDownloadInfo(downloadId)
                })
        }
    }

    /**
     * Builds two PendingIntents. The open intent uses downloadId and the cancel intent uses its
     * absolute value as request codes, and their categories also differ, so under
     * FLAG_UPDATE_CURRENT one download's intents do not overwrite another's.
     */
    private fun setupDownloadNotification(publication: PLPPublication, issue: PLPPublicationIssue, downloadId: Int) {
        // Open publications activity
        val openMyPublicationsIntent = Intent(this, PublicationsActivity::class.java)
        openMyPublicationsIntent.apply {
            this.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            this.addCategory("MyPublications")
            this.putExtra("FRAGMENT_TO_OPEN_EXTRA", MenuOptionEnum.MY_PUBLICATIONS.ordinal)
        }

        val openMyPublicationsPendingIntent = PendingIntent.getActivity(
            applicationContext,
            downloadId,
            openMyPublicationsIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Only the day, month and year of the issue date are used, in the notification text.
        val issueDate = LocalDate(issue.date)

        // Cancel download intent
        val cancelDownloadIntent = Intent(this, PublicationsActivity::class.java)
        cancelDownloadIntent.apply {
            this.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            this.addCategory("CancelDownload")
            this.putExtra(DOWNLOAD_PUBLICATION_EXTRA, Parcels.wrap(publication))
            Log.d(TAG, "setupDownloadNotification DownloadID: ${abs(downloadId)}")
            // The notification passes downloadId back as the cancel id (it may be negative), and
            // cancelDownload looks that value up in the tracking map.
            this.putExtra(CANCEL_DOWNLOAD_EXTRA, downloadId)
            this.putExtra(
                "FRAGMENT_TO_OPEN_EXTRA",
                MenuOptionEnum.PUBLICATIONS_TAB_NORMAL.ordinal
            )
        }

        // Tapping Cancel opens PublicationsActivity with the download id in CANCEL_DOWNLOAD_EXTRA
        // and the publication parcel.
        val cancelDownloadPendingIntent =
            PendingIntent.getActivity(
                applicationContext,
                abs(downloadId),
                cancelDownloadIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        val appNotificationBuilder = AppNotification.Builder(this, DOWNLOAD_NOTIFICATION_CHANNEL)
        appNotificationBuilder.apply {
            // Notification ids must not be negative here, so the absolute value is used; every
            // cancel in this class uses the same value.
            this.id = abs(downloadId)
            this.title = getString(R.string.pdf_download_title)
            this.message = getString(
                R.string.pdf_download_content,
                publication.name,
                issueDate.toString(dateFormatter)
            )
            this.intent = openMyPublicationsPendingIntent
            this.smallIcon = R.drawable.ic_action_download
            this.largeIcon = R.drawable.plp_download_notification
            this.actions = arrayOf(
                AppNotification.Action(
                    R.drawable.ic_close,
                    getString(R.string.cancel_text),
                    cancelDownloadPendingIntent
                )
            )
            this.autoCancel = true
        }

        // Replaces any earlier notification stored for this id.
        downloadNotifications[downloadId] = appNotificationBuilder.build()
    }

    /**
     * Every finished notification uses request code 0 and the same category, so they all share one
     * PendingIntent whose extras the latest call refreshes.
     */
    private fun setupDownloadFinishedNotification(issue: DownloadedPublicationIssue, downloadId: Int) {
        val openApplicationIntent = Intent(this, PublicationsActivity::class.java)
        openApplicationIntent.apply {
            this.addCategory("MyPublications")
            this.putExtra("FRAGMENT_TO_OPEN_EXTRA", MenuOptionEnum.MY_PUBLICATIONS.ordinal)
            this.putExtra("userParam", Parcels.wrap(baseContext.getUserInfo()))
        }

        val openApplicationPendingIntent = PendingIntent.getActivity(
            this,
            0,
            openApplicationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Delete the download notification
        abs(downloadId).apply {
            // Removes the progress notification, which shares this id, before the completed one is
            // built.
            cancelNotification(this)
        }

        val appNotificationBuilder = AppNotification.Builder(this, DOWNLOAD_NOTIFICATION_CHANNEL)
        appNotificationBuilder.apply {
            this.id = abs(downloadId)
            this.title = getString(R.string.pdf_download_title_completed)
            this.message = getString(R.string.pdf_download_content_completed, issue.name)
            this.intent = openApplicationPendingIntent
            this.smallIcon = R.drawable.ic_action_download
            this.largeIcon = R.drawable.plp_download_notification
            this.autoCancel = true
        }

        // This entry lives only until clearDownloadInfo runs in the encryption subscriber.
        downloadNotifications[downloadId] = appNotificationBuilder.build()
    }

    /**
     * Built like the finished notification, but it opens the publications tab under its own
     * category and shows the error text.
     */
    private fun setupDownloadErrorNotification(downloadId: Int) {
        val openApplicationIntent = Intent(this, PublicationsActivity::class.java)
        openApplicationIntent.apply {
            this.addCategory("Publications")
            this.putExtra(
                "FRAGMENT_TO_OPEN_EXTRA",
                MenuOptionEnum.PUBLICATIONS_TAB_NORMAL.ordinal
            )
            this.putExtra("userParam", Parcels.wrap(baseContext.getUserInfo()))
        }

        val openApplicationPendingIntent = PendingIntent.getActivity(
            this,
            0,
            openApplicationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Delete the download notification
        abs(downloadId).apply {
            cancelNotification(this)
        }

        val appNotificationBuilder = AppNotification.Builder(this, DOWNLOAD_NOTIFICATION_CHANNEL)

        appNotificationBuilder.apply {
            this.id = abs(downloadId)
            this.title = getString(R.string.pdf_download_title_error)
            this.message = getString(R.string.pdf_download_content_error)
            this.intent = openApplicationPendingIntent
            this.smallIcon = R.drawable.ic_action_download
            this.largeIcon = R.drawable.plp_download_notification
            this.autoCancel = true
        }

        downloadNotifications[downloadId] = appNotificationBuilder.build()
    }

    /**
     * Every status change reaches the UI only through this call; it posts on whatever thread calls
     * it.
     */
    private fun sendDownloadMessageToClients(downloadMessage: PLPDownloadMessage) =
        EventBus.getDefault().post(downloadMessage)

    override fun onBind(intent: Intent?): IBinder? = null

}
