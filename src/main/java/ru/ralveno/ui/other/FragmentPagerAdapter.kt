/*
 * Pager adapter over an ordered list of fragment and title pairs, where a position indexes the
 * same pair for both the page and its title.
 */
package ru.ralveno.ui.other

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

@Suppress("DEPRECATION")
class FragmentPagerAdapter(
    fragmentManager: FragmentManager,
    fragments: List<Pair<Fragment, String>>? = null
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Copied into a mutable list so that addFragment can append even when a read-only list was
     * passed. A null list starts empty.
     */
    private val fragments = fragments?.toMutableList() ?: arrayListOf()

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = fragments[position].second

    override fun getItem(position: Int): Fragment = fragments[position].first

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(Pair(fragment, title))
    }
}
