/*
 * Tests the PDF reader on an issue set up as already downloaded. download encrypts the issue's PDF
 * with CryptoUtils and saves a DOWNLOADED row, and the reader is then opened with the intent My
 * Publications starts. Tests check the pages reported to the backend's tracking log, bookmarks and
 * thumbnails, sponsor text, text selection, screenshots and the freemium countdown. runUntil
 * advances the main looper with short real sleeps, and several tests wait on real time to cross
 * reading thresholds. Every activity goes into opened, so stop can tear them down newest first.
 */
package com.garbedor.pasalapagina

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.garbedor.pasalapagina.components.activities.PLPPDFReaderActivity
import com.garbedor.pasalapagina.components.activities.PLPPDfThumbnailsActivity
import com.garbedor.pasalapagina.components.activities.PublicationsActivity
import com.garbedor.pasalapagina.components.fragments.MyPublicationsFragment
import com.garbedor.pasalapagina.controllers.delegation.MenuOptionEnum
import com.garbedor.pasalapagina.database.models.DownloadedPublicationIssue
import com.garbedor.pasalapagina.database.models.enums.PLPDownloadStatus
import com.garbedor.pasalapagina.prefereces.UserPreferences
import com.garbedor.pasalapagina.rest.AccountRestServices
import com.garbedor.pasalapagina.rest.PublicationsRestServices
import com.garbedor.pasalapagina.rest.RestClient
import com.garbedor.pasalapagina.utils.CryptoUtils
import com.garbedor.pasalapagina.utils.PLPUtils
import com.garbedor.pasalapagina.utils.extensions.isUserRegisteredFreemium
import com.garbedor.pasalapagina.utils.extensions.registerUserLogin
import com.garbedor.pasalapagina.vos.PLPMembershipInfo
import com.garbedor.pasalapagina.vos.User
import com.google.gson.JsonParser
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReaderTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every activity built by start, in build order. stop walks the list in reverse.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()
    /**
     * The directory the backend writes tracking.log to. The plp.stub.data system property
     * overrides the relative default.
     */
    private val data = File(System.getProperty("plp.stub.data", "target/stub-server-data"))

    @After
    fun stop() {
        // Each step runs inside runCatching, so an activity that is already paused or destroyed
        // does not stop the rest being torn down.
        opened.reversed().forEach { runCatching { it.pause() }; runCatching { it.stop().destroy() } }
        // Lets the freemium time saved on pause finish, as it holds the app's freemium lock until then.
        runUntil(3) { false }
    }

    /** Registers an account on the stand-in (paid at [level] if above 0, with [sponsor] if given) and signs the app in with it. */
    private fun signIn(level: Int = 0, sponsor: String? = null): User {
        val accounts = RestClient.client.create(AccountRestServices::class.java)
        // nanoTime keeps each registered e-mail unique.
        val user = accounts.register("rd${System.nanoTime()}@test.example", "secret1", "Ana", "Diaz", null, "register").blockingGet()
        // Only paid accounts are edited. A given sponsor is parsed as JSON and stored as an
        // object, not as a string.
        if (level > 0) editAccount(user.privateKey!!) {
            addProperty("membership", level)
            addProperty("paidUntil", "2099-01-01 00:00:00")
            sponsor?.let { add("sponsor", JsonParser().parse(it)) }
        }
        // The membership comes back from the backend, after any edit above.
        app.registerUserLogin(user, (accounts.checkMemberships(user.privateKey!!).blockingGet().data as PLPMembershipInfo).membership)
        return user
    }

    /** Issue 101 (4 pages) as a finished download leaves it: the stand-in's PDF (or [pdf]) encrypted with the app's key. */
    private fun download(user: User, pdf: ByteArray? = null): DownloadedPublicationIssue {
        // Fetches publication 1 from the unfiltered catalogue, then issue 101 within it. first
        // throws if either is missing.
        val publication = RestClient.client.create(PublicationsRestServices::class.java).currentPublications("").blockingGet()
            .publications!!.first { it.id == 1 }
        val issue = publication.issues.first { it.id == 101 }
        // Without pdf, the issue's file is fetched with the user's private key as the userToken
        // query parameter.
        val tmp = File(app.cacheDir, "101.tmp").apply { writeBytes(pdf ?: URL("${issue.file}?userToken=${user.privateKey}").readBytes()) }
        val file = File(app.filesDir, "101.dwld")
        // The plain temporary file is encrypted into filesDir as 101.dwld.
        CryptoUtils.encryptFile(app, tmp, file)
        // Marked DOWNLOADED and saved, the state in which tapIssue expects to find the issue in
        // the list.
        return DownloadedPublicationIssue("101", 101, 1, 1, "El Faro", file.absolutePath, "", "")
            .apply { status = PLPDownloadStatus.DOWNLOADED; save() }
    }

    /**
     * seconds defaults to 20. When the deadline passes, the loop returns without failing.
     */
    private fun runUntil(seconds: Int = 20, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Builds and resumes an activity of any type and records its controller for stop.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent) = Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()

    /** My Publications of [user] (a new screen unless [host] is given), with a tap on its only issue. */
    private fun tapIssue(user: User, host: PublicationsActivity = start(PublicationsActivity::class.java, Intent(app, PublicationsActivity::class.java)
            .putExtra("userParam", Parcels.wrap(user)).putExtra("FRAGMENT_TO_OPEN_EXTRA", MenuOptionEnum.MY_PUBLICATIONS.ordinal))): PublicationsActivity {
        // Finds the recycler view inside the MyPublicationsFragment's view.
        val list = host.supportFragmentManager.fragments.first { it is MyPublicationsFragment }.requireView()
            .findViewById<RecyclerView>(R.id.publications_recycler_view)
        // A freemium account reads once the drawer has its time from the backend.
        runUntil { list.findViewHolderForAdapterPosition(0) != null && (!app.isUserRegisteredFreemium() || UserPreferences(app).getLong("freemiumAssignedTimePref", 0) > 0) }
        // Tapping row 0's thumbnail makes the host start the reader for a result.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.thumb).performClick()
        return host
    }

    /** The reader the app starts from a tap in My Publications. */
    private fun openFromMyPublications(user: User): Pair<PublicationsActivity, Intent> {
        val host = tapIssue(user)
        var reader: Intent? = null
        // The intent the host started for a result is the reader's. It is kept so the caller can
        // build the reader and later send its result back.
        runUntil { shadowOf(host).nextStartedActivityForResult?.also { reader = it.intent } != null }
        return host to reader!!
    }

    /**
     * level defaults to 1. Level 0 gives a freemium reader.
     */
    private fun openReader(level: Int = 1, sponsor: String? = null): PLPPDFReaderActivity {
        val user = signIn(level, sponsor)
        download(user)
        // One more second of looping after setup before the reader is handed back.
        return start(PLPPDFReaderActivity::class.java, openFromMyPublications(user).second).also { runUntil(1) { false } }
    }

    private val latestDialog get() = ShadowDialog.getLatestDialog() as MaterialDialog?

    @Test
    fun readsADownloadedIssueThenSendsTheReadingAndAsksForARating() {
        startDevice()
        val user = signIn(level = 1)
        download(user)
        val (host, intent) = openFromMyPublications(user)
        val reader = start(PLPPDFReaderActivity::class.java, intent)
        // The decrypted issue has 4 pages.
        assertEquals(4, reader.document.GetPageCount())
        // Spends 11 s of real time before moving to index 1. The reading sent afterwards lists
        // pages as [1].
        Thread.sleep(11000)
        reader.binding.pdfReader.PDFGotoPage(1)
        assertEquals(1, reader.currentPageIndex)
        // Back finishes the reader. Destroying its controller below is what the test waits on
        // before the reading appears in the log.
        reader.onBackPressed()
        assertTrue(reader.isFinishing)
        opened.last().pause().stop().destroy()
        val log = File(data, "tracking.log")
        // Waits for a log line that holds the user's key. The last such line is parsed.
        runUntil { log.exists() && log.readLines().any { it.contains(user.privateKey!!) } }
        val reading = JsonParser().parse(log.readLines().last { it.contains(user.privateKey!!) }).asJsonObject["reading"].asJsonObject
        assertEquals(101, reading["issue_id"].asInt)
        assertEquals("[1]", reading["pages"].toString())
        // The rate prompt asks Play for the review flow once the reader comes back with RESULT_OK; no Play Store here.
        shadowOf(host).receiveResult(intent, Activity.RESULT_OK, Intent())
        runUntil { ShadowLog.getLogsForTag("DEBUG").isNotEmpty() }
        // Exactly one DEBUG log entry is expected, the rating error.
        assertTrue(ShadowLog.getLogsForTag("DEBUG").single().msg.startsWith("showModalRatingApp->Error->"))
    }

    /** Each pause on the thumbnails is taken off the time of the page it was made on, and only once. */
    @Test
    fun pausesCountOnlyAgainstThePageTheyWereMadeOn() {
        startDevice()
        val user = signIn(level = 1)
        download(user)
        val reader = start(PLPPDFReaderActivity::class.java, openFromMyPublications(user).second)
        val controller = opened.last()
        // Opens the thumbnails from the menu, then pauses and stops the reader for the given
        // seconds of real time before restarting it.
        fun pauseOnThumbnails(seconds: Long) {
            shadowOf(reader).clickMenuItem(R.id.thumbnails_action)
            controller.pause().stop()
            Thread.sleep(seconds * 1000)
            controller.restart().resume()
        }
        // Page 1: 6 s on the thumbnails, then a short look at them again, then 6 s of reading: too short to count.
        pauseOnThumbnails(6)
        pauseOnThumbnails(0)
        Thread.sleep(6000)
        // Moving to index 1 ends page 1 after 6 s of reading once the pauses are taken off.
        reader.binding.pdfReader.PDFGotoPage(1)
        // Page 2: a short look at the thumbnails, then 12 s of reading: it counts.
        pauseOnThumbnails(0)
        Thread.sleep(12000)
        reader.onBackPressed()
        controller.pause().stop().destroy()
        val log = File(data, "tracking.log")
        runUntil { log.exists() && log.readLines().any { it.contains(user.privateKey!!) } }
        val reading = JsonParser().parse(log.readLines().last { it.contains(user.privateKey!!) }).asJsonObject["reading"].asJsonObject
        // Only page 2 is counted.
        assertEquals("[2]", reading["pages"].toString())
    }

    @Test
    fun aDamagedFileGivesTheErrorDialogAndIsDeleted() {
        startDevice()
        val user = signIn(level = 1)
        // A short byte string with a PDF header that the reader cannot open as a document.
        val issue = download(user, "%PDF-1.4 damaged".toByteArray())
        val (_, intent) = openFromMyPublications(user)
        val reader = start(PLPPDFReaderActivity::class.java, intent)
        // The reader finishes as soon as it is created on a file it cannot open.
        assertTrue(reader.isFinishing)
        runUntil { latestDialog != null }
        assertEquals(app.getString(R.string.pdf_reader_opening_error_dialog_content), latestDialog!!.contentView!!.text.toString())
        // Confirming the dialog deletes both the row and the file.
        latestDialog!!.getActionButton(DialogAction.POSITIVE).performClick()
        runUntil { DownloadedPublicationIssue.getAllIssues().isEmpty() }
        assertFalse(File(issue.path!!).exists())
    }

    @Test
    fun bookmarksToggleAndThumbnailsJumpToABookmarkedPage() {
        startDevice()
        val reader = openReader()
        reader.binding.pdfReader.PDFGotoPage(2)
        shadowOf(reader).clickMenuItem(R.id.add_bookmark_action)
        // One second of looping before the menu items' visibility is read.
        runUntil(1) { false }
        assertFalse(reader.menu.findItem(R.id.add_bookmark_action).isVisible)
        assertTrue(reader.menu.findItem(R.id.remove_bookmark_action).isVisible)
        shadowOf(reader).clickMenuItem(R.id.thumbnails_action)
        // The thumbnails intent is kept so the result can be sent back for it.
        val forThumbs = shadowOf(reader).nextStartedActivityForResult
        val thumbs = start(PLPPDfThumbnailsActivity::class.java, forThumbs.intent)
        val grid = thumbs.binding.thumbsGridView
        // Row index 3 is the last of the four pages.
        runUntil { grid.findViewHolderForAdapterPosition(3) != null }
        assertEquals(4, grid.adapter!!.itemCount)
        val thumb = grid.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<android.widget.ImageView>(R.id.thumb)
        // Thumbnails are rendered asynchronously, so the test waits for a bitmap.
        runUntil { thumb.drawable is BitmapDrawable }
        assertTrue(thumb.drawable is BitmapDrawable)
        shadowOf(thumbs).clickMenuItem(R.id.show_bookmarks_action)
        // Showing bookmarks leaves one item, the bookmarked page.
        runUntil { grid.adapter!!.itemCount == 1 }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.thumb).performClick()
        assertTrue(thumbs.isFinishing)
        // The thumbnails result is passed back to the reader by hand, which then shows index 2.
        shadowOf(reader).receiveResult(forThumbs.intent, shadowOf(thumbs).resultCode, shadowOf(thumbs).resultIntent)
        assertEquals(2, reader.currentPageIndex)
        shadowOf(reader).clickMenuItem(R.id.remove_bookmark_action)
        runUntil(1) { false }
        assertTrue(reader.menu.findItem(R.id.add_bookmark_action).isVisible)
        // Removing the bookmark clears the stored bookmarks for the issue.
        assertTrue(DownloadedPublicationIssue.getBookmarkedPageIDsForIssue(reader.downloadedPublicationIssue).isEmpty())
    }

    @Test
    fun aSponsorsMessageShowsInTheReaderAndTheThumbnailsOpen() {
        startDevice()
        // The sponsor excludes only publication 7, so the reader of publication 1 shows its
        // message.
        val reader = openReader(sponsor = """{"name":"Banco Ejemplo","viewer_ad_message":"Lectura ofrecida por","excluded_publication_ids":[7]}""")
        // The message and the sponsor's name are joined with a space.
        assertEquals("Lectura ofrecida por Banco Ejemplo", reader.findViewById<TextView>(R.id.pdf_reader_ad_message_text_view).text.toString())
        shadowOf(reader).clickMenuItem(R.id.thumbnails_action)
        val grid = start(PLPPDfThumbnailsActivity::class.java, shadowOf(reader).nextStartedActivityForResult.intent).binding.thumbsGridView
        runUntil { grid.findViewHolderForAdapterPosition(3) != null }
        assertEquals(4, grid.adapter!!.itemCount)
    }

    @Test
    fun selectedTextIsCopiedToTheClipboardOrSharedAsText() {
        startDevice()
        val reader = openReader()
        // Calls the selection listener directly. It opens a list dialog where index 0 copies and
        // index 1 shares.
        reader.pdfListener.OnPDFSelectEnd("Hola mundo")
        latestDialog!!.selectedIndex = 0
        latestDialog!!.getActionButton(DialogAction.POSITIVE).performClick()
        assertEquals("Hola mundo", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        reader.pdfListener.OnPDFSelectEnd("Hola mundo")
        latestDialog!!.selectedIndex = 1
        latestDialog!!.getActionButton(DialogAction.POSITIVE).performClick()
        // The share is wrapped in a chooser, so its inner intent is the one checked.
        val share = shadowOf(reader).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain" to "Hola mundo", share.type to share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aPageScreenshotIsSharedThroughTheFileProvider() {
        startDevice()
        val reader = openReader()
        reader.binding.screenshotMenuOption.performClick()
        var chooser: Intent? = null
        // Skips started activities that are not choosers until a chooser appears.
        runUntil { shadowOf(reader).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }?.also { chooser = it } != null }
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The image is served through the app's FileProvider authority.
        assertEquals("com.garbedor.pasalapagina.fileprovider", uri.authority)
        // More than 1000 bytes shows a real image was written.
        assertTrue(app.contentResolver.openInputStream(uri)!!.readBytes().size > 1000)
    }

    @Test
    fun freemiumTimeRunsDownThenBlocksReading() {
        startDevice()
        // Level 0 gives a freemium account, so the chronometer is shown.
        val reader = openReader(level = 0)
        val chronometer = reader.binding.freemiumChronometerLayout!!.freemiumChronometerTextView
        assertEquals(View.VISIBLE, reader.binding.freemiumChronometerLayout!!.root.visibility)
        runUntil(3) { chronometer.text.isNotEmpty() }
        val first = chronometer.text.toString()
        // Ten minutes of looper time must change the chronometer text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        assertFalse(first == chronometer.text.toString())
        // Another 21 minutes, 31 in all, run the freemium time out and show the time-ends dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21))
        assertEquals(app.getString(R.string.freemium_read_time_ends_dialog_title), latestDialog!!.titleView.text)
        // Pausing saves the consumed time, and 5 s of looping lets that save finish.
        opened.last().pause()
        runUntil(5) { false }
        // Reading again today, back on the same list, is refused: the countdown's last second took the consumed time past the assigned.
        ShadowDialog.reset()
        // opened.first is the My Publications screen that openReader built, and the issue is
        // tapped again on it.
        tapIssue(reader.user, opened.first().get() as PublicationsActivity)
        val expired = app.getString(R.string.alert_daily_freemium_countdown_expired)
        runUntil { latestDialog?.contentView?.text?.toString() == expired }
        assertEquals(expired, latestDialog!!.contentView!!.text.toString())
    }
}
