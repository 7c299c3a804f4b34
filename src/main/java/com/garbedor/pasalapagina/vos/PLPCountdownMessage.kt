/*
 * Carries a countdown tick: display text, raw time value and a finished flag.
 */
package com.garbedor.pasalapagina.vos

class PLPCountdownMessage(val formattedTime: String, val time: Long, val finished: Boolean = false)
