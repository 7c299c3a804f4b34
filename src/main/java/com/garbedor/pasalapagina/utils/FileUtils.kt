package com.garbedor.pasalapagina.utils

import android.content.Context
import android.webkit.MimeTypeMap
import com.garbedor.pasalapagina.services.CustomOkHttpDownloader
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.EnqueueAction
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.Extras
import com.tonyodev.fetch2core.Func
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.io.IOException
import java.nio.file.Path
import java.nio.file.Paths
import java.util.concurrent.TimeUnit
import kotlin.io.path.name
import okhttp3.OkHttpClient

class FileUtils(val context: Context) {

    /**
     * Maps each identifier to its file path, filled only when a download completes.
     */
    private val downloadsMap = HashMap<String, String>()
    private var downloadCompletedSubject: PublishSubject<String> = PublishSubject.create()

    private lateinit var fetch: Fetch

    init {
        // New fetch controller
        val timeout: Long = 300000 // 5min
        val okHttpClient = OkHttpClient.Builder()
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .build()
        val fetchConfiguration: FetchConfiguration = FetchConfiguration.Builder(context)
                .setHttpDownloader(CustomOkHttpDownloader(okHttpClient))
                .setDownloadConcurrentLimit(3)
                .enableRetryOnNetworkGain(true)
                .enableLogging(true)
                .build()
        val fetchListener: FetchListener = object : AbstractFetchListener() {
            override fun onCompleted(download: Download) {
                // Reads back the extras attached to the Request, falling back to an empty string
                // if they are absent.
                val identifier = download.extras.getString("identifier", "")
                val filePath = download.extras.getString("filePath", "")
                downloadsMap[identifier] = filePath
                downloadCompletedSubject.onNext(identifier)
            }

            override fun onError(download: Download, error: Error, throwable: Throwable?) {
                // A failed download gets no path, but its identifier still reruns the completion
                // check.
                downloadCompletedSubject.onNext(download.extras.getString("identifier", ""))
            }
        }
        fetch = Fetch.getInstance(fetchConfiguration)
        fetch.addListener(fetchListener)
    }

    /**
     * Returns a File Metadata Observable by using the URL to get additional data from
     * such as mimeType, extension, etc.
     * @param folderName the folder inside the app files directory where the file will be stored
     * @param urlPair a Pair of (Identifier, URL); the identifier is used for further associations
     * and the url is where the data will be extracted from.
     */
    private fun urlToDownloadFileMeta(
            context: Context,
            folderName: String,
            urlPair: Pair<String, String>)
            : Observable<DownloadFileMeta> {
        val (identifier, url) = urlPair
        val path: Path = Paths.get(url)
        // Drops everything from the first dot in the file name, so "cover.min.jpg" becomes
        // "cover". The extension comes from the server's content type instead (none for an
        // unknown type).
        val name = path.fileName.name.replace("\\..*".toRegex(), "")
        return Observable.create { emitter ->
            fetch.getServerResponse(url, null, Func {
                // Parameters such as "; charset=utf-8" are not part of the type.
                val mimeType = it.responseHeaders["content-type"]!![0].substringBefore(';').trim()
                val fileExtension = MimeTypeMap.getSingleton()
                        .getExtensionFromMimeType(mimeType).orEmpty()
                // For folderName "books", URL ".../cover.min.jpg" and "image/jpeg", this gives
                // "<filesDir>/books/cover.jpg".
                val filePath = "${context.filesDir}/$folderName/$name.${fileExtension}".removeSuffix(".")
                val newFilePath = File(filePath).absolutePath
                emitter.onNext(DownloadFileMeta(identifier, url, newFilePath, mimeType, fileExtension))
                emitter.onComplete()
            }, Func<Error> { error ->
                emitter.onError(IOException("No server response for $url: $error"))
            })
        }
    }

    /**
     * Downloads an a given set of urls
     * array and stores them in the disk.
     * @param urlPairs a Pair Array of (Identifier, URL) in order to store the mapping with
     * the downloaded file in an associative structure. Usually the objects id.
     * @return a Hash Map of Identifier mapping to the disk path that should
     * be used to reference the url.
     */
    fun downloadFilesToLocation(
            folderName: String,
            vararg urlPairs: Pair<String, String>
    ): Observable<HashMap<String, String>> {
        return Observable
                // Map
                .concatArray(*urlPairs.map {
                    urlToDownloadFileMeta(context,folderName, it)
                }.toTypedArray())
                .map { (identifier, url, filePath) ->
                    Request(url, filePath).apply {
                        priority = Priority.NORMAL
                        extras = Extras(mapOf(
                                Pair("identifier", identifier),
                                Pair("filePath", filePath)
                        ))
                        // A file already at this path is downloaded again rather than reused.
                        enqueueAction = EnqueueAction.REPLACE_EXISTING
                    }
                }
                // Download
                .toList()
                .toObservable()
                .switchMap { requests ->
                    // Each call waits on a subject of its own, as the previous call completed its
                    // subject.
                    downloadCompletedSubject = PublishSubject.create()
                    fetch.enqueue(requests)
                    // Each finished download emits its identifier here after the listener has
                    // stored its path. With nothing to download, the completion check runs at once.
                    if (requests.isEmpty()) Observable.just("") else downloadCompletedSubject
                }
                // Wait for completion
                .switchMap {
                    // On every completion, ask Fetch whether anything is still running. skipWhile
                    // drops "true" answers until none remain.
                    Observable.create<Boolean> { emitter ->
                        fetch.hasActiveDownloads(false) {
                            emitter.onNext(it)
                            emitter.onComplete()
                        }
                    }
                }
                .skipWhile { it }
                .map {
                    // All downloads completed
                    downloadCompletedSubject.onComplete()
                    // Returns a new map built from the entries, so later writes to downloadsMap do
                    // not change what was emitted.
                    hashMapOf(*downloadsMap.entries.map { it.key to it.value }.toTypedArray())
                }
    }
}
