package com.garbedor.pasalapagina

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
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
import com.garbedor.pasalapagina.rest.RestClient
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
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private val accounts get() = RestClient.client.create(AccountRestServices::class.java)

    private fun newAccount(): String {
        val email = "lector${System.nanoTime()}@correo.example"
        accounts.register(email, "clave123", "Ana", "Pérez", null, PLPRestAccountActions.REGISTER.toString()).blockingGet()
        return email
    }

    private fun signIn(email: String) = accounts.login(email, "clave123", PLPRestAccountActions.LOGIN.toString()).blockingFirst()

    private fun waitFor(seconds: Int = 20, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun toastText() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_message)?.text?.toString()

    private fun publications(intent: Intent? = null) =
        Robolectric.buildActivity(PublicationsActivity::class.java, intent).setup().get()

    @Test
    fun registerFromTheSignInFormSignsTheNewAccountIn() {
        startDevice()
        val email = "nueva${System.nanoTime()}@correo.example"
        with(Robolectric.buildActivity(LoginActivity::class.java).setup().get().binding) {
            loginUsernameEditText.setText(email)
            loginPasswordEditText.setText("clave123")
            newUserButton.performClick()
        }
        with(Robolectric.buildActivity(RegisterActivity::class.java, nextStartedActivity()).setup().get().binding) {
            registerNameEditText.setText("Ana Pérez")
            registerRepeatPasswordEditText.setText("clave123")
            termsAndConditionsCheckbox.performClick()
            registerButton!!.performClick()
        }
        val landing = nextStartedActivity(20)!!
        assertEquals("Ana" to email, app.getUserInfo().let { it.firsName to it.userEmail })
        // the drawer header greets the new reader and shows the stand-in's freemium time
        val header = publications(landing).findViewById<NavigationView>(R.id.navigation_view).getHeaderView(0)
        val hi = header.findViewById<TextView>(R.id.hi_user_text_view)
        val countdown = header.findViewById<TextView>(R.id.freemium_countdown_value)
        waitFor { hi.text.isNotEmpty() && countdown.text.isNotEmpty() }
        assertTrue(hi.text.startsWith("Hola, Ana\nPlan: Freemium"))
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
            registerPhoneNumberEditText.setText("12345")
            termsAndConditionsCheckbox.performClick()
            registerButton!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(register.getString(R.string.user_register_names_required), registerNamesLayout.error)
            assertEquals(register.getString(R.string.user_register_email_not_valid), registerEmailLayout.error)
            assertEquals(register.getString(R.string.user_register_passwords_not_equals), registerRepeatPasswordLayout.error)
            assertEquals(register.getString(R.string.user_register_phone_not_valid), registerPhoneNumberLayout.error)
        }
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun signInFromTheDownloadDialogReturnsToThePublication() {
        startDevice()
        val email = newAccount()
        app.makeFreemium()
        val args = Bundle().apply { putInt("FRAGMENT_TO_OPEN_EXTRA", MenuOptionEnum.PUBLICATIONS_DETAILS.ordinal) }
        MaterialUtils.showFreemiumUserNotRegisteredForDownloadDialog(publications(), args).getActionButton(DialogAction.NEUTRAL).performClick()
        val loginIntent = nextStartedActivity()!!
        assertEquals(LoginActivity::class.java.name, loginIntent.component?.className)
        with(Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().get().binding) {
            loginUsernameEditText.setText(email)
            loginPasswordEditText.setText("otra")
            loginButton.performClick()
            waitFor { toastText() != null }
            assertEquals("Correo o contraseña incorrectos", toastText())
            assertEquals(null, app.getUserInfo().privateKey)
            loginPasswordEditText.setText("clave123")
            loginButton.performClick()
        }
        val next = nextStartedActivity(20)!!
        assertEquals(PublicationsActivity::class.java.name, next.component?.className)
        assertEquals(MenuOptionEnum.PUBLICATIONS_DETAILS.ordinal, next.getIntExtra("FRAGMENT_TO_OPEN_EXTRA", -1))
        assertTrue(app.getUserInfo().privateKey != null)
    }

    @Test
    fun webSignInReturnsSignedIn() {
        startDevice()
        val email = newAccount()
        app.makeFreemium()
        publications().findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.init_session_menu_item, 0)
        val page = nextStartedActivity()!!.data.toString()
        assertEquals(Constants.AUTH_URL + "login-app.html", page)
        // the browser posts the page's form; the stand-in redirects to the app's deep link
        val post = (URL(page).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false; doOutput = true }
        post.outputStream.use { it.write("email=$email&password=clave123".toByteArray()) }
        val link = post.getHeaderField("Location")
        val deepLink = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(PublicationsLoginActivity::class.java.name, app.packageManager.resolveActivity(deepLink, 0)?.activityInfo?.name)
        Robolectric.buildActivity(PublicationsLoginActivity::class.java, deepLink).setup()
        assertEquals(PublicationsActivity::class.java.name, nextStartedActivity(20)?.component?.className)
        assertEquals("Ana", app.getUserInfo().firsName)
        assertTrue(app.getUserInfo().privateKey != null)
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
        val user = User(null, null, "Ana", "Pérez", "token-que-no-existe", Membership(), false, 0)
        app.registerUserLogin(user, Membership())
        publications()
        waitFor { ShadowDialog.getLatestDialog() is MaterialDialog }
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(app.getString(R.string.expired_session_dialog_content), dialog.contentView?.text.toString())
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        assertEquals(null, app.getUserInfo().privateKey)
    }

    @Test
    fun freemiumTimeLeftUnsavedIsSavedAtTheNextStart() {
        startDevice()
        val user = signIn(newAccount())
        app.registerUserLogin(user, Membership())
        UserPreferences(app).put("freemiumConsumedTimePref", 60_000L)
        PLPUtils.startLock(app, "PLPFDP")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(PublicationsActivity::class.java.name, nextStartedActivity()?.component?.className)
        assertFalse(PLPUtils.checkLock(app, "PLPFDP"))
        assertEquals(60_000L, accounts.getFreemiumInfo(user.privateKey).blockingFirst().data.timeConsumed.millis)
    }
}
