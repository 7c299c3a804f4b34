/*
 * Immutable profile summary whose fields all have defaults, with registered true.
 */
package com.garbedor.pasalapagina.vos

import org.joda.time.DateTime

data class UserProfileInfo(
        val userName: String? = null,
        val membershipName: String? = null,
        val cutoffDate: DateTime? = null,
        val registered: Boolean = true
)
