/*
 * Drives the publications screen under Robolectric through flows beyond the basic grid: the
 * exclusive-journals tab, the back-issue history and its year dialog, a history load that fails,
 * the next-publications dialog for a bargain member, catalogue search with retry, and the update
 * prompt. Each test reaches the screen through openPublications and waits for screens with until.
 * until advances the paused main looper in 50 ms steps and sleeps between checks so network work
 * can finish. Tests that swap RestClient.client for a failing copy put the original back
 * afterwards. Tests that rewrite version.json back it up in savedVersion so restoreVersion can
 * restore it after each test.
 */
package com.garbedor.pasalapagina

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.garbedor.pasalapagina.components.activities.AppTutorial
import com.garbedor.pasalapagina.components.activities.PublicationsActivity
import com.garbedor.pasalapagina.components.adapters.ExclusivePublicationIssueAdapter
import com.garbedor.pasalapagina.components.adapters.NextPublicationsAdapter
import com.garbedor.pasalapagina.components.adapters.PLPPublicationsAdapter
import com.garbedor.pasalapagina.components.adapters.PublicationHistoryAdapter
import com.garbedor.pasalapagina.components.fragments.ExclusivePublicationIssuesFragment
import com.garbedor.pasalapagina.components.fragments.PublicationDetails
import com.garbedor.pasalapagina.components.fragments.PublicationHistoryFragment
import com.garbedor.pasalapagina.components.fragments.PublicationsHolderFragment
import com.garbedor.pasalapagina.components.fragments.PublicationsSearchResultsFragment
import com.garbedor.pasalapagina.components.fragments.PublicationsTabsFragment
import com.garbedor.pasalapagina.components.views.UpdateDialog
import com.garbedor.pasalapagina.prefereces.UserPreferences
import com.garbedor.pasalapagina.rest.AccountRestServices
import com.garbedor.pasalapagina.rest.RestClient
import com.garbedor.pasalapagina.utils.extensions.getTopMostVisibleFragment
import com.garbedor.pasalapagina.utils.extensions.registerUserLogin
import com.garbedor.pasalapagina.vos.PLPMembershipInfo
import com.google.android.material.navigation.NavigationView
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import okhttp3.OkHttpClient
import java.io.File
import java.io.IOException
import java.text.DateFormatSymbols
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BrowseFurtherTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Directory holding the backend's data files; the system property named here overrides the
     * default relative path.
     */
    private val data = File(System.getProperty("plp.stub.data", "target/stub-server-data"))
    private val versionFile = File(data, "version.json")
    /**
     * Contents of version.json from before this test's first serveVersion call. It stays null when
     * no test rewrote the file, and restoreVersion then writes nothing.
     */
    private var savedVersion: String? = null

    @After
    fun restoreVersion() { savedVersion?.let { versionFile.writeText(it) } }

    /** A new reader passes the tutorial to the publications screen; with [intent], a signed-in one opens it. */
    private fun openPublications(intent: Intent? = null): PublicationsActivity {
        // Without an intent, the tutorial's Done button is clicked so that the intent it starts
        // becomes the one used to build the screen. With an intent, the tutorial is skipped
        // entirely.
        if (intent == null) Robolectric.buildActivity(AppTutorial::class.java).setup().get().findViewById<View>(R.id.done).performClick()
        // If the Done click started no activity, the !! here throws before the screen is built.
        return Robolectric.buildActivity(PublicationsActivity::class.java, intent ?: nextStartedActivity()!!).setup().get()
    }

    /**
     * Polls check until it returns non-null and treats a thrown exception as not ready yet, so
     * casts and !! on views that don't exist yet simply retry. Each round advances the main looper
     * by 50 ms, then sleeps 50 ms of real time. The deadline is tested before each round, so after
     * 15 seconds of wall-clock time no further check runs and an AssertionError naming what is
     * thrown.
     */
    private fun <T> until(what: String, check: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            runCatching { check() }.getOrNull()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("Timed out waiting for $what")
    }

    /**
     * A null list or a list without an adapter counts as zero items, so until keeps waiting rather
     * than returning an empty list.
     */
    private fun loaded(list: RecyclerView?) = list?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }

    /**
     * RecyclerView creates view holders only during a layout pass, so the list is measured and
     * laid out at 1080 by 4000 pixels before the holder is looked up. A position that doesn't fit
     * in that area leaves the holder null and the !! throws. When id is null, the whole row is
     * clicked instead of a child view.
     */
    private fun tap(list: RecyclerView, position: Int, id: Int? = R.id.thumb) {
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val item = list.findViewHolderForAdapterPosition(position)!!.itemView
        (id?.let { item.findViewById<View>(it) } ?: item).performClick()
    }

    /**
     * Any top fragment other than the holder makes the cast throw, which until treats as not
     * loaded yet.
     */
    private fun catalogue(a: PublicationsActivity) = until("the catalogue") {
        loaded((a.getTopMostVisibleFragment() as PublicationsHolderFragment).publicationsFragment!!.view!!.findViewById(R.id.publications_recycler_view))
    }

    private fun details(a: PublicationsActivity) = until("the details") { a.getTopMostVisibleFragment() as? PublicationDetails }

    /**
     * Because F is reified, as? F checks the real fragment type at run time. It yields null, and
     * so keeps waiting, while a fragment of another type is on top.
     */
    private inline fun <reified F> top(a: PublicationsActivity, what: String) = until(what) { a.getTopMostVisibleFragment() as? F }

    @Test
    fun exclusiveJournalsTabLeadsToAJournalsIssuesAndTheirDetails() {
        startDevice()
        val activity = openPublications()
        // performIdentifierAction runs the drawer item's selection as if the reader had tapped it.
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.exclusive_journals_menu_item, 0)
        val tabs = top<PublicationsTabsFragment>(activity, "the tabs")
        val journals = until("the exclusive journals") { loaded(tabs.exclusiveJournalsFragment!!.view!!.findViewById(R.id.publications_recycler_view)) }
        // The exclusive journals are expected in the second tab, at index 1.
        assertEquals(1, tabs.binding.tabs.selectedTabPosition)
        assertEquals(listOf("Archivo Reservado", "Edición Coleccionista"), (journals.adapter as PLPPublicationsAdapter<*>).publications.map { it.name })

        tap(journals, 0)
        val issues = top<ExclusivePublicationIssuesFragment>(activity, "the issue list")
        assertTrue(issues.binding.exclusivePublicationIssuesTitle.text.contains("Archivo Reservado"))
        val list = issues.binding.exclusivePublicationIssuesList
        tap(list, 1)
        // Tapping the second row must open the details for exactly that issue, under the journal
        // it belongs to.
        assertEquals((list.adapter as ExclusivePublicationIssueAdapter).issues[1].id, details(activity).publicationIssue.id)
        assertEquals("Archivo Reservado", details(activity).publication.name)
    }

    @Test
    fun backIssuesOfAnotherYearAreChosenFromTheYearDialog() {
        startDevice()
        val activity = openPublications()
        tap(catalogue(activity), 1)
        // The year of the issue whose details opened is the year the history is expected to start
        // on.
        val year = details(activity).publicationIssue.date.year
        details(activity).binding.historyButton.performClick()
        val history = top<PublicationHistoryFragment>(activity, "the history")
        // Reads the adapter afresh on each call, so it reflects whichever publication the history
        // adapter holds after a year is picked.
        fun years() = (history.binding.publicationHistoryIssuesList.adapter as PublicationHistoryAdapter).publication.issues.map { it.date.year }.toSet()
        val months = until("the issue's year") { loaded(history.binding.publicationHistoryIssuesList) }
        assertEquals(setOf(year), years())
        // each month is headed by its own name, latest first
        months.measure(0, 0); months.layout(0, 0, 1080, 4000)
        // The expected name comes from the default locale's DateFormatSymbols, whose months array
        // is zero-based. For example, latest month 7 is read from index 6.
        val latest = (months.adapter as PublicationHistoryAdapter).publication.issues.maxOf { it.date.monthOfYear }
        assertEquals(DateFormatSymbols().months[latest - 1], (months.findViewHolderForAdapterPosition(0) as PublicationHistoryAdapter.PublicationHistoryViewHolder)
            .binding.publicationHistoryMonthName.text.toString())
        // the year button's text stands out from the button
        with(history.binding.publicationYearButton) { assertTrue(ColorUtils.calculateContrast(currentTextColor, backgroundTintList!!.defaultColor) >= 4.5) }

        history.binding.publicationYearButton.performClick()
        // The dialog lists the years from the current one down
        tap((ShadowDialog.getLatestDialog() as MaterialDialog).recyclerView, LocalDate.now().year - year + 1, null)
        // The wait passes only once every issue in the adapter is from the previous year, not just
        // some of them.
        until("the year before") { years().takeIf { it == setOf(year - 1) } }
    }

    @Test
    fun backIssuesThatFailToLoadEndTheirProgressWithAnError() {
        startDevice()
        val backend = RestClient.client
        // Wraps the existing OkHttpClient so that only requests whose path contains "historic"
        // throw an IOException. Every other request still reaches the backend, so the catalogue
        // and details load normally.
        RestClient.client = backend.newBuilder().client((backend.callFactory() as OkHttpClient).newBuilder()
            .addInterceptor { if ("historic" in it.request().url.encodedPath) throw IOException() else it.proceed(it.request()) }.build()).build()
        // RestClient.client is shared across tests, so the finally block puts the original back
        // even when an assertion fails.
        try {
            val activity = openPublications()
            tap(catalogue(activity), 1)
            details(activity).binding.historyButton.performClick()
            val history = top<PublicationHistoryFragment>(activity, "the history")
            // The error dialog must be the latest dialog and still showing; an earlier, already
            // dismissed dialog doesn't count.
            val error = until("the error") { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.takeIf { it.isShowing } }
            assertEquals(app.getString(R.string.unexpected_error), error.contentView!!.text.toString())
            // isShown is false if the view or any ancestor is hidden, so this checks that the
            // failure also ended the loading indicator.
            assertFalse(history.binding.publicationHistoryIssuesLayout.findViewById<View>(R.id.progress_bar).isShown)
        } finally { RestClient.client = backend }
    }

    @Test
    fun aBargainMemberSeesTheNextPublicationsAndMayChooseThem() {
        startDevice()
        val accounts = RestClient.client.create(AccountRestServices::class.java)
        val user = accounts.register("np${System.nanoTime()}@test.example", "secret1", "Eva", "Ruiz", null, "register").blockingGet()
        // The account is flagged before its membership is read, so the membership handed to
        // registerUserLogin is read after the flag is set.
        editAccount(user.privateKey!!) { addProperty("bargain", true) }
        app.registerUserLogin(user, (accounts.checkMemberships(user.privateKey!!).blockingGet().data as PLPMembershipInfo).membership)
        // An explicit intent skips the tutorial and opens the screen for the reader just signed
        // in.
        val activity = openPublications(Intent(app, PublicationsActivity::class.java))
        catalogue(activity)
        assertTrue(activity.findViewById<TextView>(R.id.text_cutoff_date).text.startsWith("Fecha de corte: "))

        activity.findViewById<View>(R.id.button_coming_publications).performClick()
        val dialog = until("the next publications") { ShadowDialog.getLatestDialog() as? MaterialDialog }
        val next = until("their list") { loaded(dialog.customView!!.findViewById(R.id.next_publications_recycler_view)) }
        val firstIssues = (next.adapter as NextPublicationsAdapter).publications.map { it.firstIssue.date }
        // The list must be non-empty, and every first issue must fall strictly after today.
        assertTrue(firstIssues.isNotEmpty() && firstIssues.all { it.isAfter(LocalDate.now()) })

        activity.findViewById<View>(R.id.button_choose_next_publications).performClick()
        // The choose button is expected to open the URL kept in the string resource, not a screen
        // inside the app.
        assertEquals(app.getString(R.string.plp_choose_next_publications_url), nextStartedActivity()?.dataString)
    }

    @Test
    fun searchingTheCatalogueListsTheMatchesAndOpensOne() {
        startDevice()
        val activity = openPublications()
        catalogue(activity)
        // The search action's view exists only once the toolbar menu has been created, so it is
        // awaited rather than read at once.
        val search = until("the search action") {
            activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search)?.actionView as? SearchView
        }
        // Passing true submits the query rather than only setting the text. The query is typed
        // without an accent, yet it must match a name written with one.
        search.setQuery("brujula", true)
        val results = top<PublicationsSearchResultsFragment>(activity, "the results")
        val grid = until("their list") { loaded(results.view?.findViewById(R.id.publications_recycler_view)) }
        assertEquals(listOf("Revista Brújula"), (grid.adapter as PLPPublicationsAdapter<*>).publications.map { it.name })
        // a second search fails while the backend is down; Retry searches it again once it is back
        val backend = RestClient.client
        // Unlike the history test, this client fails every request, so nothing reaches the backend
        // while it is installed.
        RestClient.client = backend.newBuilder().client(OkHttpClient.Builder().addInterceptor { throw IOException("backend down") }.build()).build()
        // The listener is called directly so the second search runs on the results screen already
        // showing.
        results.queryListener.onQueryTextSubmit("faro")
        val retry = until("the retry") { results.view!!.findViewById<View>(R.id.retry_layout).takeIf { it.isShown } }
        // The working client must be back before Retry is tapped; otherwise the retried search
        // would fail again.
        RestClient.client = backend
        retry.performClick()
        // The grid view is reused, so the wait watches its adapter until the second search's
        // results replace the first.
        until("the second results") { grid.takeIf { (it.adapter as PLPPublicationsAdapter<*>).publications.any { p -> p.name.contains("Faro") } } }
        tap(grid, 0)
        assertEquals("El Faro Diario", details(activity).binding.publicationTitle.text.toString())
    }

    private fun serveVersion(holdOverDays: Int) {
        // The elvis operator keeps the first backup, so a second call in the same test cannot
        // overwrite the original contents with already-rewritten ones.
        savedVersion = savedVersion ?: versionFile.readText()
        versionFile.writeText("""{"versionName":"9.0.0","message":"Actualiza a la 9.0.0","holdOverDays":$holdOverDays}""")
    }

    /**
     * The dialog is looked up in the activity's framework fragmentManager, not
     * supportFragmentManager. The result is null when no dialog with that tag is added.
     */
    private fun updateDialog(activity: PublicationsActivity) = activity.fragmentManager.findFragmentByTag("UPDATE_DIALOG") as? UpdateDialog

    @Test
    fun aNewerVersionOnTheServerPromptsAnUpdateThatCanBePostponed() {
        startDevice()
        // a hold-over counts from a postponement; none was made yet
        serveVersion(3)
        val activity = openPublications()
        // The wait also requires the dialog to be added and its view created, because its binding
        // is read right after.
        val dialog = until("the update prompt") { updateDialog(activity)?.takeIf { it.isAdded && it.view != null } }
        assertEquals("Actualiza a la 9.0.0", dialog.binding.updateDialogMessage.text.toString())
        dialog.binding.updateDialogRememberLaterButton.performClick()
        // Idling applies the dismissal, so the lookup that follows sees the dialog removed.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(updateDialog(activity))
    }

    @Test
    fun noPromptWithinTheHoldOverDaysOfAPostponement() {
        startDevice()
        serveVersion(3)
        // The postponement is stored as epoch millis one day ago. With a hold-over of 3 days, 1 <
        // 3, so no prompt is expected.
        UserPreferences(app).put("applicationUpdatePostponed", DateTime.now().minusDays(1).millis)
        val activity = openPublications()
        // The stored hold-over becoming 3 shows that the version response was read and handled.
        // Without this wait, a missing dialog could just mean the response hadn't arrived yet.
        until("the version read") { UserPreferences(app).getInt("applicationUpdateHoldOverDays", 0).takeIf { it == 3 } }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(updateDialog(activity))
    }
}
