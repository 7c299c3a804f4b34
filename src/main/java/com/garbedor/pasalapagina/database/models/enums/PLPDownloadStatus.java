package com.garbedor.pasalapagina.database.models.enums;

/**
 * State of a downloaded publication issue, stored by name in its table.
 */
public enum PLPDownloadStatus {
    DOWNLOADING,
    DOWNLOADED,
    PAUSED,
    CANCELED,
    ERROR
}
