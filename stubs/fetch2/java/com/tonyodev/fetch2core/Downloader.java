// Stand-in for Fetch2 (com.tonyodev.fetch2core): the HTTP client Fetch runs its requests through.
package com.tonyodev.fetch2core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface Downloader {

    /**
     * Fetch2's execute also takes an InterruptMonitor and may return null; this stub's takes only
     * the request.
     */
    Response execute(ServerRequest request) throws IOException;

    Set<FileDownloaderType> getRequestSupportedFileDownloaderTypes(ServerRequest request);

    enum FileDownloaderType {
        SEQUENTIAL
    }

    class ServerRequest {

        public final String url;
        public final Map<String, String> headers;

        public ServerRequest(String url, Map<String, String> headers) {
            this.url = url;
            this.headers = headers;
        }
    }

    class Response {

        public final int code;
        public final boolean isSuccessful;
        public final long contentLength;
        public final InputStream byteStream;
        public final Map<String, List<String>> responseHeaders;

        public Response(int code, boolean isSuccessful, long contentLength, InputStream byteStream,
                        Map<String, List<String>> responseHeaders) {
            this.code = code;
            this.isSuccessful = isSuccessful;
            this.contentLength = contentLength;
            this.byteStream = byteStream;
            this.responseHeaders = responseHeaders;
        }
    }
}
