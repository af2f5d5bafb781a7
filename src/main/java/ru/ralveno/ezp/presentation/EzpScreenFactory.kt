/*
 * Builds the detail bottom sheet for an id, first packing the id into arguments that the fragment
 * reads back.
 */
package ru.ralveno.ezp.presentation

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.ralveno.ezp.presentation.detail.EzpDetailFragment

object EzpScreenFactory {
    fun createDetailSheet(id: String): BottomSheetDialogFragment {
        return EzpDetailFragment.createFragment(EzpDetailFragment.createArguments(id))
    }
}
