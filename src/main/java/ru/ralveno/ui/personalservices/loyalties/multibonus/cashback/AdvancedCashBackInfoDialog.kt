/*
 * Bottom sheet that shows a cashback title, an optional description and a list of cashback items.
 * newInstance packs the three values into the fragment arguments under private keys. The delegated
 * properties read them back by the same keys when onViewCreated first uses them, so the dialog has
 * to be created through newInstance. The list is drawn by CashBackAdapter, and the close icon
 * dismisses the sheet.
 */
package ru.ralveno.ui.personalservices.loyalties.multibonus.cashback

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.Serializable
import ru.ralveno.personalservices.databinding.DialogAdvancedCashbackBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.ui.personalservices.loyalties.multibonus.cashback.adapter.CashBackAdapter
import ru.ralveno.ui.personalservices.loyalties.multibonus.cashback.adapter.CashBackItem
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.setDebouncedClickListener

class AdvancedCashBackInfoDialog :
    BaseBottomSheetDialog<DialogAdvancedCashbackBinding>(DialogAdvancedCashbackBinding::inflate) {

    // Each argument is read from the fragment arguments and must have the expected type
    private val title: String by BundleExtractorDelegate { thisRef: Fragment ->
        val key = TITLE
        // Missing arguments or a missing key give null here. The type check lets null through, so
        // the final cast fails only when no title was stored.
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is String) {
            throw ClassCastException("Property $key has different class type")
        }
        value as String
    }
    private val description: String? by BundleExtractorDelegate { thisRef: Fragment ->
        val key = DESCRIPTION
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is String) {
            throw ClassCastException("Property $key has different class type")
        }
        // Unlike title, a missing description stays null, and onViewCreated then hides its text
        // view.
        value
    }
    private val advancedCashBackItems: List<CashBackItem> by BundleExtractorDelegate { thisRef: Fragment ->
        val key = ADVANCED_CASHBACK_ITEMS
        // A missing list falls back to an empty list, so the recycler just shows no rows.
        val value = thisRef.arguments?.get(key) ?: emptyList<CashBackItem>()
        if (value !is List<*>) {
            throw ClassCastException("Property $key has different class type")
        }
        // Only the List type is checked, not the element types, so a wrong element type shows up
        // only where an item is used.
        @Suppress("UNCHECKED_CAST")
        value as List<CashBackItem>
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            textViewSecond.text = title
            textDescription.text = description
            textDescription.isGone = description.isNullOrBlank()
            recyclerView.adapter =
                CashBackAdapter(advancedCashBackItems, ::onImprovedConditionsClick)
            imgClose.setDebouncedClickListener(400L) { dismissDialog() }
        }
    }

    private fun onImprovedConditionsClick(conditions: CashBackItem.ImprovedConditions) {
    }

    private fun dismissDialog() {
        dismiss()
    }

    companion object {
        private const val TITLE = "title"
        private const val DESCRIPTION = "description"
        private const val ADVANCED_CASHBACK_ITEMS = "advancedCashBackItems"

        fun newInstance(
            title: String,
            description: String?,
            advancedCashBackItems: List<CashBackItem>,
        ): BottomSheetDialogFragment {
            return AdvancedCashBackInfoDialog().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putString(DESCRIPTION, description)
                    // The list must be Serializable at runtime, or this cast throws
                    // ClassCastException before the dialog is returned.
                    putSerializable(ADVANCED_CASHBACK_ITEMS, advancedCashBackItems as Serializable)
                }
            }
        }
    }
}
