/*
 * Marker contract exposing a mutable, Activity-typed delegate slot named delegate3.
 */
package com.garbedor.pasalapagina.utils.delegation

import android.app.Activity

interface ActivityDelegate3 : ActivityDelegate {

    var delegate3: ActivityDelegateImpl<Activity>
}
