/*
 * Publication with a list of issues, parcelled by Parceler, with helpers to get its first issue
 * and to check whether any issue falls in a given year.
 */
package com.garbedor.pasalapagina.vos

import org.parceler.Parcel

@Parcel
class Publication : PLPPublication {
    var issues: List<PLPPublicationIssue> = ArrayList()

    constructor()

    constructor(id: Int, name: String, description: String, minRequiredMembership: Int, issues: List<PLPPublicationIssue>) : super(id, name, description, minRequiredMembership) {
        this.issues = issues
    }

    /**
     * With no issues this returns a new empty PLPPublicationIssue rather than throwing, so callers
     * always get an object.
     */
    override val firstIssue: PLPPublicationIssue get() {
        if (issues.size == 0) {
            return PLPPublicationIssue()
        }
        return issues.get(0)
    }

    /**
     * Returns true as soon as any issue's date.year equals year. For example, issues dated 2019
     * and 2020 with year 2020 give true, and an empty list gives false.
     */
    fun hasPublicationsForYear(year: Int) : Boolean {
        if (issues.isEmpty()) {
            return false
        } else {
            for (itemIssue in issues) {
                if (itemIssue.date.year == year) return true
            }
        }
        return false
    }
}
