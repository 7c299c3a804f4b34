// Stand-in for Fetch2 (com.tonyodev.fetch2): why a request or download failed.
package com.tonyodev.fetch2;

public enum Error {
    NONE(0), REQUEST_NOT_SUCCESSFUL(1), CONNECTION_OR_FILE_ERROR(2), FETCH_CLOSED(3);

    private final int value;

    Error(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
