/*
 * Logs a user in from the query string of the Intent's data URI when this activity is opened with
 * one, then behaves as the publications screen it extends. The query is decrypted and parsed into
 * a User, and freemium info is saved. For users with OK status, memberships are fetched and the
 * sponsor is set up, all in one RxJava chain subscribed on the io scheduler. A progress dialog
 * covers the chain, and the results are handled on the main thread.
 */
package com.garbedor.pasalapagina.components.activities

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.widget.Toast

import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.enums.PLPResponseStatusOld
import com.garbedor.pasalapagina.utils.MaterialUtils
import com.garbedor.pasalapagina.utils.PLPPublicationsUtils
import com.garbedor.pasalapagina.utils.PLPUtils
import com.garbedor.pasalapagina.utils.deserializers.MembershipAnnotationExclusionStrategy
import com.garbedor.pasalapagina.utils.extensions.registerUserLogin
import com.garbedor.pasalapagina.utils.extensions.setupUserMembershipSponsor
import com.garbedor.pasalapagina.utils.extensions.showLoginAdPopup
import com.garbedor.pasalapagina.vos.Membership
import com.garbedor.pasalapagina.vos.User
import com.google.gson.GsonBuilder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PublicationsLoginActivity : PublicationsActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without data or a query, loginAction is skipped and the screen opens as a plain
        // publications view.
        val loginData: String? = intent?.data?.query
        if (loginData != null) {
            Log.d("DEBUG", "LoginDataNew*****")
            loginAction(loginData)
        }
    }


    private fun loginAction(loginData: String) {
        val dialog = MaterialUtils.showProgressDialog(
            this,
            R.string.login_dialog_title,
            R.string.login_dialog_content
        )

        // Decryption runs synchronously on the calling thread, before the Rx chain is built.
        val jsonObject = PLPUtils.decryptResponse(loginData)

        // The exclusion strategy decides which fields Gson skips when building the User.
        val gson = GsonBuilder()
            .setExclusionStrategies(MembershipAnnotationExclusionStrategy())
            .create()

        // Emits exactly one User and completes. The next step forwards that user once for each
        // emission of saveFreemiumInfo, discarding its values; defaultIfEmpty still forwards the
        // user if it completes without emitting.
        Observable.create<User> { emitter ->
            emitter.onNext(gson.fromJson(jsonObject, User::class.java))
            emitter.onComplete()
        }.switchMap { loggedInUser ->
            PLPUtils.saveFreemiumInfo(this).switchMap { Observable.just(loggedInUser) }.defaultIfEmpty(loggedInUser)
        }.switchMap { loggedInUser ->
            if (loggedInUser.status == PLPResponseStatusOld.OK) {
                // privateKey!! throws inside the chain when the key is null, which ends in the
                // error toast. The membership call runs on the io scheduler and yields Pair(user,
                // membership).
                return@switchMap accountServices.checkMemberships(loggedInUser.privateKey!!)
                    .toObservable().subscribeOn(Schedulers.io())
                    .map {
                        it.data
                    }
                    .map { membershipInfo ->
                        Pair(
                            loggedInUser,
                            membershipInfo.membership
                        )
                    }
            } else {
                // Non-OK users get an empty Membership, so downstream always receives a Pair.
                return@switchMap Observable.just(
                    Pair(
                        loggedInUser,
                        Membership()
                    )
                )
            }
        }.switchMap { userInfo ->
            if (userInfo.first.status == PLPResponseStatusOld.OK) {
                // Sponsor setup happens only for OK status; otherwise the pair passes on
                // unchanged.
                return@switchMap setupUserMembershipSponsor(
                    userInfo

                )
            } else {
                return@switchMap Observable.just(userInfo)
            }
        }.doFinally {
            // Runs on success, on error and on disposal, so the dialog is closed in every case.
            dialog?.dismiss()
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { userInfo ->
                    if (userInfo != null) {
                        Log.d(LoginActivity.TAG, "privateKey = *****")
                        // OK registers the login with its membership, clears and fixes stored
                        // publications, then opens the publications view from the login ad popup's
                        // callback. ERROR shows the server message as a warning toast. Other
                        // statuses do nothing.
                        when (userInfo.first.status) {
                            PLPResponseStatusOld.OK -> {
                                registerUserLogin(
                                    userInfo.first,
                                    userInfo.second
                                )
                                PLPPublicationsUtils.clearAndFixPublications(this)
                                showLoginAdPopup {
                                    PLPUtils.openPublicationsView(this, userInfo.first)
                                }
                            }
                            PLPResponseStatusOld.ERROR -> MaterialUtils.showToast(
                                this,
                                userInfo.first.message,
                                MaterialUtils.ToastType.WARNING,
                                Gravity.CENTER,
                                Toast.LENGTH_SHORT
                            )
                        }
                    }
                },
                { e ->
                    e.printStackTrace()
                    // Any error in the chain ends here with a generic login error toast.
                    MaterialUtils.showToast(
                        this, R.string.login_error,
                        MaterialUtils.ToastType.ERROR, Gravity.CENTER, Toast.LENGTH_SHORT
                    )
                })
    }
}
