/*
 * Tracks the download service's messages for one Activity and passes them on to its fragments.
 * After onCreate registers it with the default EventBus, each PLPDownloadMessage arrives on the
 * main thread. It updates a map of in-flight downloads keyed by issue id, shows a toast or dialog
 * only between onResume and onPause, and then goes to every registered receiver whose fragment is
 * visible. onDestroy must be called to unregister, because the bus keeps a reference to this
 * object until then.
 */
package com.garbedor.pasalapagina.services.activities

import android.app.Activity
import android.view.Gravity
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.enums.PLPDownloadMessageTypes
import com.garbedor.pasalapagina.interfaces.PLPDownloadMessageReceiver
import com.garbedor.pasalapagina.services.PLPDownloadMessage
import com.garbedor.pasalapagina.utils.MaterialUtils
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PLPDownloadServiceActivity(val context: Activity) {

    /**
     * Set by onResume and cleared by onPause. Status updates still happen while it is false; only
     * the toasts and dialogs are skipped.
     */
    private var isResumed: Boolean = false
    /**
     * Keyed by fragment id, so registering a second receiver under the same id replaces the first.
     * Weak references let fragments be collected without being removed from this map.
     */
    private val plpDownloadMessageReceivers = HashMap<Int, WeakReference<PLPDownloadMessageReceiver>>()

    /**
     * Holds the latest STARTED or PROGRESS message for each issue id until a FINISHED, CANCELED,
     * ERROR or MAX_SIMULTANEOUS_DOWNLOADS message removes it.
     */
    private val currentDownloadStatus = HashMap<String, PLPDownloadMessage>()

    fun onCreate() {
        EventBus.getDefault().register(this)
    }

    fun onDestroy() {
        // The check makes onDestroy harmless if onCreate never ran or if onDestroy runs twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun onResume() {
        isResumed = true
    }

    fun onPause() {
        isResumed = false
    }

    /**
     * Cleared references are skipped but stay in the map. Each receiver is cast to Fragment, so a
     * receiver that is not a Fragment throws ClassCastException, and hidden fragments get no
     * messages.
     */
    private fun getActiveReceiverFragments(): List<PLPDownloadMessageReceiver> {
        val activeReceivers = ArrayList<PLPDownloadMessageReceiver>()

        for (weakReceiver in plpDownloadMessageReceivers.values) {
            val receiver = weakReceiver.get()

            if (receiver != null && (receiver as Fragment).isVisible) {
                activeReceivers.add(receiver)
            }
        }

        return activeReceivers
    }

    fun addPlpDownloadMessageReceiver(fragmentId: Int, receiver: PLPDownloadMessageReceiver) {
        plpDownloadMessageReceivers[fragmentId] = WeakReference(receiver)
    }

    fun getCurrentDownloadStatusFor(downloadId: String): PLPDownloadMessage? {
        return currentDownloadStatus[downloadId]
    }

    /**
     * Returns a copy, so later messages do not change a list a caller already holds.
     */
    fun getCurrentDownloadStatusAsList(): List<PLPDownloadMessage> {
        return ArrayList(currentDownloadStatus.values)
    }

    /**
     * Messages without an issue are handled only for ALL_CANCELLED, which shows a toast and leaves
     * the status map as it is. Every message, handled or not, is then forwarded to the visible
     * receivers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadServiceMessage(downloadMessage: PLPDownloadMessage) {
        val messageType = downloadMessage.type

        if (downloadMessage.issue != null || downloadMessage.type === PLPDownloadMessageTypes.ALL_CANCELLED) {
            when (messageType) {
                PLPDownloadMessageTypes.STARTED -> {
                    // STARTED and PROGRESS overwrite the entry, so a lookup returns the newest
                    // message for that issue.
                    getCurrentDownloadStatus()[downloadMessage.issue!!.id] = downloadMessage

                    val message = context.getString(R.string.plp_file_download_started, downloadMessage.issue!!.name)
                    if (isResumed) {
                        MaterialUtils.showToast(context, message, MaterialUtils.ToastType.INFO, Gravity.CENTER, Toast.LENGTH_SHORT)
                    }
                }
                PLPDownloadMessageTypes.PROGRESS -> {
                    getCurrentDownloadStatus()[downloadMessage.issue!!.id] = downloadMessage
                }
                PLPDownloadMessageTypes.FINISHED -> {
                    getCurrentDownloadStatus().remove(downloadMessage.issue!!.id)

                    val message = context.getString(R.string.plp_file_download_finished, downloadMessage.issue!!.name)
                    if (isResumed) {
                        val title = context.getString(R.string.pdf_download_title_completed)
                        MaterialUtils.showInfoDialog(context, title, message)
                    }
                }
                PLPDownloadMessageTypes.CANCELED -> {
                    getCurrentDownloadStatus().remove(downloadMessage.issue!!.id)

                    val message = context.getString(R.string.plp_file_download_canceled, downloadMessage.issue!!.name)
                    if (isResumed) {
                        MaterialUtils.showToast(context, message, MaterialUtils.ToastType.WARNING, Gravity.CENTER, Toast.LENGTH_SHORT)
                    }
                }
                PLPDownloadMessageTypes.ALL_CANCELLED -> {
                    val message = context.getString(R.string.plp_file_all_downloads_canceled)
                    if (isResumed) {
                        MaterialUtils.showToast(context, message, MaterialUtils.ToastType.WARNING, Gravity.CENTER, Toast.LENGTH_SHORT)
                    }
                }
                PLPDownloadMessageTypes.ERROR -> {
                    getCurrentDownloadStatus().remove(downloadMessage.issue!!.id)

                    val message = context.getString(R.string.plp_file_download_error, downloadMessage.issue!!.name)
                    if (isResumed) {
                        MaterialUtils.showToast(context, message, MaterialUtils.ToastType.ERROR, Gravity.CENTER, Toast.LENGTH_SHORT)
                    }
                }
                // Removes the entry without any toast or dialog.
                PLPDownloadMessageTypes.MAX_SIMULTANEOUS_DOWNLOADS -> {
                    getCurrentDownloadStatus().remove(downloadMessage.issue!!.id)
                }
                else -> {}
            }
        }
        // Forwarding comes after the map update, so a receiver that calls
        // getCurrentDownloadStatusFor sees the state this message produced.
        for (receiver in getActiveReceiverFragments()) {
            receiver.onPLPDownloadMessage(downloadMessage)
        }
    }

    /**
     * Returns the live map rather than a copy, so writes by callers change what this class tracks.
     */
    fun getCurrentDownloadStatus(): MutableMap<String, PLPDownloadMessage> {
        return currentDownloadStatus
    }
}
