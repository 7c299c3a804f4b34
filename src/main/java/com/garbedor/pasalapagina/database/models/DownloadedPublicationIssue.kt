/*
 * Describes one downloaded issue as a DBFlow table row and is marked for Parceler so that its
 * wrapper can pass it between Android components. updateFromDownloadMessage copies status and byte
 * counts from a download service message, but only in memory; saving the row is left to the
 * caller. Bookmarks are not a column: the bookmarks getter loads them from the bookmark table on
 * demand. The companion functions query or delete issue rows by status.
 */
package com.garbedor.pasalapagina.database.models

import com.garbedor.pasalapagina.database.PublicationsDatabase
import com.garbedor.pasalapagina.database.models.enums.PLPDownloadStatus
import com.garbedor.pasalapagina.enums.PLPDownloadMessageTypes
import com.garbedor.pasalapagina.services.PLPDownloadMessage
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.Delete
import com.raizlabs.android.dbflow.sql.language.Select
import com.raizlabs.android.dbflow.structure.BaseModel

import org.joda.time.DateTime
import org.parceler.Parcel
import org.parceler.ParcelProperty

@Table(database = PublicationsDatabase::class)
@Parcel
class DownloadedPublicationIssue constructor(): BaseModel() {

    /**
     * This is the primary key, and the no-argument constructor leaves it empty until a value is
     * assigned.
     */
    @Column
    @PrimaryKey
    var id: String = ""

    @Column
    var publicationId: Int = 0

    @Column
    var issueId: Int = 0

    @Column
    var downloadId: Int = 0

    @Column
    var name: String? = null

    @Column
    var path: String? = null

    @Column
    var createdAt: DateTime? = null

    @Column
    var image: String? = null

    @Column
    var thumb: String? = null

    /**
     * New rows start as DOWNLOADING, so they count as unfinished for getAllUnfinishedIssues and
     * removeAllUnfinishedIssues until a message changes the status.
     */
    @Column
    var status: PLPDownloadStatus = PLPDownloadStatus.DOWNLOADING

    @Column
    var currentDownloadedBytes: Int = 0

    @Column
    var sizeBytes: Int = 0

    // Loaded from the database when no bookmarks are cached yet
    var bookmarks: List<PublicationIssueBookmark>? = null
        @ParcelProperty("bookmarks")
        get() {
            // Null and empty both count as not loaded, so an issue with no bookmarks runs the
            // query again on every read. The lookup matches issue_id against issueId converted to
            // text.
            if (field == null || field!!.isEmpty()) {
                field = Select().from(PublicationIssueBookmark::class.java)
                        .where(PublicationIssueBookmark_Table.issue_id.eq(this.issueId.toString()))
                        .queryList()
            }

            return field
        }
        set(bookmarks) {
            field = bookmarks
        }

    constructor(
            id: String,
            issueId: Int,
            publicationId: Int,
            downloadId: Int,
            name: String,
            path: String,
            image: String,
            thumb: String
    ): this() {
        this.id = id
        this.issueId = issueId
        this.publicationId = publicationId
        this.downloadId = downloadId
        this.name = name
        this.path = path
        // createdAt is stamped with the current time, while status and the byte counts keep their
        // defaults.
        this.createdAt = DateTime()
        this.image = image
        this.thumb = thumb
    }

    fun updateFromDownloadMessage(downloadMessage: PLPDownloadMessage) {
        // The message type maps onto a stored status. STARTED, PROGRESS and any unlisted type all
        // become DOWNLOADING, and FINISHED becomes DOWNLOADED.
        status = when (downloadMessage.type) {
            PLPDownloadMessageTypes.STARTED -> PLPDownloadStatus.DOWNLOADING
            PLPDownloadMessageTypes.PROGRESS -> PLPDownloadStatus.DOWNLOADING
            PLPDownloadMessageTypes.PAUSED -> PLPDownloadStatus.PAUSED
            PLPDownloadMessageTypes.CANCELED -> PLPDownloadStatus.CANCELED
            PLPDownloadMessageTypes.FINISHED -> PLPDownloadStatus.DOWNLOADED
            PLPDownloadMessageTypes.ERROR -> PLPDownloadStatus.ERROR
            else -> PLPDownloadStatus.DOWNLOADING
        }

        // Sizes and path are copied from every message whatever its type, so a PAUSED message also
        // overwrites the progress counts.
        sizeBytes = downloadMessage.maxData
        currentDownloadedBytes = downloadMessage.currentDownloadedData
        path = downloadMessage.issue.path

    }

    companion object {
        /**
         * Matches bookmark rows on the issue's id string and returns only their page numbers, in
         * query order.
         */
        fun getBookmarkedPageIDsForIssue(issue: DownloadedPublicationIssue): List<Int> {
            return Select().from(PublicationIssueBookmark::class.java)
                    .where(PublicationIssueBookmark_Table.issue_id.eq(issue.id))
                    .queryList()
                    .map { it.page }
        }

        fun getAllDownloadedIssues(): List<DownloadedPublicationIssue> {
            return Select()
                    .from(DownloadedPublicationIssue::class.java)
                    .where(DownloadedPublicationIssue_Table.status.eq(PLPDownloadStatus.DOWNLOADED))
                    .queryList()
        }

        fun getAllIssues() : List<DownloadedPublicationIssue> {
            return Select().from(DownloadedPublicationIssue::class.java).queryList()
        }

        fun getAllUnfinishedIssues() : List<DownloadedPublicationIssue> {
            // Unfinished means DOWNLOADING or ERROR, so PAUSED and CANCELED rows are not returned.
            return Select()
                    .from(DownloadedPublicationIssue::class.java)
                    .where(DownloadedPublicationIssue_Table.status.eq(PLPDownloadStatus.DOWNLOADING))
                    .or(DownloadedPublicationIssue_Table.status.eq(PLPDownloadStatus.ERROR))
                    .queryList()
        }

        fun removeAllIssues() {
            // Clears every bookmark row, not only those belonging to unfinished issues, before
            // clearing every issue row.
            Delete().from(PublicationIssueBookmark::class.java).execute()
            Delete().from(DownloadedPublicationIssue::class.java).execute()
        }

        fun removeAllUnfinishedIssues() {
            // Bookmark rows of the deleted issues are left in place.
            Delete().from(DownloadedPublicationIssue::class.java)
                    .where(DownloadedPublicationIssue_Table.status.eq(PLPDownloadStatus.DOWNLOADING))
                    .or(DownloadedPublicationIssue_Table.status.eq(PLPDownloadStatus.ERROR))
                    .execute()
        }
    }
}
