/*
 * Marker contract exposing a mutable, AppCompatActivity-typed delegate slot named delegate4.
 */
package com.garbedor.pasalapagina.utils.delegation

import androidx.appcompat.app.AppCompatActivity

interface AppCompatActivityDelegate4 : ActivityDelegate {

    var delegate4: ActivityDelegateImpl<AppCompatActivity>
}
