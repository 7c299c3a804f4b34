/*
 * Detects network connectivity and, for each registered activity, shows or hides connection
 * dialogs and posts ConnectionMessage values through sendToBus. The singleton holds the lifecycle
 * callbacks and three flags that every watcher shares. setupConnectionActivityCallbacks must run
 * before registerConnectionReceiver, or nothing is watched. Each watcher subscribes to four
 * ReactiveNetwork streams while its activity is resumed and disposes them on pause or stop. Wi-Fi,
 * mobile and disconnect events update the flags, toggle a progress dialog or a mobile-charges
 * prompt, and post the resulting status.
 */
package com.garbedor.pasalapagina.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.webkit.WebSettings
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.enums.ConnectionStatus
import com.garbedor.pasalapagina.utils.extensions.sendToBus
import com.garbedor.pasalapagina.vos.ConnectionMessage
import com.github.pwittchen.reactivenetwork.library.rx2.ConnectivityPredicate
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

object NetworkUtils {

    /**
     * Null until setupConnectionActivityCallbacks runs, and while it is null
     * registerConnectionReceiver registers no watcher.
     */
    private var connectionActivityCallbacks : ConnectionActivityCallbacks? = null
    /**
     * Set when the user accepts the charges dialog and cleared on Wi-Fi, on decline or on any
     * disconnect. It decides whether a mobile connection is reported at once or the user is asked
     * again.
     */
    private var isUsingMobileNetworks = false
    /**
     * Set once the user closes or cancels the dismissible no-connection dialog, which keeps that
     * dialog from reappearing until a connection event or reset clears it.
     */
    private var connectionDialogDismissed = false
    /**
     * Guards against showing the no-connection dialog twice. It is set on show and cleared when
     * that dialog closes, when hideDialogs hides connectionDialog, or by reset.
     */
    private var connectionDialogShowing = false

    fun isConnectionAvailable(context: Context) : Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        // A network that is still connecting counts as available, and a null active network counts
        // as none.
        return netInfo != null && netInfo.isConnectedOrConnecting
    }

    fun isMobileNetworkConnection(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo

        // Only the active network is checked, so this is false while Wi-Fi is active even if
        // mobile data is also up.
        return netInfo != null
                && netInfo.type == ConnectivityManager.TYPE_MOBILE
                && netInfo.isAvailable
                && netInfo.isConnectedOrConnecting
    }

    internal fun getDefaultUserAgentString(context: Context): String {
        // Delegates to WebSettings.getDefaultUserAgent through the private wrapper.
        return NewApiWrapper.getDefaultUserAgent(context)
    }

    /**
     * A second call registers another callbacks object and keeps only the newest. The earlier one
     * stays registered with the application but receives no new watchers.
     */
    fun setupConnectionActivityCallbacks(application: Application) {
        val callbacks = ConnectionActivityCallbacks()
        connectionActivityCallbacks = callbacks
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    /**
     * Leaves isUsingMobileNetworks untouched and only lets the no-connection dialog appear again
     * on the next disconnect.
     */
    fun reset() {
        connectionDialogDismissed = false
        connectionDialogShowing = false
    }

    fun registerConnectionReceiver(target: Activity, canContinue: Boolean, dialogTitleRes: Int, dialogContentRes: Int) {
        // Both dialogs are built anew on each call and owned by the new watcher. This one starts
        // as a non-cancelable indeterminate progress dialog, and canContinue later decides whether
        // it gets a Close button.
        val connectionDialog = MaterialDialog.Builder(target)
                .title(dialogTitleRes)
                .content(dialogContentRes)
                .cancelable(false)
                .progress(true, 0)
                .build()

        // Asks the user to accept possible extra charges before using mobile data
        val mobileConnectionDialog = MaterialDialog.Builder(target)
                .title(R.string.additional_charges_dialog_title)
                .content(R.string.additional_charges_dialog_content)
                .positiveText(R.string.continue_text)
                .negativeText(R.string.cancel_text)
                .cancelable(false)
                .onPositive { _, _ ->
                    isUsingMobileNetworks = true
                    // Accepting posts MOBILE_CONNECTED with the second argument true, while
                    // declining posts it without, so listeners can tell the two apart.
                    this.sendToBus(ConnectionMessage(ConnectionStatus.MOBILE_CONNECTED, true))
                }
                .onNegative { _, _ ->
                    isUsingMobileNetworks = false
                    this.sendToBus(ConnectionMessage(ConnectionStatus.MOBILE_CONNECTED))
                }
                .build()

        // Nothing is watched unless setupConnectionActivityCallbacks ran first. Registering again
        // for the same activity replaces its earlier watcher, which stops.
        connectionActivityCallbacks?.registerWatcher(ActivityConnectionWatcher(target, connectionDialog, mobileConnectionDialog, canContinue))
    }

    fun registerConnectionReceiver(target: Fragment, canContinue: Boolean, dialogTitleRes: Int, dialogContentRes: Int) {
        // With no host activity, nothing is posted and no watcher is registered.
        target.activity?.apply {
            val context = applicationContext
            // Posts the current state immediately, without waiting for a network event. A fragment
            // that is not yet added is reported as DISCONNECTED even when online.
            if(target.isAdded && isConnectionAvailable(context)) {
                if (!isUsingMobileNetworks) {
                    this@NetworkUtils.sendToBus(ConnectionMessage(ConnectionStatus.CONNECTED))
                } else {
                    this@NetworkUtils.sendToBus(ConnectionMessage(ConnectionStatus.CONNECTED, true))
                }
            } else {
                this@NetworkUtils.sendToBus(ConnectionMessage(ConnectionStatus.DISCONNECTED))
            }

            // Here this is the host activity, so the Activity overload registers the watcher under
            // it.
            registerConnectionReceiver(this, canContinue, dialogTitleRes, dialogContentRes)
        }
    }

    private object NewApiWrapper {
        internal fun getDefaultUserAgent(context: Context): String {
            return WebSettings.getDefaultUserAgent(context)
        }
    }

    /**
     * Owns the two dialogs for one activity and the subscriptions that are live while that
     * activity is resumed.
     */
    private class ActivityConnectionWatcher(val activity: Activity,
                                            private val connectionDialog: MaterialDialog,
                                            private val extraChargeDialog: MaterialDialog,
                                            private val canContinue: Boolean) {

        /**
         * Holds the four stream subscriptions. clear disposes them and empties the container,
         * which isWatching relies on.
         */
        private val subscriptions = CompositeDisposable()

        /**
         * Each stream is filtered by state and type and observed on the main thread because its
         * handlers show and hide dialogs. Calling this twice without stopWatching in between adds
         * a second set of four subscriptions.
         */
        fun startWatching() {
            // Wi-Fi connected
            subscriptions.add(
                    ReactiveNetwork.observeNetworkConnectivity(activity.applicationContext)
                            .subscribeOn(Schedulers.io())
                            .filter(ConnectivityPredicate.hasState(NetworkInfo.State.CONNECTED))
                            .filter(ConnectivityPredicate.hasType(ConnectivityManager.TYPE_WIFI))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ connectivity ->
                                isUsingMobileNetworks = false
                                // Wi-Fi ends mobile use and re-arms the dismissible dialog for the
                                // next disconnect.
                                connectionDialogDismissed = false
                                hideDialogs()
                                this.sendToBus(ConnectionMessage(ConnectionStatus.CONNECTED))
                            }, { error ->
                                error.printStackTrace()
                            })
            )

            // Mobile network connected
            subscriptions.add(
                    ReactiveNetwork.observeNetworkConnectivity(activity.applicationContext)
                            .filter(ConnectivityPredicate.hasState(NetworkInfo.State.CONNECTED))
                            .filter(ConnectivityPredicate.hasType(ConnectivityManager.TYPE_MOBILE))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ connectivity ->
                                connectionDialogDismissed = false
                                hideDialogs()

                                // Mobile use the user already accepted is reported straight away.
                                // Otherwise the charges dialog asks, and its buttons post the
                                // answer.
                                if (isUsingMobileNetworks || extraChargeDialog.isShowing) {
                                    this.sendToBus(ConnectionMessage(ConnectionStatus.CONNECTED, true))
                                } else {
                                    extraChargeDialog.show()
                                }
                            }, { error ->
                                error.printStackTrace()
                            })
            )

            // Mobile network disconnected
            subscriptions.add(
                    ReactiveNetwork.observeNetworkConnectivity(activity.applicationContext)
                            .filter(ConnectivityPredicate.hasState(NetworkInfo.State.DISCONNECTED))
                            .filter(ConnectivityPredicate.hasType(ConnectivityManager.TYPE_MOBILE))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ connectivity ->
                                isUsingMobileNetworks = false
                                // A mobile disconnect also matches the any-network stream below,
                                // so both handlers run for it.
                                hideDialogs()
                                this.sendToBus(ConnectionMessage(ConnectionStatus.MOBILE_DISCONNECTED))
                            }, { error ->
                                error.printStackTrace()
                            })
            )

            // Any network disconnected
            subscriptions.add(
                    ReactiveNetwork.observeNetworkConnectivity(activity.applicationContext)
                            .filter(ConnectivityPredicate.hasState(NetworkInfo.State.DISCONNECTED))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ _ ->
                                isUsingMobileNetworks = false
                                hideDialogs()
                                // Mutates the builder of connectionDialog so that its
                                // cancelability follows canContinue.
                                val builder = connectionDialog.builder
                                builder.cancelable(canContinue)
                                // Example with canContinue true: on the first disconnect both
                                // flags are false, so a dialog with a Close button is built and
                                // shown, and connectionDialogShowing becomes true. A later
                                // disconnect then fails this test and the inner one, so it only
                                // posts DISCONNECTED.
                                if (!connectionDialogDismissed && !connectionDialogShowing && canContinue && !connectionDialog.isShowing) {
                                    builder.positiveText(R.string.close_text)
                                            .onAny { _, _ ->
                                                connectionDialogDismissed = true
                                                // Any button or a cancel marks the dialog dismissed,
                                                // so it is not offered again until a connection
                                                // event or reset.
                                                connectionDialogShowing = false
                                                this.sendToBus(ConnectionMessage(ConnectionStatus.DISCONNECTED))
                                            }
                                            .cancelListener { _ ->
                                                connectionDialogDismissed = true
                                                connectionDialogShowing = false
                                                this.sendToBus(ConnectionMessage(ConnectionStatus.DISCONNECTED))
                                            }
                                            .build().show()
                                    connectionDialogShowing = true
                                } else {
                                    // With canContinue false, the blocking progress dialog is
                                    // shown once. While it or the flag is up, further disconnects
                                    // only post DISCONNECTED.
                                    if (!connectionDialogDismissed && !connectionDialogShowing && !connectionDialog.isShowing) {
                                        connectionDialog.show()
                                        connectionDialogShowing = true
                                    } else {
                                        this.sendToBus(ConnectionMessage(ConnectionStatus.DISCONNECTED))
                                    }
                                }
                            }, { error ->
                                error.printStackTrace()
                            })
            )
        }

        /**
         * True only between startWatching and stopWatching, because clear leaves the container
         * empty.
         */
        val isWatching get() = subscriptions.size() > 0

        fun stopWatching() {
            // Runs on both pause and stop, and the second call finds nothing to hide or clear.
            hideDialogs()
            subscriptions.clear()
        }

        /**
         * Hides rather than dismisses, so the same dialog objects can be shown again later. Only
         * hiding connectionDialog resets connectionDialogShowing.
         */
        private fun hideDialogs() {
            if (connectionDialog.isShowing) {
                connectionDialog.hide()
                connectionDialogShowing = false
            }

            if (extraChargeDialog.isShowing) {
                extraChargeDialog.hide()
            }
        }
    }

    /**
     * Maps activities to their watchers and ties each watcher to its activity's resume, pause and
     * stop.
     */
    private class ConnectionActivityCallbacks : Application.ActivityLifecycleCallbacks {

        /**
         * Keyed by activity instance. Each entry holds a strong reference to its activity until
         * onActivityDestroyed removes it.
         */
        private val watchers = mutableMapOf<Activity, ActivityConnectionWatcher>()

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            // Watching starts only at resume, so a watcher registered earlier stays idle until its
            // activity comes to the foreground.
            watchers[activity]?.startWatching()
        }

        override fun onActivityPaused(activity: Activity) {
            // Watching ends at pause, so no dialogs are driven for an activity in the background.
            watchers[activity]?.stopWatching()
        }

        override fun onActivityStopped(activity: Activity) {
            watchers[activity]?.stopWatching()
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            // Drops the watcher without stopping it, since pause and stop have already stopped it.
            watchers.remove(activity)
        }

        fun registerWatcher(activityWatcher: ActivityConnectionWatcher) {
            // A watcher replaced while its activity is resumed stops, and the new one watches in
            // its place until the next pause.
            val watching = watchers[activityWatcher.activity]?.isWatching == true
            // put returns the replaced watcher, if any, and that watcher is stopped here.
            watchers.put(activityWatcher.activity, activityWatcher)?.stopWatching()
            if (watching) activityWatcher.startWatching()
        }
    }
}
