/*
 * Runs the issue download flow end to end under Robolectric. Each test signs an account in through
 * the REST client and opens PublicationsActivity on an issue's details or on My Publications. It
 * then checks the downloaded-issue table, the saved encrypted file, notifications, dialogs and
 * toasts. runUntil is the loop every step waits in: it advances the main looper, hands each queued
 * start of DownloadPublicationsService to one shared ServiceController (creating it on the first
 * start), and records every notification title it sees. Activities and the service are kept in
 * fields so stop can tear them down, and the silent socket lets a download hang so cancelling and
 * the simultaneous limit can be observed.
 */
package com.garbedor.pasalapagina

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.garbedor.pasalapagina.components.activities.PublicationsActivity
import com.garbedor.pasalapagina.components.fragments.MyPublicationsFragment
import com.garbedor.pasalapagina.controllers.delegation.MenuOptionEnum
import com.garbedor.pasalapagina.database.models.DownloadedPublicationIssue
import com.garbedor.pasalapagina.enums.PLPRestPublicationActions
import com.garbedor.pasalapagina.rest.AccountRestServices
import com.garbedor.pasalapagina.rest.PublicationsRestServices
import com.garbedor.pasalapagina.rest.RestClient
import com.garbedor.pasalapagina.services.DownloadPublicationsService
import com.garbedor.pasalapagina.utils.CryptoUtils
import com.garbedor.pasalapagina.utils.extensions.makeFreemium
import com.garbedor.pasalapagina.utils.extensions.registerUserLogin
import com.garbedor.pasalapagina.vos.PLPMembershipInfo
import com.garbedor.pasalapagina.vos.PLPPublication
import com.garbedor.pasalapagina.vos.Publication
import com.garbedor.pasalapagina.vos.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Null until runUntil sees the first service start. Later starts go to this same controller as
     * new start commands, as the system does for a running service.
     */
    private var service: ServiceController<DownloadPublicationsService>? = null
    /**
     * Holds every activity built by open, so stop can pause, stop and destroy each one after the
     * test.
     */
    private val activities = mutableListOf<ActivityController<PublicationsActivity>>()
    /** A server that takes connections and never answers: downloads from it stay in progress. */
    private val silent = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    /**
     * Titles are collected on every poll because the finished notification can replace the
     * progress one before the test looks. A Set keeps one copy of each title.
     */
    private val notificationTitles = mutableSetOf<String>()
    /**
     * Used to pick out starts of the download service from any other service start the app queues.
     */
    private val downloads = ComponentName(app, DownloadPublicationsService::class.java)

    @After
    fun stop() {
        // Each controller is walked down its lifecycle in order: pause, then stop, then destroy.
        activities.forEach { it.pause().stop().destroy() }
        // Stays null in tests that never start the service, hence the safe call.
        service?.destroy()
        // Closing the socket also ends the connections that hanging downloads still hold open.
        silent.close()
    }

    /** Registers an account on the stand-in (paid at [level] if above 0) and signs the app in with it, as sign-in does. */
    private fun signIn(level: Int = 0): User {
        val accounts = RestClient.client.create(AccountRestServices::class.java)
        // System.nanoTime keeps the e-mail unique, so registering never clashes with accounts from
        // earlier tests.
        val user = accounts.register("dl${System.nanoTime()}@test.example", "secret1", "Ana", "Diaz", null, "register").blockingGet()
        // The paid level and a far-future paidUntil are written before memberships are checked, so
        // the check below already reports the paid membership.
        if (level > 0) editAccount(user.privateKey!!) { addProperty("membership", level); addProperty("paidUntil", "2099-01-01 00:00:00") }
        // The membership is read back from the backend rather than built locally, so
        // registerUserLogin stores what the server reports.
        val membership = (accounts.checkMemberships(user.privateKey!!).blockingGet().data as PLPMembershipInfo).membership
        app.registerUserLogin(user, membership)
        return user
    }

    /**
     * Fetches the current catalogue with an empty filter and returns the publication with the
     * given id. first throws if that id is absent.
     */
    private fun publication(id: Int) = RestClient.client.create(PublicationsRestServices::class.java)
        .currentPublications("").blockingGet().publications!!.first { it.id == id }

    /**
     * setup runs create, start, post-create and resume. The controller is recorded so stop tears
     * it down.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(PublicationsActivity::class.java, intent).setup().also { activities += it }

    /** Opens an issue's details the way the app reopens them after sign-in. */
    private fun openDetails(user: User, publication: PLPPublication): PublicationsActivity {
        // These bundle keys are the ones the details screen is opened with. The issue shown is
        // always the publication's first issue.
        val details = Bundle().apply { putParcelable("publication_param", Parcels.wrap(publication))
            putParcelable("publication_issue_param", Parcels.wrap(publication.firstIssue)) }
        // FRAGMENT_TO_OPEN_EXTRA carries the enum's ordinal, so reordering MenuOptionEnum changes
        // which screen opens. The activity is handed back only once its download button is
        // enabled, or after runUntil's 20 s.
        return open(Intent(app, PublicationsActivity::class.java).putExtra("userParam", Parcels.wrap(user))
            .putExtra("FRAGMENT_TO_OPEN_EXTRA", MenuOptionEnum.PUBLICATIONS_DETAILS.ordinal).putExtra("FRAGMENT_BUNDLE_EXTRA", details)).get()
            .also { runUntil { it.downloadButton?.isEnabled == true } }
    }

    /**
     * Waits for any dialog, then returns the content text of the latest one. The cast throws if
     * that dialog is not a MaterialDialog.
     */
    private fun dialogText(): String {
        runUntil { ShadowDialog.getLatestDialog() != null }
        return (ShadowDialog.getLatestDialog() as MaterialDialog).contentView!!.text.toString()
    }

    private val PublicationsActivity.downloadButton get() = findViewById<Button>(R.id.download_button)

    /** The start intent the issue details give the download service. */
    private fun downloadIntent(publication: Publication, issue: Int) = Intent(app, DownloadPublicationsService::class.java)
        .putExtra("PUBLICATION_EXTRA", Parcels.wrap(publication)).putExtra("PUBLICATION_ISSUE_EXTRA", Parcels.wrap(publication.issues[issue]))

    /**
     * Re-read on each access, so it reflects the posted notifications at the moment of the call
     * rather than a snapshot.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** Runs the main looper and hands each start of the download service to it, as the system does, until [done] or 20 s. */
    private fun runUntil(done: () -> Boolean) {
        // The deadline is 20000 ms from the call. When it passes, the loop ends without failing
        // and leaves the caller's assertion to report the timeout.
        val deadline = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Each pass advances the main looper clock by 50 ms, running posted and delayed tasks
            // that fall due in that window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // nextStartedService removes the intent from the queue, so a start for any other
            // component is taken and dropped by takeIf.
            val started = shadowOf(app).nextStartedService?.takeIf { it.component == downloads }
            // A running controller receives the intent as a new start command. Only the first
            // start builds and creates the service, and either way the resulting controller is
            // stored in service.
            if (started != null) service = service?.withIntent(started)?.startCommand(0, 0) ?: run {
                // Before the first create, the download service is listed in the ActivityManager
                // shadow, so ActivityManager reports it as running from then on.
                shadowOf(app.getSystemService(ActivityManager::class.java))
                    .setServices(listOf(ActivityManager.RunningServiceInfo().apply { service = downloads }))
                Robolectric.buildService(DownloadPublicationsService::class.java, started).create().startCommand(0, 0)
            }
            // Every pass adds the titles of all notifications posted at that moment, so a title
            // that is replaced later stays in notificationTitles.
            notifications.forEach { notificationTitles += shadowOf(it).contentTitle.toString() }
            // A real sleep gives background threads, such as the network download, wall time to
            // progress between looper passes.
            Thread.sleep(20)
        }
    }

    @Test
    fun registeredFreemiumDownloadsAnIssueToFinished() {
        startDevice()
        val activity = openDetails(signIn(), publication(1))
        activity.downloadButton.performClick()
        // while the download is checked, the description's button does not start it a second time
        activity.findViewById<View>(R.id.description_button).performClick()
        // The description dialog is read straight after the first click, while that first download
        // is still being checked.
        assertFalse((ShadowDialog.getLatestDialog() as MaterialDialog).customView!!.findViewById<Button>(R.id.description_download_button).isEnabled)
        // The button switching to the open label marks the download as finished.
        runUntil { activity.downloadButton.text == app.getString(R.string.publication_details_open) }
        // The issue is kept encrypted and opens back to the PDF.
        val saved = File(DownloadedPublicationIssue.getAllDownloadedIssues().single().path!!)
        // Decrypts the saved file into the cache. ISO-8859-1 maps each byte to one char, so the
        // %PDF header check works on binary content.
        val pdf = File(app.cacheDir, "issue.pdf").also { CryptoUtils.decryptFile(app, saved, it) }
        assertTrue(pdf.readText(Charsets.ISO_8859_1).startsWith("%PDF") && !saved.readText(Charsets.ISO_8859_1).startsWith("%PDF"))
        // The progress notification is replaced under the same id once the download finishes (a fast download may finish between two looks).
        assertEquals(app.getString(R.string.pdf_download_title_completed), shadowOf(notifications.single()).contentTitle)
        assertTrue("posted on a created channel", app.getSystemService(NotificationManager::class.java).getNotificationChannel(notifications.single().channelId) != null)
    }

    @Test
    fun anIssueFoundBySearchIsDownloaded() {
        startDevice()
        // A level 1 account, whose private key the search call needs.
        val user = signIn(level = 1)
        // a search result carries no publication id (0): its issue id names what is downloaded
        val found = RestClient.client.create(PublicationsRestServices::class.java)
            .searchPublications("brujula", user.privateKey!!, PLPRestPublicationActions.SEARCH.toString()).blockingFirst().publications!!.single()
        val activity = openDetails(user, found)
        activity.downloadButton.performClick()
        runUntil { activity.downloadButton.text == app.getString(R.string.publication_details_open) }
        // The stored issueId must equal the found issue's own id, because the result carries no
        // publication id.
        assertEquals(found.firstIssue.id, DownloadedPublicationIssue.getAllDownloadedIssues().single().issueId)
    }

    @Test
    fun aDownloadIsCancelledFromItsNotification() {
        startDevice()
        // Points the first issue at the silent socket, so the download connects but never gets a
        // byte and stays in progress.
        val publication = publication(1).apply { firstIssue.file = "http://127.0.0.1:${silent.localPort}/issue.pdf" }
        val activity = openDetails(signIn(), publication)
        activity.downloadButton.performClick()
        runUntil { notifications.isNotEmpty() }
        // The progress notification must carry exactly one action, which the next line checks is
        // the cancel action.
        val cancel = notifications.single().actions.single()
        assertEquals(app.getString(R.string.cancel_text), cancel.title)
        // The row is already stored while the download is still running.
        assertEquals(1, DownloadedPublicationIssue.getAllIssues().size)
        // The cancel action's PendingIntent is delivered with newIntent to the only open activity.
        activities.single().newIntent(shadowOf(cancel.actionIntent).savedIntent)
        // Waits until the button is enabled again after the cancel.
        runUntil { activity.downloadButton.isEnabled }
        assertEquals(app.getString(R.string.publication_details_download_button_label), activity.downloadButton.text)
        // Cancelling removes the stored row and clears the progress notification.
        assertTrue(DownloadedPublicationIssue.getAllIssues().isEmpty())
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun myPublicationsListsAFinishedDownloadAndDeletesItAfterConfirming() {
        startDevice()
        signIn()
        // Starts the service directly, without the details screen. Index 0 is the publication's
        // first issue.
        app.startService(downloadIntent(publication(1), 0))
        // Waits on the collected titles rather than the current notification, because the finished
        // one may replace the progress one between polls.
        runUntil { notificationTitles.contains(app.getString(R.string.pdf_download_title_completed)) }
        val file = File(DownloadedPublicationIssue.getAllDownloadedIssues().single().path!!)
        // The finished notification opens My Publications.
        val activity = open(shadowOf(notifications.single().contentIntent).savedIntent).get()
        // The binding of the single MyPublicationsFragment in the opened activity.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MyPublicationsFragment>().single().binding
        val list = page.publicationsRecyclerView
        // Row 0 exists only after the list has loaded and been laid out.
        runUntil { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.delete_publication_button).performClick()
        val confirm = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(app.getString(R.string.my_publications_delete_publication_dialog_title), confirm.titleView.text)
        // Confirming with the positive button performs the delete.
        confirm.getActionButton(DialogAction.POSITIVE).performClick()
        runUntil { DownloadedPublicationIssue.getAllIssues().isEmpty() }
        // Deleting removes the encrypted file as well as the row.
        assertFalse(file.exists())
        // With no rows left, the empty-state text is visible.
        assertEquals(View.VISIBLE, page.publicationsEmptyTextView.visibility)
    }

    @Test
    fun onlyUsersTheMembershipAllowsMayDownload() {
        startDevice()
        // makeFreemium leaves the app with no account signed in, so the click shows a dialog
        // instead of starting a download.
        openDetails(app.makeFreemium(), publication(1)).downloadButton.performClick()
        assertEquals(app.getString(R.string.freemium_user_not_registered_for_download_dialog_content), dialogText())
        // Clears the recorded dialogs, so the next dialogText waits for a new dialog instead of
        // returning the first one.
        ShadowDialog.reset()
        // A member of level 1 opens an issue that needs level 2.
        openDetails(signIn(level = 1), publication(3)).downloadButton.performClick()
        assertEquals(app.getString(R.string.publication_details_download_membership_denied_dialog_content), dialogText())
        // Neither refused click added a row.
        assertTrue(DownloadedPublicationIssue.getAllIssues().isEmpty())
    }

    @Test
    fun aFourthSimultaneousDownloadIsRefused() {
        startDevice()
        signIn()
        // Every issue points at the silent socket, so each started download hangs and keeps
        // counting as running.
        val publication = publication(1).apply { issues.forEach { it.file = "http://127.0.0.1:${silent.localPort}/issue.pdf" } }
        // Looks among the shown toasts for the custom toast layout whose message is the
        // maximum-reached string formatted with 3.
        val refused = { shadowOf(app).shownToasts.any { it.view?.findViewById<TextView>(R.id.toast_message)?.text ==
            app.getString(R.string.plp_download_simultaneous_max_reached_error, 3) } }
        // Four starts, for issue indexes 0 to 3, so the publication must have at least four
        // issues.
        for (issue in 0..3) {
            app.startService(downloadIntent(publication, issue))
            // Stops once the row count passes the index, or once the refusal toast shows. For
            // example, for issue 3 it stops at 4 rows or at the toast.
            runUntil { DownloadedPublicationIssue.getAllIssues().size > issue || refused() }
        }
        // Exactly three rows remain, because the fourth start was refused without adding one.
        assertEquals(3, DownloadedPublicationIssue.getAllIssues().size)
        assertTrue(refused())
    }
}
