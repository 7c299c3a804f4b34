/*
 * Operators that add or subtract another Instant's epoch millis. For example, Instant(1000) +
 * Instant(500) gives Instant(1500).
 */
package com.garbedor.pasalapagina.utils.extensions

import org.joda.time.Duration
import org.joda.time.Instant

operator fun Instant.plus(instant: Instant): Instant = this.plus(instant.millis)

operator fun Instant.minus(instant: Instant): Instant = this.minus(instant.millis)

operator fun Duration.plus(instant: Instant): Duration = this.plus(instant.millis)

operator fun Duration.minus(instant: Instant): Duration = this.minus(instant.millis)
