/*
 * Fragment navigation helpers for an activity that shows its fragments in one FrameLayout.
 * initFragmentActivity stores a per-activity config (container, default fragment factory,
 * class-to-factory map) and records the activity in currentFragmentActivity. addFragment takes its
 * container from that config, so initFragmentActivity must run first. Fragment.hide and
 * addToActivity act through currentFragmentActivity rather than the fragment's own host. Back
 * handling pops the back stack first, then asks for a second press within two seconds, timed by
 * one process-wide timestamp.
 */
package com.garbedor.pasalapagina.utils.extensions

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.garbedor.pasalapagina.R
import java.util.WeakHashMap
import kotlin.reflect.KClass

const val FRAGMENT_TO_OPEN = "fragment_to_open"

var currentFragmentActivity: FragmentActivity? = null
/**
 * Each activity's own config, dropped once the activity is garbage collected.
 */
private val configs = WeakHashMap<FragmentActivity, FragmentActivityConfig>()
/**
 * With nothing stored, the getter returns a fresh FragmentActivityConfig() without storing it, so
 * changes made to that returned object are not kept.
 */
var FragmentActivity.config: FragmentActivityConfig
    get() = configs[this] ?: FragmentActivityConfig()
    set(value) { configs[this] = value }
/**
 * Shared by every activity, so a toast shown in one activity counts toward a second back press in
 * another.
 */
private var lastExitToastTime = 0L

fun FragmentActivity.initFragmentActivity(
    frameLayout: FrameLayout,
    savedInstanceState: Bundle?,
    intent: Intent?,
    defaultFragment: (() -> Fragment)?,
    defaultReplace: Boolean = true,
    defaultBackStack: Boolean = false,
    defaultTag: String? = null,
    fragments: Map<KClass<out Fragment>, () -> Fragment>
) {
    // Stored before anything else because addDefaultFragment reads config.defaultFragment and
    // addFragment reads config.frameLayout.
    this.config = FragmentActivityConfig(true, frameLayout, defaultFragment, fragments)
    // hide and addToActivity act on the activity that called this last or, once it resumes,
    // on it again; a destroyed one is no longer held.
    currentFragmentActivity = this
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) { currentFragmentActivity = this@initFragmentActivity }
        override fun onDestroy(owner: LifecycleOwner) { if (currentFragmentActivity == this@initFragmentActivity) currentFragmentActivity = null }
    })

    val addDefaultFragment = { ->
        config.defaultFragment?.also {
            this.addFragment(
                it(),
                defaultReplace,
                defaultBackStack,
                defaultTag
            )
        }
    }

    when {
        // When state is restored, the FragmentManager brings back its own fragments, so adding the
        // default again would stack a duplicate.
        savedInstanceState == null -> {
            addDefaultFragment()
        }
    }

    when {
        // The extra must hold a fully qualified class name that is a key of the fragments map;
        // that fragment is added after the default, replacing it and going on the back stack.
        // Like the default, only on a fresh start.
        savedInstanceState == null && intent?.hasExtra(FRAGMENT_TO_OPEN) == true -> {

            val fragmentToOpenName = intent.getStringExtra(FRAGMENT_TO_OPEN)
            this.addFragment(
                this.config.fragments[Class.forName(fragmentToOpenName).kotlin]?.invoke() as Fragment
            )
        }

    }

}

/**
 * The tag names both the back-stack entry and the fragment, but only when backStack is true. With
 * backStack = false the fragment gets no tag, so showFragmentByTag cannot find it later. If the
 * config has no frameLayout, an empty transaction is committed.
 */
fun FragmentActivity.addFragment(
    fragment: Fragment,
    replace: Boolean = true,
    backStack: Boolean = true,
    tag: String? = fragment.javaClass.simpleName,
    arguments: Bundle? = null,
    animating: Boolean = false,
    sharedElementsEnterTransitionRes: Int = 0,
    sharedElements: Map<View, String> = emptyMap()
) {
    supportFragmentManager.beginTransaction().apply {
        config.frameLayout?.also { it ->
            if (backStack) addToBackStack(tag)
            arguments?.also { fragment.arguments = it }
            // replace removes every fragment currently in the container before adding this one.
            // add keeps them underneath.
            if (replace) replace(
                it.id,
                fragment,
                if (backStack) tag else null
            ) else add(it.id, fragment, if (backStack) tag else null)
        }

        commit()
    }
}

/**
 * Returns quietly when no fragment has the tag. Otherwise it hides every other fragment in the
 * manager, including ones in other containers.
 */
fun FragmentActivity.showFragmentByTag(tag: String) {

    val fm = this.supportFragmentManager

    val fragment = fm.findFragmentByTag(tag) ?: return

    fm.beginTransaction().let { fragmentTransaction ->
        fragmentTransaction.show(fragment)

        fm.fragments.filterNotNull().filterNot { f -> f.tag == tag }.forEach { otherFragment ->
            fragmentTransaction.hide(
                otherFragment
            )
        }

        fragmentTransaction.commit()
    }
}

fun FragmentActivity.removeAllFragmentsOfPackageExceptByTags(pack: Package, vararg tags: String) {
    val fm = supportFragmentManager ?: return
    val ft = fm.beginTransaction() ?: return
    // The match is a name prefix. For example, pack "a.b" also catches fragments in "a.b.c" and
    // "a.bc".
    fm.fragments.filterNotNull().filter { fr ->
        (fr.javaClass.`package`!!.name.startsWith(pack.name) && !tags.contains(fr.tag))
    }.forEach {
        ft.remove(it)
    }
    ft.commit()
}


/**
 * The list is in the order the fragments were added, so this picks the last added fragment that is
 * visible.
 */
fun FragmentActivity.getTopMostVisibleFragment(): Fragment? =
    supportFragmentManager?.fragments?.lastOrNull { it?.isVisible == true }

/**
 * Looks only among the fragments in this fragment's own manager.
 */
fun Fragment.getTopMostVisibleFragment(): Fragment? =
    fragmentManager?.fragments?.lastOrNull { it?.isVisible == true }

fun Fragment.hide() {
    // Uses the current activity's manager even when this fragment belongs to another activity or
    // to a child manager.
    currentFragmentActivity?.supportFragmentManager?.beginTransaction()?.let { fragmentTransaction ->
        fragmentTransaction.hide(this)
        fragmentTransaction.commit()
    }
}

fun FragmentActivity.handleFragmentOnBackPressed(handler: () -> Unit) {

    val fragmentManager = supportFragmentManager

    //get current fragment count
    val backStackEntryCount = fragmentManager.backStackEntryCount
    // While finishing, the pop is skipped and the exit-toast logic runs instead.
    if (backStackEntryCount > 0 && !isFinishing) {
        val backStackEntry = fragmentManager.getBackStackEntryAt(backStackEntryCount - 1)
        // Pops only the top entry. For example, with 3 entries it removes entry index 2 and leaves
        // 2.
        fragmentManager.popBackStackImmediate(
            backStackEntry.id,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        return
    }
    when {
        (lastExitToastTime + 2 * 1000) > System.currentTimeMillis() -> {
            // lastExitToastTime is not reset here, so another press within the window also calls
            // handler. For example, a toast at t=10000 ms and a press at t=11500 ms runs handler;
            // a press at t=12500 ms shows the toast again.
            handler()
            return
        }
        else -> {
            Toast.makeText(baseContext, getString(R.string.exit_app_message), Toast.LENGTH_SHORT)
                .show()
            lastExitToastTime = System.currentTimeMillis()
        }
    }

}

fun Fragment.addToActivity(
    replace: Boolean = true,
    backStack: Boolean = true,
    tag: String? = null,
    arguments: Bundle? = null,
    animating: Boolean = false,
    sharedElementsEnterTransitionRes: Int = 0,
    sharedElements: Map<View, String> = emptyMap()
) = this.also {
    // Does nothing when no activity is current or it is finishing. The fragment is returned either
    // way so calls can chain.
    currentFragmentActivity?.takeIf { !it.isFinishing }?.addFragment(
        it,
        replace,
        backStack,
        tag,
        arguments,
        animating,
        sharedElementsEnterTransitionRes,
        sharedElements
    )
}

/**
 * Needs an exact class match; a subclass of fragmentClass gives false.
 */
fun FragmentActivity.isFragmentActive(fragmentClass: KClass<out Fragment>) =
    this.getTopMostVisibleFragment()?.let { it::class == fragmentClass } ?: false

fun Fragment.isFragmentActive(fragmentClass: KClass<out Fragment>) =
    getTopMostVisibleFragment()?.let { it::class == fragmentClass } ?: false
