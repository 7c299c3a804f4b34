/*
 * Contract for a layout that switches progress, retry and no-connection states on and off.
 */
package com.garbedor.pasalapagina.components.views.interfaces

interface BaseAsyncLayout {
    var retryCallback: (() -> Unit)?
    fun showProgress(show: Boolean)
    fun showRetry(retry: Boolean)
    fun showNoConnection(noConnection: Boolean)
}
