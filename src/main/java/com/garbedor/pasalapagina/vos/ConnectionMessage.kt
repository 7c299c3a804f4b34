/*
 * Carries a ConnectionStatus plus a mobile-data flag that defaults to false.
 */
package com.garbedor.pasalapagina.vos

import com.garbedor.pasalapagina.enums.ConnectionStatus

class ConnectionMessage(val connectionStatus: ConnectionStatus, val usingMobileData: Boolean = false)
