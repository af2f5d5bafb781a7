/*
 * Shows a result dialog built from a DialogItemSpareWallet1000. show() stores the item in the
 * fragment arguments through BundleParcelable. onCreateDialog builds a transparent full-screen
 * window. onViewCreated then fills in the state icon, the texts and one button per action. The
 * continue button goes through handleDialogResult, which may open the main screen, dismiss the
 * dialog or open an agreement. Routing is fetched from Koin only on first use.
 */
package ru.ralveno.ui.sparewallet1000.dialog

import android.app.Dialog
import android.content.Context.INPUT_METHOD_SERVICE
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import kotlin.LazyThreadSafetyMode

import org.koin.android.ext.android.get

import ru.ralveno.sparewallet1000.R
import ru.ralveno.sparewallet1000.databinding.DialogFragmentSpareWalletBinding
import ru.ralveno.ui.base.fragment.BaseBlurDialogFragment
import ru.ralveno.ui.dialogs.DialogItem
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.ViewUtil

class CustomDialogEndSpareWallet : BaseBlurDialogFragment<DialogFragmentSpareWalletBinding>(DialogFragmentSpareWalletBinding::inflate) {

	/**
	 * Reading dialogItem before show() has set it throws IllegalArgumentException from the
	 * delegate.
	 */
	private val dialogItemProperty = BundleParcelable<DialogItemSpareWallet1000>("DATA")
	private var dialogItem by dialogItemProperty

	/**
	 * Resolved lazily, so Koin is only queried when a routing call actually runs.
	 */
	private val routingLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<Routing>() }
	private val routing by routingLazy

	companion object {

		fun show(fragmentManager: FragmentManager, dialogItem: DialogItemSpareWallet1000) {
			// Assigning through the delegate writes into arguments, so the item survives fragment
			// recreation.
			val wallet: CustomDialogEndSpareWallet = CustomDialogEndSpareWallet().apply { this.dialogItem = dialogItem }
			wallet.show(fragmentManager, "CustomDialogEnd")
		}

	}

	private fun findActionButton(): TextView {
		val container = binding.buttonContainer
		// The cast throws ClassCastException if the found child is not a TextView.
		return ViewUtil.findChildByLayout(container, R.layout.item_spare_wallet_action) as TextView
	}

	/**
	 * Order matters: returnToMain opens the main screen and still goes on. popBack then dismisses
	 * and stops. Otherwise returnIdRes 0 dismisses, the agreement destination opens agreementId,
	 * and any other id leaves the dialog open.
	 */
	private fun handleDialogResult() {
		if (dialogItem.returnToMain) {
			routing.openMain()
		}
		if (dialogItem.popBack) {
			dismissAllowingStateLoss()
			return
		}
		when (dialogItem.returnIdRes) {
			0 -> dismissAllowingStateLoss()
			R.id.agreement_destination -> routing.openAgreementId(dialogItem.agreementId)
			else -> Unit
		}
	}


	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = Dialog(requireContext())

		dialog.apply {
			requestWindowFeature(Window.FEATURE_NO_TITLE)
			val layout = FrameLayout(requireContext()).also {
				it.layoutParams = ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT
				)
			}
			setContentView(layout)
			// Back dismisses the dialog and consumes the key. Any other key returns false and is
			// passed on.
			setOnKeyListener { _, keyCode, event ->
				val result = keyCode == KeyEvent.KEYCODE_BACK
				if (result) {
					dismissAllowingStateLoss()
				}
				result
			}


			// A transparent background and match-parent size let the bound layout cover the whole
			// screen.
			window?.apply {
				setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
				setLayout(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT
				)
				setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
			}
		}
		return dialog
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Hides a keyboard still open for the activity's focused view. Nothing happens if no view
		// has focus.
		requireActivity().currentFocus?.windowToken?.let {
			val imm = requireActivity().getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
			imm?.hideSoftInputFromWindow(it, 0)
		}
		binding.stateIcon.setImageResource(
			when (dialogItem.state) {
				DialogItem.State.ACCESS -> R.drawable.ic_state_access
				DialogItem.State.FAILURE -> R.drawable.ic_state_failure
				DialogItem.State.WAITING -> R.drawable.ic_state_waiting
			}
		)

		// With an empty items list no buttons are added. Each click runs the action first, then
		// dismisses.
		for (action in dialogItem.items) {
			ViewUtil.run {
				val container = binding.buttonContainer
				val button = findActionButton()
				button.setCompoundDrawablesWithIntrinsicBounds(action.icon(), 0, R.drawable.ic_arrow_right, 0)
				button.setText(action.string())
				button.setOnClickListener {
					action.onClick()
					dismiss()
				}
				container.addView(button)
			}
		}

		ViewUtil.run {
			binding.dialogTitle.text = dialogItem.title
			binding.dialogDescription.text = dialogItem.description
			// The descr view is hidden whenever description is empty.
			binding.descr.visibility = if (dialogItem.description.isNotEmpty()) View.VISIBLE else View.GONE
			binding.continueButton.setText(R.string.continue_button)
			binding.closeDialog.setOnSafeClickListener {
				dismissAllowingStateLoss()
			}
			binding.continueButton.setOnSafeClickListener {
				handleDialogResult()
			}
		}

	}

}
