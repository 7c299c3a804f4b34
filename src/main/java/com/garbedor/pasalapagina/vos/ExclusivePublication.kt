/*
 * A parcelable publication that carries its own list of issues and reports the first one as its
 * lead issue.
 */
package com.garbedor.pasalapagina.vos

import org.parceler.Parcel

@Parcel
class ExclusivePublication : PLPPublication {
    var issues: List<PLPPublicationIssue> = ArrayList()

    constructor()

    constructor(name: String, description: String, minRequiredMembership: Int, issues: List<PLPPublicationIssue>) : super(name = name, description = description, minRequiredMembership = minRequiredMembership) {
        this.issues = issues
    }

    /**
     * With no issues it returns a new empty PLPPublicationIssue instead of failing on index 0.
     */
    override val firstIssue: PLPPublicationIssue get() = if (issues.isEmpty()) PLPPublicationIssue() else issues[0]
}
