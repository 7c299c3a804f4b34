/*
 * Tests sharing a membership by QR code. A paid member's code image is fetched from the backend
 * and decoded with ZXing. The code is then fed to QRScanActivity as a detection through its own
 * tracker factory, and the test checks the app's shared-membership state and dialogs. Accounts are
 * created and edited through the REST client and editAccount, and waitFor runs the main looper
 * with real sleeps until a dialog or view appears. RXQR outlives each test, so releaseScans
 * disposes its subscribers after every test, before the next test's screens subscribe.
 */
package com.garbedor.pasalapagina

import android.Manifest
import android.app.AlarmManager
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.util.SparseArray
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.garbedor.pasalapagina.components.activities.LoginActivity
import com.garbedor.pasalapagina.components.activities.PublicationsActivity
import com.garbedor.pasalapagina.components.fragments.ShareQRCodeFragment
import com.garbedor.pasalapagina.enums.PLPRestAccountActions
import com.garbedor.pasalapagina.rest.AccountRestServices
import com.garbedor.pasalapagina.rest.QRRestServices
import com.garbedor.pasalapagina.rest.RestClient
import com.garbedor.pasalapagina.services.SharedMembershipExpirationService
import com.garbedor.pasalapagina.utils.extensions.isSharedMembership
import com.garbedor.pasalapagina.utils.extensions.isUserRegisteredFreemium
import com.garbedor.pasalapagina.utils.extensions.makeFreemium
import com.garbedor.pasalapagina.utils.extensions.registerUserLogin
import com.garbedor.pasalapagina.utils.extensions.startSharedMembership
import com.garbedor.pasalapagina.vos.User
import com.garbedor.qr.RXQR
import com.garbedor.qr.components.activities.QRScanActivity
import com.garbedor.qr.components.views.readpreviews.overlays.QRCodeGraphicTrackerFactory
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonParser
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.ReplaySubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class QRTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val accounts get() = RestClient.client.create(AccountRestServices::class.java)
    private val qr get() = RestClient.client.create(QRRestServices::class.java)
    /**
     * The dialog text expected after a successful redemption. It names the member that paidMember
     * creates.
     */
    private val redeemed = "Ahora lees con la membresía de Carlos Ruiz."

    /**
     * nanoTime keeps each e-mail unique. Every account shares the password clave123, which signIn
     * relies on.
     */
    private fun newAccount(names: String) = "qr${System.nanoTime()}@correo.example".also {
        accounts.register(it, "clave123", names, "Ruiz", null, PLPRestAccountActions.REGISTER.toString()).blockingGet()
    }

    private fun signIn(email: String) = accounts.login(email, "clave123", PLPRestAccountActions.LOGIN.toString()).blockingFirst()

    /**
     * Level 2 with a far-future paidUntil, set on the backend after login.
     */
    private fun paidMember(): User = signIn(newAccount("Carlos")).also {
        editAccount(it.privateKey!!) { addProperty("membership", 2); addProperty("paidUntil", "2099-01-01 00:00:00") }
    }

    /** The text of the member's QR image. */
    private fun qrText(member: User): String {
        // The generate response carries an image URL, which ImageIO reads over the network.
        val image = ImageIO.read(URL(qr.generateQRCode(member.privateKey!!).blockingFirst().data.QR.url))
        // getRGB returns packed ARGB ints row by row, the layout RGBLuminanceSource expects.
        val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
        // PURE_BARCODE tells ZXing the image holds only an unrotated code, so it decodes without
        // searching for one.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    /**
     * The deadline is seconds times 1000 ms. For example, waitFor(2) polls for about 2 s, with 50
     * ms of looper time and 50 ms of sleep per pass.
     */
    private fun waitFor(seconds: Int = 40, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * Null when there is no dialog, when it is not a MaterialDialog, or when it has no content
     * view.
     */
    private fun dialogText() = (ShadowDialog.getLatestDialog() as? MaterialDialog)?.contentView?.text?.toString()

    /**
     * Waits up to 40 s for the text, then asserts it, so a timeout fails showing both the expected
     * and the actual text.
     */
    private fun assertDialog(text: String) = waitFor { dialogText() == text }.also { assertEquals(text, dialogText()) }

    private fun menu(activity: PublicationsActivity) = activity.findViewById<NavigationView>(R.id.navigation_view).menu

    /**
     * Not recorded anywhere, so these activities are not torn down after the test.
     */
    private fun publications() = Robolectric.buildActivity(PublicationsActivity::class.java).setup()

    /** RXQR outlives each test's app in this JVM: drops what earlier tests' screens subscribed to it. */
    @After
    fun releaseScans() {
        // Reads private fields by reflection: RXQR's subject, then the observers array inside that
        // ReplaySubject.
        val subject = RXQR::class.java.getDeclaredField("subject").apply { isAccessible = true }.get(RXQR)
        val observers = ReplaySubject::class.java.getDeclaredField("observers").apply { isAccessible = true }.get(subject)
        (observers as AtomicReference<Array<Disposable>>).get().forEach { it.dispose() }
    }

    /** Opens "read QR" in the drawer; the camera's detector finds [code] and hands it to the scanner's tracker factory. */
    private fun scan(publications: ActivityController<PublicationsActivity>, code: String): QRScanActivity {
        // The menu action starts QRScanActivity. Camera permission is granted before the scanner
        // is built from the started intent.
        menu(publications.get()).performIdentifierAction(R.id.read_qr_code_menu_item, 0)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val scanner = Robolectric.buildActivity(QRScanActivity::class.java, nextStartedActivity()).setup().get()
        // A barcode shaped as the vision detector reports one: QR format, the code as both raw and
        // display value, and a square of corner points from 10 to 90.
        val barcode = Barcode().apply {
            format = Barcode.QR_CODE; rawValue = code; displayValue = code
            cornerPoints = arrayOf(Point(10, 10), Point(90, 10), Point(90, 90), Point(10, 90))
        }
        // The MultiProcessor wraps the scanner's own tracker factory, RXQR converter and options,
        // so the detection goes through the scanner's handling.
        MultiProcessor.Builder(QRCodeGraphicTrackerFactory(scanner.overlay, RXQR.converter, scanner.qrOptions)).build()
            .receiveDetections(Detector.Detections(SparseArray<Barcode>().apply { put(1, barcode) }, Frame.Metadata(), true))
        // An accepted code finishes the scanner, while rejected ones leave it open, so the wait is
        // only 2 s.
        waitFor(2) { scanner.isFinishing }
        // Pausing and resuming the catalogue brings it back to the front after the scanner has
        // finished.
        if (scanner.isFinishing) publications.pause().resume()
        return scanner
    }

    @Test
    fun aPaidMemberSeesHisQRCodeAndItsTime() {
        startDevice()
        val member = paidMember()
        // Signs the member in with the membership the backend reports.
        app.registerUserLogin(member, accounts.checkMemberships(member.privateKey!!).blockingGet().data.membership)
        val activity = publications().get()
        // The share menu item is visible for this paid member.
        assertTrue(menu(activity).findItem(R.id.share_qr_code_menu_item).isVisible)
        menu(activity).performIdentifierAction(R.id.share_qr_code_menu_item, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment is found by its TAG after the looper has run the transaction.
        val fragment = activity.supportFragmentManager.findFragmentByTag(ShareQRCodeFragment.TAG) as ShareQRCodeFragment
        // added over the catalogue, it hides it
        assertEquals(Color.WHITE, (fragment.requireView().background as ColorDrawable).color)
        // qrCode is set once the image has been loaded.
        waitFor { fragment.binding.qrCode != null }
        assertEquals("Este código vence en 24 horas", fragment.binding.sharingTimeTextView.text.toString())
        // The decoded text is JSON whose owner is PLP and whose data is a string.
        assertTrue(qrText(member).startsWith("{\"owner\":\"PLP\",\"data\":\""))
    }

    @Test
    fun aRegisteredReaderRedeemsAScannedCode() {
        startDevice()
        val code = qrText(paidMember())
        // A registered reader signed in with a null membership.
        app.registerUserLogin(signIn(newAccount("Ana")), null)
        // The scanner finishing shows the code was accepted.
        assertTrue(scan(publications(), code).isFinishing)
        assertDialog(redeemed)
        assertTrue(app.isSharedMembership())
    }

    @Test
    fun anAnonymousReaderIsAskedToSignInThenGetsTheMembership() {
        startDevice()
        val code = qrText(paidMember())
        val email = newAccount("Ana")
        // The reader is anonymous when scanning. The account made above is used for the login that
        // follows.
        app.makeFreemium()
        scan(publications(), code)
        assertDialog(app.getString(R.string.freemium_user_not_registered_for_qr_dialog_content))
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.NEUTRAL).performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, nextStartedActivity()).setup().get()
        login.binding.loginUsernameEditText.setText(email)
        login.binding.loginPasswordEditText.setText("clave123")
        login.binding.loginButton.performClick()
        // Builds the PublicationsActivity started after login. The redemption dialog is expected
        // on it.
        Robolectric.buildActivity(PublicationsActivity::class.java, nextStartedActivity(40)).setup()
        assertDialog(redeemed)
        assertTrue(app.isSharedMembership())
    }

    @Test
    fun codesOfAnotherOwnerWithoutDataOrOfAnEndedMembershipAreNotRedeemed() {
        startDevice()
        val member = paidMember()
        val code = qrText(member)
        // paidUntil is moved into the past after the code was made, so the code is well formed but
        // its membership has ended.
        editAccount(member.privateKey!!) { addProperty("paidUntil", "2000-01-01 00:00:00") }
        app.registerUserLogin(signIn(newAccount("Ana")), null)
        val publications = publications()
        // One code from another owner and one PLP code without data, both scanned on the same
        // catalogue.
        for (other in listOf("{\"owner\":\"OTRO\",\"data\":\"abc\"}", "{\"owner\":\"PLP\"}")) {
            val scanner = scan(publications, other)
            // Neither code may finish the scanner or leave a valid graphic in the overlay. The
            // code string serves as the failure message.
            assertFalse(other, scanner.isFinishing || scanner.overlay.graphics.any { it.valid })
        }
        scan(publications, code)
        // The ended membership is reported when the code is redeemed.
        assertDialog("La membresía de este código ya no está activa")
        assertFalse(app.isSharedMembership())
    }

    @Test
    fun whenTheSharedTimeRunsOutTheMembershipGoesBack() {
        startDevice()
        // Takes just the data field of the QR JSON, the value passed to validateQRCode.
        val code = JsonParser().parse(qrText(paidMember())).asJsonObject.get("data").asString
        val reader = signIn(newAccount("Ana"))
        app.registerUserLogin(reader, null)
        // The reader is signed in first with no membership, then again with the shared membership
        // that validation returns.
        val membership = qr.validateQRCode(reader.privateKey!!, membershipData = code).blockingFirst().data.membership
        app.registerUserLogin(reader, membership)
        // started is taken before scheduling, so it bounds the alarm time from below.
        val started = System.currentTimeMillis()
        app.startSharedMembership(membership)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // single fails unless exactly one scheduled alarm carries the sharingMembershipAction
        // intent.
        val alarm = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.action == "sharingMembershipAction" }
        // The trigger time must be 24 h after start, plus at most 1000 ms. For a start t, that is
        // t plus 86400000 to t plus 86401000 ms.
        assertTrue(alarm.triggerAtMs - started in 24 * 3_600_000L..24 * 3_600_000L + 1000)
        // The catalogue is open so the expiry dialog has a screen to show on.
        publications()

        // sharedUntil in the past makes the backend report the shared membership as over.
        editAccount(reader.privateKey!!) { addProperty("sharedUntil", "2000-01-01 00:00:00") }
        // Firing the alarm sends its intent, and idling lets it be handled, which queues a start
        // of SharedMembershipExpirationService.
        alarms.fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()
        // generateSequence pops started services until none is left. single picks the expiration
        // service and fails if there are none or several.
        val service = generateSequence { shadowOf(app).nextStartedService }
            .single { it.component?.className == SharedMembershipExpirationService::class.java.name }
        // The queued start is run by hand, with start id 1.
        Robolectric.buildService(SharedMembershipExpirationService::class.java, service).create().startCommand(0, 1)
        assertDialog(app.getString(R.string.qr_shared_membership_expires_dialog_content))
        assertFalse(app.isSharedMembership())
        // The reader falls back to a registered freemium account.
        assertTrue(app.isUserRegisteredFreemium())
    }
}
