/*
 * Builds the app's launcher activity under Robolectric with native graphics, then repeatedly
 * builds whatever activity the app starts next, so the screen reached is the end of that chain.
 * After that and after each tap, show draws the decor view into a bitmap, prints the visible texts
 * and writes a numbered PNG. find and texts both walk the view tree depth-first from the decor
 * view; find returns the first shown match, texts collects in drawing order.
 */
package com.garbedor.pasalapagina

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The README's start command (not part of the test run): starts the launcher activity under Robolectric (and the stand-in
 * backend if none answers at `plp.stub.port`), follows the activities the app starts, taps the views named in -Dstart.taps (visible text or id name, comma separated), and
 * after each step prints the screen's visible texts and saves a screenshot in target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        startDevice()
        // Without a launcher intent in the package manager, SplashActivity is started by name.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).setClassName(app, "com.garbedor.pasalapagina.components.activities.SplashActivity")
        // asSubclass throws ClassCastException if the named class is not an Activity.
        var activity: Activity = Robolectric.buildActivity(Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), launcher).setup().get()
        activity = follow(activity)
        show(activity, 0)
        // Names are split on commas, trimmed and blanks dropped, so "Entrar, menu," taps two
        // views, saved as step-1 and step-2 after the initial step-0.
        System.getProperty("start.taps", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }.forEachIndexed { i, name ->
            val view = find(activity.window.decorView, name) ?: error("No view '$name' on ${activity.javaClass.simpleName}")
            println("== tap '$name'")
            view.performClick()
            // One second of main-looper time lets clicks post their work and animations run before
            // the next activity is followed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            activity = follow(activity)
            show(activity, i + 1)
        }
    }

    /**
     * Builds each started activity in turn until none is pending, returning the last one built, or
     * from itself when nothing was started.
     */
    private fun follow(from: Activity): Activity {
        var activity = from
        while (true) {
            val intent = nextStartedActivity() ?: return activity
            println("== ${activity.javaClass.simpleName} started ${intent.component?.className}")
            activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        }
    }

    private fun find(view: View, name: String): View? {
        // Views whose id has no resource entry get a null name instead of an exception.
        val idName = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        if (view.isShown && (idName == name || (view is TextView && view.text.toString() == name))) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), name)?.let { return it }
        return null
    }

    private fun texts(view: View, out: MutableList<String>) {
        // A view that is hidden or has no visible area is skipped with its whole subtree.
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    }

    private fun show(activity: Activity, step: Int) {
        val root = activity.window.decorView
        // drawn first: a pager's page turn ends in its draw (computeScroll)
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = mutableListOf<String>()
        texts(root, out)
        println("== screen ${activity.javaClass.simpleName}: ${out.joinToString(" | ")}")
        // Files are named by step number, so a later run overwrites the earlier screenshots.
        val file = File("target/screens/step-$step.png").apply { parentFile.mkdirs() }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot ${file.path}")
    }
}
