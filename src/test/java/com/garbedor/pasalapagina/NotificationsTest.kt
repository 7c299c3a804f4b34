/*
 * Tests push notifications from receipt to screen. receive builds FCM-shaped intents and hands
 * them to CustomFirebaseMessagingService directly. The tests then check the PLPNotification rows
 * stored through DBFlow, the system notifications posted, and what NotificationsActivity lists and
 * shows in its details dialog. idleUntil advances the main looper until a condition holds or 10 s
 * pass, and tap runs the looper after each click. Topic subscription is checked through
 * lastTopicOperation and the push preference read by PLPUtils.
 */
package com.garbedor.pasalapagina

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.garbedor.pasalapagina.components.activities.NotificationsActivity
import com.garbedor.pasalapagina.components.activities.SplashActivity
import com.garbedor.pasalapagina.database.models.PLPNotification
import com.garbedor.pasalapagina.database.models.PLPNotificationData
import com.garbedor.pasalapagina.services.CustomFirebaseMessagingService
import com.garbedor.pasalapagina.utils.PLPUtils
import com.raizlabs.android.dbflow.sql.language.Select
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Hands the messaging service a received push (FCM's wire form: `gcm.n.*` is the notification payload, other keys data). */
    private fun receive(vararg extras: Pair<String, String>) {
        // The action an FCM push arrives with. handleIntent takes it as if the system had
        // delivered it, without a start command.
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE")
        extras.forEach { intent.putExtra(it.first, it.second) }
        // A new service is built and created for each message.
        Robolectric.buildService(CustomFirebaseMessagingService::class.java).create().get().handleIntent(intent)
    }

    /**
     * Returns when done holds or after 10 s, without failing. The caller's assertion then reports
     * a timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun openNotifications(intent: Intent = Intent(app, NotificationsActivity::class.java)): NotificationsActivity {
        val activity = Robolectric.buildActivity(NotificationsActivity::class.java, intent).setup().get()
        // The adapter is set once the activity has loaded the stored notifications.
        idleUntil { activity.binding.normalNotificationsListView.adapter != null }
        return activity
    }

    private fun rows(activity: NotificationsActivity): List<View> {
        val list = activity.binding.normalNotificationsListView
        // Builds every row through the adapter with no view to recycle, so the rows exist even
        // without a layout pass.
        return (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Taps a view and lets the main looper run, as between a user's taps (ButterKnife takes one click per loop). */
    private fun View.tap(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * All PLPNotification rows, read straight from the database.
     */
    private fun stored() = Select().from(PLPNotification::class.java).queryList()

    @Test
    fun receivedMessageIsStoredNotifiedListedNewestFirstAndShownInDetail() {
        startDevice()
        // Weekly is received before Daily, so Daily is the newer message and should be listed
        // first.
        receive("gcm.n.e" to "1", "gcm.n.title" to "Weekly", "gcm.n.body" to "Old issue")
        receive("gcm.n.e" to "1", "gcm.n.title" to "Daily", "gcm.n.body" to "New issue", "issue" to "42")

        // Only the Daily push carries a data key. Its values are stored as the notification's data
        // rows, here just 42.
        assertEquals(listOf("42"), stored().single { it.notificationTitle == "Daily" }.data.map { it.value })
        val manager = app.getSystemService(NotificationManager::class.java)
        // last is the Daily notification, posted after Weekly.
        val posted = shadowOf(manager).allNotifications.last()
        assertEquals("Daily", shadowOf(posted).contentTitle.toString())
        assertNotNull("posted on a created channel", posted.channelId?.let(manager::getNotificationChannel))

        // Opens the list from the posted notification's own content intent.
        val activity = openNotifications(shadowOf(posted.contentIntent).savedIntent)
        val rows = rows(activity)
        assertEquals(listOf("Daily", "Weekly"), rows.map { it.text(R.id.notification_title) })
        assertEquals("New issue", rows[0].text(R.id.notification_message))

        // Tapping the details area opens a dialog with the title as its title and the body as its
        // content.
        rows[0].tap(R.id.notification_details_layout)
        val details = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals("Daily", details.titleView.text.toString())
        assertEquals("New issue", details.contentView!!.text.toString())
    }

    @Test
    fun swipedNotificationIsDeletedWithItsData() {
        startDevice()
        receive("gcm.n.e" to "1", "gcm.n.title" to "Daily", "gcm.n.body" to "New issue", "issue" to "42")
        val activity = openNotifications()
        val row = rows(activity).single()

        // The options button is tapped first. tap runs the looper between the two clicks, so each
        // click is taken.
        row.tap(R.id.notification_options_button)
        row.tap(R.id.delete_button)

        assertEquals(0, activity.binding.normalNotificationsListView.adapter.count)
        assertEquals(0, stored().size)
        // Deleting a notification also removes its PLPNotificationData rows.
        assertEquals(0L, Select().from(PLPNotificationData::class.java).count())
    }

    @Test
    fun toggleSubscribesAndUnsubscribesTheTopic() {
        startDevice()
        val activity = openNotifications()
        val toggle = activity.binding.receiveNotificationsToggle
        // Push starts disabled on a fresh device.
        assertFalse(toggle.isChecked)

        toggle.performClick()
        // The subscribe step completes asynchronously, so the test waits for the preference to
        // turn on.
        idleUntil { PLPUtils.isPushNotificationsEnabled(app) }
        // After turning on, the recorded topic operation is S!pasalapagina. After turning off, it
        // must be U!pasalapagina.
        assertEquals("S!pasalapagina", lastTopicOperation())
        assertTrue(PLPUtils.isPushNotificationsEnabled(app))

        toggle.performClick()
        idleUntil { lastTopicOperation() == "U!pasalapagina" }
        assertEquals("U!pasalapagina", lastTopicOperation())
        assertFalse(PLPUtils.isPushNotificationsEnabled(app))
    }

    @Test
    fun messageWithoutTitleIsKeptUnderTheAppName() {
        startDevice()
        // With no title key, the stored title falls back to the app name.
        receive("gcm.n.e" to "1", "gcm.n.body" to "New issue")

        assertEquals(app.getString(R.string.app_name), stored().single().notificationTitle)
    }

    @Test
    fun dataOnlyMessageIsStoredAndNotifiedFromItsData() {
        startDevice()
        // Without any gcm.n keys, the title and body are taken from the data keys.
        receive("title" to "Daily", "body" to "New issue", "issue" to "42")

        val saved = stored().single()
        assertEquals(listOf("Daily", "New issue"), listOf(saved.notificationTitle, saved.notificationMessage))
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The posted notification's text comes from the data body.
        assertEquals("New issue", shadowOf(posted).contentText.toString())
    }

    @Test
    fun startFromANotificationSavesIt() {
        startDevice()
        // The launch intent carries the title and body as extras.
        val intent = Intent(app, SplashActivity::class.java).putExtra("title", "Daily").putExtra("body", "New issue")
        // setup runs through resume, so the notification is already saved when it returns.
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()

        val saved = stored().single()
        assertEquals(listOf("Daily", "New issue"), listOf(saved.notificationTitle, saved.notificationMessage))
    }
}
