/*
 * Registers a Kodein module that builds each screen controller from the Android component that
 * hosts it. Every binding is a scoped singleton: the first lookup from an activity or fragment
 * creates the controller with that component passed in, and later lookups from the same component
 * return the same instance. Support-library fragments, framework fragments and activities each use
 * their own scope. Each factory casts the scope's context to one concrete screen class, so a
 * controller must only be requested from that screen, or the cast throws ClassCastException.
 */
package com.garbedor.pasalapagina.di.modules

import android.app.Activity
import androidx.fragment.app.Fragment
import com.garbedor.pasalapagina.components.activities.LoginActivity
import com.garbedor.pasalapagina.components.activities.NotificationsActivity
import com.garbedor.pasalapagina.components.activities.PLPPDFReaderActivity
import com.garbedor.pasalapagina.components.activities.PLPPDfThumbnailsActivity
import com.garbedor.pasalapagina.components.activities.RegisterActivity
import com.garbedor.pasalapagina.components.fragments.ContactFragment
import com.garbedor.pasalapagina.components.fragments.ExclusiveJournalsFragment
import com.garbedor.pasalapagina.components.fragments.ExclusivePublicationIssuesFragment
import com.garbedor.pasalapagina.components.fragments.MyPublicationsFragment
import com.garbedor.pasalapagina.components.fragments.PublicationDetails
import com.garbedor.pasalapagina.components.fragments.PublicationHistoryFragment
import com.garbedor.pasalapagina.components.fragments.PublicationsFragment
import com.garbedor.pasalapagina.components.fragments.PublicationsHolderFragment
import com.garbedor.pasalapagina.components.fragments.PublicationsSearchResultsFragment
import com.garbedor.pasalapagina.components.fragments.ShareQRCodeFragment
import com.garbedor.pasalapagina.components.views.RateDialog
import com.garbedor.pasalapagina.components.views.UpdateDialog
import com.garbedor.pasalapagina.controllers.BasePublicationsController
import com.garbedor.pasalapagina.controllers.ContactController
import com.garbedor.pasalapagina.controllers.ExclusivePublicationIssuesController
import com.garbedor.pasalapagina.controllers.ExclusivePublicationsController
import com.garbedor.pasalapagina.controllers.LoginController
import com.garbedor.pasalapagina.controllers.MyPublicationsController
import com.garbedor.pasalapagina.controllers.NotificationsController
import com.garbedor.pasalapagina.controllers.PLPPDFReaderController
import com.garbedor.pasalapagina.controllers.PLPPDFThumbnailsController
import com.garbedor.pasalapagina.controllers.PublicationDetailsController
import com.garbedor.pasalapagina.controllers.PublicationHistoryController
import com.garbedor.pasalapagina.controllers.PublicationsController
import com.garbedor.pasalapagina.controllers.PublicationsHolderFragmentController
import com.garbedor.pasalapagina.controllers.PublicationsSearchResultsController
import com.garbedor.pasalapagina.controllers.RateController
import com.garbedor.pasalapagina.controllers.RegisterController
import com.garbedor.pasalapagina.controllers.ShareQRCodeController
import com.garbedor.pasalapagina.controllers.UpdateDialogController
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.scopedSingleton
import com.github.salomonbrys.kodein.android.androidActivityScope
import com.github.salomonbrys.kodein.android.androidFragmentScope
import com.github.salomonbrys.kodein.android.androidSupportFragmentScope

/**
 * With silent override turned off, this module cannot replace a binding already in the container
 * unless the replacement is explicitly marked as an override. An unmarked clash fails when the
 * container is built.
 */
val controllersModule = Kodein.Module(allowSilentOverride = false) {

    // Scoped to support-library fragments: the lambda receives the requesting androidx Fragment,
    // which must be a ShareQRCodeFragment.
    bind<ShareQRCodeController>() with scopedSingleton(androidSupportFragmentScope) {
        fragment: Fragment ->
        ShareQRCodeController(fragment as ShareQRCodeFragment)
    }

    // The concrete controller depends on which publications fragment asks for it
    bind<BasePublicationsController>() with scopedSingleton(androidSupportFragmentScope) {
        // There is only one binding for the base type, so the branch picks the subclass when the
        // controller is created. The result is then cached for that fragment, so the choice is
        // made once per fragment instance.
        fragment: Fragment ->
        if (fragment is ExclusiveJournalsFragment) {
            ExclusivePublicationsController(fragment)
        } else if (fragment is PublicationsSearchResultsFragment) {
            PublicationsSearchResultsController(fragment)
        } else {
            // Any fragment that is neither of the two types above is assumed to be a
            // PublicationsFragment. A PublicationsHolderFragment or any other screen asking for
            // this type would throw here.
            PublicationsController(fragment as PublicationsFragment)
        }
    }

    // These two bindings use the framework android.app.Fragment rather than the androidx class, so
    // they use androidFragmentScope. RateDialog and UpdateDialog therefore have to be framework
    // fragments for the cast to succeed.
    bind<RateController>() with scopedSingleton(androidFragmentScope) { fragment: android.app.Fragment ->
        RateController(fragment as RateDialog)
    }

    bind<UpdateDialogController>() with scopedSingleton(androidFragmentScope) { fragment: android.app.Fragment -> UpdateDialogController(fragment as UpdateDialog) }

    bind<ExclusivePublicationIssuesController>() with scopedSingleton(androidSupportFragmentScope) { fragment: Fragment -> ExclusivePublicationIssuesController(fragment as ExclusivePublicationIssuesFragment) }

    bind<PublicationsHolderFragmentController>() with scopedSingleton(androidSupportFragmentScope) { fragment: Fragment -> PublicationsHolderFragmentController(fragment as PublicationsHolderFragment) }

    bind<PublicationDetailsController>() with scopedSingleton(androidSupportFragmentScope) { fragment: Fragment ->
                PublicationDetailsController(fragment as PublicationDetails)
            }

    bind<PublicationHistoryController>() with scopedSingleton(androidSupportFragmentScope) { fragment: Fragment ->
                PublicationHistoryController(fragment as PublicationHistoryFragment)
            }

    bind<MyPublicationsController>() with scopedSingleton(androidSupportFragmentScope) { fragment: Fragment -> MyPublicationsController(fragment as MyPublicationsFragment) }

    // Activity-scoped bindings key the instance on the requesting Activity, so each LoginActivity
    // instance gets its own LoginController rather than one tied to a fragment.
    bind<LoginController>() with scopedSingleton(androidActivityScope) {
        activity: Activity ->
        LoginController(activity as LoginActivity)
    }

    bind<RegisterController>() with scopedSingleton(androidActivityScope) {
        activity: Activity ->
        RegisterController(activity as RegisterActivity)
    }

    bind<ContactController>() with scopedSingleton(androidSupportFragmentScope) { fragment: Fragment -> ContactController(fragment as ContactFragment) }

    // The PDF reader and thumbnails screens are activities, so their controllers are scoped to the
    // activity and receive it cast to its concrete class.
    bind<PLPPDFReaderController>() with scopedSingleton(androidActivityScope) { activity: Activity -> PLPPDFReaderController(activity as PLPPDFReaderActivity) }

    bind<PLPPDFThumbnailsController>() with scopedSingleton(androidActivityScope) { activity: Activity -> PLPPDFThumbnailsController(activity as PLPPDfThumbnailsActivity) }

    bind<NotificationsController>() with scopedSingleton(androidActivityScope) { activity: Activity -> NotificationsController(activity as NotificationsActivity) }
}
