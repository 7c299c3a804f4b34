/*
 * Kinds of download message, from client registration through progress and completion to errors.
 */
package com.garbedor.pasalapagina.enums;

public enum PLPDownloadMessageTypes {
    REGISTER_CLIENT,
    UNREGISTER_CLIENT,
    STARTED,
    PROGRESS,
    PAUSED,
    FINISHED,
    CANCELED,
    ALL_CANCELLED,
    ERROR,
    MAX_SIMULTANEOUS_DOWNLOADS
}
