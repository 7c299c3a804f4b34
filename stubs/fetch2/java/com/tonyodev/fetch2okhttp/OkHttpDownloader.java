// Stand-in for Fetch2 (com.tonyodev.fetch2okhttp): runs Fetch's requests as GETs on an OkHttpClient.
package com.tonyodev.fetch2okhttp;

import com.tonyodev.fetch2core.Downloader;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public class OkHttpDownloader implements Downloader {

    private final OkHttpClient client;
    private final FileDownloaderType fileDownloaderType;

    public OkHttpDownloader(OkHttpClient okHttpClient, FileDownloaderType fileDownloaderType) {
        this.client = okHttpClient != null ? okHttpClient : new OkHttpClient();
        this.fileDownloaderType = fileDownloaderType;
    }

    @Override
    public Response execute(ServerRequest request) throws IOException {
        // Every request goes out as a GET; Fetch2's OkHttpDownloader uses the ServerRequest's
        // method, which this stub's ServerRequest does not carry.
        Request.Builder builder = new Request.Builder().url(request.url);
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        okhttp3.Response response = client.newCall(builder.build()).execute();
        ResponseBody body = response.body();
        return new Response(response.code(), response.isSuccessful(), body.contentLength(),
                body.byteStream(), response.headers().toMultimap());
    }

    @Override
    public Set<FileDownloaderType> getRequestSupportedFileDownloaderTypes(ServerRequest request) {
        return Collections.singleton(fileDownloaderType);
    }
}
