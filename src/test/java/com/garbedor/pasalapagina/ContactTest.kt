/*
 * Covers the drawer's contact screen, the rate dialog on the publications screen, and the cleanup
 * ApplicationStatusService does when the app's task is removed. openFromDrawer builds a fresh
 * PublicationsActivity, drains the activities it started, taps a drawer item and idles the main
 * looper. Each test therefore sees only the intents its own taps start. Preferences written by the
 * rate dialog persist across openFromDrawer calls within one test, which is how later screens
 * observe earlier choices.
 */
package com.garbedor.pasalapagina

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.garbedor.pasalapagina.components.activities.PublicationsActivity
import com.garbedor.pasalapagina.components.fragments.ContactFragment
import com.garbedor.pasalapagina.components.fragments.PublicationsTabsFragment
import com.garbedor.pasalapagina.components.views.RateDialog
import com.garbedor.pasalapagina.database.models.DownloadedPublicationIssue
import com.garbedor.pasalapagina.database.models.enums.PLPDownloadStatus
import com.garbedor.pasalapagina.prefereces.UserPreferences
import com.garbedor.pasalapagina.services.ApplicationStatusService
import com.garbedor.pasalapagina.utils.extensions.getTopMostVisibleFragment
import com.google.android.material.navigation.NavigationView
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ContactTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A fresh publications screen with the drawer [item] tapped; activities it started before are dropped. */
    private fun openFromDrawer(item: Int): PublicationsActivity {
        val activity = Robolectric.buildActivity(PublicationsActivity::class.java).setup().get()
        // Pops started intents until none remain; without this, intents from setup would be
        // returned by the test's later nextStartedActivity calls.
        while (shadowOf(app).nextStartedActivity != null) Unit
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(item, 0)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * The cast is nullable, so the result is null when no fragment has the tag.
     */
    private fun rateDialog(activity: PublicationsActivity) = activity.fragmentManager.findFragmentByTag("RATE_DIALOG") as RateDialog?

    @Test
    fun contactRowsCallAfterThePermissionWriteAndShowTheAddress() {
        startDevice()
        val activity = openFromDrawer(R.id.contact_menu_item)
        val contact = activity.supportFragmentManager.findFragmentByTag(ContactFragment.TAG) as ContactFragment
        // added over the catalogue, it hides it
        assertEquals(Color.WHITE, (contact.requireView().background as ColorDrawable).color)
        // Contact rows are clicked through the parent of each binding root, not the root itself.
        fun tap(row: View) = (row.parent as View).performClick()

        // A reader who refused calls before is first told why; closing that asks nothing, and the next tap tells again.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true)
        // Taps the phone row, then builds and sets up the activity that tap started, found by the
        // class name in its component, and idles so its rationale dialog shows. Class.forName
        // returns Class<*>, hence the unchecked cast.
        @Suppress("UNCHECKED_CAST")
        fun asking(): Activity {
            tap(contact.binding.contactPhoneNumberInfo.root)
            return nextStartedActivity()!!.let { Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get() }
                .also { shadowOf(Looper.getMainLooper()).idle() }
        }
        // The first ask shows the rationale; cancelling it must request nothing.
        asking()
        ShadowDialog.getLatestDialog().cancel()
        shadowOf(Looper.getMainLooper()).idle()
        // A second tap must tell the rationale again, so the cancel above must not count as a
        // refusal or an approval.
        val asking = asking()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        // Only the rationale's positive button leads to an actual permission request, recorded by
        // the activity shadow.
        val request = shadowOf(asking).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CALL_PHONE), request.requestedPermissions.toList())
        // The permission is granted before the result is delivered, so any check the callback
        // makes finds it held.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val call = nextStartedActivity()!!
        assertEquals(Intent.ACTION_CALL, call.action)
        // A direct ACTION_CALL, not a dialer, is expected once the permission is granted.
        assertEquals("tel:+15550100", call.dataString)

        tap(contact.binding.contactEmailInfo.root)
        val chooser = nextStartedActivity()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the mail intent under EXTRA_INTENT, so the recipients are read from
        // that inner intent.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("contacto@kiosk.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

        tap(contact.binding.contactAddressInfo.root)
        val map = nextStartedActivity()!!
        assertEquals(Intent.ACTION_VIEW, map.action)
        // Uri.decode turns the encoded characters of the query back into the plain address text
        // for comparison.
        assertEquals("geo:0,0?q=Calle Ejemplo 123, Ciudad", Uri.decode(map.dataString))
    }

    @Test
    fun rateDialogLaterShowsItAgainRateNowOpensTheMarketAndStopsIt() {
        startDevice()
        // A var, because the screen is rebuilt to see whether the dialog returns.
        var activity = openFromDrawer(R.id.exclusive_journals_menu_item)
        rateDialog(activity)!!.binding.root.findViewById<View>(R.id.rate_dialog_remember_later_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(rateDialog(activity))
        // Postponing must store a positive timestamp in preferences.
        assertTrue(UserPreferences(app).getLong("applicationRatePostponed", 0) > 0)

        // A fresh screen must show the dialog again despite the postponement.
        activity = openFromDrawer(R.id.exclusive_journals_menu_item)
        rateDialog(activity)!!.binding.root.findViewById<View>(R.id.rate_dialog_rate_now_button).performClick()
        assertEquals("market://details?id=org.dpvtech.com", nextStartedActivity()!!.dataString)
        // Rating now must both open the store page and record that the app was rated.
        assertTrue(UserPreferences(app).getBoolean("applicationRated", false))

        // Once the app is rated, a fresh screen must show no rate dialog.
        assertNull(rateDialog(openFromDrawer(R.id.exclusive_journals_menu_item)))
    }

    @Test
    fun theTabsScreenMadeAgainUnderTheRateDialogKeepsItsOneDialog() {
        startDevice()
        val activity = openFromDrawer(R.id.exclusive_journals_menu_item)
        val dialog = rateDialog(activity)!!
        // The contact screen goes on top of the tabs; pressing back then brings the tabs screen
        // back under the still-open rate dialog.
        activity.addFragment(ContactFragment.newInstance(), ContactFragment.TAG, true)
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = activity.getTopMostVisibleFragment() as PublicationsTabsFragment
        assertEquals(Color.WHITE, (tabs.requireView().background as ColorDrawable).color)
        // It must be the same dialog instance, not a second one added when the tabs reappear.
        assertEquals(dialog, rateDialog(activity))
    }

    @Test
    fun closingTheRateDialogStopsIt() {
        startDevice()
        val activity = openFromDrawer(R.id.exclusive_journals_menu_item)
        rateDialog(activity)!!.binding.root.findViewById<View>(R.id.rate_dialog_close_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(rateDialog(activity))
        // Closing must stop the dialog both now and on a fresh screen.
        assertNull(rateDialog(openFromDrawer(R.id.exclusive_journals_menu_item)))
    }

    @Test
    fun removingTheTaskClearsUnfinishedAndOrphanDownloads() {
        startDevice()
        Robolectric.buildActivity(PublicationsActivity::class.java).setup()
        // generateSequence ends at the first null, so first throws NoSuchElementException if the
        // status service was never started.
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == ApplicationStatusService::class.java.name }

        // Saves a download row whose file path is id.dwld under filesDir, without creating the
        // file itself.
        fun issue(id: String, status: PLPDownloadStatus) = DownloadedPublicationIssue(id, 1, 1, 0, id, File(app.filesDir, "$id.dwld").path, "", "")
            .apply { this.status = status; save() }
        // The cases are: kept has a row and a file, orphan has a row with no file, partial is
        // still downloading and has a .temp file, stray is a file with no row, and cached sits in
        // cacheDir.
        issue("kept", PLPDownloadStatus.DOWNLOADED)
        File(app.filesDir, "kept.dwld").writeText("pdf")
        issue("orphan", PLPDownloadStatus.DOWNLOADED)
        issue("partial", PLPDownloadStatus.DOWNLOADING)
        val temp = File(app.filesDir, "partial.dwld.temp").apply { writeText("pdf") }
        val stray = File(app.filesDir, "stray.dwld").apply { writeText("pdf") }
        val cached = File(app.cacheDir, "page.xphs").apply { writeText("pdf") }

        // The service is created and started with the same intent before onTaskRemoved, as the
        // system would do.
        val service = Robolectric.buildService(ApplicationStatusService::class.java, started).create().startCommand(0, 0).get()
        service.onTaskRemoved(started)

        // Only the finished download with its file on disk survives; its row and file remain,
        // while every other row and leftover file is removed.
        assertEquals(listOf("kept"), DownloadedPublicationIssue.getAllIssues().map { it.id })
        assertTrue(File(app.filesDir, "kept.dwld").exists())
        assertFalse(temp.exists() || stray.exists() || cached.exists())
        // The service must also stop itself after cleaning up.
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
