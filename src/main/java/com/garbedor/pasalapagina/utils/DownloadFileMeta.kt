/*
 * Holds one download's identifier, source URL, local file path, content type and extension.
 */
package com.garbedor.pasalapagina.utils

/**
 * Only identifier is read-only; the other fields can be reassigned.
 */
data class DownloadFileMeta(
        val identifier: String,
        var url: String,
        var filePath: String,
        var mimeType: String,
        var fileExtension: String
)
