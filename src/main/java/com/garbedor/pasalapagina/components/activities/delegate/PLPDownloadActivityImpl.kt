/*
 * Implements download tracking as an activity delegate. Lifecycle callbacks run the base behavior
 * first and then the matching handler from the delegation controllers. Download service messages
 * arrive through the event bus on the main thread. They are forwarded to
 * handleOnDownloadServiceMessage, which works with the shared receiver map, the resumed flag and
 * the status map.
 */
package com.garbedor.pasalapagina.components.activities.delegate

import androidx.appcompat.app.AppCompatActivity
import com.garbedor.pasalapagina.controllers.delegation.handleOnDestroy
import com.garbedor.pasalapagina.controllers.delegation.handleOnDownloadServiceMessage
import com.garbedor.pasalapagina.controllers.delegation.handleOnPause
import com.garbedor.pasalapagina.controllers.delegation.handleOnResume
import com.garbedor.pasalapagina.interfaces.PLPDownloadMessageReceiver
import com.garbedor.pasalapagina.services.PLPDownloadMessage
import com.garbedor.pasalapagina.utils.delegation.ActivityDelegateImpl
import com.garbedor.pasalapagina.utils.delegation.AppCompatActivityDelegateImpl2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

class PLPDownloadActivityImpl
: AppCompatActivityDelegateImpl2(), PLPDownloadActivityDef
{
	// Each call creates a new delegate object.
	override fun delegate(): ActivityDelegateImpl<AppCompatActivity> = object: ActivityDelegateImpl<AppCompatActivity>()
	{
		override fun onResume()
		{
			super.onResume()

			this@PLPDownloadActivityImpl.handleOnResume()
		}

		override fun onPause()
		{
			super.onPause()

			this@PLPDownloadActivityImpl.handleOnPause()
		}

		override fun onDestroy()
		{
			super.onDestroy()

			this@PLPDownloadActivityImpl.handleOnDestroy()
		}
	}

	// Receivers are held through weak references, so this map does not keep them alive. Entries
	// may therefore return null once a receiver has been collected.
	val plpDownloadMessageReceivers = HashMap<Int, WeakReference<PLPDownloadMessageReceiver>>()
	var isResumed = false

	// The map is keyed by download id. A HashMap keeps one message per key, so storing an existing
	// id replaces its earlier message.
	val currentDownloadStatus = HashMap<String, PLPDownloadMessage>()

	// Returns null when no message has been stored for the id.
	override fun getCurrentDownloadStatusFor(downloadId: String): PLPDownloadMessage?
	{
		return currentDownloadStatus[downloadId]
	}

	// Returns a copied list in HashMap order, which is not the order of arrival.
	override fun getAllDownloadStatuses() = currentDownloadStatus.values.toList()

	// Delivery on the main thread keeps access to these unsynchronized HashMaps on a single
	// thread.
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onDownloadServiceMessage(downloadMessage: PLPDownloadMessage)
	{
		handleOnDownloadServiceMessage(downloadMessage)
	}
}
