/*
 * Holds the state and callbacks of a navigation-drawer activity: injected REST services and login
 * factories, the current user, Rx subscriptions, view references and the two publication
 * fragments. The host activity gets its lifecycle handling from delegate(). The object it returns
 * forwards onCreate, onResume, onPause, onDestroy, onNewIntent and two EventBus messages to
 * extension functions that act on this instance, so those extensions share all of these fields.
 * Setup runs from onCreate, and event bus registration is opened in onResume and closed in
 * onPause.
 */
package com.garbedor.pasalapagina.components.activities.delegate

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.garbedor.pasalapagina.components.fragments.PublicationsHolderFragment
import com.garbedor.pasalapagina.components.fragments.PublicationsTabsFragment
import com.garbedor.pasalapagina.controllers.delegation.handleNavigation
import com.garbedor.pasalapagina.controllers.delegation.handleOnCountdownMessage
import com.garbedor.pasalapagina.controllers.delegation.handleOnDestroy
import com.garbedor.pasalapagina.controllers.delegation.handleOnMembershipExpirationMessage
import com.garbedor.pasalapagina.controllers.delegation.handleOnNewIntent
import com.garbedor.pasalapagina.controllers.delegation.handleOnPause
import com.garbedor.pasalapagina.controllers.delegation.handleOnResume
import com.garbedor.pasalapagina.controllers.delegation.setup
import com.garbedor.pasalapagina.enums.PLPRestAccountActions
import com.garbedor.pasalapagina.rest.AccountRestServices
import com.garbedor.pasalapagina.rest.QRRestServices
import com.garbedor.pasalapagina.utils.delegation.ActivityDelegateImpl
import com.garbedor.pasalapagina.utils.delegation.AppCompatActivityDelegateImpl1
import com.garbedor.pasalapagina.utils.extensions.addFragment
import com.garbedor.pasalapagina.utils.extensions.registerToEventBus
import com.garbedor.pasalapagina.utils.extensions.unregisterToEventBus
import com.garbedor.pasalapagina.vos.PLPCountdownMessage
import com.garbedor.pasalapagina.vos.PLPMembershipExpiredMessage
import com.garbedor.pasalapagina.vos.User
import com.github.salomonbrys.kodein.KodeinInjected
import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.google.android.material.navigation.NavigationView

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implementation of the PLPDrawerActivity's Delegate.
 */
class PLPDrawerActivityImpl : AppCompatActivityDelegateImpl1(),
        PLPDrawerActivityDef,
        NavigationView.OnNavigationItemSelectedListener,
        KodeinInjected {
    /**
     * KodeinInjected requires this injector; the delegated properties below resolve through it, so
     * reading them before it has been injected with a Kodein container fails.
     */
    override val injector: KodeinInjector = KodeinInjector()

    val qrServices: QRRestServices by instance()
    val accountServices: AccountRestServices by instance()
    /**
     * Resolves the factory bound under the LOGIN tag, giving a function from a User to an
     * Observable of User; the next line does the same for the alternative login tag.
     */
    val loginObservable: (User) -> Observable<User> by factory(PLPRestAccountActions.LOGIN)
    val alternativeLoginObservable: (User) -> Observable<User> by factory(PLPRestAccountActions.ALTERNATIVE_LOGIN)

    lateinit var user: User
    /**
     * Collects Rx disposables so they can be cleared together; being a var, it can also be swapped
     * for a fresh instance.
     */
    var subscriptions: CompositeDisposable = CompositeDisposable()

    lateinit var toolbar: Toolbar
    lateinit var drawerLayout: DrawerLayout
    lateinit var navigationView: NavigationView
    var fragmentContainer: FrameLayout? = null
    lateinit var headerView: View
    lateinit var freemiumChronometerTextView: TextView

    /**
     * Both start null, so any code using them must check for null first.
     */
    var publicationsTabsFragment: PublicationsTabsFragment? = null
    var publicationsHolderFragment: PublicationsHolderFragment? = null

    companion object {
        /**
         * Keys for the extras carried in intents and bundles handled by the drawer activity.
         */
        const val PUBLICATION_EXTRA = "PUBLICATION_EXTRA"
        const val SEARCH_TERMS_EXTRA = "SEARCH_TERMS_EXTRA"
        const val FRAGMENT_BUNDLE_EXTRA = "FRAGMENT_BUNDLE_EXTRA"
        const val CURRENT_COUNTDOWN_FORMATTED_TEXT_EXTRA = "CURRENT_COUNTDOWN_FORMATTED_TEXT_EXTRA"
        const val CANCEL_DOWNLOAD_EXTRA = "CANCEL_DOWNLOAD_EXTRA"
        const val FRAGMENT_TO_OPEN_EXTRA = "FRAGMENT_TO_OPEN_EXTRA"
    }

    //region PLPDrawerActivityDef overrides.
    override fun delegate(): ActivityDelegateImpl<AppCompatActivity> {
        // Each call builds a new delegate object, and the @Subscribe methods live on that object
        // rather than on this class.
        return object : ActivityDelegateImpl<AppCompatActivity>() {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                this@PLPDrawerActivityImpl.setup(savedInstanceState)
            }

            override fun onResume() {
                super.onResume()
                // Registration runs after super.onResume; onPause mirrors this by running
                // handleOnPause, then unregistering, and calling super last.
                registerToEventBus()
                this@PLPDrawerActivityImpl.handleOnResume()
            }

            override fun onPause() {
                this@PLPDrawerActivityImpl.handleOnPause()
                unregisterToEventBus()
                super.onPause()
            }

            override fun onDestroy() {
                this@PLPDrawerActivityImpl.handleOnDestroy()
                super.onDestroy()
            }

            override fun onNewIntent(intent: Intent?) {
                super.onNewIntent(intent)
                this@PLPDrawerActivityImpl.handleOnNewIntent(intent!!)
            }

            /**
             * ThreadMode.MAIN makes EventBus invoke this on the main thread, even when the message
             * was posted from a background thread.
             */
            @Subscribe(threadMode = ThreadMode.MAIN)
            fun onMembershipExpirationMessage(expiredMessage: PLPMembershipExpiredMessage) {
                this@PLPDrawerActivityImpl.handleOnMembershipExpirationMessage(expiredMessage)
            }

            @Subscribe(threadMode = ThreadMode.MAIN)
            fun onCountdownMessage(countdownMessage: PLPCountdownMessage) {
                this@PLPDrawerActivityImpl.handleOnCountdownMessage(countdownMessage)
            }
        }
    }

    override fun addFragment(fragment: Fragment, tag: String, backStack: Boolean) {
        // Forwards to the addFragment extension on the host activity, passing back stack and tag
        // by name.
        this.activity.addFragment(fragment, backStack = backStack, tag = tag)
    }
    //endregion

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // NavigationView shows the item as selected only when this returns true, so the result of
        // handleNavigation controls the highlight.
        return handleNavigation(menuItem)
    }
}
