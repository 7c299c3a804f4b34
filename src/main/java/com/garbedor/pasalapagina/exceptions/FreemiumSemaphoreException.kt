/*
 * IllegalAccessException subtype with a fixed message about the freemium semaphore.
 */
package com.garbedor.pasalapagina.exceptions

class FreemiumSemaphoreException : IllegalAccessException("cannot acquire freemium semaphore")
