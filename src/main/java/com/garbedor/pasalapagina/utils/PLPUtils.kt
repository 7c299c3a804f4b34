/*
 * Holds app-wide helpers in one singleton. It launches the auth pages and the publications screen,
 * toggles the push topic and builds download notifications. It decrypts a downloaded PDF into the
 * cache before opening the reader and later re-encrypts the edited copy, so openPDFFileInViewer
 * must run before saveChangesPDFFileAndEncrypt. The freemium flows check connectivity, call the
 * account REST service on the io scheduler, and fall back to values kept in preferences and in a
 * properties file on external storage. A one-permit semaphore shared by getFreemiumInfo and
 * saveFreemiumInfo makes one flow wait, retrying every 200 ms, while the other is subscribed; the
 * countdown timer reads the times they store.
 */
package com.garbedor.pasalapagina.utils

import android.accounts.NetworkErrorException
import android.app.Activity
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.Environment
import android.util.Base64
import android.util.Log

import androidx.browser.customtabs.CustomTabsIntent

import br.com.goncalves.pugnotification.notification.Load
import br.com.goncalves.pugnotification.notification.PugNotification

import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.activities.PLPPDFReaderActivity
import com.garbedor.pasalapagina.components.activities.PublicationsActivity
import com.garbedor.pasalapagina.database.models.DownloadedPublicationIssue
import com.garbedor.pasalapagina.enums.PLPResponseStatus
import com.garbedor.pasalapagina.exceptions.FreemiumSemaphoreException
import com.garbedor.pasalapagina.exceptions.PDFOpeningException
import com.garbedor.pasalapagina.prefereces.UserPreferences
import com.garbedor.pasalapagina.receivers.DeviceInfoTrackingReceiver
import com.garbedor.pasalapagina.rest.AccountRestServices
import com.garbedor.pasalapagina.rest.RestClient
import com.garbedor.pasalapagina.services.DownloadPublicationsService
import com.garbedor.pasalapagina.utils.extensions.cancelNotification
import com.garbedor.pasalapagina.utils.extensions.sendToBus
import com.garbedor.pasalapagina.utils.extensions.getUserInfo
import com.garbedor.pasalapagina.vos.Constants
import com.garbedor.pasalapagina.vos.PLPCountdownMessage
import com.garbedor.pasalapagina.vos.PLPFreemiumInfo
import com.garbedor.pasalapagina.vos.User
import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Properties
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.math.abs
import kotlin.math.max

import net.grandcentrix.tray.TrayPreferences

import org.joda.time.Duration
import org.joda.time.Period
import org.parceler.Parcels

object PLPUtils {

    /**
     * Log tag used when a freemium flow retries because the semaphore is taken.
     */
    val TAG: String = PLPUtils::class.java.name

    /**
     * Single permit, taken in doOnSubscribe of both freemium flows and given back on termination
     * or disposal, so their reads and writes of the freemium preferences do not interleave.
     */
    private val freemiumSemaphore = Semaphore(1)

    fun openLoginView(context: Activity) {
        // The page path is appended directly to Constants.AUTH_URL, and the joined string is
        // opened in a Custom Tab rather than inside the app.
        val loginUrl = Constants.AUTH_URL + "login-app.html"
        CustomTabsIntent.Builder()
                .build()
                .launchUrl(context, Uri.parse(loginUrl))
    }

    fun openRegisterView(context: Activity) {
        val registerUrl = Constants.AUTH_URL + "login-app/new.html"
        CustomTabsIntent.Builder()
                .build()
                .launchUrl(context, Uri.parse(registerUrl))
    }

    fun openPublicationsView(context: Activity, user: User) {
        val startNewTaskIntent = Intent(context, PublicationsActivity::class.java)
        // CLEAR_TOP with NEW_TASK reuses or recreates the publications activity at the top of its
        // task, and finish() below drops the calling screen from the back stack.
        startNewTaskIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startNewTaskIntent.putExtra("userParam", Parcels.wrap(user))
        // The fragment id and its bundle are forwarded only when the caller's intent carries
        // FRAGMENT_TO_OPEN_EXTRA, so the default of 0 is never used in practice.
        if (context.intent.hasExtra("FRAGMENT_TO_OPEN_EXTRA")) {
            startNewTaskIntent.putExtra("FRAGMENT_TO_OPEN_EXTRA", context.intent.getIntExtra(
                    "FRAGMENT_TO_OPEN_EXTRA", 0))
            startNewTaskIntent.putExtra("FRAGMENT_BUNDLE_EXTRA", context.intent.getBundleExtra(
                    "FRAGMENT_BUNDLE_EXTRA"))
        }
        context.startActivity(startNewTaskIntent)
        context.finish()
    }

    /**
     * The preference is written only after the Firebase call returns; if that call throws, the
     * stack trace is printed and the stored flag keeps its old value.
     */
    fun enablePushNotifications(context: Context, enable: Boolean) {
        try {
            if (enable) {
                FirebaseMessaging.getInstance().subscribeToTopic("pasalapagina")
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("pasalapagina")
            }
            UserPreferences(context).put("userPushNotificationsEnabledPref", enable)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun isPushNotificationsEnabled(context: Context): Boolean {
        // Reports false until enablePushNotifications has stored a value.
        return UserPreferences(context).getBoolean("userPushNotificationsEnabledPref", false)
    }

    /**
     * Builds and shows a notification with an indeterminate progress bar (the true flag), then
     * returns the Load so the caller can update the same notification through its identifier.
     */
    fun showDownloadNotification(context: Context, title: Int, message: String, identifier: Int,
                                 clickIntent: PendingIntent): Load {
        val load = PugNotification.with(context)
                .load()
                .title(title)
                .message(message)
                .identifier(identifier)
                .click(clickIntent)
                .ongoing(false)
                .smallIcon(R.drawable.ic_action_download)
                .largeIcon(R.drawable.plp_download_notification)
        load
                .progress()
                .value(0, 0, true)
                .build()

        return load
    }

    private fun checkIfDownloadServiceIsRunning(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Every running service entry is compared by class name; Integer.MAX_VALUE puts no limit
        // on how many entries are returned.
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (DownloadPublicationsService::class.java.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Nothing runs until the Completable is subscribed. The encrypted file is decrypted into
     * cacheDir as <id>.xphs. Any failure deletes the partial output and surfaces as
     * PDFOpeningException, which carries the issue. On success the reader activity is started for
     * a result with the decrypted path, the issue name and the current user.
     */
    fun openPDFFileInViewer(context: Activity,
                            downloadedPublicationIssue: DownloadedPublicationIssue): Completable {
        val pdfFile = File(downloadedPublicationIssue.path)
        val decryptedPDFFile = File(context.cacheDir, "${downloadedPublicationIssue.id}.xphs")
        return Single
                .create<String> { emitter ->
                    decryptedPDFFile.delete()
                    CryptoUtils.decryptFile(context, pdfFile, decryptedPDFFile)
                    emitter.onSuccess(decryptedPDFFile.absolutePath)
                }
                .onErrorResumeNext { throwable ->
                    throwable.printStackTrace()
                    // Keeps no half-written plaintext in the cache when decryption fails.
                    decryptedPDFFile.delete()
                    Single.error(PDFOpeningException("failed decrypting", downloadedPublicationIssue))
                }
                .flatMapCompletable { decryptedFilePath ->
                    val openIntent = Intent(context, PLPPDFReaderActivity::class.java)
                    openIntent.putExtra("pdf_download_publication_issue_extra",
                            Parcels.wrap(downloadedPublicationIssue))
                    openIntent.putExtra("pdf_path_file_extra", decryptedFilePath)
                    openIntent.putExtra("pdf_title_extra", downloadedPublicationIssue.name)
                    openIntent.putExtra("userParam", Parcels.wrap(context.getUserInfo()))
                    // The request code PublicationsActivity.resultOpenPublication lets the
                    // publications screen recognise when the reader returns.
                    context.startActivityForResult(openIntent, PublicationsActivity.resultOpenPublication)
                    Completable.complete()
                }
    }

    /**
     * Re-encrypts the edited cache file <id>.xphs over the stored encrypted file. The old
     * encrypted file is first copied to <id>.back. On success the backup and the plaintext are
     * deleted; on failure the backup is copied back over the encrypted path, the plaintext is
     * deleted and the error is emitted.
     */
    fun saveChangesPDFFileAndEncrypt(context: Activity,
                                     downloadedPublicationIssue: DownloadedPublicationIssue): Completable {
        return Single
                .create<String> { emitter ->
                    val encryptedPDFFile = File(downloadedPublicationIssue.path)
                    // Taken before the try block so a rollback copy exists before the original is
                    // touched; the true argument overwrites a backup left by an earlier run.
                    val backupEncryptedPDFFile = encryptedPDFFile.copyTo(File(context.cacheDir, "${downloadedPublicationIssue.id}.back"), true)
                    val decryptedPDFFile = File(context.cacheDir, "${downloadedPublicationIssue.id}.xphs")
                    try {
                        // The target is deleted and recreated empty so that encryptFile writes
                        // into a fresh file.
                        encryptedPDFFile.delete()
                        encryptedPDFFile.createNewFile()
                        CryptoUtils.encryptFile(context, decryptedPDFFile, encryptedPDFFile)
                        backupEncryptedPDFFile.delete()
                        decryptedPDFFile.delete()
                        emitter.onSuccess(decryptedPDFFile.name)
                    } catch (exception: Exception) {
                        encryptedPDFFile.delete()
                        // Rollback: the encrypted path ends up holding the pre-edit contents, so a
                        // failed save does not lose the previous version.
                        backupEncryptedPDFFile.copyTo(encryptedPDFFile, true)
                        decryptedPDFFile.delete()
                        emitter.onError(exception)
                    }
                }
                .flatMapCompletable { decryptedPDFFileName ->
                    context.deleteFile(decryptedPDFFileName)
                    Completable.complete()
                }
    }

    fun cancelDownload(context: Context, downloadId: Int) {
        // The cancel intent is sent only when the service is already running, so cancelling never
        // starts the service itself.
        if (checkIfDownloadServiceIsRunning(context)) {
            val cancelIntent = Intent(context, DownloadPublicationsService::class.java)
            cancelIntent.putExtra("CANCEL_DOWNLOAD_EXTRA", downloadId)
            context.startService(cancelIntent)
        }
        // The notification is cancelled even when the service is not running; abs maps a negative
        // download id to a notification id, e.g. -42 cancels notification 42.
        context.cancelNotification(abs(downloadId))
    }

    fun cancelAllDownloads(context: Context) {
        if (checkIfDownloadServiceIsRunning(context)) {
            val cancelIntent = Intent(context, DownloadPublicationsService::class.java)
            // Unlike cancelDownload, this does not cancel any notification here.
            cancelIntent.putExtra("CANCEL_ALL_DOWNLOADS_EXTRA", true)
            context.startService(cancelIntent)
        }
    }

    val osName: String
        get() = Build.VERSION.RELEASE

    val model: String
        get() = Build.MODEL

    fun startDeviceInfoTracking(context: Context, start: Boolean) {
        val intent = Intent(context, DeviceInfoTrackingReceiver::class.java)
        intent.action = "device_info_tracking_action"
        // Request code 0 and the fixed action make every call describe the same PendingIntent, and
        // FLAG_CANCEL_CURRENT replaces any earlier one.
        val pendingIntent = PendingIntent.getBroadcast(context, 0,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The alarm is always cancelled first, so passing false stops tracking and passing true
        // restarts it rather than adding a second alarm.
        manager.cancel(pendingIntent)
        if (start) {
            // A trigger time of 0 is already in the past for RTC, so the first broadcast comes
            // soon after. It then repeats about every 60000 ms, and inexact repeating lets the
            // system batch the deliveries.
            manager.setInexactRepeating(AlarmManager.RTC,
                    0, Period.minutes(1).toStandardDuration().millis, pendingIntent)
        }
    }

    fun startLock(context: Context, name: String): Boolean {
        val lockFile = File(context.filesDir, "${name}.lock")
        // createNewFile returns true only when the file did not exist. false therefore means the
        // lock is already held, and the file survives process death until releaseLock removes it.
        return lockFile.createNewFile()
    }

    fun checkLock(context: Context, name: String): Boolean {
        val lockFile = File(context.filesDir, "$name.lock")
        return lockFile.exists()
    }

    fun releaseLock(context: Context, name: String): Boolean {
        val lockFile = File(context.filesDir, "$name.lock")
        // Returns false when there was no lock file to delete.
        return lockFile.delete()
    }

    //Freemium

    fun getFreemiumInfo(context: Context): Observable<PLPFreemiumInfo> {
        val prefs = UserPreferences(context)
        // The token may be null; it is passed to the service and used in the fallback file name as
        // it stands.
        val privateToken = prefs.getString("userPrivateTokenPref", null)
        // The connectivity check is evaluated when this method is called, not on subscription, so
        // every retry reuses that result.
        return Observable
                .just(NetworkUtils.isConnectionAvailable(context))
                .doOnNext { isConnectionAvailable ->
                    if (!isConnectionAvailable) {
                        // With no connection, the error skips the network call and lands in
                        // onErrorReturn, which answers from the properties file.
                        throw NetworkErrorException()
                    }
                }
                .switchMap {
                    val accountService = RestClient.client.create(AccountRestServices::class.java)
                    accountService
                            .getFreemiumInfo(privateToken)
                            .subscribeOn(Schedulers.io())
                }
                .doOnNext {
                    // An ERROR status from the server is also routed to the file-based fallback
                    // below.
                    if (it.status == PLPResponseStatus.ERROR) {
                        throw IllegalStateException()
                    }
                }
                .map { it.data }
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.fix(context) }
                .onErrorReturn {
                    // The fallback reads both times from PULSPER_<token>.properties on external
                    // storage; a null token yields PULSPER_null.properties. Missing values read as
                    // 0, and both values are copied into preferences so the countdown can use
                    // them.
                    it.printStackTrace()
                    prefs as TrayPreferences
                    // when the server communication fails then get the freemium info from the file system
                    // get the freemium assigned time
                    val assignedTime =
                            readPulsperLong(String.format("PULSPER_%1\$s.properties", privateToken),
                                    "freemiumAssignedTimePref",
                                    0)
                    prefs.put("freemiumAssignedTimePref", assignedTime)
                    // get the freemium consumed time
                    val consumedTime =
                            readPulsperLong(String.format("PULSPER_%1\$s.properties", privateToken),
                                    "freemiumConsumedTimePref",
                                    0)
                    prefs.put("freemiumConsumedTimePref", consumedTime)
                    //return the freemium
                    PLPFreemiumInfo(Duration.millis(assignedTime), Duration.millis(consumedTime))
                }
                .doOnSubscribe {
                    // Placed after onErrorReturn, so a FreemiumSemaphoreException is not turned
                    // into fallback data and instead reaches retryWhen.
                    if (!freemiumSemaphore.tryAcquire()) {
                        throw FreemiumSemaphoreException()
                    }
                }
                .retryWhen { errorObservable ->
                    errorObservable
                            .filter { it is FreemiumSemaphoreException }
                            .flatMap {
                                Log.d(TAG, "retry getFreemiumInfo")
                                Observable.timer(200, TimeUnit.MILLISECONDS)
                            }
                }
                .doOnTerminate { freemiumSemaphore.release() }
                .doOnDispose { freemiumSemaphore.release() }
    }

    /**
     * Uploads locally consumed freemium time that the server does not know about yet. It compares
     * the local consumed checkpoint with the server's consumed time and sends only a positive
     * difference. Connectivity loss, an ERROR status or a failed upload fall back to
     * preserveFreemiumInfo. The flow shares the semaphore and retry logic of getFreemiumInfo.
     */
    fun saveFreemiumInfo(context: Context): Observable<PLPFreemiumInfo> {
        val prefs = UserPreferences(context)
        val privateToken = prefs.getString("userPrivateTokenPref", null)
        // The request Observable is built once at call time; switchMap subscribes to it on the io
        // scheduler.
        val freemiumInfoObservable = RestClient.client
                .create(AccountRestServices::class.java)
                .getFreemiumInfo(privateToken)
        return Observable
                .just(NetworkUtils.isConnectionAvailable(context))
                .doOnNext { isConnectionAvailable ->
                    if (!isConnectionAvailable) {
                        throw NetworkErrorException()
                    }
                }
                .switchMap {
                    freemiumInfoObservable
                            .subscribeOn(Schedulers.io())
                }
                .doOnNext {
                    if (it.status == PLPResponseStatus.ERROR) {
                        throw IllegalStateException()
                    }
                }
                .map { it.data }
                .switchMap {
                    val currentFreemiumConsumedTimeCheckpoint = prefs.getLong("freemiumConsumedTimePref", 0)
                    // Example: a local checkpoint of 90000 ms and 60000 ms on the server gives
                    // 30000. A local 50000 against 60000 clamps to 0, the filter drops it, and the
                    // stream completes without emitting or uploading.
                    Observable.just(max(currentFreemiumConsumedTimeCheckpoint - it.timeConsumed.millis, 0))
                }
                .filter { it > 0 }
                .switchMap { currentFreemiumConsumedTime: Long ->
                    RestClient.client
                            .create(AccountRestServices::class.java)
                            .putFreemiumInfo(privateToken, currentFreemiumConsumedTime)
                            .subscribeOn(Schedulers.io())
                }
                .doOnNext {
                    // An ERROR status on the upload response falls back to preserveFreemiumInfo,
                    // like any other failure here.
                    if (it.status == PLPResponseStatus.ERROR) {
                        throw IllegalStateException()
                    }
                }
                .map { it.data }
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { preserveFreemiumInfo(prefs, privateToken) }
                .doOnSubscribe {
                    if (!freemiumSemaphore.tryAcquire()) {
                        throw FreemiumSemaphoreException()
                    }
                }
                .retryWhen { errorObservable ->
                    errorObservable
                            .filter { it is FreemiumSemaphoreException }
                            .flatMap {
                                Log.d(TAG, "retry saveFreemiumInfo")
                                Observable.timer(200, TimeUnit.MILLISECONDS)
                            }
                }
                .doOnTerminate { freemiumSemaphore.release() }
                .doOnDispose { freemiumSemaphore.release() }
    }

    /**
     * Writes the assigned and consumed times from preferences back into preferences and mirrors
     * them into the per-token properties file, so getFreemiumInfo can recover them offline.
     * Missing preferences are stored as 0.
     */
    private fun preserveFreemiumInfo(prefs: UserPreferences, privateToken: String?): PLPFreemiumInfo {
        val assignedTime = prefs.getLong("freemiumAssignedTimePref", 0)
        val consumedTime = prefs.getLong("freemiumConsumedTimePref", 0)
        // save the freemium assigned time
        (prefs as TrayPreferences).put("freemiumAssignedTimePref", assignedTime)
        writePulsperLong(String.format("PULSPER_%1\$s.properties", privateToken),
                "freemiumAssignedTimePref",
                assignedTime)
        // save the freemium consumed time
        prefs.put("freemiumConsumedTimePref", consumedTime)
        writePulsperLong(String.format("PULSPER_%1\$s.properties", privateToken),
                "freemiumConsumedTimePref",
                consumedTime)
        return PLPFreemiumInfo(Duration.millis(assignedTime), Duration.millis(consumedTime))
    }

    /**
     * Returns def when external storage is not mounted, when the file cannot be opened or read
     * (IOException), or when the key is absent.
     */
    private fun readPulsperLong(fileName: String, key: String, def: Long): Long {
        val file: File
        val props = Properties()
        var isr: FileInputStream? = null
        val state = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED == state) {
            try {
                file = File(Environment.getExternalStorageDirectory(), fileName)
                isr = FileInputStream(file)
                props.load(isr)
                // getProperty falls back to the text of def, so a missing key parses back to def.
                return props.getProperty(key, def.toString()).toLong()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                isr?.close()
            }
        }
        return def
    }

    /**
     * Does nothing unless external storage is mounted. The existing properties are loaded first
     * and the whole set is written back, so other keys in the file are kept; IOExceptions are
     * printed and not rethrown.
     */
    private fun writePulsperLong(fileName: String, key: String, value: Long) {
        val file: File
        val props = Properties()
        var isr: FileInputStream? = null
        var os: FileOutputStream? = null
        val state = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED == state) {
            try {
                file = File(Environment.getExternalStorageDirectory(), fileName)
                if (!file.exists()) {
                    // An empty file is created so the load below has something to read on first
                    // use.
                    file.createNewFile()
                }
                isr = FileInputStream(file)
                props.load(isr)
                props.setProperty(key, value.toString())
                os = FileOutputStream(file)
                props.store(os, null)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                isr?.close()
                os?.close()
            }
        }
    }

    /**
     * Counts down the remaining freemium time, assigned minus consumed, one second at a time. Each
     * tick and the finish post a PLPCountdownMessage with the formatted remaining time and the
     * elapsed milliseconds; the last message carries the true flag. The timer is returned so the
     * caller can cancel it.
     */
    fun startUserFreemiumCountDownTimer(context: Activity): CountDownTimer {
        // Elapsed time tracked by hand in 1000 ms steps; the remaining time is derived from it
        // rather than from millisUntilFinished.
        var ms: Long = 0
        val prefs = UserPreferences(context)
        val assignedTime = prefs.getInt("freemiumAssignedTimePref", 0).toLong()
        val consumedTime = prefs.getInt("freemiumConsumedTimePref", 0).toLong()
        val timer = object : CountDownTimer(assignedTime - consumedTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                ms += 1000L
                // Example: assigned 600000 and consumed 540000 start a 60000 ms countdown, and the
                // first tick gives ms 1000 and 59000 ms remaining. normalizedStandard spreads
                // those milliseconds into standard fields so the formatter prints 59 seconds.
                val remainingTime = Period.millis(
                        (assignedTime - (consumedTime + ms)).toInt())
                        .normalizedStandard()
                val remainingTimeText = Constants.FREEMIUM_PERIOD_FORMATTER.print(remainingTime)
                sendToBus(PLPCountdownMessage(remainingTimeText, ms))
            }

            override fun onFinish() {
                // Finishing always reports zero remaining, whatever ms has reached.
                val remainingTime = Period.millis(0)
                ms += 1000L
                val remainingTimeText = Constants.FREEMIUM_PERIOD_FORMATTER.print(remainingTime)
                sendToBus(PLPCountdownMessage(remainingTimeText, ms, true))
            }
        }
        // start the timer after a one second delay without blocking
        Timer().schedule(object : TimerTask() {
            override fun run() {
                // Runs on the java.util.Timer thread one second after scheduling, so the caller is
                // not blocked.
                timer.start()
            }
        }, 1000L)
        return timer
    }

    fun isAllFreemiumTimeConsumed(context: Activity): Boolean {
        val prefs = UserPreferences(context)
        val assignedTime = prefs.getInt("freemiumAssignedTimePref", 0).toLong()
        val consumedTime = prefs.getInt("freemiumConsumedTimePref", 0)
        // Also true when neither value has been stored, since 0 - 0 is not above zero.
        return assignedTime - consumedTime <= 0L
    }

    /**
     * Base64-decodes the input, decrypts it with AES in CBC mode with PKCS5 padding using a fixed
     * key and IV taken from the bytes of string literals, and returns the plaintext decoded in the
     * platform charset. AES accepts only 16-, 24- or 32-byte keys, and a malformed input or a
     * wrong padding throws from doFinal.
     */
    fun decryptResponse(str: String): String {
        val AESKEY = "YOUR_AES_KEY_16B"
        val keySpec = SecretKeySpec(AESKEY.toByteArray(), "AES")
        val ivSpec = IvParameterSpec("2409573819283583".toByteArray())
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
        return String(cipher.doFinal(Base64.decode(str, Base64.DEFAULT)))
    }
}
