/*
 * Registers the REST service interfaces with Kodein as lazily built singletons, plus factory
 * bindings that turn a User or DeviceInfo into a ready-made reactive request. Each factory looks
 * up its service through instance(), so a service singleton is created the first time a factory
 * needing it runs. Callers ask for a request by type plus a PLPRestAccountActions tag and pass the
 * value object as the factory argument.
 */
package com.garbedor.pasalapagina.di.modules

import com.garbedor.pasalapagina.enums.PLPRestAccountActions
import com.garbedor.pasalapagina.rest.AccountRestServices
import com.garbedor.pasalapagina.rest.PublicationsRestServices
import com.garbedor.pasalapagina.rest.QRRestServices
import com.garbedor.pasalapagina.rest.RestClient
import com.garbedor.pasalapagina.rest.TrackingRestServices
import com.garbedor.pasalapagina.vos.DeviceInfo
import com.garbedor.pasalapagina.vos.User
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.singleton
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * With allowSilentOverride set to false, binding the same type and tag twice fails unless the
 * override is declared, so each type and tag pair in this module must stay unique.
 */
val restModule = Kodein.Module(allowSilentOverride = false) {
    //<editor-fold desc="Generic rest services">
    bind<QRRestServices>() with singleton { RestClient.client.create(QRRestServices::class.java) }
    // Singleton scope means every consumer shares the one service object made by
    // RestClient.client.
    bind<AccountRestServices>() with singleton { RestClient.client.create(AccountRestServices::class.java) }
    bind<PublicationsRestServices>() with singleton { RestClient.client.create(PublicationsRestServices::class.java) }
    bind<TrackingRestServices>() with singleton { RestClient.client.create(TrackingRestServices::class.java) }
    //</editor-fold>

    //<editor-fold desc="Account rest operations">
    bind<Observable<User>>(tag = PLPRestAccountActions.LOGIN) with factory { user : User ->
        instance<AccountRestServices>().login(
                user.userEmail!!,
                user.userPassword!!,
                PLPRestAccountActions.LOGIN.toString()
        )
    }
    // Shares the Observable<User> type with the LOGIN and UPDATE bindings; only the tag tells
    // these bindings apart.
    bind<Observable<User>>(tag = PLPRestAccountActions.ALTERNATIVE_LOGIN) with factory { user : User ->
        instance<AccountRestServices>().alternativeLogin(
                user.userEmail!!,
                user.userPassword!!,
                PLPRestAccountActions.LOGIN.toString()
        )
    }

    // Each !! throws a NullPointerException when the factory is called with that User field null,
    // before register is invoked; phoneNumber is passed through as is and may be null.
    bind<Single<User>>(tag = PLPRestAccountActions.REGISTER) with factory { user : User ->
        instance<AccountRestServices>().register(
                user.userEmail!!,
                user.userPassword!!,
                user.firstName!!,
                user.lastName!!,
                user.phoneNumber,
                PLPRestAccountActions.REGISTER.toString()
        )
    }

    bind<Single<User>>(tag = PLPRestAccountActions.ALTERNATIVE_REGISTER) with factory { user : User ->
        instance<AccountRestServices>().alternativeRegister(
                user.userEmail!!,
                user.userPassword!!,
                user.firstName!!,
                user.lastName!!,
                user.phoneNumber,
                PLPRestAccountActions.REGISTER.toString()
        )
    }

    // Identifies the account by privateKey rather than email, so that field must be set before
    // asking for this request.
    bind<Observable<User>>(tag = PLPRestAccountActions.UPDATE) with factory { user : User ->
        instance<AccountRestServices>().update(
                user.privateKey!!,
                user.userPassword!!,
                user.firstName!!,
                user.lastName!!,
                PLPRestAccountActions.UPDATE.toString()
        )
    }

    //</editor-fold>

    //<editor-fold desc="Tracking rest operations">
    bind<Completable>(tag = PLPRestAccountActions.CHECK_CONNECTION) with factory { deviceInfo : DeviceInfo ->
        instance<TrackingRestServices>().sendDeviceInfo(
                deviceInfo.privateKey,
                deviceInfo.networkType,
                deviceInfo.os,
                PLPRestAccountActions.CHECK_CONNECTION.toString()
        )
    }

    //</editor-fold>
}
