/*
 * Freemium timeout error, an IllegalAccessException subtype with no message.
 */
package com.garbedor.pasalapagina.exceptions

class FreemiumTimeoutException : IllegalAccessException()
