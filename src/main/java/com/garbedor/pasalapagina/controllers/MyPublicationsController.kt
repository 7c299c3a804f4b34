/*
 * Runs the "my publications" screen for downloaded issues. MyPublicationsController turns row
 * clicks into cancel, delete or open actions, and the fragment extensions do the screen work.
 * setup fills the fragment's shared myPublicationsAdapter from the database, replays download
 * statuses from the hosting PublicationsActivity, and shows either the list or the empty message.
 * Event-bus download messages and PDF errors then update or delete rows through that same adapter.
 * setup must run before the other extensions read the adapter. handleOnResume and handleOnStop
 * bracket the event-bus subscription.
 */
package com.garbedor.pasalapagina.controllers

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.fragments.MyPublicationsFragment
import com.garbedor.pasalapagina.database.models.DownloadedPublicationIssue
import com.garbedor.pasalapagina.database.models.enums.PLPDownloadStatus
import com.garbedor.pasalapagina.utils.MaterialUtils
import com.garbedor.pasalapagina.utils.PLPPublicationsUtils
import com.garbedor.pasalapagina.utils.PLPUtils
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.garbedor.pasalapagina.components.activities.PublicationsActivity
import com.garbedor.pasalapagina.components.adapters.PLPMyPublicationsAdapter
import com.garbedor.pasalapagina.enums.PLPDownloadMessageTypes
import com.garbedor.pasalapagina.services.PLPDownloadMessage
import com.garbedor.pasalapagina.utils.extensions.getUserInfo
import com.garbedor.pasalapagina.utils.extensions.registerToEventBus
import com.garbedor.pasalapagina.utils.extensions.unregisterToEventBus
import com.garbedor.pasalapagina.vos.PLPPDFExceptionMessage
import com.raizlabs.android.dbflow.sql.language.Select
import java.util.regex.Matcher
import java.util.regex.Pattern

class MyPublicationsController(private val fragment: MyPublicationsFragment) {

    /**
     * An issue that is still downloading gets a cancel dialog; any other status gets a delete
     * dialog. Both act only after the user confirms.
     */
    fun onDeletePublicationClick(issue: DownloadedPublicationIssue) {
        fragment.context?.let { context ->
            if (issue.status == PLPDownloadStatus.DOWNLOADING) {
                MaterialDialog.Builder(context)
                    .title(R.string.my_publications_cancel_publication_dialog_title)
                    .content(R.string.my_publications_cancel_publication_dialog_content)
                    .iconRes(R.drawable.ic_report_problem)
                    .positiveText(R.string.yes_option)
                    .negativeText(R.string.no_option)
                    .onPositive { _, _ ->
                        fragment.myPublicationsAdapter.removeIssue(issue)
                        // The row is removed and the empty state rechecked before the download is
                        // cancelled, so the list updates without waiting for the cancel call.
                        fragment.checkEmptyPublications()

                        PLPUtils.cancelDownload(context, issue.downloadId)
                    }
                    .show()
            } else {
                MaterialDialog.Builder(context)
                    .title(R.string.my_publications_delete_publication_dialog_title)
                    .content(R.string.my_publications_delete_publication_dialog_content)
                    .iconRes(R.drawable.ic_report_problem)
                    .positiveText(R.string.yes_option)
                    .negativeText(R.string.no_option)
                    .onPositive { _, _ ->
                        fragment.deleteIssue(issue)
                    }
                    .show()
            }
        }
    }

    fun onPublicationClick(issue: DownloadedPublicationIssue) {
        // Only fully downloaded issues open; clicks on other statuses do nothing.
        if (issue.status == PLPDownloadStatus.DOWNLOADED) {
            fragment.activity?.let { activity ->
                PLPPublicationsUtils.openPublication(activity, fragment.user, issue) {
                    MaterialUtils.showErrorDialog(
                        activity, R.string.pdf_reader_opening_error_dialog_content
                    ).builder.onPositive { _: MaterialDialog, _: DialogAction ->
                        activity.runOnUiThread {
                            // Posted to the UI thread because deleteIssue changes the adapter and
                            // views.
                            fragment.deleteIssue(issue)
                        }
                    }
                }
            }
        }
    }

}

/**
 * The stored files are removed first, and the row leaves the list only if that removal reports
 * success. A failure keeps the row and shows a longer error toast.
 */
fun MyPublicationsFragment.deleteIssue (issue: DownloadedPublicationIssue) {
    context?.let { context ->
        if (PLPPublicationsUtils.removeDownloadedPublication(context, issue)) {
            myPublicationsAdapter.removeIssue(issue)
            checkEmptyPublications()
            MaterialUtils.showToast(
                context,
                R.string.my_publications_publication_deleted,
                MaterialUtils.ToastType.INFO,
                Gravity.CENTER,
                Toast.LENGTH_SHORT
            )
        }
        else MaterialUtils.showToast(
            context,
            R.string.my_publications_publication_not_deleted,
            MaterialUtils.ToastType.ERROR,
            Gravity.CENTER,
            Toast.LENGTH_LONG
        )

    }
}

fun MyPublicationsFragment.setup () {
    // Loads every stored issue, whatever its download status.
    val downloadedIssues = Select().from(DownloadedPublicationIssue::class.java).queryList()
    // The adapter is built only while the fragment is attached to an activity.
    if ((activity != null) && isAdded) {
        myPublicationsAdapter = PLPMyPublicationsAdapter(
            this.controller,
            downloadedIssues,
            this.user.membership.bargain
        )
        binding.publicationsRecyclerView.adapter = myPublicationsAdapter
    }
    // Order matters: statuses are replayed after the adapter holds the rows, and the empty check
    // runs last so it sees the final contents.
    this.handleEmptyPublicationMessageClick()
    this.updateDownloads()
    this.checkEmptyPublications()
}

private fun MyPublicationsFragment.updateDownloads () {
    // Statuses held by the activity are replayed so that downloads started before this fragment
    // existed show their current state.
    for (downloadMessage in (activity as PublicationsActivity).getAllDownloadStatuses())
        setupViewByDownloadMessage(downloadMessage)
}

internal fun MyPublicationsFragment.checkEmptyPublications () {
    // The empty message and the list always take opposite visibilities.
    binding.publicationsEmptyTextView.visibility =
        if (myPublicationsAdapter.isEmpty()) View.VISIBLE else View.GONE
    binding.publicationsRecyclerView.visibility =
        if (myPublicationsAdapter.isEmpty()) View.GONE else View.VISIBLE
}

private fun MyPublicationsFragment.handleEmptyPublicationMessageClick () {
    binding.publicationsEmptyTextView.apply {
        val strMsg = text.toString()
        val spannableStr = SpannableString(strMsg)
        // The pattern comes from a string resource and is matched against the empty message's
        // text. The first match is coloured blue and made tappable.
        val pattern: Pattern = Pattern.compile(getString(R.string.my_publications_empty_grid_pattern))
        val matcher: Matcher = pattern.matcher(spannableStr)
        matcher.find()
        spannableStr.setSpan(
            ForegroundColorSpan(ResourcesCompat.getColor(this@handleEmptyPublicationMessageClick.resources, R.color.blue, null)),
            matcher.start(),
            matcher.end(),
            0
        )
        // Tapping the highlighted text opens the publications view for the current user.
        val clickableSpan: ClickableSpan = object: ClickableSpan() {
            override fun onClick (widget: View) {
                activity?.let { PLPUtils.openPublicationsView(it, it.getUserInfo()) }
            }
        }
        spannableStr.setSpan(clickableSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = spannableStr
        // A ClickableSpan receives taps only when a LinkMovementMethod is set on the TextView.
        movementMethod = LinkMovementMethod.getInstance()
    }
}

fun MyPublicationsFragment.handleOnResume () {
    // Download events are received only between resume and stop.
    registerToEventBus()
}

fun MyPublicationsFragment.handleOnStop () {
    unregisterToEventBus()
}

fun MyPublicationsFragment.setupViewByDownloadMessage (downloadMessage: PLPDownloadMessage) {
    // ALL_CANCELLED messages are ignored here. Other messages reach the adapter only while the
    // fragment is attached.
    if ((activity != null) && isAdded && (downloadMessage.type != PLPDownloadMessageTypes.ALL_CANCELLED))
        myPublicationsAdapter.updateFromDownloadMessage(downloadMessage)
}

fun MyPublicationsFragment.handlePDFExceptionMessage (exceptionMessage: PLPPDFExceptionMessage) {
    context?.let {
        MaterialUtils.showErrorDialog(
            it,
            R.string.pdf_reader_opening_error_dialog_content
        ).builder.onPositive { _, _ ->
            activity?.runOnUiThread {
                // The failing issue may be absent from the exception; in that case nothing is
                // deleted.
                exceptionMessage.exception.downloadedPublicationIssue?.let { publicationIssue -> this.deleteIssue(publicationIssue) }
            }
        }
    }
}
