/*
 * Open, mutable response base whose status defaults to ERROR, message to empty and cutoffDate to
 * the moment of construction.
 */
package com.garbedor.pasalapagina.vos

import com.garbedor.pasalapagina.enums.PLPResponseStatusOld
import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime

open class PLPResponseOld
(
        open var cutoffDate: DateTime? = DateTime(),
        @SerializedName("status")
        open var status: PLPResponseStatusOld = PLPResponseStatusOld.ERROR,
        @SerializedName("message")
        open var message: String = ""
)
