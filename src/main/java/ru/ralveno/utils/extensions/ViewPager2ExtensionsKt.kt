/*
 * Finds the current page's fragment by the tag "f" plus currentItem, or returns null when no
 * fragment has that tag.
 */
package ru.ralveno.utils.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.getCurrentFragment(fragmentManager: FragmentManager): Fragment? =
    fragmentManager.findFragmentByTag("f${currentItem}")
