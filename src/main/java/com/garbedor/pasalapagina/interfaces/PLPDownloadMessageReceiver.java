/*
 * Callback contract for objects that receive download messages one at a time.
 */
package com.garbedor.pasalapagina.interfaces;

import com.garbedor.pasalapagina.services.PLPDownloadMessage;

public interface PLPDownloadMessageReceiver {
    void onPLPDownloadMessage(PLPDownloadMessage message);
}
