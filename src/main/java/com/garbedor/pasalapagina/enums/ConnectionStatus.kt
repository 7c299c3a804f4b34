/*
 * Connection states, with mobile network states kept apart from general connectivity.
 */
package com.garbedor.pasalapagina.enums

enum class ConnectionStatus {
    CONNECTED,
    DISCONNECTED,
    MOBILE_CONNECTED,
    MOBILE_DISCONNECTED
}
