/*
 * Checks the basic publications screen under Robolectric. It covers the current grid and a
 * publication's details and description, the discontinued list, recovery after a failed load, a
 * menu option opened by a new intent, the drawer header of a registered reader, and an expired
 * session. openPublications goes from the tutorial to the screen and returns the
 * ActivityController, so tests can pause, resume or deliver intents. grid waits for the top holder
 * of a named type to fill, and until pumps the main looper in 50 ms steps for up to 15 seconds,
 * treating exceptions as not ready.
 */
package com.garbedor.pasalapagina

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garbedor.pasalapagina.components.activities.AppTutorial
import com.garbedor.pasalapagina.components.activities.PublicationsActivity
import com.garbedor.pasalapagina.components.adapters.PLPPublicationsAdapter
import com.garbedor.pasalapagina.components.fragments.PublicationDetails
import com.garbedor.pasalapagina.components.fragments.PublicationsHolderFragment
import com.garbedor.pasalapagina.controllers.delegation.MenuOptionEnum
import com.garbedor.pasalapagina.rest.AccountRestServices
import com.garbedor.pasalapagina.rest.RestClient
import com.garbedor.pasalapagina.utils.extensions.getTopMostVisibleFragment
import com.garbedor.pasalapagina.utils.extensions.getUserInfo
import com.garbedor.pasalapagina.utils.extensions.isUserFreemium
import com.garbedor.pasalapagina.utils.extensions.registerUserLogin
import com.garbedor.pasalapagina.vos.Membership
import com.garbedor.pasalapagina.vos.User
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import okhttp3.OkHttpClient
import java.io.IOException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BrowseTest {

    /** The tutorial's Done button leads a new reader, anonymous, to the publications screen. */
    private fun openPublications(onTheWay: () -> Unit = {}): ActivityController<PublicationsActivity> {
        val tutorial = Robolectric.buildActivity(AppTutorial::class.java).setup().get()
        tutorial.findViewById<View>(R.id.done).performClick()
        val intent = nextStartedActivity()!!
        // onTheWay runs after the tutorial but before the publications activity is built, so a
        // client swapped in there is the one the screen's first load uses.
        onTheWay()
        return Robolectric.buildActivity(PublicationsActivity::class.java, intent).setup()
    }

    /**
     * The check runs before the deadline test in each round, so one last attempt is made after
     * time runs out before the AssertionError is thrown.
     */
    private fun <T> until(what: String, check: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            runCatching { check() }.getOrNull()?.let { return it }
            if (System.currentTimeMillis() > deadline) throw AssertionError("Timed out waiting for $what")
            Thread.sleep(50)
        }
    }

    /** The grid of the holder on top once it is of [holderType] and has loaded. */
    private fun grid(activity: PublicationsActivity, holderType: String): RecyclerView = until("the $holderType grid") {
        val holder = activity.getTopMostVisibleFragment() as PublicationsHolderFragment
        val grid = holder.publicationsFragment!!.view!!.findViewById<RecyclerView>(R.id.publications_recycler_view)
        // Matching holder.type.name, for example CURRENT or OLD, keeps a grid still filled from
        // the previous holder type from ending the wait.
        grid.takeIf { holder.type.name == holderType && (it.adapter?.itemCount ?: 0) > 0 }
    }

    private fun names(grid: RecyclerView) = (grid.adapter as PLPPublicationsAdapter<*>).publications.map { it.name }

    @Test
    fun gridShowsTheServersPublicationsAndATapOpensTheirDetails() {
        startDevice()
        val controller = openPublications()
        val activity = controller.get()
        val grid = grid(activity, "CURRENT")
        // The names must match in this exact order, not just as a set.
        assertEquals(listOf("El Faro Diario", "Revista Brújula", "Cocina y Sabor", "La Veleta Semanal"), names(grid))

        // A layout pass is needed before view holders exist; without it,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 4000)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.thumb).performClick()
        val details = until("the details") { activity.getTopMostVisibleFragment() as? PublicationDetails }
        assertEquals("Revista Brújula", details.binding.publicationTitle.text.toString())
        // The date is expected in long form with the month name spelled out in Spanish.
        assertEquals("15 de julio de 2026", details.binding.publicationDate.text.toString())

        details.binding.descriptionButton.performClick()
        // Idling lets the description dialog be shown before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Viajes, rutas y destinos para el fin de semana.", dialog.findViewById<TextView>(R.id.description).text.toString())
        // leaving the screen stops its network watching, the list's as well as the details'
        controller.pause()
        // Robolectric's ConnectivityManager shadow records every registered network callback.
        // After the pause, the wait requires the set to become empty.
        val callbacks = shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks
        until("the watching to stop") { callbacks.takeIf { it.isEmpty() } }
    }

    @Test
    fun oldPublicationsButtonShowsTheDiscontinuedOnes() {
        startDevice()
        val activity = openPublications().get()
        grid(activity, "CURRENT")
        activity.findViewById<View>(R.id.show_old_button).performClick()
        assertEquals(listOf("Motor Andino", "Crónica del Valle"), names(grid(activity, "OLD")))
    }

    @Test
    fun aCatalogueThatFailedToLoadOffersRetryAndLoadsWhenTheScreenComesBack() {
        startDevice()
        val backend = RestClient.client
        try {
            // the backend fails with an error that carries no message
            val controller = openPublications { RestClient.client = backend.newBuilder().client(OkHttpClient.Builder().addInterceptor { throw IOException() }.build()).build() }
            until("the retry") { (controller.get().getTopMostVisibleFragment() as PublicationsHolderFragment).publicationsFragment!!.view!!.findViewById<View>(R.id.retry_layout).takeIf { it.isShown } }
            RestClient.client = backend
            // Pausing and resuming the same activity, not a tap on Retry, is what must trigger the
            // reload here.
            controller.pause().resume()
            grid(controller.get(), "CURRENT")
        } finally { RestClient.client = backend }
    }

    @Test
    fun aNewIntentOpensTheOptionItNames() {
        startDevice()
        val controller = openPublications()
        grid(controller.get(), "CURRENT")
        // The extra carries a MenuOptionEnum by its ordinal, so reordering that enum changes which
        // option this intent opens.
        controller.newIntent(Intent(RuntimeEnvironment.getApplication(), PublicationsActivity::class.java)
            .putExtra("FRAGMENT_TO_OPEN_EXTRA", MenuOptionEnum.PUBLICATIONS_TAB_OLD.ordinal))
        assertEquals(listOf("Motor Andino", "Crónica del Valle"), names(grid(controller.get(), "OLD")))
    }

    @Test
    fun drawerHeaderGreetsARegisteredReaderWithPlanAndFreeTime() {
        startDevice()
        val app = RuntimeEnvironment.getApplication()
        val user = RestClient.client.create(AccountRestServices::class.java)
            .register("ana${System.nanoTime()}@example.com", "clave1", "Ana", "Gómez", null, "register").blockingGet()
        // A default Membership() is passed; the header is expected to read the plan as Freemium
        // for this reader.
        app.registerUserLogin(user, Membership())
        val activity = Robolectric.buildActivity(PublicationsActivity::class.java,
            Intent(app, PublicationsActivity::class.java)).setup().get()
        val drawer = activity.findViewById<NavigationView>(R.id.navigation_view)
        val header = drawer.getHeaderView(0)
        // The header is filled after the screen starts, so its text is awaited until it begins
        // with the greeting.
        until("the greeting") { header.findViewById<TextView>(R.id.hi_user_text_view).text.takeIf { it.startsWith("Hola, Ana") } }
        assertTrue(header.findViewById<TextView>(R.id.hi_user_text_view).text.contains("Plan: Freemium"))
        // The free time is also awaited, because it is filled in separately from the greeting.
        until("the free time") { header.findViewById<TextView>(R.id.freemium_countdown_value).text.takeIf { it == "30 min" } }
        // The sign-in item must be hidden once a registered reader is signed in.
        assertFalse(drawer.menu.findItem(R.id.init_session_menu_item).isVisible)
    }

    @Test
    fun expiredSessionIsToldAndClosingItStartsAnonymously() {
        startDevice()
        val app = RuntimeEnvironment.getApplication()
        // The private key matches no account, and the countdown is zero. With this user registered
        // as signed in, the test expects the screen's backend calls to end in the expired-session
        // dialog.
        val user = User(userEmail = "gone@example.com", userPassword = null, firstName = "Ana", lastName = "Gómez",
            privateKey = "no-such-account", membership = Membership(), freemium = true, countDownTime = 0)
        app.registerUserLogin(user, Membership())
        val activity = Robolectric.buildActivity(PublicationsActivity::class.java,
            Intent(app, PublicationsActivity::class.java)).setup().get()

        val dialog = until("the expired session dialog") {
            // The dialog is matched by its title, because the latest dialog may be a different one
            // while the wait runs.
            ShadowDialog.getLatestDialog()?.takeIf { it.findViewById<TextView>(R.id.md_title)?.text == app.getString(R.string.expired_session_dialog_title) }
        }
        dialog.findViewById<View>(R.id.md_buttonDefaultPositive).performClick()
        // Confirming must leave the app anonymous, with no private key, and restart the
        // publications screen while finishing this one.
        assertTrue(app.isUserFreemium())
        assertEquals(null, app.getUserInfo().privateKey)
        assertEquals(PublicationsActivity::class.java.name, nextStartedActivity()?.component?.className)
        assertTrue(activity.isFinishing)
    }
}
