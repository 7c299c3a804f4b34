/*
 * Fetch downloader built on OkHttp that always reports sequential downloading as the only
 * supported type, whatever the server request is.
 */
package com.garbedor.pasalapagina.services

import com.tonyodev.fetch2core.Downloader
import com.tonyodev.fetch2okhttp.OkHttpDownloader
import okhttp3.OkHttpClient

open class CustomOkHttpDownloader(
    okHttpClient: OkHttpClient? = null,
    private val fileDownloaderType: Downloader.FileDownloaderType = Downloader.FileDownloaderType.SEQUENTIAL
) : OkHttpDownloader(okHttpClient, fileDownloaderType) {

    override fun getRequestSupportedFileDownloaderTypes(request: Downloader.ServerRequest): Set<Downloader.FileDownloaderType> {
        // A new set is made on each call, and the request is never inspected.
        return mutableSetOf(Downloader.FileDownloaderType.SEQUENTIAL)
    }
}
