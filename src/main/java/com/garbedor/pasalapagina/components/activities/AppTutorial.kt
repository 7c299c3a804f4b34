/*
 * Shows a full-screen intro of six slides, each built from a layout, on top of AppIntro2. Skip and
 * done are handled the same way: outside debug builds the "isFirstOpen" preference is set to
 * false, then makeFreemiumLogin is called and the screen closes. Both exits therefore leave the
 * same state.
 */
package com.garbedor.pasalapagina.components.activities

import android.os.Bundle
import android.view.WindowManager

import androidx.fragment.app.Fragment

import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.fragments.AppTutorialStepFragment
import com.garbedor.pasalapagina.prefereces.UserPreferences
import com.garbedor.pasalapagina.utils.extensions.makeFreemiumLogin
import com.garbedor.pasalapagina.vos.Constants
import com.github.paolorotolo.appintro.AppIntro2

class AppTutorial : AppIntro2() {
    lateinit var userPreferences: UserPreferences

    override fun onCreate(
            savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        //This is to set full screen
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Created after super.onCreate because it needs this activity as its context. The skip and
        // done handlers depend on it being set here.
        userPreferences = UserPreferences(this)

        // Slides appear in the order they are added, from step 1 to step 6.
        addSlide(AppTutorialStepFragment.newInstance(R.layout.fragment_app_tutorial_step_1))
        addSlide(AppTutorialStepFragment.newInstance(R.layout.fragment_app_tutorial_step_2))
        addSlide(AppTutorialStepFragment.newInstance(R.layout.fragment_app_tutorial_step_3))
        addSlide(AppTutorialStepFragment.newInstance(R.layout.fragment_app_tutorial_step_4))
        addSlide(AppTutorialStepFragment.newInstance(R.layout.fragment_app_tutorial_step_5))
        addSlide(AppTutorialStepFragment.newInstance(R.layout.fragment_app_tutorial_step_6))

        setColorTransitionsEnabled(true)
    }

    override fun onSkipPressed(
            currentFragment: Fragment
    ) {
        super.onSkipPressed(currentFragment)

        // In debug builds the flag is never written, so it keeps whatever value it already had.
        if(!Constants.IS_DEBUG) {
            userPreferences.put("isFirstOpen", false)
        }

        makeFreemiumLogin()
        // Finishing removes the tutorial from the back stack, so the user cannot return to it with
        // Back.
        finish()
    }

    override fun onDonePressed(
            currentFragment: Fragment
    ) {
        super.onDonePressed(currentFragment)
        if(!Constants.IS_DEBUG) {
            userPreferences.put("isFirstOpen", false)
        }
        makeFreemiumLogin()
        finish()
    }

}
