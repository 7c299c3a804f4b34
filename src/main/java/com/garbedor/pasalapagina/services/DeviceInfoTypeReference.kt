/*
 * Kodein type token for DeviceInfo, the argument type of the injected device-info factory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garbedor.pasalapagina.services

import com.garbedor.pasalapagina.vos.DeviceInfo
import com.github.salomonbrys.kodein.TypeReference

internal class DeviceInfoTypeReference : TypeReference<DeviceInfo>()
