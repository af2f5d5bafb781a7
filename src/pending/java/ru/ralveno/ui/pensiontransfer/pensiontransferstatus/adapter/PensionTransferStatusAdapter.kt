package ru.ralveno.ui.pensiontransfer.pensiontransferstatus.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Every page gets the same status, name and month; only the position differs. The fragment fills
 * in content only for positions 0 to 2.
 */
class PensionTransferStatusAdapter(
    fm: FragmentManager,
    private val countPages: Int,
    private val status: String,
    private val nextMonth: String = "",
    private val pfrName: String? = ""
) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = countPages

    /**
     * Data goes through arguments so each page can be rebuilt from them after the pager restores
     * its state.
     */
    override fun getItem(position: Int): Fragment {
        return PensionTransferStatusAdapterFragment.createFragment(
            PensionTransferStatusAdapterFragment.createArguments(position, status, nextMonth, pfrName)
        )
    }
}
