/*
 * Marker contract exposing a mutable, AppCompatActivity-typed delegate slot named delegate2.
 */
package com.garbedor.pasalapagina.utils.delegation

import androidx.appcompat.app.AppCompatActivity

interface AppCompatActivityDelegate2 : ActivityDelegate {

    var delegate2: ActivityDelegateImpl<AppCompatActivity>
}
