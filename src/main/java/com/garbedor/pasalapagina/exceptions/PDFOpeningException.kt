/*
 * IllegalAccessException carrying a message and an optional mutable DownloadedPublicationIssue,
 * null by default.
 */
package com.garbedor.pasalapagina.exceptions

import com.garbedor.pasalapagina.database.models.DownloadedPublicationIssue

class PDFOpeningException(
    message: String,
    var downloadedPublicationIssue: DownloadedPublicationIssue? = null
) : IllegalAccessException(message)
