/*
 * Marker contract exposing a mutable, Activity-typed delegate slot named delegate4.
 */
package com.garbedor.pasalapagina.utils.delegation

import android.app.Activity

interface ActivityDelegate4 : ActivityDelegate {

    var delegate4: ActivityDelegateImpl<Activity>
}
