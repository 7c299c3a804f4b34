/*
 * Extends the AppCompat delegate1 contract with a single sayHello operation.
 */
package com.garbedor.pasalapagina.utils.delegation

interface ActivityDelegateSample1 : AppCompatActivityDelegate1 {

    fun sayHello()
}
