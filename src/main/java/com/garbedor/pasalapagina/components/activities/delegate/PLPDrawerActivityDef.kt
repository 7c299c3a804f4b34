/*
 * Declares the drawer delegate's one operation: adding a fragment under a tag, optionally onto the
 * back stack.
 */
package com.garbedor.pasalapagina.components.activities.delegate

import androidx.fragment.app.Fragment
import com.garbedor.pasalapagina.utils.delegation.AppCompatActivityDelegate1

interface PLPDrawerActivityDef: AppCompatActivityDelegate1
{
	fun addFragment(fragment: Fragment, tag: String, backStack: Boolean)
}
