/*
 * Gives lazy access to the fragment's host activity. Invoking it before attach makes
 * requireActivity throw IllegalStateException.
 */
package ru.ralveno.ui.detailed.info

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {

    override fun invoke() = fragment.requireActivity()
}
