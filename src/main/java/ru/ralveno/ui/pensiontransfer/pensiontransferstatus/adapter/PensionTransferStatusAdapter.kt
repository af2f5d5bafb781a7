/*
 * Builds the pages of a view pager that shows pension transfer status. There are slidesNumber
 * pages, and each is a new PensionTransferStatusAdapterFragment built from its position and the
 * shared constructor values.
 */
package ru.ralveno.ui.pensiontransfer.pensiontransferstatus.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class PensionTransferStatusAdapter(
    fragmentManager: FragmentManager,
    private val slidesNumber: Int,
    private val type: String,
    private val nextMonth: String = "",
    private val issuedBy: String? = ""
) : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = slidesNumber

    /**
     * The type value is stored under STATUS, and issuedBy is passed as pfrName, so it ends up
     * under PFR_NAME.
     */
    override fun getItem(position: Int): Fragment {
        return PensionTransferStatusAdapterFragment.createFragment(
            PensionTransferStatusAdapterFragment.createArguments(position, type, nextMonth, issuedBy)
        )
    }
}
