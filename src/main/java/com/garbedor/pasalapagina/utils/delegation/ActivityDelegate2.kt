/*
 * Marker contract exposing a mutable, Activity-typed delegate slot named delegate2.
 */
package com.garbedor.pasalapagina.utils.delegation

import android.app.Activity

interface ActivityDelegate2 : ActivityDelegate {

    var delegate2: ActivityDelegateImpl<Activity>
}
