/*
 * This bottom sheet shows a title and two icons, one for add and one for pay. A tap runs the
 * matching callback and then closes the sheet. The text view closes it without running any
 * callback. Clicks are debounced so rapid taps do not repeat an action.
 */
package ru.ralveno.ui.macrotemplates.services

import android.os.Bundle
import android.view.View
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.DialogAddOrPayBottomSheetBinding
import ru.ralveno.ui.base.fragment.bottomsheet.BaseBottomSheetDialogFragment
import ru.ralveno.utils.extensions.setDebouncedClickListener

/**
 * All parameters have defaults, so a no-argument construction gives an empty title and no actions.
 */
class AddOrPayDialog(
	private val title: String = "",
	private var addAction: (() -> Unit)? = null,
	private var payAction: (() -> Unit)? = null
) :
	BaseBottomSheetDialogFragment<DialogAddOrPayBottomSheetBinding>(DialogAddOrPayBottomSheetBinding::inflate) {

	override fun getTheme(): Int {
		return R.style.BottomSheetDialogTheme
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.textSecond.text = title
		binding.iconFirst.setDebouncedClickListener {
			addAction?.invoke()
			// Dismisses even when the action is null.
			dialog?.dismiss()
		}
		binding.iconSecond.setDebouncedClickListener {
			payAction?.invoke()
			dialog?.dismiss()
		}
		binding.textFirst.setDebouncedClickListener { dialog?.dismiss() }
	}

	companion object {
		fun create(title: String, addAction: (() -> Unit)?, payAction: (() -> Unit)?): AddOrPayDialog {
			return AddOrPayDialog(title, addAction, payAction)
		}
	}
}
