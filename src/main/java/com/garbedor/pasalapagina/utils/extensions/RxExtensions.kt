/*
 * Lets `disposables += d` add a subscription to a CompositeDisposable.
 */
package com.garbedor.pasalapagina.utils.extensions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

operator fun CompositeDisposable.plusAssign(disposable: Disposable){
    add(disposable)
}
