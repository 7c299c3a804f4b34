/*
 * Marker contract exposing a mutable, AppCompatActivity-typed delegate slot named delegate3.
 */
package com.garbedor.pasalapagina.utils.delegation

import androidx.appcompat.app.AppCompatActivity

interface AppCompatActivityDelegate3 : ActivityDelegate {

    var delegate3: ActivityDelegateImpl<AppCompatActivity>
}
