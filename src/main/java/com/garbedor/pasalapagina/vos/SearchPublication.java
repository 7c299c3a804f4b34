/*
 * Search result with one issue, also reported as its first issue. SearchPublication$$Parcelable
 * writes and reads it in a fixed field order.
 */
package com.garbedor.pasalapagina.vos;

import org.parceler.Parcel;

/**
 * A {@link PLPPublication} found by a search, holding a single issue.
 */
@Parcel
public class SearchPublication extends PLPPublication {

    /**
     * Package-private, so the Parcelable wrapper in this package assigns it directly, while
     * inherited fields go through reflection.
     */
    PLPPublicationIssue issue;

    /**
     * Required by SearchPublication$$Parcelable.read, which creates the empty instance before
     * filling its fields.
     */
    public SearchPublication(){}

    public SearchPublication(String name, String description, int minRequiredMembership, PLPPublicationIssue issue) {
        super(0, name, description, minRequiredMembership);

        this.issue = issue;

    }

    public PLPPublicationIssue getIssue() {
        return issue;
    }

    public void setIssue(PLPPublicationIssue issue) {
        this.issue = issue;
    }

    @Override
    public PLPPublicationIssue getFirstIssue() {
        return this.issue;
    }

}
