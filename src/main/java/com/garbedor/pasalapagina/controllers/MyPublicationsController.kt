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

class MyPublicationsController(private val fragment: MyPublicationsFragment) {

    fun onDeletePublicationClick(issue: DownloadedPublicationIssue) {
        // Nothing happens when the fragment has no context.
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
        // Taps on issues that are not DOWNLOADED are ignored.
        if (issue.status == PLPDownloadStatus.DOWNLOADED) {
            fragment.activity?.let { activity ->
                PLPPublicationsUtils.openPublication(activity, fragment.user, issue) {
                    // This runs when the publication fails to open. Confirming the error dialog
                    // deletes the issue.
                    MaterialUtils.showErrorDialog(
                        activity, R.string.pdf_reader_opening_error_dialog_content
                    ).builder.onPositive { _: MaterialDialog, _: DialogAction ->
                        activity.runOnUiThread {
                            fragment.deleteIssue(issue)
                        }
                    }
                }
            }
        }
    }

}
