/*
 * Extends the old response shape with a nullable list of publications of one subtype, passing the
 * cutoff date, status and message to the base.
 */
package com.garbedor.pasalapagina.vos

import com.garbedor.pasalapagina.enums.PLPResponseStatusOld

import org.joda.time.DateTime

@Suppress("UNUSED")
open class PLPCurrentPublications<T : PLPPublication>(override var cutoffDate: DateTime?, override var status: PLPResponseStatusOld, override var message: String, open var publications: List<T>?) : PLPResponseOld(cutoffDate, status, message)
