/*
 * Mutable holder for shared membership data, whose owner defaults to OWNER and whose valid flag
 * defaults to true.
 */
package com.garbedor.pasalapagina.vos

class PLPQRMembershipSharing(
        var owner: String? = PLPQRMembershipSharing.OWNER,
        var data: String? = null,
        var userId: Int? = null,
        var valid: Boolean = true
) {
    companion object {
        @JvmStatic
        val OWNER: String = "PLP"
    }
}
