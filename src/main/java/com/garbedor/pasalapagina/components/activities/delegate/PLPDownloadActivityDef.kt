/*
 * Gives activities that use the download delegate read access to the latest download message
 * stored for one id, or for all ids.
 */
package com.garbedor.pasalapagina.components.activities.delegate

import com.garbedor.pasalapagina.services.PLPDownloadMessage
import com.garbedor.pasalapagina.utils.delegation.AppCompatActivityDelegate2

interface PLPDownloadActivityDef: AppCompatActivityDelegate2
{
	fun getCurrentDownloadStatusFor(downloadId: String): PLPDownloadMessage?
	fun getAllDownloadStatuses(): List<PLPDownloadMessage>
}
