/*
 * Extensions on any object for the default EventBus; register and unregister check registration
 * first, so calling either twice does no harm.
 */
package com.garbedor.pasalapagina.utils.extensions

import org.greenrobot.eventbus.EventBus

fun Any.registerToEventBus(){
    if (!EventBus.getDefault().isRegistered(this))
        EventBus.getDefault().register(this)
}
fun Any.unregisterToEventBus(){
    if (EventBus.getDefault().isRegistered(this))
        EventBus.getDefault().unregister(this)
}
fun Any.sendToBus(data: Any){
    EventBus.getDefault().post(data)
}
