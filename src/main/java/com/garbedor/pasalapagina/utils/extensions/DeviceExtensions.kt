/*
 * Adds Activity and Context helpers for runtime permissions, phone calls, email, screen size in
 * density-independent units and SIM carrier names. checkAppPermission handles one permission and
 * checkAppPermissions handles several. Each hands a Dexter request to a listener that calls the
 * caller's lambdas and may show the given MaterialDialog builders for a rationale or a permanent
 * denial. When mandatory is true, a denial starts the same request again with the same arguments.
 * makePhoneCall goes through checkAppPermission, so its call intent starts only from the grant
 * callback.
 */
package com.garbedor.pasalapagina.utils.extensions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import androidx.core.content.ContextCompat

import com.afollestad.materialdialogs.MaterialDialog
import com.garbedor.pasalapagina.R
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener

import github.nisrulz.easydeviceinfo.base.EasySimMod

import io.reactivex.Observable

/**
 * Only reads the current grant state; it never prompts the user.
 */
fun Activity.isPermissionGranted(permission: String) =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Uses the defaults for everything after onGranted, so a denial is not retried, and nothing
 * happens apart from the default rationale dialog.
 */
fun Activity.makePhoneCall(phone: String) =
        checkAppPermission(Manifest.permission.CALL_PHONE, {
            // ACTION_CALL places the call directly instead of opening the dialer, which is why
            // CALL_PHONE has to be granted first.
            startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone")))
        })

/**
 * Checks only for telephony hardware, not for the permission.
 */
fun Context.checkIfDeviceCanMakeCalls() = packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

fun Context.openEmailActivity(emails: Array<String>, subject: String) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "plain/text"
    intent.putExtra(Intent.EXTRA_EMAIL, emails)
    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    // The chooser lets the user pick the mail app each time; EXTRA_EMAIL carries the whole
    // recipient array.
    startActivity(Intent.createChooser(intent, "Send mail..."))
}

/**
 * Returns width then height in dp; for example, 1080x1920 px at density 3.0 gives (360.0, 640.0).
 */
fun Context.getDeviceDimensions(): Pair<Float, Float> {
    return Pair(
            resources.displayMetrics.run { widthPixels / density },
            resources.displayMetrics.run { heightPixels / density }
    )
}

/**
 * EasySimMod is built when this is called, but the emitting block runs again for each subscriber.
 */
fun Context.getCarrierNames(): Observable<String> {
    val easySimMod = EasySimMod(this)

    // A multi-SIM device emits one name per active SIM, otherwise one name is emitted, and both
    // paths complete afterwards.
    return Observable.create<String> { emitter ->
        try {
            if (easySimMod.isMultiSim) {
                easySimMod.activeMultiSimInfo.forEach { emitter.onNext(it.carrierName.toString()); }
            } else {
                emitter.onNext(easySimMod.carrier)
            }
            emitter.onComplete()
        } catch (e: SecurityException) {
            // The SecurityException travels as an onError, which onErrorReturn below turns into
            // the single-SIM carrier name followed by completion.
            emitter.onError(e)
        }
    }.onErrorReturn { easySimMod.carrier }
}

/**
 * rationalDialog and permanentlyRationalDialog default to fresh builders made on this activity;
 * passing null skips that dialog. Worked case: mandatory true, user denies once without "never
 * ask", onDenied runs and the whole request is issued again with the same lambdas and builders.
 */
fun Activity.checkAppPermission(
        permission: String,
        onGranted: (PermissionGrantedResponse) -> Unit,
        onDenied: ((PermissionDeniedResponse) -> Unit)? = null,
        onRationalShouldBeShown: ((PermissionRequest, PermissionToken) -> Unit)? = null,
        mandatory: Boolean = false,
        rationalDialog: MaterialDialog.Builder? = MaterialDialog.Builder(this)
            .title(R.string.permission_mandatory_denied_dialog_title)
            .content(R.string.permission_mandatory_denied_dialog_content)
            .positiveText(R.string.ok_button_text),
        permanentlyRationalDialog: MaterialDialog.Builder? = MaterialDialog.Builder(this)
            .title(R.string.permission_mandatory_permanently_denied_dialog_title)
            .content(R.string.permission_mandatory_permanently_denied_dialog_content)
            .positiveText(R.string.ok_button_text)
): Unit = Dexter
        .withActivity(this)
        .withPermission(permission)
        .withListener(object : PermissionListener {
            override fun onPermissionGranted(response: PermissionGrantedResponse) {
                onGranted(response)
            }

            // Either shows the permanent-denial dialog and defers the denial handling to its OK
            // button, or handles the denial at once.
            override fun onPermissionDenied(response: PermissionDeniedResponse) {
                // Reports the denial and, when mandatory, asks for the permission again.
                fun callOnDenied(onDenied: ((PermissionDeniedResponse) -> Unit)?, mandatory: Boolean, activity: Activity, permission: String, onGranted: (PermissionGrantedResponse) -> Unit, onRationalShouldBeShown: ((PermissionRequest, PermissionToken) -> Unit)?, rationalDialog: MaterialDialog.Builder?, response: PermissionDeniedResponse) {
                    onDenied?.invoke(response)
                    if (mandatory) {
                        // permanentlyRationalDialog is captured from the enclosing call rather
                        // than passed in, so retries reuse the same builder instances.
                        activity.checkAppPermission(permission, onGranted, onDenied, onRationalShouldBeShown, mandatory, rationalDialog, permanentlyRationalDialog)
                    }
                }

                response.apply {
                    // If permanentlyRationalDialog is null here, the run block is skipped and
                    // neither onDenied nor a retry happens.
                    if (isPermanentlyDenied && mandatory && !this@checkAppPermission.isFinishing) {
                        permanentlyRationalDialog?.run {
                            // This branch needs mandatory, so cancelable(!mandatory) is false and
                            // only OK closes the dialog.
                            onPositive { _, _ ->
                                callOnDenied(onDenied, mandatory, this@checkAppPermission, permission, onGranted, onRationalShouldBeShown, rationalDialog, response)
                            }
                                    .cancelable(!mandatory)
                                    .show()
                        }
                    } else {
                        // Reached for ordinary denials, for non-mandatory requests and when the
                        // activity is finishing; the retry inside still depends on mandatory
                        // alone.
                        callOnDenied(onDenied, mandatory, this@checkAppPermission, permission, onGranted, onRationalShouldBeShown, rationalDialog, response)
                    }
                }

            }

            // The caller's rationale callback runs first and does not replace the dialog below.
            override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
                onRationalShouldBeShown?.invoke(permission, token)
                // With the dialog, the request goes on only after OK is pressed, and closing it
                // otherwise cancels the request; with no dialog (none given, or the activity
                // finishing) it goes on as after OK.
                rationalDialog?.takeIf { !this@checkAppPermission.isFinishing }?.apply {
                    onPositive { _, _ ->
                        token.continuePermissionRequest()
                    }
                            .dismissListener { token.cancelPermissionRequest() }
                            .cancelable(!mandatory)
                            .show()
                } ?: token.continuePermissionRequest()
            }
        }).check()

/**
 * Because the vararg comes after defaulted parameters, callers must either supply every earlier
 * argument or pass permissions by name.
 */
fun Activity.checkAppPermissions(
        onGranted: (List<PermissionGrantedResponse>) -> Unit,
        onDenied: ((List<PermissionDeniedResponse>) -> Unit)? = null,
        onRationalShouldBeShown: ((List<PermissionRequest>, PermissionToken) -> Unit)? = null,
        mandatory: Boolean = false,
        rationalDialogBuilder: MaterialDialog.Builder? = MaterialDialog.Builder(this)
            .title(R.string.permissions_mandatory_denied_dialog_title)
            .content(R.string.permission_mandatory_denied_dialog_content)
            .positiveText(R.string.ok_button_text),
        permanentlyRationalDialogBuilder: MaterialDialog.Builder? = MaterialDialog.Builder(this)
            .title(R.string.permission_mandatory_permanently_denied_dialog_title)
            .content(R.string.permission_mandatory_permanently_denied_dialog_content)
            .positiveText(R.string.ok_button_text),
        vararg permissions: String
): Unit = Dexter.withActivity(this)
        .withPermissions(*permissions)
        .withListener(object : MultiplePermissionsListener {
            // Branches are tried in order. Example: mandatory false, two permissions, one denied
            // normally, so the third branch calls onDenied with that one denial and onGranted
            // never runs, not even for the granted permission.
            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                // Reports the denials and, when mandatory, asks for the permissions again.
                fun callOnDenied(onDenied: ((List<PermissionDeniedResponse>) -> Unit)?, mandatory: Boolean, activity: Activity, onGranted: (List<PermissionGrantedResponse>) -> Unit, onRationalShouldBeShown: ((List<PermissionRequest>, PermissionToken) -> Unit)?, rationalDialogBuilder: MaterialDialog.Builder?, permanentlyRationalDialogBuilder: MaterialDialog.Builder?, permissions: Array<out String>, report: MultiplePermissionsReport) {
                    onDenied?.invoke(report.deniedPermissionResponses)
                    if (mandatory) {
                        activity.checkAppPermissions(onGranted, onDenied, onRationalShouldBeShown, mandatory, rationalDialogBuilder, permanentlyRationalDialogBuilder, *permissions)
                    }
                }

                report.run {
                    // A null permanentlyRationalDialogBuilder means nothing at all is reported for
                    // this result.
                    if (isAnyPermissionPermanentlyDenied && mandatory && !this@checkAppPermissions.isFinishing) {
                        permanentlyRationalDialogBuilder?.apply {
                            // mandatory holds in this branch, so the dialog cannot be cancelled
                            // and OK is the only way on.
                            onPositive { _, _ ->
                                callOnDenied(onDenied, mandatory, this@checkAppPermissions, onGranted, onRationalShouldBeShown, rationalDialogBuilder, permanentlyRationalDialogBuilder, permissions, this@run)
                            }.cancelable(!mandatory)
                                    .show()
                        }
                    } else if (areAllPermissionsGranted() && mandatory) {
                        // This and the final else both deliver the granted list; when mandatory is
                        // false and nothing is denied, the final else handles it.
                        onGranted(grantedPermissionResponses)
                    } else if (deniedPermissionResponses.size > 0) {
                        // Any non-empty denial list reaches onDenied even when some permissions
                        // were granted.
                        callOnDenied(onDenied, mandatory, this@checkAppPermissions, onGranted, onRationalShouldBeShown, rationalDialogBuilder, permanentlyRationalDialogBuilder, permissions, this@run)
                    } else {
                        onGranted(grantedPermissionResponses)
                    }
                }
            }

            // Unlike the single-permission version, OK itself follows mandatory: with mandatory
            // false, pressing OK cancels the request rather than continuing it.
            override fun onPermissionRationaleShouldBeShown(rationalPermissions: MutableList<PermissionRequest>, token: PermissionToken) {
                onRationalShouldBeShown?.invoke(rationalPermissions, token)
                // Closing the dialog without OK, or having no dialog (none given, or the activity
                // finishing), resolves the request as OK does.
                val resolve = { if (mandatory) token.continuePermissionRequest() else token.cancelPermissionRequest() }
                rationalDialogBuilder?.takeIf { !this@checkAppPermissions.isFinishing }?.run {
                    this.onPositive { _, _ -> resolve() }
                            .dismissListener { resolve() }
                            .cancelable(!mandatory)
                            .show()
                } ?: resolve()
            }
        })
        .check()
