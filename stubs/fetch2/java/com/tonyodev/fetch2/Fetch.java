// Stand-in for Fetch2 (com.tonyodev.fetch2): downloads requests to their files through the
// configured Downloader on background threads (at most the concurrent limit at a time) and hands
// results and listener events to the main thread.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Fetch {

    private static final String TAG = "Fetch";
    private static final long PROGRESS_INTERVAL_MS = 1000;
    private static final ThreadFactory DAEMON = runnable -> {
        Thread thread = new Thread(runnable, TAG);
        thread.setDaemon(true);
        return thread;
    };

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Downloader downloader;
    private final boolean logging;
    private final ExecutorService downloadExecutor;
    private final ExecutorService requestExecutor = Executors.newCachedThreadPool(DAEMON);
    /**
     * Downloads live only in this map for the life of the instance, whereas Fetch2 keeps them in
     * its own database.
     */
    private final Map<Integer, Download> downloads = new ConcurrentHashMap<>();
    private final Set<FetchListener> listeners = new CopyOnWriteArraySet<>();
    private volatile boolean closed;

    private interface Event {
        void send(FetchListener listener);
    }

    private Fetch(FetchConfiguration configuration) {
        downloader = configuration.downloader;
        logging = configuration.logging;
        downloadExecutor = Executors.newFixedThreadPool(configuration.concurrentLimit, DAEMON);
    }

    public static Fetch getInstance(FetchConfiguration configuration) {
        return new Fetch(configuration);
    }

    public void addListener(FetchListener listener) {
        listeners.add(listener);
    }

    public void enqueue(List<Request> requests) {
        for (Request request : requests) {
            enqueue(request, null, null);
        }
    }

    public void enqueue(Request request, Func<Request> func, Func<Error> func2) {
        // A closed instance reports FETCH_CLOSED to func2, whereas Fetch2 throws an exception when
        // used after close.
        if (closed) {
            if (func2 != null) mainHandler.post(() -> func2.call(Error.FETCH_CLOSED));
            return;
        }
        cancel(request.getId());
        Download download = new Download(request);
        downloads.put(download.getId(), download);
        log("enqueued " + download.getId() + " " + request.url);
        mainHandler.post(() -> {
            if (func != null) func.call(request);
            for (FetchListener listener : listeners) {
                listener.onAdded(download);
                listener.onQueued(download, false);
            }
        });
        downloadExecutor.execute(() -> run(download));
    }

    /**
     * Only marks the download; no listener hears of it, whereas Fetch2 calls onCancelled.
     */
    public void cancel(int id) {
        Download download = downloads.get(id);
        if (download != null && (download.status == Status.QUEUED || download.status == Status.DOWNLOADING)) {
            download.status = Status.CANCELLED;
            log("cancelled " + id);
        }
    }

    public void getDownloads(Func<List<Download>> func) {
        mainHandler.post(() -> func.call(new ArrayList<>(downloads.values())));
    }

    /**
     * includeAddedDownloads is ignored; Fetch2 counts downloads with status ADDED as active when
     * it is true.
     */
    public void hasActiveDownloads(boolean includeAddedDownloads, Func<Boolean> func) {
        mainHandler.post(() -> {
            boolean active = false;
            for (Download download : downloads.values()) {
                active |= download.status == Status.QUEUED || download.status == Status.DOWNLOADING;
            }
            func.call(active);
        });
    }

    public void getServerResponse(String url, Map<String, String> headers, Func<Downloader.Response> func) {
        getServerResponse(url, headers, func, null);
    }

    public void getServerResponse(String url, Map<String, String> headers, Func<Downloader.Response> func, Func<Error> func2) {
        requestExecutor.execute(() -> {
            try {
                Downloader.Response response = downloader.execute(new Downloader.ServerRequest(url,
                        headers != null ? headers : Collections.<String, String>emptyMap()));
                response.byteStream.close();
                mainHandler.post(() -> func.call(response));
            } catch (IOException e) {
                Log.e(TAG, "server response failed for " + url, e);
                if (func2 != null) mainHandler.post(() -> func2.call(Error.CONNECTION_OR_FILE_ERROR));
            }
        });
    }

    public void close() {
        closed = true;
        listeners.clear();
        downloadExecutor.shutdownNow();
        requestExecutor.shutdownNow();
    }

    private void run(Download download) {
        if (download.status != Status.QUEUED || closed) return;
        download.status = Status.DOWNLOADING;
        post(listener -> listener.onStarted(download, Collections.<DownloadBlock>emptyList(), 1));
        Downloader.Response response = null;
        try {
            response = downloader.execute(new Downloader.ServerRequest(download.request.url, download.request.headers));
            if (!response.isSuccessful) {
                fail(download, Error.REQUEST_NOT_SUCCESSFUL, null);
                return;
            }
            download.total = response.contentLength;
            File file = new File(download.request.file);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            long start = System.nanoTime() / 1000000, reported = start;
            // FileOutputStream truncates the file, so each attempt starts from zero, whereas
            // Fetch2 can resume a partial file with a range request.
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = response.byteStream.read(buffer)) != -1; ) {
                    if (download.status != Status.DOWNLOADING || closed) return;
                    out.write(buffer, 0, read);
                    download.downloaded += read;
                    long now = System.nanoTime() / 1000000;
                    if (now - reported >= PROGRESS_INTERVAL_MS) {
                        reported = now;
                        progress(download, now - start);
                    }
                }
            }
            if (download.status != Status.DOWNLOADING) return;
            if (download.total < 0) download.total = download.downloaded;
            download.status = Status.COMPLETED;
            progress(download, System.nanoTime() / 1000000 - start);
            log("completed " + download.getId());
            post(listener -> listener.onCompleted(download));
        } catch (IOException e) {
            if (download.status == Status.DOWNLOADING) fail(download, Error.CONNECTION_OR_FILE_ERROR, e);
        } finally {
            if (response != null) {
                try {
                    response.byteStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void progress(Download download, long elapsedMs) {
        long bytesPerSecond = elapsedMs > 0 ? download.downloaded * 1000 / elapsedMs : 0;
        long eta = download.total >= 0 && bytesPerSecond > 0
                ? (download.total - download.downloaded) * 1000 / bytesPerSecond : -1;
        post(listener -> listener.onProgress(download, eta, bytesPerSecond));
    }

    private void fail(Download download, Error error, Throwable throwable) {
        download.error = error;
        download.status = Status.FAILED;
        log("failed " + download.getId() + ": " + error);
        post(listener -> listener.onError(download, error, throwable));
    }

    private void post(Event event) {
        mainHandler.post(() -> {
            for (FetchListener listener : listeners) {
                event.send(listener);
            }
        });
    }

    private void log(String message) {
        if (logging) Log.d(TAG, message);
    }
}
