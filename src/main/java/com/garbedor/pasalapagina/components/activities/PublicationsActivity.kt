/*
 * Hosts the publications screen: on creation it inflates the layout and starts
 * ApplicationStatusService. Drawer and download behaviour are routed through two delegate objects
 * by forwarding the delegate1/delegate2 properties and their methods. Back navigation is gated by
 * a BehaviorSubject of Back values that other code updates through setCanBack. When a child
 * activity started with request code resultOpenPublication returns RESULT_OK, the activity asks
 * Play to show the in-app review flow.
 */
package com.garbedor.pasalapagina.components.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.activities.delegate.PLPDownloadActivityDef
import com.garbedor.pasalapagina.components.activities.delegate.PLPDownloadActivityImpl
import com.garbedor.pasalapagina.components.activities.delegate.PLPDrawerActivityDef
import com.garbedor.pasalapagina.components.activities.delegate.PLPDrawerActivityImpl
import com.garbedor.pasalapagina.rest.AccountRestServices
import com.garbedor.pasalapagina.services.ApplicationStatusService
import com.garbedor.pasalapagina.services.PLPDownloadMessage
import com.garbedor.pasalapagina.utils.MaterialUtils
import com.garbedor.pasalapagina.utils.delegation.ActivityDelegateImpl
import com.garbedor.pasalapagina.utils.delegation.DelegatedAppCompatActivity
import com.garbedor.pasalapagina.vos.Back
import com.github.salomonbrys.kodein.LazyKodein
import com.github.salomonbrys.kodein.LazyKodeinAware
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import com.google.android.play.core.review.ReviewManagerFactory

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

open class PublicationsActivity : DelegatedAppCompatActivity(), LazyKodeinAware,
    PLPDrawerActivityDef, PLPDownloadActivityDef {
    /**
     * Drawer calls and the delegate1 property are forwarded to drawerDelegate, and download calls
     * and delegate2 to downloadDelegate; both are vals created with the activity and never
     * replaced.
     */
    private val drawerDelegate: PLPDrawerActivityDef = PLPDrawerActivityImpl()
    private val downloadDelegate: PLPDownloadActivityDef = PLPDownloadActivityImpl()

    /**
     * accountServices is resolved through this lazy wrapper of the application Kodein, so the
     * lookup happens the first time the property is read.
     */
    override val kodein: LazyKodein = LazyKodein(appKodein)
    private var subscription: Disposable? = null

    /**
     * Starts with a default Back, so a subscriber in onBackPressed always receives a value at
     * once; setCanBack replaces it.
     */
    private val canBackBehaviorSubject = BehaviorSubject.createDefault(Back())
    val accountServices: AccountRestServices by instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publications)
        startApplicationStatusService()
    }

    override fun attachBaseContext(newBase: Context?) {
        // newBase!! throws if null is passed; wrapping the context lets ViewPump intercept view
        // inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    public override fun onBackPressed() {
        // Each press subscribes anew and reads only the latest Back: if canBack it performs normal
        // back navigation, otherwise it shows messageRes as an info toast. The observeOn hop makes
        // the callback run after this assignment completes, so subscription is already set when
        // dispose is called inside it.
        subscription = canBackBehaviorSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (canBack, messageRes) ->
                if (canBack) {
                    super.onBackPressed()
                } else {
                    MaterialUtils.showToast(
                        this@PublicationsActivity,
                        messageRes,
                        MaterialUtils.ToastType.INFO,
                        Gravity.BOTTOM,
                        Toast.LENGTH_SHORT
                    )
                }
                subscription?.dispose()
            }
    }

    /**
     * Sets the value the next back press will read; with canBack false, presses show the message
     * instead of leaving the screen.
     */
    fun setCanBack(back: Back) {
        canBackBehaviorSubject.onNext(back)
    }

    private fun startApplicationStatusService() {
        startService(Intent(this, ApplicationStatusService::class.java))
    }

    //Downloads
    override var delegate2: ActivityDelegateImpl<AppCompatActivity>
        get() = downloadDelegate.delegate2
        set(delegateImpl) {
            downloadDelegate.delegate2 = delegateImpl
        }

    /**
     * Download status queries are answered entirely by downloadDelegate.
     */
    override fun getAllDownloadStatuses(): List<PLPDownloadMessage> = downloadDelegate.getAllDownloadStatuses()
    override fun getCurrentDownloadStatusFor(downloadId: String) =
        downloadDelegate.getCurrentDownloadStatusFor(downloadId)


    // Drawers
    override var delegate1: ActivityDelegateImpl<AppCompatActivity>
        get() = drawerDelegate.delegate1
        set(delegateImpl) {
            drawerDelegate.delegate1 = delegateImpl
        }

    override fun addFragment(fragment: Fragment, tag: String, backStack: Boolean) {
        drawerDelegate.addFragment(fragment, tag, backStack)
    }

    @Suppress("MemberVisibilityCanBePrivate", "UNUSED_PARAMETER")
    private fun showModalRatingApp() {
        // Two asynchronous steps: requestReviewFlow obtains a ReviewInfo, then launchReviewFlow
        // shows the dialog with it. A failure at either step is only logged, and nothing is shown
        // to the user.
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener { flowTask ->
                    if (!flowTask.isSuccessful) {
                        Log.e("DEBUG", "showModalRatingApp->Error2->${flowTask.exception?.message}")
                    }
                }
            } else {
                Log.e("DEBUG", "showModalRatingApp->Error->${task.exception?.message}")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result for request code 100 with RESULT_OK triggers the review prompt; other
        // results get no handling here beyond the superclass call.
        if (requestCode == resultOpenPublication) {
            if (resultCode == Activity.RESULT_OK) {
                showModalRatingApp()
            }
        }
    }

    companion object {
        /**
         * Request code for starting a publication activity for a result; a successful return leads
         * to the review prompt.
         */
        val resultOpenPublication = 100
    }
}
