/*
 * Bottom sheet tooltip filled either from a serialized DetailedAction or from plain title and
 * subtitle strings, depending on which factory built it. Each factory writes its values into the
 * fragment arguments, and the delegated properties read them back with a type check. onViewCreated
 * uses the action when one is present and otherwise falls back to the strings.
 */
package ru.ralveno.ui.detailed.tooltip

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import ru.ralveno.products.databinding.FragmentTooltipDialogBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
class FragmentTooltipDialog :
    BaseBottomSheetDialog<FragmentTooltipDialogBinding>(FragmentTooltipDialogBinding::inflate) {

    // Each argument is read from the fragment's bundle and must be of the declared type
    private val action: DetailedAction? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(actionKey)
        // A value of another type under this key fails here with a clear message instead of in a
        // later cast; a missing key yields null.
        if (value != null && value !is DetailedAction) {
            throw ClassCastException("Property $actionKey has different class type")
        }
        value
    }
    private val titleText: String? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(titleKey)
        if (value != null && value !is String) {
            throw ClassCastException("Property $titleKey has different class type")
        }
        value
    }
    private val subtitleText: String? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(subtitleKey)
        if (value != null && value !is String) {
            throw ClassCastException("Property $subtitleKey has different class type")
        }
        value
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A sheet recreated from saved state is closed at once instead of being shown again.
        if (savedInstanceState != null) {
            dismiss()
        }

        with(binding) {
            closeIcon.setDebouncedClickListener { dismiss() }
            if (action != null) {
                action?.title?.let(titleText::setText)

                // The toInt() result selects the TextView.setText(Int) overload, so subtitle is
                // used as a string resource ID, not as literal text.
                action?.subtitle?.toInt()?.let(messageText::setText)
            } else {
                // Inside with(binding) the bare titleText is the view, so the String property
                // needs the qualified this; a null or blank title hides the view.
                if (!this@FragmentTooltipDialog.titleText.isNullOrBlank()) titleText.setText(this@FragmentTooltipDialog.titleText) else titleText.gone()
                subtitleText?.let(messageText::setText)
            }
        }
    }

    companion object {

        @JvmStatic
        fun createFragment(action: DetailedAction) = newInstanceWithAction(action)

        /**
         * Writes the title even when it is null; the action key stays absent, so onViewCreated
         * takes the text branch.
         */
        fun newInstanceWithTexts(titleString: String?, subtitleString: String) = FragmentTooltipDialog().apply {
            arguments = Bundle().apply {
                putString(titleKey, titleString)
                putString(subtitleKey, subtitleString)
            }
        }

        fun newInstanceWithAction(action: DetailedAction) = FragmentTooltipDialog().apply {
            arguments = Bundle().apply {
                putSerializable(actionKey, action)
            }
        }

        private const val actionKey = "actionKey"
        private const val titleKey = "titleKey"
        private const val subtitleKey = "subtitleKey"
    }
}
