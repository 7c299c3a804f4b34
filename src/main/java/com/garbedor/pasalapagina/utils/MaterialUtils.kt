/*
 * Groups stateless Android UI helpers in a single object for building MaterialDialog prompts,
 * swapping fragments, scrolling lists once they are laid out, sharing or copying content and
 * showing styled toasts. Each dialog helper configures a builder, shows it right away and returns
 * the live dialog, and any navigation happens inside the button callbacks. The two scroll helpers
 * register a one-shot global-layout listener that removes itself once the adapter has data,
 * because scrolling before items exist has no effect. Toasts are built from custom layouts, and
 * the off-thread variant posts the same call to the main looper.
 */
package com.garbedor.pasalapagina.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.activities.LoginActivity
import com.garbedor.pasalapagina.components.activities.PLPPDFReaderActivity
import com.garbedor.pasalapagina.utils.extensions.closeSession
import com.garbedor.pasalapagina.utils.extensions.getUserInfo
import com.garbedor.pasalapagina.vos.Membership
import com.google.android.material.snackbar.Snackbar

import java.io.File
import java.io.IOException
import java.util.Date

import org.joda.time.LocalDate

object MaterialUtils {

    /**
     * A null snackbar, or a view without the text child, makes this a silent no-op because every
     * step is a safe call.
     */
    fun changeSnackBarColor(snackBar: Snackbar?, color: Int) {
        snackBar?.view?.findViewById<TextView>(org.dpvtech.com.R.id.snackbar_text)?.setTextColor(color)
    }

    /**
     * The back-stack entry is named with newTag, so popping by that name returns to the state
     * before this replace. A null fragment reaches the non-null assertion and throws
     * NullPointerException, unless its tag check returns first.
     */
    fun replaceFragmentInStack(context: FragmentActivity, newTag: String, fragment: Fragment?, containerRes: Int, addToBackStack: Boolean) {
        // Nothing to do if the fragment is already shown under the new tag
        val oldFragmentTag = fragment?.tag
        // The early return only compares tags, so a different fragment instance registered under
        // the same tag is also skipped.
        if (oldFragmentTag != null && oldFragmentTag == newTag) {
            return
        }

        with(context.supportFragmentManager.beginTransaction()) {
            if (addToBackStack) {
                addToBackStack(newTag)
            }
            replace(containerRes, fragment!!, newTag)
            // commit() is asynchronous and throws IllegalStateException if it is called after the
            // activity has saved its state.
            commit()
        }
    }
    /**
     * okCallback defaults to a no-op, so callers that only need an acknowledgement can omit it,
     * and the callback runs only on the positive button.
     */
    fun showInfoDialog(context: Context, title: String, info: String, okCallback: () -> Unit = {})
            = MaterialDialog.Builder(context)
            .title(title)
            .content(info)
            .positiveText(R.string.ok_button_text)
            .maxIconSizeRes(R.dimen.material_dialog_icon_size)
            .contentGravity(GravityEnum.CENTER)
            .iconRes(R.drawable.ic_info_outline_white)
            .onPositive { dialog, which ->
                okCallback()
            }
            .show()

    fun showErrorDialog(context: Context, @StringRes errorRes: Int, message: String? = null)
            = with(MaterialDialog.Builder(context).title(R.string.error_dialog_title)) {
        // When message is non-null it wins and errorRes is ignored; otherwise the string resource
        // supplies the text.
        message?.let { content(message) } ?: content(errorRes)
        positiveText(R.string.close_text)
                .maxIconSizeRes(R.dimen.material_dialog_icon_size)
                .iconRes(R.drawable.ic_error_white)
                .show()
    }

    fun showAlertDialog(context: Context, alert: String)
            = MaterialDialog.Builder(context)
            .title(R.string.alert_dialog_title)
            .content(alert)
            .positiveText(R.string.close_text)
            .maxIconSizeRes(R.dimen.material_dialog_icon_size)
            .iconRes(R.drawable.ic_report_problem)
            .show()

    fun showAlertDialog(context: Context, @StringRes alertRes: Int)
            = MaterialDialog.Builder(context)
            .title(R.string.alert_dialog_title)
            .content(alertRes)
            .positiveText(R.string.close_text)
            .maxIconSizeRes(R.dimen.material_dialog_icon_size)
            .iconRes(R.drawable.ic_report_problem)
            .show()

    /**
     * progress(true, 0) makes the bar indeterminate and the dialog cannot be cancelled, so the
     * caller must keep the returned dialog and dismiss it itself.
     */
    fun showProgressDialog(context: Context, @StringRes resTitle: Int, @StringRes resContent: Int)
            = MaterialDialog.Builder(context)
            .title(resTitle)
            .content(resContent)
            .cancelable(false)
            .progress(true, 0)
            .show()

    /**
     * The neutral button forwards extras to LoginActivity so the login screen can continue the
     * pending download, and the positive button goes to registration instead.
     */
    fun showFreemiumUserNotRegisteredForDownloadDialog(context: Activity, extras: Bundle)
            : MaterialDialog
    {
        return MaterialDialog.Builder(context)
                .title(R.string.freemium_user_not_registered_dialog_title)
                .content(R.string.freemium_user_not_registered_for_download_dialog_content)
                .neutralText(R.string.freemium_user_not_registered_dialog_login_button_text)
                .positiveText(R.string.freemium_user_not_registered_dialog_register_button_text)
                .iconRes(R.drawable.ic_info_outline_white)
                .maxIconSizeRes(R.dimen.material_dialog_icon_size)
                .cancelable(true)
                .btnStackedGravity(GravityEnum.CENTER)
                .onNeutral { dialog, which ->
                    context.startActivity(Intent(context, LoginActivity::class.java).putExtras(extras))
                }
                .onPositive { dialog, which ->
                    PLPUtils.openRegisterView(context)
                }
                .show()
    }

    /**
     * Same layout as the download variant, but login is opened through PLPUtils without carrying
     * extras.
     */
    fun showFreemiumUserNotRegisteredForQRDialog(context: Activity)
            : MaterialDialog
    {
        return MaterialDialog.Builder(context)
                .title(R.string.freemium_user_not_registered_dialog_title)
                .content(R.string.freemium_user_not_registered_for_qr_dialog_content)
                .neutralText(R.string.freemium_user_not_registered_dialog_login_button_text)
                .positiveText(R.string.freemium_user_not_registered_dialog_register_button_text)
                .iconRes(R.drawable.ic_info_outline_white)
                .maxIconSizeRes(R.dimen.material_dialog_icon_size)
                .cancelable(true)
                .btnStackedGravity(GravityEnum.CENTER)
                .onNeutral { dialog, which ->
                    PLPUtils.openLoginView(context)
                }
                .onPositive { dialog, which ->
                    PLPUtils.openRegisterView(context)
                }
                .show()
    }

    /**
     * Inside with(sharedMembership), source is the membership's own field; Html.fromHtml turns its
     * markup into plain text before it is formatted into the content string. onAny fires for
     * whichever button closes the dialog, and because the dialog is not cancelable, onClosed runs
     * only when a button is pressed.
     */
    fun showQRSharedMembershipDialog(context: Activity, sharedMembership: Membership, onClosed: () -> Unit) : MaterialDialog = with(sharedMembership) {
        MaterialDialog.Builder(context)
            .title(R.string.qr_shared_successful_dialog_title)
            .content(context.getString(R.string.qr_shared_successful_dialog_content, Html.fromHtml(source, 0).toString()))
            .positiveText(org.dpvtech.com.R.string.ok)
            .iconRes(R.drawable.ic_info_outline_white)
            .maxIconSizeRes(R.dimen.material_dialog_icon_size)
            .cancelable(false)
            .contentGravity(GravityEnum.CENTER)
            .btnStackedGravity(GravityEnum.CENTER)
            .onAny { dialog, which ->
                onClosed.invoke()
            }
            .show()
    }

    fun showYearSelectDialog(
        context: Activity,
        selectedYear: Int,
        @StringRes titleRes: Int,
        @StringRes contentRes: Int,
        onSelected: (autoSelectedYear: Int) -> Unit
    ): MaterialDialog {
        val now = LocalDate.now()
        // Years run newest first from the current year down to the fixed lower bound, so the
        // current year is at index 0 and each older year sits one index further down.
        val years = (2014..now.year).toList().reversed().toIntArray()
        val items = years.map { "$it" }
        // indexOf returns -1 when selectedYear is outside the listed range.
        val selectedIndex = years.indexOf(selectedYear)
        return MaterialDialog.Builder(context)
            .title(titleRes)
            .content(contentRes)
            .items(items)
            .itemsIds(years)
            .itemsCallback { _, _, i, _ ->
                onSelected(years[i])
            }
            .negativeText(R.string.cancel_text)
            .show().let {
                val recyclerView = it.recyclerView
                // Scrolling must wait until the list has laid out its items, so the listener stays
                // registered until the adapter reports at least one item, then removes itself and
                // scrolls once.
                recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val count = recyclerView.adapter?.itemCount ?: 0
                        if (count > 0) {
                            recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            it.recyclerView.layoutManager?.scrollToPosition(selectedIndex)
                        }
                    }
                })
                it
            }
    }

    /**
     * Not cancelable, so the only way out is the positive button, which ends the session through
     * closeSession.
     */
    fun showSessionExpiredDialog(context: Activity)
            = MaterialDialog.Builder(context)
            .title(R.string.expired_session_dialog_title)
            .content(R.string.expired_session_dialog_content)
            .positiveText(R.string.close_text)
            .iconRes(R.drawable.ic_error_white)
            .maxIconSizeRes(R.dimen.material_dialog_icon_size)
            .cancelable(false)
            .onPositive { dialog, which ->
                context.closeSession()
            }
            .show()

    fun showFreemiumBlockingDialog(
        context: Activity,
        @StringRes contentRes: Int = R.string.freemium_read_time_ends_dialog_content,
        goToPublications: Boolean = true
    ) {
        // Showing a dialog for a finishing activity fails with a window token error, so nothing is
        // shown in that state.
        if (!context.isFinishing) {
            MaterialDialog.Builder(context)
                .cancelable(false)
                .title(R.string.freemium_read_time_ends_dialog_title)
                .content(contentRes)
                .negativeText(R.string.close_text)
                .positiveText(R.string.freemium_read_time_ends_dialog_plans_button)
                .onNegative { dialog, which ->
                    if (goToPublications) {
                        PLPUtils.openPublicationsView(context, context.getUserInfo())
                    }
                }
                .onPositive { dialog, which ->
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.plp_user_plans_url))))
                }
                .show()
        }
    }

    fun showSharedMembershipExpiredDialog(context: Activity)
            = MaterialDialog.Builder(context)
            .cancelable(false)
            .title(R.string.qr_shared_membership_expires_dialog_title)
            .content(R.string.qr_shared_membership_expires_dialog_content)
            .negativeText(R.string.close_text)
            .positiveText(R.string.qr_shared_membership_expires_dialog_plans_button)
            .onNegative { dialog, which ->
                if (context is PLPPDFReaderActivity) {
                    PLPUtils.openPublicationsView(context, context.getUserInfo())
                }
            }
            .onPositive { dialog, which ->
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.plp_user_plans_url))))
            }
            .show()

    fun replaceFragmentInStack(context: FragmentActivity, newTag: String, fragment: Fragment, containerRes: Int,
                               addToBackStack: Boolean, args: Bundle) {
        // Arguments are attached before the transaction is built so the fragment can read them
        // when it is created. Setting them after the fragment is added and its state saved throws
        // IllegalStateException.
        fragment.arguments = args
        replaceFragmentInStack(context, newTag, fragment, containerRes, addToBackStack )
    }

    /**
     * Uses smoothScrollToPosition, so the grid animates to the item instead of jumping.
     */
    fun scrollToElementPositionInGrid(recyclerView: RecyclerView, position: Int) {
        val initialItemCount = recyclerView.adapter?.itemCount ?: 0

        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Keep waiting while the grid is still empty
                if (initialItemCount <= 0 && initialItemCount == recyclerView.adapter?.itemCount ?: 0) {
                    return
                }

                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                recyclerView.smoothScrollToPosition(position)
            }
        })
    }

    fun hideSoftKeyboardInWindow(context: Activity) {
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // hideSoftInputFromWindow needs a window token, which is taken from the focused view, so
        // nothing happens when no view has focus.
        if (context.currentFocus != null) {
            inputManager.hideSoftInputFromWindow(context.currentFocus!!.windowToken, 0)
        }
    }

    fun createTempScreenshotFile(context: Context, prefix: String, suffix: String): File? {
        var result: File? = null
        // Files go to a screenshots folder inside the app cache directory, which the system may
        // clear when storage runs low.
        val tempDirectoryFile = File(context.cacheDir, "screenshots/")

        try {
            if (!tempDirectoryFile.exists()) {
                // mkdir creates only this one level, which works because cacheDir already exists;
                // if it fails, createTempFile throws IOException and the method returns null.
                tempDirectoryFile.mkdir()
            }
            // createTempFile adds a unique random part between prefix and suffix, so repeated
            // calls never overwrite. A prefix shorter than three characters throws
            // IllegalArgumentException, which this catch does not handle.
            result = File.createTempFile(prefix, suffix, tempDirectoryFile)
        }
        catch (e: IOException) {
            e.printStackTrace()
        }

        return result
    }

    fun copyTextToClipboard(context: Context, content: String) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label shown with the clip comes from resources, and the copied data itself is plain
        // text.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.clipboard_copied), content))
    }

    fun shareText(context: Context, content: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, content)
        // The MIME type is looked up from the txt extension, which maps to text/plain.
        intent.type = MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt")
        val chooser = Intent.createChooser(intent, context.resources.getText(R.string.share_text_message))

        context.startActivity(chooser)
    }

    fun shareImage(context: Context, image: File?, sharingMessage: String) {
        if (image != null) {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            // The authority string must match the FileProvider declared in the manifest, or
            // getUriForFile throws IllegalArgumentException; the file must also lie in a path that
            // provider exposes.
            val uri = FileProvider.getUriForFile(context, "com.garbedor.pasalapagina.fileprovider", image)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            // The receiving app only gets a content URI, so this flag grants it temporary read
            // access to the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.type = "image/jpg"
            val chooser = Intent.createChooser(intent, context.resources.getText(R.string.share_image_message))
            context.startActivity(chooser)
        }
    }

    /**
     * Selects which custom toast layout showToast inflates; each layout must contain a TextView
     * with id toast_message.
     */
    enum class ToastType {
        INFO,
        WARNING,
        ERROR
    }

    fun showToast(context: Context, text: String, type: ToastType, positionFlags: Int, duration: Int) {
        // The application context keeps the toast from holding a reference to a short-lived
        // activity.
        val toast = Toast(context.applicationContext)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = when (type) {
            ToastType.INFO -> { inflater.inflate(R.layout.info_toast_view, null) }
            ToastType.WARNING -> { inflater.inflate(R.layout.warning_toast_view, null) }
            ToastType.ERROR -> { inflater.inflate(R.layout.error_toast_view, null) }
        }
        view.findViewById<TextView>(R.id.toast_message).text = text
        toast.setView(view)
        toast.setDuration(duration)
        // The horizontal offset is always 0 and the vertical offset comes from a dimension, so
        // positionFlags decides the edge and the margin moves the toast away from it.
        toast.setGravity(positionFlags, 0, context.resources.getDimensionPixelSize(R.dimen.toast_vertical_margin))
        toast.show()
    }

    fun showToast(context: Context, @StringRes textRes: Int, type: ToastType, positionFlags: Int, duration: Int) {
        val text = context.getString(textRes)
        showToast(context, text, type, positionFlags, duration)
    }

    /**
     * Toasts must be created on a thread with a Looper, so the work is posted to the main looper
     * and can be triggered from background threads.
     */
    fun showToastOutsideUI(context: Context, text: String, type: ToastType, positionFlags: Int, duration: Int) {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        val showToastTask = Runnable {
            showToast(context, text, type, positionFlags, duration)
        }

        mainThreadHandler.post(showToastTask)
    }

    /**
     * Converts milliseconds to whole seconds and reduces them modulo Int.MAX_VALUE so the result
     * fits a non-negative Int. For example, 3,000,000,000,000 ms gives 3,000,000,000 s, which
     * becomes 852,516,353. Two calls in the same second return the same id.
     */
    fun generateNotificationId(): Int = (Date().time / 1000 % Int.MAX_VALUE).toInt()
}
