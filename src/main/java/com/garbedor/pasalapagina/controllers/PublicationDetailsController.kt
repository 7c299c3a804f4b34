/*
 * Drives the publication details fragment: its header, the download or open button, the
 * description dialog and the download flow. Button state comes from three fields kept on the
 * fragment: downloading, forOpen and a connection check, all set through setupDownloadButton. It
 * is fed by live download messages from the activity, by the stored download row, and by
 * connection events from the event bus. Starting a download checks membership, then asks the
 * server for permission with a signed request before starting DownloadPublicationsService. The bus
 * is registered in handleOnResume and unregistered in handleOnStop.
 */
package com.garbedor.pasalapagina.controllers

import com.garbedor.pasalapagina.components.fragments.PublicationDetails
import com.garbedor.pasalapagina.utils.extensions.openPublicationHistory
import com.garbedor.pasalapagina.vos.Publication
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.activities.PublicationsActivity
import com.garbedor.pasalapagina.controllers.delegation.MenuOptionEnum
import com.garbedor.pasalapagina.database.models.DownloadedPublicationIssue
import com.garbedor.pasalapagina.database.models.DownloadedPublicationIssue_Table
import com.garbedor.pasalapagina.database.models.enums.PLPDownloadStatus
import com.garbedor.pasalapagina.enums.ConnectionStatus
import com.garbedor.pasalapagina.enums.PLPDownloadMessageTypes
import com.garbedor.pasalapagina.enums.PLPResponseStatus
import com.garbedor.pasalapagina.services.DownloadPublicationsService
import com.garbedor.pasalapagina.services.PLPDownloadMessage
import com.garbedor.pasalapagina.utils.MaterialUtils
import com.garbedor.pasalapagina.utils.NetworkUtils
import com.garbedor.pasalapagina.utils.PLPPublicationsUtils
import com.garbedor.pasalapagina.utils.extensions.isSharedMembership
import com.garbedor.pasalapagina.utils.extensions.isUserLogged
import com.garbedor.pasalapagina.utils.extensions.makeFreemiumLogin
import com.garbedor.pasalapagina.utils.extensions.md5
import com.garbedor.pasalapagina.utils.extensions.openMyPublications
import com.garbedor.pasalapagina.utils.extensions.registerToEventBus
import com.garbedor.pasalapagina.utils.extensions.stopSharedMembership
import com.garbedor.pasalapagina.utils.extensions.unregisterToEventBus
import com.garbedor.pasalapagina.vos.Back
import com.garbedor.pasalapagina.vos.CheckDownloadInfo
import com.garbedor.pasalapagina.vos.ConnectionMessage
import com.garbedor.pasalapagina.vos.Constants
import com.garbedor.pasalapagina.vos.ExclusivePublication
import com.garbedor.pasalapagina.vos.PLPPDFExceptionMessage
import com.garbedor.pasalapagina.vos.PLPResponse
import com.raizlabs.android.dbflow.sql.language.Select
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.parceler.Parcels

/**
 * Controller dedicado para el Fragment que muestra los detalles de una publicación.
 */
class PublicationDetailsController (private val publicationDetails: PublicationDetails) {

    /**
     * The same button starts a download or opens the downloaded file, depending on forOpen.
     */
    fun onDownloadButtonClick () {
        if (!publicationDetails.forOpen) publicationDetails.startDownload()
        else publicationDetails.openDownloadedFile()
    }

    fun onDescriptionButtonClick () {
        publicationDetails.showPublicationDescriptionDialog()
    }

    fun onHistoryButtonClick () {
        with(publicationDetails) {
            activity?.openPublicationHistory(this.publication as Publication)
        }
    }
}

/**
 * Registers for bus events such as connection and download messages, and the connection receiver
 * with its dialog texts, only while an activity is attached.
 */
fun PublicationDetails.handleOnResume() {
    registerToEventBus()

    activity?.let {
        NetworkUtils.registerConnectionReceiver(
            it, true,
            R.string.blocking_connection_issue_dialog_title,
            R.string.non_blocking_connection_issue_dialog_content
        )
    }
}

/**
 * forOpen is passed through so an already downloaded issue stays openable offline: with forOpen
 * true, the open branch of setupDownloadButton wins over enabled=false. Mobile data enables the
 * button only when usingMobileData is set.
 */
fun PublicationDetails.handleOnConnectionMessage(connectionMessage: ConnectionMessage) {
    when (connectionMessage.connectionStatus) {
        ConnectionStatus.CONNECTED -> setupDownloadButton(true, forOpen)
        ConnectionStatus.DISCONNECTED -> setupDownloadButton(false, forOpen)
        ConnectionStatus.MOBILE_CONNECTED -> {
            if (connectionMessage.usingMobileData) {
                setupDownloadButton(true, forOpen)
            } else {
                setupDownloadButton(false, forOpen)
            }
        }
        ConnectionStatus.MOBILE_DISCONNECTED -> setupDownloadButton(false, forOpen)
    }
}

fun PublicationDetails.handleOnStop() {
    unregisterToEventBus()
}

/**
 * The activity's live download status takes priority over the database row. When neither exists,
 * the button keeps its current state.
 */
fun PublicationDetails.setupDetails() {
    context?.let {
        binding.publicationTitle.text = publication.name
        val localDate = LocalDate(publicationIssue.date)
        binding.publicationDate.text = localDate.toString(dateFormatter)

        if (publication is ExclusivePublication) {
            binding.historyButton.visibility = View.GONE
        }

        // Kept separately so the description dialog can show it later.
        currentDescription = publication.description

        (it as PublicationsActivity).getCurrentDownloadStatusFor(currentIssueId)?.let { downloadData ->
            setupViewByDownloadMessage(downloadData)
        } ?: run {
            Select().from(DownloadedPublicationIssue::class.java)
                .where(DownloadedPublicationIssue_Table.id.eq(currentIssueId)).querySingle()
                ?.let { downloadedPublication ->
                    setupViewByDownloadIssue(downloadedPublication)
                }
        }
    }
}

/**
 * Orphan downloads are cleared first. If the membership does not allow the download, logged-in
 * users get an alert, while guests get the registration dialog with the arguments needed to reopen
 * this details fragment. Logged-in users then have their memberships rechecked on the server, and
 * guests download directly.
 */
internal fun PublicationDetails.startDownload() {
    context?.let {
        PLPPublicationsUtils.clearOrphanDownloads(it)

        if (!PLPPublicationsUtils.canDownloadPublicationByMembership(it as PublicationsActivity, user, publication)) {
            if (it.isUserLogged()) {
                MaterialUtils.showAlertDialog(
                    it,
                    R.string.publication_details_download_membership_denied_dialog_content
                )
            } else {
                val args = Bundle()
                val publicationDetailsArguments = Bundle()
                publicationDetailsArguments.putParcelable("publication_param", Parcels.wrap(publication))
                publicationDetailsArguments.putParcelable("publication_issue_param", Parcels.wrap(publicationIssue))
                args.putInt("FRAGMENT_TO_OPEN_EXTRA", MenuOptionEnum.PUBLICATIONS_DETAILS.ordinal)
                args.putBundle("FRAGMENT_BUNDLE_EXTRA", publicationDetailsArguments)

                MaterialUtils.showFreemiumUserNotRegisteredForDownloadDialog(it as Activity, args)
            }

            return
        }

        if (it.isUserLogged()) {
            accountServices.checkMemberships(user.privateKey!!)
                .doOnSuccess { plpResponse: PLPResponse<*> ->
                    if (plpResponse.status === PLPResponseStatus.ERROR) {
                        // Throwing inside doOnSuccess turns an ERROR status into the error
                        // callback, so such a user is moved off the shared membership or logged in
                        // as freemium instead of downloading.
                        throw IllegalAccessException()
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { _ ->
                        downloadPublication(this, it)
                    },
                    { error ->
                        error.printStackTrace()
                        (it as PublicationsActivity).let { activity ->
                            if (activity.isSharedMembership()) {
                                activity.stopSharedMembership()
                            } else if (activity.isUserLogged()) {
                                activity.makeFreemiumLogin()
                            }
                        }
                    }
                )
        } else {
            downloadPublication(this, it)
        }
    }
}

/**
 * Disables the button and shows the progress bar, then asks the server whether the issue may be
 * downloaded. Back navigation is blocked from subscription until the request ends, with the reply
 * delayed by one second. On success the download service is started and downloading stays true,
 * because download messages update the view from then on. Any refusal or failure resets the
 * button, if the fragment is still added, and shows an error.
 */
private fun downloadPublication(details: PublicationDetails, context: Context) {
    // set after the button, whose setup resets the flag
    details.setupDownloadButton(false, false)
    details.downloading = true
    details.binding.progressBar.visibility = View.VISIBLE

    // The same timestamp is both signed into the token and sent with the request, so both must
    // come from this one value.
    val timestamp = Constants.DATE_TIME_FORMATTER.print(DateTime())
    // Request signature: md5 of the user key, membership, timestamp and the shared download secret
    val token =
            "${details.user.privateKey}||${details.user.membership.memberShip}||$timestamp||DOWNLOAD_SECRET_PLACEHOLDER"
                .md5()

    details.publicationsServices.checkForDownload(
        details.publication.id,
        details.publicationIssue.id,
        details.user.privateKey!!,
        token,
        timestamp
    )
        .delay(1, TimeUnit.SECONDS)
        .doOnSubscribe { disposable: Disposable? ->
            details.activity?.let {
                (it as PublicationsActivity).setCanBack(Back(false, R.string.download_wait_message))
            }
        }
        .doFinally {
            details.activity?.let {
                (it as PublicationsActivity).setCanBack(
                    Back(true))
            }
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            {
                // A success with a detached activity starts nothing and leaves the view untouched.
                if (it.status === PLPResponseStatus.SUCCESS && details.activity != null) {
                    val intent = Intent(details.activity, DownloadPublicationsService::class.java)
                    intent.putExtra("PUBLICATION_EXTRA", Parcels.wrap(details.publication))
                    intent.putExtra("PUBLICATION_ISSUE_EXTRA", Parcels.wrap(details.publicationIssue))

                    context.startService(intent)
                } else if (details.isAdded) {
                    details.downloading = false
                    details.setupDownloadButton(true)
                    details.binding.progressBar.visibility = View.GONE
                    MaterialUtils.showErrorDialog(
                        context,
                        R.string.unexpected_error,
                        (it.data as CheckDownloadInfo).message
                    )
                }
            },
            {
                it.printStackTrace()

                if (details.isAdded) {
                    details.downloading = false
                    details.setupDownloadButton(true)
                    details.binding.progressBar.visibility = View.GONE
                    MaterialUtils.showErrorDialog(
                        context,
                        R.string.pdf_download_content_error
                    )
                }

                // Repeats the doFinally reset so back is re-enabled right in the error path.
                details.activity?.let {
                    (it as PublicationsActivity).setCanBack(
                        Back(true))
                }
            })
}

/**
 * Looks up the stored issue and opens it only while the activity is alive, switching to the user's
 * publications first. If opening fails, confirming the error dialog removes the broken download
 * and turns the button back into a download button.
 */
internal fun PublicationDetails.openDownloadedFile() {
    activity?.let { activity ->
        Select()
            .from(DownloadedPublicationIssue::class.java)
            .where(DownloadedPublicationIssue_Table.id.eq(currentIssueId))
            .querySingle()
            ?.let { downloadedPublicationIssue ->
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.openMyPublications()

                    PLPPublicationsUtils.openPublication(activity, user, downloadedPublicationIssue) { plpException ->
                        MaterialUtils.showErrorDialog(
                            activity,
                            R.string.pdf_reader_opening_error_dialog_content
                        )
                            .builder
                            .onPositive { _, _ ->
                                activity.runOnUiThread {
                                    PLPPublicationsUtils.removeDownloadedPublication(
                                        activity,
                                        plpException.downloadedPublicationIssue
                                    )
                                    setupDownloadButton(true)
                                }
                            }
                    }
                }
            }
    }
}

/**
 * Maps the stored status to the button and progress bar. DOWNLOADING shows determinate progress in
 * bytes, e.g. 5 of 20 MB as progress 5 242 880 of max 20 971 520. PAUSED changes only the button
 * and leaves the progress bar as it is.
 */
fun PublicationDetails.setupViewByDownloadIssue(downloadedPublicationIssue: DownloadedPublicationIssue) {
    when (downloadedPublicationIssue.status) {
        PLPDownloadStatus.DOWNLOADED -> {
            setupDownloadButton(forOpen = true)
            binding.progressBar.visibility = View.GONE
        }
        PLPDownloadStatus.DOWNLOADING -> {
            setupDownloadButton(downloading = true)
            binding.progressBar.visibility = View.VISIBLE
            binding.progressBar.isIndeterminate = false
            binding.progressBar.max = downloadedPublicationIssue.sizeBytes
            binding.progressBar.progress = downloadedPublicationIssue.currentDownloadedBytes
        }
        PLPDownloadStatus.PAUSED -> {
            setupDownloadButton(enabled = true)
        }
        PLPDownloadStatus.CANCELED -> {
            setupDownloadButton(enabled = true)
            binding.progressBar.visibility = View.GONE
        }
        PLPDownloadStatus.ERROR -> {
            setupDownloadButton(enabled = true)
            binding.progressBar.visibility = View.GONE
        }
    }
}

/**
 * Messages for other issues are ignored. STARTED shows an indeterminate bar until PROGRESS gives
 * counts. MAX_SIMULTANEOUS_DOWNLOADS re-enables the button, like a cancel. Other types change
 * nothing.
 */
fun PublicationDetails.setupViewByDownloadMessage(downloadMessage: PLPDownloadMessage) {
    if (downloadMessage.issue != null && downloadMessage.issue?.id == currentIssueId) {
        when (downloadMessage.type) {
            PLPDownloadMessageTypes.STARTED -> {
                setupDownloadButton(downloading = true)
                binding.progressBar.visibility = View.VISIBLE
                binding.progressBar.isIndeterminate = true
            }
            PLPDownloadMessageTypes.FINISHED -> {
                setupDownloadButton(forOpen = true)
                binding.progressBar.visibility = View.GONE
            }
            PLPDownloadMessageTypes.PROGRESS -> {
                setupDownloadButton(downloading = true)
                binding.progressBar.visibility = View.VISIBLE
                binding.progressBar.isIndeterminate = false
                binding.progressBar.max = downloadMessage.maxData
                binding.progressBar.progress = downloadMessage.currentDownloadedData
            }
            PLPDownloadMessageTypes.CANCELED -> {
                setupDownloadButton(enabled = true)
                binding.progressBar.visibility = View.GONE
            }
            PLPDownloadMessageTypes.ERROR -> {
                setupDownloadButton(enabled = true)
                binding.progressBar.visibility = View.GONE
            }
            PLPDownloadMessageTypes.MAX_SIMULTANEOUS_DOWNLOADS -> {
                setupDownloadButton(enabled = true)
                binding.progressBar.visibility = View.GONE
            }
            else -> {}
        }
    }
}

/**
 * Stores downloading and forOpen, then picks the label by priority: downloading, then forOpen,
 * then enabled. Even with enabled set, the button is on only with a connection. For example,
 * enabled=true while offline shows the download label, disabled. The description dialog button is
 * updated with enabled and forOpen only.
 */
fun PublicationDetails.setupDownloadButton(enabled: Boolean = false, forOpen: Boolean = false, downloading: Boolean = false) {
    this.downloading = downloading
    this.forOpen = forOpen

    context?.let { context ->
        with(binding) {
            if (downloading) {
                downloadButton.isEnabled = false
                downloadButton.text =
                    resources.getString(R.string.publication_details_downloading_short)

            } else if (forOpen) {
                downloadButton.isEnabled = true
                downloadButton.text = resources.getString(R.string.publication_details_open)

            } else if (enabled) {
                downloadButton.isEnabled = NetworkUtils.isConnectionAvailable(context)
                downloadButton.text =
                    resources.getString(R.string.publication_details_download_button_label)

            } else {
                downloadButton.isEnabled = false
                downloadButton.text =
                    resources.getString(R.string.publication_details_download_button_label)
            }
        }
    }

    setupDescriptionDialogDownloadButton(enabled, forOpen)
}

/**
 * Applies the same priority to the dialog's download button, and only while that dialog is
 * showing.
 */
private fun PublicationDetails.setupDescriptionDialogDownloadButton(enable: Boolean = false, forOpen: Boolean = false, downloading: Boolean = false) {
    val context = this.context

    if (context != null && descriptionDialog != null && descriptionDialog!!.isShowing) {
        descriptionDialog?.customView?.let { dialogView ->
            val downloadButton = dialogView.findViewById<Button>(R.id.description_download_button)

            if (downloading) {
                downloadButton.isEnabled = false
                downloadButton.text =
                    resources.getString(R.string.publication_details_download_button_label)
            } else if (forOpen) {
                downloadButton.isEnabled = true
                downloadButton.text = resources.getString(R.string.publication_details_open)
            } else if (enable) {
                downloadButton.isEnabled = NetworkUtils.isConnectionAvailable(context)
                downloadButton.text = resources.getString(R.string.publication_details_download_button_label)
            } else {
                downloadButton.isEnabled = false
                downloadButton.text = resources.getString(R.string.publication_details_download_button_label)
            }
        }
    }
}

/**
 * Each call creates and shows a new dialog and stores it in descriptionDialog, which
 * setupDescriptionDialogDownloadButton keeps in step.
 */
internal fun PublicationDetails.showPublicationDescriptionDialog() {
    context?.let { context ->
        descriptionDialog =
            MaterialDialog.Builder(context).customView(R.layout.plp_publication_description_dialog, false)
                .show()

        descriptionDialog?.customView?.let { view ->
            val title = view.findViewById<TextView>(R.id.description_title)
            val description = view.findViewById<TextView>(R.id.description)
            val closeButton = view.findViewById<Button>(R.id.description_close_button)
            val downloadButton = view.findViewById<Button>(R.id.description_download_button)

            title.text =
                    getString(R.string.publication_details_description_dialog_title, publication.name)
            description.text = currentDescription

            closeButton.setOnClickListener {
                descriptionDialog!!.dismiss()
            }

            downloadButton.setText(when {
                downloading -> R.string.publication_details_downloading_short
                forOpen -> R.string.publication_details_open
                else -> R.string.publication_details_download_button_label
            })
            // The button needs a connection even in the open case, and it is off while
            // downloading.
            downloadButton.isEnabled = NetworkUtils.isConnectionAvailable(context) and !downloading

            // Closes the dialog before starting a download or opening the file; while a download
            // is running, a click does nothing.
            downloadButton.setOnClickListener {
                if (!downloading && !forOpen) {
                    descriptionDialog?.dismiss()
                    startDownload()

                } else if (forOpen) {
                    descriptionDialog?.dismiss()
                    openDownloadedFile()
                }
            }
        }
    }
}

/**
 * Shows the opening error raised by the reader. Confirming removes the downloaded issue carried in
 * the exception and resets the button to download.
 */
fun PublicationDetails.handlePDFExceptionMessage(exceptionMessage: PLPPDFExceptionMessage) {
    context?.let { context ->
        MaterialUtils.showErrorDialog(
            context,
            R.string.pdf_reader_opening_error_dialog_content
        )
            .builder
            .onPositive { _, _ ->
                PLPPublicationsUtils.removeDownloadedPublication(context, exceptionMessage.exception.downloadedPublicationIssue)
                setupDownloadButton(true)
            }
    }
}
