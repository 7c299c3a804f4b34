/*
 * Feeds a ViewPager with fragments keyed by tab title. mutableMapOf keeps insertion order, so page
 * positions follow the order of the addFragment calls.
 */
package com.garbedor.pasalapagina.controllers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val fragmentMap = mutableMapOf<String, Fragment>()

    override fun getItem(position: Int): Fragment {
        return ArrayList(fragmentMap.entries)[position].value
    }

    override fun getCount(): Int {
        return fragmentMap.size
    }

    //Page title
    override fun getPageTitle(position: Int): CharSequence {
        return ArrayList(fragmentMap.keys)[position]
    }

    fun addFragment(title: String, fragment: Fragment) {
        // Re-adding an existing title replaces its fragment but keeps its original position.
        fragmentMap[title] = fragment
    }
}
