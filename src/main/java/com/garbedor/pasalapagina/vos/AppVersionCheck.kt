/*
 * Holds a version name, message and day count, defaulting to empty or zero.
 */
package com.garbedor.pasalapagina.vos

class AppVersionCheck(
    val versionName: String = "",
    val message: String = "",
    val holdOverDays: Int = 0
)
