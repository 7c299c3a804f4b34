/*
 * Drives the login screen: the controller reads the typed username and password, the form check
 * rejects empty fields, and makeLogin runs the sign-in chain off the main thread behind a progress
 * dialog. On success the user and membership are stored, publications are reset and, after an ad
 * popup, the publications view opens; failures show a toast. The new-user button passes the typed
 * values to the register screen.
 */
package com.garbedor.pasalapagina.controllers

import com.garbedor.pasalapagina.components.activities.LoginActivity
import com.garbedor.pasalapagina.vos.User
import android.content.Intent
import android.view.Gravity
import android.widget.Toast
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.activities.RegisterActivity
import com.garbedor.pasalapagina.enums.PLPResponseStatusOld
import com.garbedor.pasalapagina.utils.MaterialUtils
import com.garbedor.pasalapagina.utils.NetworkUtils
import com.garbedor.pasalapagina.utils.PLPPublicationsUtils
import com.garbedor.pasalapagina.utils.PLPUtils
import com.garbedor.pasalapagina.utils.extensions.loadLargeImage
import com.garbedor.pasalapagina.utils.extensions.plusAssign
import com.garbedor.pasalapagina.utils.extensions.registerUserLogin
import com.garbedor.pasalapagina.utils.extensions.setupUserMembershipSponsor
import com.garbedor.pasalapagina.utils.extensions.showLoginAdPopup
import com.garbedor.pasalapagina.vos.Membership
import com.garbedor.pasalapagina.vos.PLPMembershipInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern

class LoginController(private val loginActivity: LoginActivity) {

    fun onLoginButtonClick() {
        val username = loginActivity.binding.loginUsernameEditText.text.toString()
        val password = loginActivity.binding.loginPasswordEditText.text.toString()

        val user = User(username, password)

        // The form check also sets or clears the field errors, so it runs before any network work.
        if (loginActivity.checkLoginForm(user)) {
            loginActivity.makeLogin(user)
        }
    }

    fun onNewUserButtonClick() {
        val username = loginActivity.binding.loginUsernameEditText.text.toString()
        val password = loginActivity.binding.loginPasswordEditText.text.toString()

        loginActivity.openRegisterView(username, password)
    }

}

/**
 * Email must be lowercase letters, digits or the listed symbols around an @ and a dotted domain;
 * phone matches three, three and four digits split by a space, dot or hyphen, or ten digits in a
 * row.
 */
private val patternEmail = Pattern.compile("\\A[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\z")
private val patternPhone = Pattern.compile("^\\d{3}[\\s.-]\\d{3}[\\s.-]\\d{4}$|\\d{10}")

fun LoginActivity.setupLoginView() {
    binding.backgroundImageView.loadLargeImage(R.drawable.background)
    // Registers a connectivity receiver with the given dialog title and content strings.
    NetworkUtils.registerConnectionReceiver(this, false,
            R.string.blocking_connection_issue_dialog_title, R.string.blocking_connection_issue_dialog_content)
}

fun LoginActivity.makeLogin(user: User) {
    progressDialog = MaterialUtils.showProgressDialog(this,
            R.string.login_dialog_title, R.string.login_dialog_content)
    // The chain: log in, falling back to the alternative login on error; save freemium info, still
    // passing the user on if that emits nothing; fetch memberships only for an OK status; then set
    // up the sponsor for OK users. Each step from the membership fetch on carries a (user,
    // membership) pair.
    disposable += loginObservable(user)
            // Falls back to the alternative login when the primary one fails
            .onErrorResumeNext { _: Throwable -> alternativeLoginObservable(user) }
            .switchMap { loggedInUser ->
                PLPUtils.saveFreemiumInfo(this)
                        .switchMap { Observable.just(loggedInUser) }
                        .defaultIfEmpty(loggedInUser)
            }
            .switchMap { loggedInUser ->
                if (loggedInUser.status == PLPResponseStatusOld.OK) {
                    // An OK status is taken to carry a private key; a null key throws and reaches
                    // the error handler.
                    accountServices.checkMemberships(loggedInUser.privateKey!!)
                            .toObservable()
                            .subscribeOn(Schedulers.io())
                            .map { it.data as PLPMembershipInfo }
                            .map { membershipInfo ->
                                loggedInUser to membershipInfo.membership
                            }
                } else {
                    // Non-OK users get an empty Membership so every later step sees the same pair
                    // type.
                    Observable.just(loggedInUser to Membership())
                }
            }
            .switchMap { if (it.first.status == PLPResponseStatusOld.OK) setupUserMembershipSponsor(it) else Observable.just(it) }
            .doFinally { progressDialog?.dismiss() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                it?.let { pair ->
                    when (pair.first.status) {
                        PLPResponseStatusOld.OK -> {
                            // Copies the typed password and email onto the returned user before it
                            // is registered.
                            pair.first.userPassword = user.userPassword
                            pair.first.userEmail = user.userEmail
                            registerUserLogin(pair.first, pair.second)
                            PLPPublicationsUtils.clearAndFixPublications(this)
                            showLoginAdPopup {
                                // Runs only once the login ad popup calls back.
                                PLPUtils.openPublicationsView(this, pair.first)
                            }
                        }
                        // The service's own message is shown; statuses other than OK and ERROR
                        // show nothing.
                        PLPResponseStatusOld.ERROR -> MaterialUtils.showToast(this, pair.first.message,
                                MaterialUtils.ToastType.WARNING, Gravity.CENTER, Toast.LENGTH_SHORT)
                    }
                }
            }, {
                it.printStackTrace()
                // Reached when both logins fail or any later step throws.
                MaterialUtils.showToast(this, R.string.login_error,
                        MaterialUtils.ToastType.ERROR, Gravity.CENTER, Toast.LENGTH_SHORT)
            })
}

fun LoginActivity.openRegisterView(email: String, password: String) {
    val intent = Intent(this, RegisterActivity::class.java)
    intent.putExtra(RegisterActivity.REGISTER_USER_NAME_EXTRA, email)
    intent.putExtra(RegisterActivity.REGISTER_PASSWORD_EXTRA, password)
    startActivity(intent)
}

fun LoginActivity.checkLoginForm(user: User): Boolean {
    with(binding) {
        when {
            // Only an empty string fails; a null value passes. Checks stop at the first failing
            // field, leaving the other field's earlier error as it is.
            user.userEmail?.length == 0 -> {
                loginUsernameLayout.error = resources.getString(R.string.user_login_username_required)
                return false
            }
            user.userPassword?.length == 0 -> {
                loginPasswordLayout.error = resources.getString(R.string.user_login_password_required)
                return false
            }
            else -> {
                // Clears both errors only when every check passes.
                loginUsernameLayout.isErrorEnabled = false
                loginPasswordLayout.isErrorEnabled = false
            }
        }
    }
    return true
}
