/*
 * Shows the publications of a user passed in the arguments and reacts to download progress and PDF
 * errors. onCreate unwraps the Parceler-wrapped User, and onCreateView inflates the binding and
 * calls the setup extension. onResume and onStop delegate to the handleOnResume and handleOnStop
 * extensions. Two EventBus subscriber methods take PLPDownloadMessage and PLPPDFExceptionMessage
 * events on the main thread and forward each to its own handler extension.
 */
package com.garbedor.pasalapagina.components.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.adapters.PLPMyPublicationsAdapter
import com.garbedor.pasalapagina.controllers.MyPublicationsController
import com.garbedor.pasalapagina.controllers.handleOnResume
import com.garbedor.pasalapagina.controllers.handleOnStop
import com.garbedor.pasalapagina.controllers.handlePDFExceptionMessage
import com.garbedor.pasalapagina.controllers.setup
import com.garbedor.pasalapagina.controllers.setupViewByDownloadMessage
import com.garbedor.pasalapagina.databinding.FragmentMyPublicationsBinding
import com.garbedor.pasalapagina.services.PLPDownloadMessage
import com.garbedor.pasalapagina.vos.PLPPDFExceptionMessage
import com.garbedor.pasalapagina.vos.User
import com.github.salomonbrys.kodein.LazyKodein
import com.github.salomonbrys.kodein.LazyKodeinAware
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.parceler.Parcels

class MyPublicationsFragment : Fragment(), LazyKodeinAware {

    override val kodein = LazyKodein(appKodein)

    val controller: MyPublicationsController by with(this).instance()

    lateinit var binding: FragmentMyPublicationsBinding

    lateinit var user: User

    /**
     * Not assigned in this class; reading it before something else sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myPublicationsAdapter: PLPMyPublicationsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If arguments are missing user stays uninitialized, so the fragment should be created
            // through newInstance.
            user = Parcels.unwrap<User>(it.getParcelable(USER_ARG))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a null parent the root view's layout_ attributes from the XML are not turned into
        // layout parameters, unlike the issues fragment, which passes its container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_publications, null, false)
        // Runs only after binding is assigned, because binding is lateinit.
        setup()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        handleOnResume()
    }

    override fun onStop() {
        // handleOnStop runs before super.onStop, while the fragment is still in its started state.
        handleOnStop()
        super.onStop()
    }

    companion object {
        private const val USER_ARG = "user"
        /**
         * Uses the fully qualified class name, while the issues fragment uses the simple name.
         */
        val TAG: String = MyPublicationsFragment::class.java.name

        fun newInstance(user: User): MyPublicationsFragment =
            MyPublicationsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(USER_ARG, Parcels.wrap(user))
                }
            }
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the Android main thread even when the event is
     * posted from a background thread, so the handler can update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadServiceMessage(downloadMessage: PLPDownloadMessage) {
        setupViewByDownloadMessage(downloadMessage)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPDFException(exceptionMessage: PLPPDFExceptionMessage) {
        handlePDFExceptionMessage(exceptionMessage)
    }
}
