/*
 * Robolectric tests of the account flows against the backend at Constants.API_URL: registering,
 * signing in, sponsor ads, web registration through a deep link, device tracking, closing or
 * expiring a session and saving unsaved freemium time. Helpers create and sign in accounts
 * directly through AccountRestServices, blocking on each call, and the tests then drive activities
 * by setting and clicking their bound views. Each activity the app starts is picked up from the
 * intent it launched and built again by the test. Each test calls startDevice first, and
 * asynchronous work is awaited by polling with waitFor, which advances the main looper between
 * checks.
 */
package com.garbedor.pasalapagina

import android.app.AlarmManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.garbedor.pasalapagina.components.activities.LoginActivity
import com.garbedor.pasalapagina.components.activities.PublicationsActivity
import com.garbedor.pasalapagina.components.activities.PublicationsLoginActivity
import com.garbedor.pasalapagina.components.activities.RegisterActivity
import com.garbedor.pasalapagina.controllers.delegation.MenuOptionEnum
import com.garbedor.pasalapagina.enums.PLPRestAccountActions
import com.garbedor.pasalapagina.rest.AccountRestServices
import com.garbedor.pasalapagina.receivers.DeviceInfoTrackingReceiver
import com.garbedor.pasalapagina.rest.RestClient
import com.garbedor.pasalapagina.services.DeviceInfoTrackingIntentService
import com.garbedor.pasalapagina.utils.MaterialUtils
import com.garbedor.pasalapagina.utils.PLPUtils
import com.garbedor.pasalapagina.prefereces.UserPreferences
import com.garbedor.pasalapagina.components.activities.SplashActivity
import com.garbedor.pasalapagina.utils.extensions.getUserInfo
import com.garbedor.pasalapagina.utils.extensions.makeFreemium
import com.garbedor.pasalapagina.utils.extensions.registerUserLogin
import com.garbedor.pasalapagina.vos.Constants
import com.garbedor.pasalapagina.vos.Membership
import com.garbedor.pasalapagina.vos.User
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    /**
     * A getter, so each access reads the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * A getter, so each access creates a new service from RestClient.client.
     */
    private val accounts get() = RestClient.client.create(AccountRestServices::class.java)

    /**
     * System.nanoTime in the address gives each call a new account, so tests do not collide when
     * run again against the same backend; all accounts share the password that signIn and the
     * forms type.
     */
    private fun newAccount(): String {
        val email = "lector${System.nanoTime()}@correo.example"
        accounts.register(email, "clave123", "Ana", "Pérez", null, PLPRestAccountActions.REGISTER.toString()).blockingGet()
        return email
    }

    /**
     * Blocks until the login call emits and returns its first User, whose privateKey later calls
     * send.
     */
    private fun signIn(email: String) = accounts.login(email, "clave123", PLPRestAccountActions.LOGIN.toString()).blockingFirst()

    /**
     * Polls until done is true or the time runs out, returning quietly either way so the caller's
     * assert reports the failure; each round advances the main looper by 50 ms and sleeps 50 ms of
     * real time for background threads, so the default 20 seconds allows at most about 400 rounds.
     */
    private fun waitFor(seconds: Int = 20, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * Reads the message from the toast's own view; null when there is no toast or it lacks
     * R.id.toast_message.
     */
    private fun toastText() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_message)?.text?.toString()

    /** Signs [email] in from the sign-in form as a paid member with [sponsor] (the stand-in's JSON). */
    private fun signInSponsored(email: String, sponsor: String) {
        // The account is edited to membership 1, paid until 2099, with the sponsor as a parsed
        // JSON tree, before the form signs in, so that sign-in already receives the sponsor.
        editAccount(signIn(email).privateKey!!) {
            addProperty("membership", 1); addProperty("paidUntil", "2099-01-01 00:00:00")
            add("sponsor", JsonParser().parse(sponsor))
        }
        with(Robolectric.buildActivity(LoginActivity::class.java).setup().get().binding) {
            loginUsernameEditText.setText(email)
            loginPasswordEditText.setText("clave123")
            loginButton.performClick()
        }
    }

    /**
     * With a null intent the activity is built with its default launch intent.
     */
    private fun publications(intent: Intent? = null) =
        Robolectric.buildActivity(PublicationsActivity::class.java, intent).setup().get()

    @Test
    fun registerFromTheSignInFormSignsTheNewAccountIn() {
        startDevice()
        val email = "nueva${System.nanoTime()}@correo.example"
        with(Robolectric.buildActivity(LoginActivity::class.java).setup().get().binding) {
            loginUsernameEditText.setText(email)
            loginPasswordEditText.setText("clave123")
            // Only email and password are typed before newUserButton; the register form below
            // never types them, yet the asserted email matches, so they reach RegisterActivity
            // through the intent it was started with.
            newUserButton.performClick()
        }
        with(Robolectric.buildActivity(RegisterActivity::class.java, nextStartedActivity()).setup().get().binding) {
            registerNameEditText.setText("Lucía Fernández")
            registerRepeatPasswordEditText.setText("clave123")
            termsAndConditionsCheckbox.performClick()
            registerButton!!.performClick()
        }
        // The landing intent is opened in PublicationsActivity to check its drawer header.
        val landing = nextStartedActivity(20)!!
        // The single name field "Lucía Fernández" is stored as first name "Lucía" and last name
        // "Fernández".
        assertEquals(Triple("Lucía", "Fernández", email), app.getUserInfo().let { Triple(it.firstName, it.lastName, it.userEmail) })
        // the drawer header greets the new reader and shows the stand-in's freemium time
        val header = publications(landing).findViewById<NavigationView>(R.id.navigation_view).getHeaderView(0)
        val hi = header.findViewById<TextView>(R.id.hi_user_text_view)
        val countdown = header.findViewById<TextView>(R.id.freemium_countdown_value)
        waitFor { hi.text.isNotEmpty() && countdown.text.isNotEmpty() }
        assertTrue(hi.text.startsWith("Hola, Lucía\nPlan: Freemium"))
        assertEquals("30 min", countdown.text.toString())
    }

    @Test
    fun theRegisterFormShowsItsErrors() {
        startDevice()
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        with(register.binding) {
            registerEmailEditText.setText("no-es-correo")
            registerPasswordEditText.setText("clave123")
            registerRepeatPasswordEditText.setText("clave124")
            // Five digits are expected to fail the phone check.
            registerPhoneNumberEditText.setText("12345")
            termsAndConditionsCheckbox.performClick()
            registerButton!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The name field is never filled, so the required-names error shows along with the
            // other three.
            assertEquals(register.getString(R.string.user_register_names_required), registerNamesLayout.error)
            assertEquals(register.getString(R.string.user_register_email_not_valid), registerEmailLayout.error)
            assertEquals(register.getString(R.string.user_register_passwords_not_equals), registerRepeatPasswordLayout.error)
            assertEquals(register.getString(R.string.user_register_phone_not_valid), registerPhoneNumberLayout.error)
            // the rule's text names the length the check takes
            registerPasswordEditText.setText("abc")
            registerButton!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("La contraseña debe tener al menos 4 caracteres", registerPasswordLayout.error)
        }
        // An invalid form starts no activity.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun signInFromTheDownloadDialogReturnsToThePublication() {
        startDevice()
        val email = newAccount()
        app.makeFreemium()
        // The extra names the screen to reopen, by its MenuOptionEnum ordinal, after signing in.
        val args = Bundle().apply { putInt("FRAGMENT_TO_OPEN_EXTRA", MenuOptionEnum.PUBLICATIONS_DETAILS.ordinal) }
        MaterialUtils.showFreemiumUserNotRegisteredForDownloadDialog(publications(), args).getActionButton(DialogAction.NEUTRAL).performClick()
        val loginIntent = nextStartedActivity()!!
        assertEquals(LoginActivity::class.java.name, loginIntent.component?.className)
        with(Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().get().binding) {
            loginUsernameEditText.setText(email)
            // A wrong password shows the error toast and stores no private key.
            loginPasswordEditText.setText("otra")
            loginButton.performClick()
            waitFor { toastText() != null }
            assertEquals("Correo o contraseña incorrectos", toastText())
            assertEquals(null, app.getUserInfo().privateKey)
            loginPasswordEditText.setText("clave123")
            loginButton.performClick()
        }
        // After the correct password, the next activity carries the same fragment ordinal, so the
        // reader returns to the publication details.
        val next = nextStartedActivity(20)!!
        assertEquals(PublicationsActivity::class.java.name, next.component?.className)
        assertEquals(MenuOptionEnum.PUBLICATIONS_DETAILS.ordinal, next.getIntExtra("FRAGMENT_TO_OPEN_EXTRA", -1))
        assertTrue(app.getUserInfo().privateKey != null)
    }

    @Test
    fun aSponsoredMemberSeesTheSponsorsAdAfterSigningIn() {
        startDevice()
        // the reader's ad is named without its scheme
        signInSponsored(newAccount(), """{"name":"Banco Ejemplo","login_ad":"${Constants.API_URL}images/sponsor/login.png",
            "viewer_ad":"//kiosk.example/api/images/sponsor/viewer.png"}""")
        // The ad is shown in a popup window, awaited until it is showing.
        waitFor { shadowOf(app).latestPopupWindow?.isShowing == true }
        val ad = shadowOf(app).latestPopupWindow!!
        // the ad is the sponsor's image, downloaded at sign-in
        assertTrue((ad.contentView.findViewById<ImageView>(R.id.adImage).drawable as BitmapDrawable).bitmap.width > 0)
        // The viewer ad is saved to a file whose path is kept in pdfViewerAdImage, and the file is
        // not empty.
        assertTrue(File(app.getUserInfo().membership.sponsor!!.pdfViewerAdImage!!).length() > 0)
        ad.contentView.findViewById<View>(R.id.close).performClick()
        assertEquals(PublicationsActivity::class.java.name, nextStartedActivity()?.component?.className)
    }

    @Test
    fun aSponsorWithoutAdsLetsTheMemberSignIn() {
        startDevice()
        // The sponsor has neither login_ad nor viewer_ad, only a message.
        signInSponsored(newAccount(), """{"name":"Banco Ejemplo","viewer_ad_message":"Lectura ofrecida por"}""")
        assertEquals(PublicationsActivity::class.java.name, nextStartedActivity(20)?.component?.className)
    }

    @Test
    fun aSponsorsMissingAdIsLeftOutAndAnUnreachableOneFailsTheSignIn() {
        startDevice()
        // the stand-in answers a missing image with its JSON error, a type with a charset
        signInSponsored(newAccount(), """{"name":"Banco Ejemplo","login_ad":"${Constants.API_URL}images/sponsor/login.gif"}""")
        // The sign-in still reaches PublicationsActivity, with the failed image left as a null
        // loginAdImage.
        assertEquals(PublicationsActivity::class.java.name, nextStartedActivity(20)?.component?.className)
        assertEquals(null, app.getUserInfo().membership.sponsor?.loginAdImage)
        // nothing answers on port 1
        signInSponsored(newAccount(), """{"name":"Banco Ejemplo","login_ad":"http://127.0.0.1:1/login.png"}""")
        // An image host that cannot be reached instead fails the sign-in with the login_error
        // toast.
        waitFor { toastText() != null }
        assertEquals(app.getString(R.string.login_error), toastText())
    }

    @Test
    fun webRegistrationReturnsSignedInAsTheNewAccountEvenOverAnOpenSession() {
        startDevice()
        // signed in with no unsaved free time, so saving it hands nothing on
        app.registerUserLogin(signIn(newAccount()), Membership())
        // The sign-in menu item opens the web registration page at AUTH_URL plus
        // login-app/new.html.
        publications().findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.sign_in_menu_item, 0)
        val page = nextStartedActivity()!!.data.toString()
        assertEquals(Constants.AUTH_URL + "login-app/new.html", page)
        // the browser posts the page's form; the stand-in redirects to the app's deep link
        val post = (URL(page).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false; doOutput = true }
        // The form body is URL-encoded, with %40 for the @ in the address.
        post.outputStream.use { it.write("email=web${System.nanoTime()}%40correo.example&password=clave123&names=Eva&surnames=Ruiz".toByteArray()) }
        val link = post.getHeaderField("Location")
        val deepLink = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Checks that the manifest routes the browsable link to PublicationsLoginActivity.
        assertEquals(PublicationsLoginActivity::class.java.name, app.packageManager.resolveActivity(deepLink, 0)?.activityInfo?.name)
        Robolectric.buildActivity(PublicationsLoginActivity::class.java, deepLink).setup()
        // Handling the link signs in as the new web account, replacing the open session.
        assertEquals(PublicationsActivity::class.java.name, nextStartedActivity(20)?.component?.className)
        assertEquals("Eva", app.getUserInfo().firstName)
        assertTrue(app.getUserInfo().privateKey != null)
    }

    @Test
    fun aSignInStartsDeviceTrackingAndThePushTopic() {
        startDevice()
        PLPUtils.enablePushNotifications(app, false)
        // a paid member: tracking reports members only
        val user = signIn(newAccount())
        // Membership 2, paid until 2099, makes the account a paid member.
        editAccount(user.privateKey!!) { addProperty("membership", 2); addProperty("paidUntil", "2099-01-01 00:00:00") }
        // The membership passed in is the one checkMemberships returns after the edit.
        app.registerUserLogin(user, accounts.checkMemberships(user.privateKey!!).blockingGet().data.membership)
        waitFor { lastTopicOperation() == "S!pasalapagina" }
        assertEquals("S!pasalapagina", lastTopicOperation())

        // single fails unless exactly one scheduled alarm carries the tracking action.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .single { shadowOf(it.operation).savedIntent.action == DeviceInfoTrackingReceiver.DEVICE_INFO_TRACKING_ACTION }
        // Firing the alarm's PendingIntent delivers it as the app would.
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        // Started services are taken in order until the tracking service; if none remain the
        // sequence ends and first throws NoSuchElementException.
        val service = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == DeviceInfoTrackingIntentService::class.java.name }
        // The service is built and its command run directly.
        Robolectric.buildService(DeviceInfoTrackingIntentService::class.java, service).create().startCommand(0, 1)
        // The backend's data folder comes from plp.stub.data, defaulting to
        // target/stub-server-data.
        val log = File(System.getProperty("plp.stub.data", "target/stub-server-data"), "tracking.log")
        // Passes only when a logged line mentions device_info together with this user's private
        // key.
        fun tracked() = log.exists() && log.readLines().any { "device_info" in it && user.privateKey!! in it }
        waitFor { tracked() }
        assertTrue(tracked())
    }

    @Test
    fun closeSessionFromTheDrawerMakesTheReaderAnonymous() {
        startDevice()
        app.registerUserLogin(signIn(newAccount()), Membership())
        publications().findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.close_session_menu_item, 0)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        assertEquals(PublicationsActivity::class.java.name, nextStartedActivity()?.component?.className)
        assertEquals(null, app.getUserInfo().privateKey)
    }

    @Test
    fun anExpiredSessionLogsOut() {
        startDevice()
        // The token is not known to the backend, so the first request with it reports an expired
        // session.
        val user = User(null, null, "Ana", "Pérez", "token-que-no-existe", Membership(), false, 0)
        app.registerUserLogin(user, Membership())
        publications()
        waitFor { ShadowDialog.getLatestDialog() is MaterialDialog }
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(app.getString(R.string.expired_session_dialog_content), dialog.contentView?.text.toString())
        // Accepting the dialog clears the stored private key.
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        assertEquals(null, app.getUserInfo().privateKey)
    }

    @Test
    fun freemiumTimeLeftUnsavedIsSavedAtTheNextStart() {
        startDevice()
        val user = signIn(newAccount())
        app.registerUserLogin(user, Membership())
        // 60_000 ms is one minute of freemium time consumed but not yet saved.
        UserPreferences(app).put("freemiumConsumedTimePref", 60_000L)
        // The PLPFDP lock is left started for the splash to find at the next start.
        PLPUtils.startLock(app, "PLPFDP")
        // Starting the splash saves the pending minute and releases the lock before moving on to
        // the publications.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(PublicationsActivity::class.java.name, nextStartedActivity()?.component?.className)
        assertFalse(PLPUtils.checkLock(app, "PLPFDP"))
        // The backend then reports exactly the 60_000 ms stored before.
        assertEquals(60_000L, accounts.getFreemiumInfo(user.privateKey).blockingFirst().data.timeConsumed.millis)
    }
}
