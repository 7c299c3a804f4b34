/*
 * Contract for a purchasable item with a mutable bought flag and string details.
 */
package com.garbedor.pasalapagina.vos.interfaces

@Suppress("PropertyName")
interface PLPPurchasableItem {

    var bought: Boolean

    val title: String

    val description: String

    val price: String

    val id: String

}
