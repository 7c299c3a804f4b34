/*
 * Marker contract exposing a mutable, AppCompatActivity-typed delegate slot named delegate1.
 */
package com.garbedor.pasalapagina.utils.delegation

import androidx.appcompat.app.AppCompatActivity

interface AppCompatActivityDelegate1 : ActivityDelegate {

    var delegate1: ActivityDelegateImpl<AppCompatActivity>
}
