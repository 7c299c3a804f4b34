/*
 * Value holder for three strings; data class equality compares all three fields.
 */
package com.garbedor.pasalapagina.vos

data class DeviceInfo(val privateKey: String, val networkType: String, val os: String)
