/*
 * Supplies the six landing pages to a pager, creating each page on demand with its position and
 * the nonPens flag as arguments. Only the current page is resumed.
 */
package ru.ralveno.ui.pensiontransfer.landingpage.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class LandingPageAdapter(fm: FragmentManager, private val nonPens: Boolean): FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 6

    override fun getItem(position: Int): Fragment = LandingPageFragment.createFragment(LandingPageFragment.createArguments(position,nonPens))
}
