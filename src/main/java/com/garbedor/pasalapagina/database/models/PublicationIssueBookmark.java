/*
 * Stores a page bookmark for a downloaded issue as a DBFlow row and lets it be passed through
 * Parceler. The two static queries match rows on page number and the issue's id. One returns the
 * first match, and the other only reports whether any match exists.
 */
package com.garbedor.pasalapagina.database.models;

import com.garbedor.pasalapagina.database.PublicationsDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.ForeignKey;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import org.parceler.Parcel;

@Table(database = PublicationsDatabase.class)
@Parcel
public class PublicationIssueBookmark extends BaseModel {
    @PrimaryKey(autoincrement = true)
    private int id;
    @Column
    private int page;
    @ForeignKey(stubbedRelationship = true)
    private DownloadedPublicationIssue issue;

    /**
     * The parcel reader uses this constructor to create an instance before it sets the fields.
     */
    public PublicationIssueBookmark() {
    }

    public PublicationIssueBookmark(int page) {
        this.page = page;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public DownloadedPublicationIssue getIssue() {
        return issue;
    }

    public void setIssue(DownloadedPublicationIssue issue) {
        this.issue = issue;
    }

    /**
     * Returns null when no row matches. issue must not be null, because its id is read to build
     * the condition.
     */
    public static PublicationIssueBookmark findByPageAndIssue(int page, DownloadedPublicationIssue issue) {
        return new Select()
                .from(PublicationIssueBookmark.class)
                .where(PublicationIssueBookmark_Table.page.eq(page))
                .and(PublicationIssueBookmark_Table.issue_id.eq(issue.getId()))
                .querySingle();
    }

    public static boolean hasBookmark(int page, DownloadedPublicationIssue issue) {
        long countBookmarks = new Select(Method.count())
                .from(PublicationIssueBookmark.class)
                .where(PublicationIssueBookmark_Table.page.eq(page))
                .and(PublicationIssueBookmark_Table.issue_id.eq(issue.getId()))
                .count();

        // Any count above zero, including several rows for the same page and issue, gives true.
        return countBookmarks > 0;
    }
}
