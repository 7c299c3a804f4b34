/*
 * Shows the details of one issue of a publication for a given user. newInstance packs the user,
 * publication and issue into the fragment arguments with Parceler. onCreate unpacks them and
 * derives currentIssueId from the publication and issue. onCreateView binds the controller and the
 * issue to the layout. View setup, resume and stop work, and the download, PDF-error and
 * connection events, are all passed to extension functions from the controllers package, which run
 * with this fragment as their receiver.
 */
package com.garbedor.pasalapagina.components.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.controllers.PublicationDetailsController
import com.garbedor.pasalapagina.controllers.handleOnConnectionMessage
import com.garbedor.pasalapagina.controllers.handleOnResume
import com.garbedor.pasalapagina.controllers.handleOnStop
import com.garbedor.pasalapagina.controllers.handlePDFExceptionMessage
import com.garbedor.pasalapagina.controllers.setupDetails
import com.garbedor.pasalapagina.controllers.setupViewByDownloadMessage
import com.garbedor.pasalapagina.databinding.FragmentPublicationDetailsBinding
import com.garbedor.pasalapagina.rest.AccountRestServices
import com.garbedor.pasalapagina.rest.PublicationsRestServices
import com.garbedor.pasalapagina.services.PLPDownloadMessage
import com.garbedor.pasalapagina.utils.PLPPublicationsUtils
import com.garbedor.pasalapagina.vos.ConnectionMessage
import com.garbedor.pasalapagina.vos.PLPPDFExceptionMessage
import com.garbedor.pasalapagina.vos.PLPPublication
import com.garbedor.pasalapagina.vos.PLPPublicationIssue
import com.garbedor.pasalapagina.vos.User
import com.github.salomonbrys.kodein.LazyKodein
import com.github.salomonbrys.kodein.LazyKodeinAware
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.parceler.Parcels

class PublicationDetails: Fragment(), LazyKodeinAware {
    lateinit var binding:FragmentPublicationDetailsBinding

    /**
     * Dependencies come from the application-level Kodein container and are resolved only on first
     * access, so the injected properties below are safe to read once the fragment is attached.
     */
    override val kodein: LazyKodein = LazyKodein(appKodein)
    /**
     * with(this) hands this fragment to the controller binding as its argument.
     */
    val controller:PublicationDetailsController by with(this).instance<PublicationDetailsController>()
    val accountServices: AccountRestServices by instance<AccountRestServices>()
    val publicationsServices:PublicationsRestServices by instance<PublicationsRestServices>()

    var descriptionDialog: MaterialDialog? = null
    var downloading:Boolean = false
    var forOpen:Boolean = false

    /**
     * Output is a two-digit day, the full Spanish month name and a four-digit year, joined by the
     * literal word de.
     */
    val dateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("dd 'de' MMMM 'de' yyyy").withLocale(Locale("es","ES"))

    /**
     * These three are set only in onCreate from the arguments. Reading them when the fragment was
     * not built through newInstance throws UninitializedPropertyAccessException.
     */
    lateinit var user: User
    lateinit var publication: PLPPublication
    lateinit var publicationIssue: PLPPublicationIssue

    /**
     * Set in onCreate from the publication and the issue, and only after both of them are
     * unwrapped.
     */
    lateinit var currentIssueId:String
    var currentDescription:String = "none"

    companion object {
        val TAG:String = PublicationDetails::class.java.name
        const val USER_PARAM = "user_param"
        const val PUBLICATION_PARAM = "publication_param"
        const val PUBLICATION_ISSUE_PARAM = "publication_issue_param"

        /**
         * putParcelable needs a Parcelable, so each object is wrapped with Parcels.wrap. onCreate
         * reads the objects back under the same keys with Parcels.unwrap.
         */
        fun newInstance(user: User, publication: PLPPublication, publicationIssue: PLPPublicationIssue):PublicationDetails {
            val fragment = PublicationDetails()

            val args = Bundle()
            args.putParcelable(PublicationDetails.USER_PARAM, Parcels.wrap(user))
            args.putParcelable(PublicationDetails.PUBLICATION_PARAM, Parcels.wrap(publication))
            args.putParcelable(PublicationDetails.PUBLICATION_ISSUE_PARAM, Parcels.wrap(publicationIssue))
            fragment.arguments = args

            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The arguments survive recreation, so this unpacking also restores the fields when the
        // system rebuilds the fragment.
        val args = arguments
        if (args != null) {
            user = Parcels.unwrap(args.getParcelable<Parcelable>(PublicationDetails.USER_PARAM))
            publication = Parcels.unwrap(args.getParcelable<Parcelable>(PublicationDetails.PUBLICATION_PARAM))
            publicationIssue = Parcels.unwrap(args.getParcelable<Parcelable>(PublicationDetails.PUBLICATION_ISSUE_PARAM))
            currentIssueId =PLPPublicationsUtils.getEncodedPublicationIssueId(this.publication, this.publicationIssue);
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_publication_details,null,false)
        // Data binding reads the controller and the issue from the layout, so both are assigned
        // before the root view is returned.
        binding.controller = controller
        binding.issue = publicationIssue
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView has assigned binding, so binding is already set when
        // setupDetails is called.
        setupDetails()
    }

    override fun onResume() {
        super.onResume()
        handleOnResume()
    }

    override fun onStop() {
        // Called before the base class stop, while the fragment is still in the started state.
        handleOnStop()
        super.onStop()
    }

    /**
     * MAIN thread mode makes EventBus deliver these events on the UI thread, so the handlers can
     * touch views even when the message is posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadServiceMessage(downloadMessage: PLPDownloadMessage){
        setupViewByDownloadMessage(downloadMessage)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPDFException(exceptionMessage: PLPPDFExceptionMessage){
        handlePDFExceptionMessage(exceptionMessage)
    }

    /**
     * With no thread mode given, EventBus uses POSTING. This handler then runs on whichever thread
     * posted the connection message.
     */
    @Subscribe
    fun onConnectionMessage(connectionMessage: ConnectionMessage){
        handleOnConnectionMessage(connectionMessage)
    }
}
