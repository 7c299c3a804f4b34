/*
 * Hosts the account registration screen. It inflates the layout through data binding and hands the
 * screen a RegisterController that Kodein builds with this activity as its argument. It then calls
 * setupRegisterView. Two user-to-Single factories, chosen by account-action tag, are injected for
 * use by that setup code.
 */
package com.garbedor.pasalapagina.components.activities

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.controllers.RegisterController
import com.garbedor.pasalapagina.controllers.setupRegisterView
import com.garbedor.pasalapagina.databinding.ActivityRegisterBinding
import com.garbedor.pasalapagina.enums.PLPRestAccountActions
import com.garbedor.pasalapagina.vos.User
import com.github.salomonbrys.kodein.LazyKodein
import com.github.salomonbrys.kodein.LazyKodeinAware
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.android.appKodein
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.Single

class RegisterActivity: AppCompatActivity(), LazyKodeinAware
{
	override val kodein = LazyKodein(appKodein)

	companion object {
		val REGISTER_USER_NAME_EXTRA = "register_user_name_extra"
		val REGISTER_PASSWORD_EXTRA = "register_password_extra"
	}

	lateinit var binding: ActivityRegisterBinding

	// Kodein builds this from a factory binding that takes the activity as its argument. It
	// resolves lazily, on first access.
	val controller: RegisterController by with(this).instance()

	// The PLPRestAccountActions value is the Kodein tag that selects which binding supplies this
	// User-to-Single factory.
	val registerSingle: (User) -> Single<User> by factory(PLPRestAccountActions.REGISTER)
	val alternativeRegisterSingle: (User) -> Single<User> by factory(PLPRestAccountActions.ALTERNATIVE_REGISTER)

	// This is nullable and starts as null, so any dismissal must handle the case where no dialog
	// was set.
	var progressDialog: MaterialDialog? = null

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)

		// binding is lateinit, so it must be assigned here before any code reads it.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_register)
		binding.controller = controller

		setupRegisterView()
	}

	// Wrapping the base context here, before any layout is inflated, lets ViewPump intercept view
	// inflation for this activity.
	override fun attachBaseContext(newBase: Context) {
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
	}
}
