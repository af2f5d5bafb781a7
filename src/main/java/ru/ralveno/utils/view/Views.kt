/*
 * Wraps the fragment manager's lookup of a fragment by its tag.
 */
package ru.ralveno.utils.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object Views {
    fun findFragmentByTag(fm: FragmentManager, tag: String) = fm.findFragmentByTag(tag)
}
