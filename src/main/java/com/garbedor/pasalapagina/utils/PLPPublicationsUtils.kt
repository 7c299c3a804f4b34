/*
 * Helpers for kiosk publications and their downloaded issues. They map a publication class to a
 * type, build an issue's display name and hex-encoded id, and decide whether a user's membership
 * allows downloads. They also reconcile issue files in the app's private files directory with
 * DownloadedPublicationIssue records, removing either side when the other is missing. Two flows
 * drive the UI: the next-publications dialog fetches its list through the shared publications REST
 * service. Opening an issue first runs a membership gate, then hands the file to PLPUtils to open.
 */
package com.garbedor.pasalapagina.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.browser.customtabs.CustomTabsIntent

import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.adapters.NextPublicationsAdapter
import com.garbedor.pasalapagina.components.views.BaseAsyncRelativeLayout
import com.garbedor.pasalapagina.components.views.PLPPublicationsGrid
import com.garbedor.pasalapagina.database.models.DownloadedPublicationIssue
import com.garbedor.pasalapagina.enums.PLPPublicationTypes
import com.garbedor.pasalapagina.enums.PLPResponseStatus
import com.garbedor.pasalapagina.exceptions.FreemiumTimeoutException
import com.garbedor.pasalapagina.exceptions.LogedUserOpenPDFException
import com.garbedor.pasalapagina.exceptions.PDFOpeningException
import com.garbedor.pasalapagina.rest.AccountRestServices
import com.garbedor.pasalapagina.rest.PublicationsRestServices
import com.garbedor.pasalapagina.rest.RestClient
import com.garbedor.pasalapagina.utils.extensions.isSharedMembership
import com.garbedor.pasalapagina.utils.extensions.isUserFreemium
import com.garbedor.pasalapagina.utils.extensions.isUserLogged
import com.garbedor.pasalapagina.utils.extensions.isUserRegisteredFreemium
import com.garbedor.pasalapagina.utils.extensions.makeFreemiumLogin
import com.garbedor.pasalapagina.utils.extensions.stopSharedMembership
import com.garbedor.pasalapagina.vos.Constants
import com.garbedor.pasalapagina.vos.ExclusivePublication
import com.garbedor.pasalapagina.vos.PLPPublication
import com.garbedor.pasalapagina.vos.PLPPublicationIssue
import com.garbedor.pasalapagina.vos.Publication
import com.garbedor.pasalapagina.vos.SearchPublication
import com.garbedor.pasalapagina.vos.User

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import org.joda.time.LocalDate

object PLPPublicationsUtils {
    /**
     * Created once, when the object is first used, and reused for every next-publications request.
     */
    private val publicationsRestServices: PublicationsRestServices = RestClient.client.create(PublicationsRestServices::class.java)

    fun getPublicationType(publication: Class<out PLPPublication>): PLPPublicationTypes {
        // Checks run in order and the first match wins, so a class assignable to Publication is
        // always NORMAL. Any other PLPPublication subtype falls back to NORMAL as well.
        return when {
            Publication::class.java.isAssignableFrom(publication) -> PLPPublicationTypes.NORMAL
            ExclusivePublication::class.java.isAssignableFrom(publication) -> PLPPublicationTypes.EXCLUSIVE
            SearchPublication::class.java.isAssignableFrom(publication) -> PLPPublicationTypes.SEARCH
            else -> PLPPublicationTypes.NORMAL
        }
    }

    /**
     * Produces "<publication name> - <issue date>", with the date rendered by the shared issue
     * date formatter.
     */
    fun generatePublicationIssueName(publication: PLPPublication, issue: PLPPublicationIssue) = String.format("%s - %s", publication.name,
            LocalDate(issue.date).toString(Constants.PUBLICATION_ISSUE_DATE_FORMATTER))

    fun getEncodedPublicationIssueId(publication: PLPPublication, issue: PLPPublicationIssue): String {
        val issueName = generatePublicationIssueName(publication, issue)
        // The id is appended straight after the name with no separator, so the result depends only
        // on name, date and id. The same issue always encodes to the same string.
        return CryptoUtils.encodeStringToHex(issueName + issue.id)
    }

    fun canDownloadPublicationByMembership(context: Activity, user: User, publication: PLPPublication): Boolean {
        // Order matters: plain freemium is refused first. Registered freemium or a shared
        // membership is then allowed whatever the publication needs. A logged user compares
        // levels, so level 2 against a required 3 gives false.
        return when {
            context.isUserFreemium() -> false
            context.isUserRegisteredFreemium() || context.isSharedMembership() -> true
            context.isUserLogged() -> user.membership.memberShip >= publication.minRequiredMembership
            else -> false
        }
    }

    @Deprecated("The user now can download any amount of files")
    fun canDownloadPublicationForEmptySlot(context: Context): Boolean {
        // Fixed number of download slots
        val maxDownloadFiles = 10

        // Records without a file and files without a record are dropped first, so the count below
        // only sees files that have a matching record.
        removeOrphanDownloadIssues(context)
        removeOrphanDownloadFiles(context)

        // Counts every name containing ".dwld", including ".dwld.temp" files still downloading.
        // For example, 7 such files leave 10 - 7 = 3 slots, which gives true.
        val remainingDownloadCount = maxDownloadFiles - context.applicationContext.filesDir.list { _, name -> name.contains(".dwld") }.size
        return remainingDownloadCount > 0
    }

    fun clearOrphanDownloads(context: Context) {
        removeOrphanDownloadIssues(context)
        removeOrphanDownloadFiles(context)
    }

    fun getDownloadCount(context: Context): Int {
        // Only names ending in ".dwld" count, so ".dwld.temp" files still downloading are
        // excluded.
        return context.applicationContext.filesDir.list { _, name -> name.endsWith(".dwld") }.size
    }

    fun clearAndFixPublications(context: Context) {
        // Unfinished downloads go first, so their records and temp files are gone before the
        // orphan passes compare records with files. The cache is cleared last.
        removeAllUnfinishedDownloadingPublications(context)
        removeOrphanDownloadIssues(context)
        removeOrphanDownloadFiles(context)
        removeCachedIssues(context)
    }

    fun removeAllDownloadedPublications(context: Context) {
        DownloadedPublicationIssue.getAllDownloadedIssues().forEach {
            val issuePath = File(it.path)
            if (issuePath.exists()) {
                // deleteFile takes just the file name and resolves it inside the app's private
                // files directory. A record path pointing elsewhere removes the same-named file
                // there.
                context.deleteFile(issuePath.name)
            }
        }

        // Every record is removed, even those whose file was already missing.
        DownloadedPublicationIssue.removeAllIssues()
    }

    fun removeAllUnfinishedDownloadingPublications(context: Context) {
        DownloadedPublicationIssue.getAllUnfinishedIssues().forEach {
            // An unfinished download lives in the files directory as "<issue name>.dwld.temp".
            val issuePath = File(context.applicationContext.filesDir, it.name + ".dwld.temp")
            if (issuePath.exists()) {
                context.deleteFile(issuePath.name)
            }
        }

        DownloadedPublicationIssue.removeAllUnfinishedIssues()
    }

    fun removeDownloadedPublication(context: Context, issue: DownloadedPublicationIssue?): Boolean {
        if (issue != null) {
            // The result of the file delete is ignored. The method reports only whether the record
            // was deleted, and returns false for a null issue.
            File(issue.path).delete()
            return issue.delete()
        }

        return false
    }

    fun removeDownloadingPublication(context: Context, issue: DownloadedPublicationIssue?) {
        if (issue != null) {
            // Unlike removeDownloadedPublication, this targets the temp file built from the issue
            // name, not the stored path. A null issue is a no-op.
            context.deleteFile(File(context.applicationContext.filesDir, "${issue.name}.dwld.temp").name)
            issue.delete()
        }
    }

    private fun removeOrphanDownloadFiles(context: Context) {
        val dbIssues = DownloadedPublicationIssue.getAllIssues()
        // A file is kept when any record, finished or not, has exactly its absolute path. Only
        // extension "dwld" is touched, since ".dwld.temp" files have extension "temp". The
        // delete() filter deletes the file and keeps only successful deletions for the log.
        context.filesDir.listFiles()
                .filter { file -> !dbIssues.any { it.path == file.absolutePath } }
                .filter { it.extension == "dwld" }
                .filter { it.delete() }
                .forEach { Log.w("AccountExtensions", "orphan FILE ${it.path} deleted") }
    }

    private fun removeOrphanDownloadIssues(context: Context) {
        val files = context.filesDir.listFiles()
                .filter { it.extension == "dwld" }
        // Only finished records are checked here. Each one whose path matches no ".dwld" file is
        // deleted, and the result is logged.
        val dbIssues = DownloadedPublicationIssue.getAllDownloadedIssues()

        dbIssues.filter { !files.any { f -> f.absolutePath == it.path } }
                .filter { it.delete() }
                .forEach { Log.w("AccountExtensions", "orphan ISSUE #${it.id} with path=${it.path} deleted") }
    }

    private fun removeCachedIssues(context: Context) {
        // Deletion results are ignored; files with any other extension stay in the cache.
        context.cacheDir.listFiles()
                .filter { it.extension == "xphs" || it.extension == "dwld" }
                .forEach { it.delete() }
    }

    fun showNextPublicationsDialog(context: Activity, currentUser: User) {
        // The neutral button leads to the web chooser, which itself does nothing for non-bargain
        // users.
        val dialog = MaterialDialog.Builder(context)
                .title(R.string.plp_next_publications_dialog_title)
                .titleGravity(GravityEnum.CENTER)
                .customView(R.layout.dialog_next_publications, false)
                .buttonsGravity(GravityEnum.CENTER)
                .neutralText(R.string.plp_next_publications_dialog_neutral)
                .onNeutral { _, _ ->
                    showChooseNextPublicationsWebView(context, currentUser)
                }
                .build()

        val nextPublicationsRelativeLayout = dialog.customView!!.findViewById<BaseAsyncRelativeLayout>(R.id.next_publications_layout)
        // The filter drops non-bargain users, so the stream just completes. The dialog still
        // opens, and its progress is hidden with no list. The request runs on the io scheduler and
        // results arrive on the main thread. doOnSubscribe sits below subscribeOn, so it runs on
        // the calling thread.
        Observable.just(currentUser)
                .filter { it.membership.bargain }
                .switchMapSingle { publicationsRestServices.getNextPublications(it.privateKey!!) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    dialog.show()
                    nextPublicationsRelativeLayout.showProgress(true)
                }
                .doOnComplete {
                    nextPublicationsRelativeLayout.showProgress(false)
                }
                .subscribe({ publications ->
                    val recyclerView = dialog.customView!!.findViewById<PLPPublicationsGrid>(R.id.next_publications_recycler_view)
                    // A null publications list leaves the grid without an adapter.
                    publications.publications?.let { recyclerView.adapter = NextPublicationsAdapter(it.toMutableList()) }
                }, { e ->
                    e.printStackTrace()
                    // On any failure the dialog is closed before the error dialog shows the
                    // exception message.
                    dialog.dismiss()
                    MaterialUtils.showErrorDialog(context, R.string.unexpected_error, e.message)
                })
    }

    fun showChooseNextPublicationsWebView(context: Activity, user: User) {
        // Only a bargain member chooses the next publications, on the kiosk's web page
        if (user.membership.bargain) {
            CustomTabsIntent.Builder()
                    .build()
                    .launchUrl(context, Uri.parse(context.getString(R.string.plp_choose_next_publications_url)))
        }
    }

    fun openPublication(activity: Activity, user: User, issue: DownloadedPublicationIssue, onException: (PDFOpeningException) -> Unit) {
        val progressDialog = MaterialUtils.showProgressDialog(activity, R.string.my_publications_open_pdf_dialog_title, R.string.my_publications_open_pdf_dialog_content)
        // Deferred, so the login and membership checks run at subscription rather than when the
        // chain is built. An unregistered, non-logged user gets an IllegalStateException, which
        // matches no branch below and is only printed.
        Completable.defer {
            if (!activity.isUserLogged() && !activity.isSharedMembership()) {
                if (activity.isUserRegisteredFreemium()) {
                    if (PLPUtils.isAllFreemiumTimeConsumed(activity)) {
                        Completable.error(FreemiumTimeoutException())
                    } else {
                        Completable.complete()
                    }
                } else {
                    Completable.error(IllegalStateException())
                }
            } else {
                // A response with ERROR status becomes LogedUserOpenPDFException. The
                // onErrorComplete below turns any other failure, such as a network error, into
                // completion, so the PDF still opens.
                RestClient.client.create(AccountRestServices::class.java).checkMemberships(user.privateKey!!)
                        .flatMapCompletable { response ->
                            if (response.status == PLPResponseStatus.ERROR) {
                                Completable.error(LogedUserOpenPDFException())
                            } else {
                                Completable.complete()
                            }
                        }
                        .onErrorComplete { it !is LogedUserOpenPDFException }
                        .subscribeOn(Schedulers.io())
            }
        }
                .andThen(PLPUtils.openPDFFileInViewer(activity, issue))
                .doOnSubscribe { progressDialog.show() }
                .doFinally { progressDialog.dismiss() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { e ->
                    e.printStackTrace()
                    // doFinally also dismisses the progress dialog, so it is dismissed twice on
                    // errors.
                    progressDialog.dismiss()
                    when (e) {
                        is PDFOpeningException -> onException(e)
                        is LogedUserOpenPDFException -> {
                            // A rejected membership ends a shared membership if there is one.
                            // Otherwise a logged user is switched to a freemium login.
                            if (activity.isSharedMembership()) {
                                activity.stopSharedMembership()
                            } else if (activity.isUserLogged()) {
                                activity.makeFreemiumLogin()
                            }
                        }
                        is FreemiumTimeoutException -> MaterialUtils.showFreemiumBlockingDialog(activity, R.string.alert_daily_freemium_countdown_expired, false)
                    }
                })
    }
}
