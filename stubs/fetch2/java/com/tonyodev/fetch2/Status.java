// Stand-in for Fetch2 (com.tonyodev.fetch2): the state of a download.
package com.tonyodev.fetch2;

public enum Status {
    QUEUED, DOWNLOADING, COMPLETED, CANCELLED, FAILED
}
