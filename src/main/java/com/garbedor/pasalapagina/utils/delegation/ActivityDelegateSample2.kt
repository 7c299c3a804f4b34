/*
 * Names the AppCompat delegate2 contract as a sample type, adding no members.
 */
package com.garbedor.pasalapagina.utils.delegation

interface ActivityDelegateSample2 : AppCompatActivityDelegate2
