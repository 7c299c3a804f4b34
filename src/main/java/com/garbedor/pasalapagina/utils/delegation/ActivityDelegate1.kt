/*
 * Marker contract exposing a mutable, Activity-typed delegate slot named delegate1.
 */
package com.garbedor.pasalapagina.utils.delegation

import android.app.Activity

interface ActivityDelegate1 : ActivityDelegate {

    var delegate1: ActivityDelegateImpl<Activity>
}
