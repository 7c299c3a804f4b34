/*
 * Drives the sign-up screen: setupRegisterView fills the form from intent extras and starts
 * connection monitoring, and RegisterController sends the button click to makeRegister and ties
 * the button to the terms checkbox. makeRegister chains validate, which marks bad fields and emits
 * one Boolean, into building a User from the form and sending it to the main register API. If that
 * call fails, the same User goes to the alternative API. The result is handled on the main thread:
 * success stores the login and opens the publications view, a server error shows its message as a
 * toast, and a failed validation ends quietly.
 */
package com.garbedor.pasalapagina.controllers

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.Gravity
import android.widget.CompoundButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.activities.RegisterActivity
import com.garbedor.pasalapagina.enums.PLPResponseStatusOld
import com.garbedor.pasalapagina.utils.MaterialUtils
import com.garbedor.pasalapagina.utils.NetworkUtils
import com.garbedor.pasalapagina.utils.PLPUtils
import com.garbedor.pasalapagina.utils.extensions.isValidEmail
import com.garbedor.pasalapagina.utils.extensions.isValidPhone
import com.garbedor.pasalapagina.utils.extensions.loadLargeImage
import com.garbedor.pasalapagina.utils.extensions.registerUserLogin
import com.garbedor.pasalapagina.vos.Membership
import com.garbedor.pasalapagina.vos.User
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun RegisterActivity.setupRegisterView() {
    with(binding) {
        // Both extras are optional; when one is missing, its field keeps whatever the layout set.
        val userEmail = intent.getStringExtra(RegisterActivity.REGISTER_USER_NAME_EXTRA)
        val userPassword = intent.getStringExtra(RegisterActivity.REGISTER_PASSWORD_EXTRA)

        if (userEmail != null) {
            registerEmailEditText?.setText(userEmail)
        }
        if (userPassword != null) {
            registerPasswordEditText?.setText(userPassword)
        }
        backgroundImageView.loadLargeImage(R.drawable.background)

        NetworkUtils.registerConnectionReceiver(this@setupRegisterView, false, R.string.blocking_connection_issue_dialog_title,
                R.string.blocking_connection_issue_dialog_content)
    }
}

/**
 * Builds and runs the whole register chain. Call it from the main thread: nothing upstream of the
 * network calls sets a scheduler, so validate and the form reads in map run on the subscribing
 * thread and touch views there.
 */
internal fun RegisterActivity.makeRegister() {
    // The dialog is shown before subscribing and stays up until doFinally below dismisses it, on
    // success, server error or failure alike.
    progressDialog = MaterialUtils.showProgressDialog(this, R.string.register_dialog_title, R.string.register_dialog_content)
    // Both API calls are subscribed on the io scheduler. Any error from the main register call,
    // whatever its cause, switches to the alternative API with the same User, and only an error
    // from that second call reaches the subscriber.
    val userRegisterSingle: Single<User?> = with(binding) {
        // Filtering out false turns the Single into an empty Maybe, so flatMapSingle then fails
        // with NoSuchElementException instead of calling any API. The error handler below stays
        // silent for that case, because validate has already marked the fields.
        validate()
                .filter { isValid -> isValid }
                .map {
                    //Get Name
                    var userName = registerNameEditText.text.toString()
                    //Get Last Name
                    var userLastName = ""
                    // Splitting on runs of word characters leaves the gaps between words plus a
                    // leading empty piece, and trailing empties are dropped. So 'Ana Maria Lopez'
                    // gives 3 pieces, 'Ana Lopez' 2 and a single word 0, which makes this roughly
                    // a word count.
                    val nameInputLength = userName.split("(?U)\\w+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().size
                    // With two or more words, the text after the last space becomes the last name
                    // and the rest the first name, so 'Ana Maria Lopez' ends as 'Ana Maria' and
                    // 'Lopez' after trimming.
                    if (nameInputLength > 1) {
                        //Get Last Name
                        userLastName = userName.substring(userName.lastIndexOf(" ") + 1)

                        //Set User Name Without Last Name
                        userName = userName.substring(0, userName.lastIndexOf(' '))
                        // These pieces are again the gaps between the remaining words, not the
                        // words themselves; when their count is even, the first half is appended
                        // to the first name and the second half to the last name.
                        val userNameSplit = userName.split("(?U)\\w+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                        if (userNameSplit.size % 2 == 0) {
                            for (i in 0 until userNameSplit.size / 2) {
                                userName += "${userNameSplit[i]} "
                                userLastName += "${userNameSplit[i + userNameSplit.size / 2]} "
                            }
                        }
                    }
                    // Spaces and control characters are trimmed from the email sent to the API,
                    // while the password is sent exactly as typed.
                    val userEmail = registerEmailEditText.text.toString().trim { it <= ' ' }
                    val password = registerPasswordEditText.text.toString()
                    // A non-blank phone has already passed isValidPhone in validate and is sent as
                    // a Long; a blank one is sent as null.
                    val userPhone = if (registerPhoneNumberEditText.text?.isNotBlank()!!) {
                        registerPhoneNumberEditText.text?.trim().toString().toLong()
                    } else null

                    // The gaps appended above are only whitespace, so trimming drops them.
                    User(userEmail, password, userName.trim(), userLastName.trim(), userPhone)
                }.flatMapSingle { user ->
                    //Try main register API
                    registerSingle(user).subscribeOn(Schedulers.io()).onErrorResumeNext { _: Throwable ->
                        //If it fails, try alternative API
                        alternativeRegisterSingle(user).subscribeOn(Schedulers.io())
                    }
                }
    }
    userRegisterSingle.doFinally {
        // Runs on every outcome, including the silent empty case from a failed validation.
        progressDialog?.dismiss()
    }.observeOn(AndroidSchedulers.mainThread()).subscribe({ userResponse ->
        if (userResponse != null) {
            // A null response, or any status other than OK or ERROR, is ignored and leaves the
            // user on the form.
            when (userResponse.status) {
                PLPResponseStatusOld.OK -> {
                    with(binding) {
                        // The stored login gets the password and email as typed in the form, with
                        // the email untrimmed here, instead of values from the response.
                        userResponse.userPassword = registerPasswordEditText.text.toString()
                        userResponse.userEmail = registerEmailEditText.text.toString()

                        Snackbar.make(coordinatorLayout, R.string.register_success, Snackbar.LENGTH_LONG).apply {
                            MaterialUtils.changeSnackBarColor(this, Color.BLUE)
                            show()
                        }
                        // Saves the login with a newly constructed Membership before the
                        // publications view opens.
                        registerUserLogin(userResponse, Membership())

                        PLPUtils.openPublicationsView(this@makeRegister, userResponse)
                    }
                }
                PLPResponseStatusOld.ERROR -> {
                    MaterialUtils.showToast(this, userResponse.message, MaterialUtils.ToastType.WARNING, Gravity.CENTER, Toast.LENGTH_SHORT)
                }
            }
        }
    }, { error ->
        error.printStackTrace()
        // NoSuchElementException is the empty-Maybe case from a failed validation. Every other
        // error, including a failure of both APIs, gets the generic register-error toast.
        if (error !is NoSuchElementException) {
            MaterialUtils.showToast(this, R.string.register_error, MaterialUtils.ToastType.ERROR, Gravity.CENTER, Toast.LENGTH_SHORT)
        }
    })
}

/**
 * Emits true only when every check passes. Along the way it resets each layout's error flag, then
 * sets an error message and a blue tint on each bad field, so the user sees all problems at once,
 * with at most one message per field.
 */
private fun RegisterActivity.validate(): Single<Boolean> {
    return Single.create { emitter ->
        with(binding) {
            // Clearing the flags first removes messages left from a previous attempt before new
            // ones are set.
            registerNamesLayout.isErrorEnabled = false
            registerEmailLayout.isErrorEnabled = false
            registerPasswordLayout.isErrorEnabled = false
            registerRepeatPasswordLayout.isErrorEnabled = false
            registerPhoneNumberLayout.isErrorEnabled = false

            val isNameValid = !registerNameEditText.text.isNullOrBlank()
            val isEmailValid = !registerEmailEditText.text.isNullOrBlank()
            val isPasswordValid = !registerPasswordEditText.text.isNullOrEmpty()
            val isRepeatedPasswordValid = !registerRepeatPasswordEditText.text.isNullOrEmpty()
            val isPhoneEmpty = registerPhoneNumberEditText.text.isNullOrEmpty()

            // Computed even when the email is blank; the !! requires the field text to be
            // non-null.
            val isEmailFormatValid: Boolean = registerEmailEditText.text!!.isValidEmail()
            // Stays null when no phone was typed, and the checks below read that as not applicable
            // rather than invalid.
            var isPhoneFormatValid: Boolean? = null
            if (!isPhoneEmpty) {
                isPhoneFormatValid = registerPhoneNumberEditText.text!!.isValidPhone()
            }
            // At least 4 characters: 'abc' fails, 'abcd' passes.
            val isPasswordValidLength = registerPasswordEditText.text!!.length > 3
            val areEqualPasswords = registerPasswordEditText.text.toString() == registerRepeatPasswordEditText.text.toString()

            if (!isNameValid) {
                registerNamesLayout.error = resources.getString(R.string.user_register_names_required)
                registerNameEditText.background.setColorFilter(ContextCompat.getColor(this@validate, R.color.blue), PorterDuff.Mode.SRC_ATOP)
            }

            // Only one email message is shown: required when the field is blank, otherwise not
            // valid when the format check fails.
            if (!isEmailValid) {
                registerEmailLayout.error = resources.getString(R.string.user_register_email_required)
                registerEmailEditText.background.setColorFilter(ContextCompat.getColor(this@validate, R.color.blue), PorterDuff.Mode.SRC_ATOP)
            } else {
                if (!isEmailFormatValid) {
                    registerEmailLayout.error = resources.getString(R.string.user_register_email_not_valid)
                    registerEmailEditText.background.setColorFilter(ContextCompat.getColor(this@validate, R.color.blue), PorterDuff.Mode.SRC_ATOP)
                }
            }

            // The password checks cascade, so only the first failure is shown: required, then
            // length, then the repeat field required, then the match. For example, 'abc' with an
            // empty repeat field shows only the length error.
            if (!isPasswordValid) {
                registerPasswordLayout.error = resources.getString(R.string.user_register_password_required)
                registerPasswordEditText.background.setColorFilter(ContextCompat.getColor(this@validate, R.color.blue), PorterDuff.Mode.SRC_ATOP)
            } else {
                if (!isPasswordValidLength) {
                    registerPasswordLayout.error = resources.getString(R.string.user_register_password_not_valid)
                    registerPasswordEditText.background.setColorFilter(ContextCompat.getColor(this@validate, R.color.blue), PorterDuff.Mode.SRC_ATOP)
                } else {
                    if (!isRepeatedPasswordValid) {
                        registerRepeatPasswordLayout.error = resources.getString(R.string.user_register_password_required)
                        registerRepeatPasswordEditText.background.setColorFilter(ContextCompat.getColor(this@validate, R.color.blue), PorterDuff.Mode.SRC_ATOP)
                    } else {
                        if (!areEqualPasswords) {
                            registerRepeatPasswordLayout.error = resources.getString(R.string.user_register_passwords_not_equals)
                            registerRepeatPasswordEditText.background.setColorFilter(ContextCompat.getColor(this@validate, R.color.blue), PorterDuff.Mode.SRC_ATOP)
                        }
                    }
                }
            }

            if (!isPhoneEmpty && isPhoneFormatValid != null && !isPhoneFormatValid) {
                registerPhoneNumberLayout.error = resources.getString(R.string.user_register_phone_not_valid)
                registerPhoneNumberEditText.background.setColorFilter(ContextCompat.getColor(this@validate, R.color.blue), PorterDuff.Mode.SRC_ATOP)
            }

            // The result includes the format and match checks directly, so it is false whenever
            // any message above was set; an empty phone counts as valid.
            emitter.onSuccess(isNameValid && isEmailValid && isEmailFormatValid && isPasswordValid && isPasswordValidLength && isRepeatedPasswordValid && areEqualPasswords && (isPhoneEmpty || (isPhoneFormatValid != null && isPhoneFormatValid)))
        }
    }
}

/**
 * Click and checkbox handlers for the register screen, passing work to the activity's extension
 * functions and binding.
 */
class RegisterController(private val registerActivity: RegisterActivity) {

    fun onRegisterButtonClick() = registerActivity.makeRegister()

    fun onTermsAndConditionCheckboxCheckedChanged(checkbox: CompoundButton, checked: Boolean) {
        // The button is enabled only while the terms checkbox is checked; the binding exposes the
        // button as nullable, so a missing button is skipped.
        registerActivity.binding.registerButton?.isEnabled = checked
    }

}
