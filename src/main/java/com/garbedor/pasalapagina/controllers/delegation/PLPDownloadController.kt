/*
 * Tracks publication downloads for an activity by keeping the latest PLPDownloadMessage for each
 * issue id in currentDownloadStatus. The resume, pause and destroy handlers set isResumed and
 * register or unregister the impl on the default EventBus. Incoming download messages then update
 * the map. When the activity is resumed they also show a toast or dialog, so a message handled
 * while paused changes the map but shows nothing.
 */
package com.garbedor.pasalapagina.controllers.delegation

import android.util.Log
import android.view.Gravity
import android.widget.Toast
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.activities.delegate.PLPDownloadActivityImpl
import com.garbedor.pasalapagina.enums.PLPDownloadMessageTypes
import com.garbedor.pasalapagina.services.PLPDownloadMessage
import com.garbedor.pasalapagina.utils.MaterialUtils
import org.greenrobot.eventbus.EventBus

/**
 * Copies the values into a new ArrayList, so the snapshot does not follow later map changes.
 */
val PLPDownloadActivityImpl.currentDownloadStatusAsList: List<PLPDownloadMessage>
    get() = ArrayList(currentDownloadStatus.values)


fun PLPDownloadActivityImpl.handleOnResume() {
    isResumed = true
    // The check avoids a second registration, which EventBus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this))
        EventBus.getDefault().register(this)
}

fun PLPDownloadActivityImpl.handleOnPause() {
    isResumed = false
    if (EventBus.getDefault().isRegistered(this))
        EventBus.getDefault().unregister(this)
}

fun PLPDownloadActivityImpl.handleOnDestroy() {
    isResumed = false
    if (EventBus.getDefault().isRegistered(this))
        EventBus.getDefault().unregister(this)
}

fun PLPDownloadActivityImpl.handleOnDownloadServiceMessage(downloadMessage: PLPDownloadMessage) {
    // Messages without an issue are dropped, because the branches read issue.id; only
    // ALL_CANCELLED passes with a null issue, and it leaves the map untouched.
    if (downloadMessage.issue != null || downloadMessage.type === PLPDownloadMessageTypes.ALL_CANCELLED) {
        when (downloadMessage.type) {
            // STARTED and PROGRESS replace the stored entry for the issue, so the map holds only
            // the latest message for each id.
            PLPDownloadMessageTypes.STARTED -> {
                currentDownloadStatus[downloadMessage.issue.id] = downloadMessage

                val message = activity.getString(R.string.plp_file_download_started, downloadMessage.issue.name)
                if (isResumed) MaterialUtils.showToast(activity, message, MaterialUtils.ToastType.INFO, Gravity.CENTER, Toast.LENGTH_SHORT)
            }
            PLPDownloadMessageTypes.PROGRESS -> {
                Log.d(activity.javaClass.simpleName, "DOWNLOAD MESSAGE")
                currentDownloadStatus[downloadMessage.issue.id] = downloadMessage
            }
            // FINISHED, CANCELED, ERROR and MAX_SIMULTANEOUS_DOWNLOADS remove the entry. FINISHED
            // alone shows a dialog instead of a toast.
            PLPDownloadMessageTypes.FINISHED -> {
                currentDownloadStatus.remove(downloadMessage.issue.id)

                val message = activity.getString(R.string.plp_file_download_finished, downloadMessage.issue.name)
                if (isResumed) MaterialUtils.showInfoDialog(activity, activity.getString(R.string.pdf_download_title_completed), message)
            }
            PLPDownloadMessageTypes.CANCELED -> {
                currentDownloadStatus.remove(downloadMessage.issue.id)

                val message = activity.getString(R.string.plp_file_download_canceled, downloadMessage.issue.name)
                if (isResumed) MaterialUtils.showToast(activity, message, MaterialUtils.ToastType.WARNING, Gravity.CENTER, Toast.LENGTH_SHORT)
            }
            PLPDownloadMessageTypes.ALL_CANCELLED -> {
                val message = activity.getString(R.string.plp_file_all_downloads_canceled)
                if (isResumed) MaterialUtils.showToast(activity, message, MaterialUtils.ToastType.WARNING, Gravity.CENTER, Toast.LENGTH_SHORT)
            }
            PLPDownloadMessageTypes.ERROR -> {
                currentDownloadStatus.remove(downloadMessage.issue.id)

                val message = activity.getString(R.string.plp_file_download_error, downloadMessage.issue.name)
                if (isResumed) MaterialUtils.showToast(activity, message, MaterialUtils.ToastType.ERROR, Gravity.CENTER, Toast.LENGTH_SHORT)
            }
            // This case removes the entry with no user feedback, and any other type is ignored.
            PLPDownloadMessageTypes.MAX_SIMULTANEOUS_DOWNLOADS -> currentDownloadStatus.remove(downloadMessage.issue.id)
            else -> {}
        }
    }
}
