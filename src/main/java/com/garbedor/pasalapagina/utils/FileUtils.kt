package com.garbedor.pasalapagina.utils

import android.content.Context
import android.webkit.MimeTypeMap
import com.garbedor.pasalapagina.services.CustomOkHttpDownloader
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.EnqueueAction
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
    private val downloadCompletedSubject: PublishSubject<String> = PublishSubject.create()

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
        // "cover". The extension comes from the server's content type instead.
        val name = path.fileName.name.replace("\\..*".toRegex(), "")
        return Observable.create { emitter ->
            fetch.getServerResponse(url, null, Func {
                val mimeType = it.responseHeaders["content-type"]!![0]
                val fileExtension = MimeTypeMap.getSingleton()
                        .getExtensionFromMimeType(mimeType)!!
                // For folderName "books", URL ".../cover.min.jpg" and "image/jpeg", this gives
                // "<filesDir>/books/cover.jpg".
                val filePath = "${context.filesDir}/$folderName/$name.${fileExtension}"
                val newFilePath = File(filePath).absolutePath
                emitter.onNext(DownloadFileMeta(identifier, url, newFilePath, mimeType, fileExtension))
                emitter.onComplete()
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
                    fetch.enqueue(requests)
                    // Each finished download emits its identifier here after the listener has
                    // stored its path.
                    downloadCompletedSubject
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
