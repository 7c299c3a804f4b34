/*
 * Base for publications with id, name, description, a minRequiredMembership value and a first
 * issue supplied by the subclass.
 */
package com.garbedor.pasalapagina.vos

@Suppress("UNUSED")
abstract class PLPPublication(

    var id: Int = 0,

    var name: String = "",

    var description: String = "",

    var minRequiredMembership: Int = 0
) {

    abstract val firstIssue: PLPPublicationIssue
}
