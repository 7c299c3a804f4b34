/*
 * Holds a process-wide, mutable device azimuth in degrees, starting at zero.
 */
package com.garbedor.qr.utils

object Globals {
    private var TAG = "Globals"

    public var deviceAzimuthDegrees: Float = 0.0f
}
