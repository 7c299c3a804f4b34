package com.garbedor.pasalapagina

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import com.garbedor.pasalapagina.utils.PLPUtils
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import stubserver.StubServer
import java.io.File
import java.lang.ref.WeakReference
import java.net.Socket
import java.time.Duration
import java.util.ArrayDeque
import java.util.concurrent.Semaphore

/**
 * What a device does for the app before its first screen, which Robolectric leaves to the test: the device is on Wi-Fi
 * (Robolectric's default network is a mobile one), the manifest's FirebaseInitProvider runs, and the stand-in backend
 * answers at the address the app is set to (`plp.stub.port`, started once per test JVM).
 */
fun startDevice() {
    stubServer
    // Robolectric keeps statics between tests: a test that ends mid-request leaves PLPUtils' freemium lock taken, which a new process has free.
    (PLPUtils::class.java.getDeclaredField("freemiumSemaphore").apply { isAccessible = true }.get(PLPUtils) as Semaphore).run { drainPermits(); release() }
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.garbedor.pasalapagina.firebaseinitprovider")
}

val stubServer: StubServer? by lazy {
    val port = System.getProperty("plp.stub.port", "8090").toInt()
    if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) null
    else StubServer.start(port, File(System.getProperty("plp.stub.data", "target/stub-server-data")))
}

/** Edits the stand-in's account file (format: stubs/server Accounts.java). */
fun editAccount(token: String, edit: JsonObject.() -> Unit) {
    val file = File(System.getProperty("plp.stub.data", "target/stub-server-data"), "accounts/$token.json")
    file.writeText(JsonParser().parse(file.readText()).asJsonObject.apply(edit).toString())
}

/** Runs the main looper until the app starts another activity (the splash routes after its 2 s timer), or [seconds] pass. */
fun nextStartedActivity(seconds: Int = 5): Intent? {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    val deadline = System.currentTimeMillis() + seconds * 1000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        app.nextStartedActivity?.let { return it }
        if (System.currentTimeMillis() > deadline) return null
        Thread.sleep(50)
    }
}

/** The last topic operation firebase-messaging queued to send (its TopicsStore is process-wide: it outlives a test's app). */
fun lastTopicOperation(): String? {
    fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
    val store = Class.forName("com.google.firebase.messaging.TopicsStore").getDeclaredField("topicsStoreWeakReference")
        .apply { isAccessible = true }.get(null) as WeakReference<*>?
    val queue = store?.get()?.field("topicOperationsQueue")?.field("internalQueue") as ArrayDeque<*>?
    return queue?.let { synchronized(it) { it.peekLast() as String? } }
}
