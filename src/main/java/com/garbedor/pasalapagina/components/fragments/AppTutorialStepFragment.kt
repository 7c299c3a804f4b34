/*
 * Builds one page of an AppIntro tutorial from a layout resource id chosen by the caller.
 * newInstance stores that id and a running step number in the arguments Bundle. onCreate copies
 * them back into fields, and onCreateView inflates the stored layout. As an
 * ISlideBackgroundColorHolder, the page reports a default background color and lets the intro
 * apply a new color to its root view.
 */
package com.garbedor.pasalapagina.components.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.garbedor.pasalapagina.R
import com.github.paolorotolo.appintro.ISlideBackgroundColorHolder

class AppTutorialStepFragment : Fragment(), ISlideBackgroundColorHolder {

    private var stepIndex: Int = 0

    private var fragmentLayoutResourceId: Int = 0

    /**
     * Both fields stay 0 when no arguments were set. The arguments Bundle filled by newInstance is
     * their source, and the framework keeps it when it recreates the fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            fragmentLayoutResourceId = arguments!!.getInt(STEP_LAYOUT_RESOURCE_ID)
            stepIndex = arguments!!.getInt(STEP_INDEX)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STEP_LAYOUT_RESOURCE_ID, fragmentLayoutResourceId)
        outState.putInt(STEP_INDEX, stepIndex)
    }

    /**
     * A Context is needed to resolve the color resource, so a page that is not attached yet
     * reports 0.
     */
    override fun getDefaultBackgroundColor(): Int {
        return if (context != null) ContextCompat.getColor(context!!, R.color.colorPrimaryDark) else 0
    }

    /**
     * A color set before onCreateView has produced a view is dropped, not stored for later.
     */
    override fun setBackgroundColor(backgroundColor: Int) {
        if (view != null) {
            view!!.setBackgroundColor(backgroundColor)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(fragmentLayoutResourceId, container, false)
    }

    companion object {
        val TAG: String = AppTutorialStepFragment::class.java.simpleName

        private const val STEP_LAYOUT_RESOURCE_ID = "fragmentLayoutResourceId"
        private const val STEP_INDEX = "stepIndex"

        // Index handed to the next created step
        private var nextStepIndex = 0

        /**
         * Each call hands out the current nextStepIndex, so steps are numbered 0, 1, 2 in creation
         * order. The counter lives in the companion object and is never reset.
         */
        fun newInstance(fragmentLayoutResourceId: Int): AppTutorialStepFragment {
            val fragment = AppTutorialStepFragment()

            val args = Bundle()
            args.putInt(STEP_LAYOUT_RESOURCE_ID, fragmentLayoutResourceId)
            args.putInt(STEP_INDEX, nextStepIndex)
            fragment.arguments = args

            nextStepIndex++

            return fragment
        }
    }
}
