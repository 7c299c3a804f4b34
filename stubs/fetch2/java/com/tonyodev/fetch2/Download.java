// Stand-in for Fetch2 (com.tonyodev.fetch2): an enqueued request with its state and byte counts
// (total is -1 until the server tells the length).
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Extras;

public class Download {

    final Request request;
    volatile Status status = Status.QUEUED;
    volatile Error error = Error.NONE;
    volatile long downloaded;
    volatile long total = -1;

    Download(Request request) {
        this.request = request;
    }

    public int getId() {
        return request.getId();
    }

    public Status getStatus() {
        return status;
    }

    public Error getError() {
        return error;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public long getTotal() {
        return total;
    }

    public Extras getExtras() {
        return request.getExtras();
    }
}
