/*
 * Pairs each test purchase outcome with its Google Play Billing static test product id, held in
 * type.
 */
package com.garbedor.pasalapagina.enums

enum class PLPPusrchaseTestTypes(val type: String) {
    PURCHASED("android.test.purchased"),
    CANCELED("android.test.canceled"),
    REFUNDED("android.test.refunded"),
    ITEM_UNAVAILABLE("android.test.item_unavailable")
}
