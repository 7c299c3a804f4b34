/*
 * Hosts the login screen. It binds activity_login to a LoginController built for this activity,
 * then passes setup to setupLoginView. The controller, the two login factories tagged with
 * PLPRestAccountActions, and AccountRestServices come from the application's Kodein container and
 * are resolved lazily on first read. The activity keeps progressDialog so onDestroy can dismiss
 * it. Fonts are applied by wrapping the base context.
 */
package com.garbedor.pasalapagina.components.activities

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.afollestad.materialdialogs.MaterialDialog
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.controllers.LoginController
import com.garbedor.pasalapagina.controllers.setupLoginView
import com.garbedor.pasalapagina.databinding.ActivityLoginBinding
import com.garbedor.pasalapagina.enums.PLPRestAccountActions
import com.garbedor.pasalapagina.rest.AccountRestServices
import com.garbedor.pasalapagina.vos.User
import com.github.salomonbrys.kodein.LazyKodein
import com.github.salomonbrys.kodein.LazyKodeinAware
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class LoginActivity : AppCompatActivity(), LazyKodeinAware {
    companion object {
        var TAG = LoginActivity::class.java.simpleName
        const val FRAGMENT_TO_OPEN_EXTRA = "FRAGMENT_TO_OPEN_EXTRA"
        const val HIDE_TIGO_BUTTON_EXTRA = "HIDE_TIGO_BUTTON_EXTRA"
        const val FRAGMENT_BUNDLE_EXTRA = "FRAGMENT_BUNDLE_EXTRA"
    }

    /**
     * The application container is not resolved until the first injected property is read, which
     * happens in onCreate after the context is attached.
     */
    override val kodein = LazyKodein(appKodein)
    val disposable = CompositeDisposable()
    lateinit var binding: ActivityLoginBinding
    /**
     * with(this) passes this activity as the argument to the controller's factory binding.
     */
    val controller: LoginController by with(this).instance()
    /**
     * Each factory call takes a User and returns an Observable<User>. The tag picks which binding
     * is used, normal login or alternative login.
     */
    val loginObservable: (User) -> Observable<User> by factory(PLPRestAccountActions.LOGIN)
    val alternativeLoginObservable: (User) -> Observable<User> by factory(PLPRestAccountActions.ALTERNATIVE_LOGIN)
    val accountServices: AccountRestServices by instance()
    /**
     * This is null until a dialog is created, which is why onDestroy uses a safe call.
     */
    var progressDialog: MaterialDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        binding.controller = controller
        setupLoginView()
    }

    override fun onDestroy() {
        super.onDestroy()

        // A dialog still showing is dismissed here, so its window is not leaked when the activity
        // is destroyed.
        progressDialog?.apply {
            if (isShowing)
                dismiss()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The wrapper lets the Calligraphy interceptor set up in PLPApplication apply the default
        // font to this activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

}
