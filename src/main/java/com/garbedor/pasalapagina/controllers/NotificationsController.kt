/*
 * Drives the notifications screen: setup sets the toggle from the stored push preference, then
 * loads the saved notifications from the database asynchronously into the list, behind a progress
 * dialog that the query callback dismisses. The controller applies toggle changes through PLPUtils
 * while a progress dialog is shown.
 */
package com.garbedor.pasalapagina.controllers

import android.os.Handler

import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.activities.NotificationsActivity
import com.garbedor.pasalapagina.components.adapters.PLPNotificationsAdapter
import com.garbedor.pasalapagina.database.models.PLPNotification
import com.garbedor.pasalapagina.database.models.PLPNotification_Table
import com.garbedor.pasalapagina.utils.MaterialUtils
import com.garbedor.pasalapagina.utils.PLPUtils
import com.raizlabs.android.dbflow.sql.language.Select

class NotificationsController (val activity: NotificationsActivity) {

    /**
     * The dialog title follows the new checked state. Handler().post queues the change on the
     * current thread's looper, behind the message now running, so the dialog can appear before
     * enablePushNotifications runs. The dialog is dismissed right after that call.
     */
    fun onReceiveNotificationsCheckChanged (checked: Boolean) {
        val notificationsTitleString =
            if (checked) R.string.notifications_enabling_dialog_title
            else R.string.notifications_disabling_dialog_title
        val progressDialog = MaterialUtils.showProgressDialog(
            activity,
            notificationsTitleString,
            R.string.notifications_enabling_dialog_content
        )
        Handler().post {
            PLPUtils.enablePushNotifications(activity, checked)
            progressDialog.dismiss()
        }
    }
}

fun NotificationsActivity.setup () {
    this.apply {
        binding.receiveNotificationsToggle.isChecked = PLPUtils.isPushNotificationsEnabled(this)
        this.loadNotificationsAsync()
    }
}

private fun NotificationsActivity.loadNotificationsAsync () {
    val dialog = MaterialUtils.showProgressDialog(
        this,
        R.string.notifications_loading_dialog_title,
        R.string.notifications_loading_dialog_content
    )
    // Rows are sorted by notificationId in descending order, so the highest id comes first. The
    // callback fills the list and closes the dialog, and an empty result still gets an adapter.
    Select().from(PLPNotification::class.java)
        .orderBy(PLPNotification_Table.notificationId, false)
        .async().queryListResultCallback { _, notifications ->
            setupNotificationsListView(notifications)
            dialog.dismiss()
        }.execute()
}

private fun NotificationsActivity.setupNotificationsListView (notifications: List<PLPNotification>) {
    val adapter = PLPNotificationsAdapter(this, notifications)
    binding.normalNotificationsListView.adapter = adapter
}
