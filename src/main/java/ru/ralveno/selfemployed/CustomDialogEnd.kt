/*
 * Shows a full-screen result dialog built from a DialogItem kept in the fragment's arguments: a
 * state image, a title, an optional description, one row per DialogAction and a main button.
 * show() stores the item and its cancelability before showing, and createArguments builds the same
 * bundle for callers that open the dialog through navigation. Tapping a row posts that action as
 * the back stack result "RESULT". The close image and the main button both run closeAndNavigate,
 * while the back key only dismisses.
 */
package ru.ralveno.selfemployed

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import ru.ralveno.coreui.databinding.DialogFragmentCustomEndBinding
import ru.ralveno.selfemployed.entry.BundleParcelable
import ru.ralveno.selfemployed.entry.account.bill.history.detailed.setCurrentBackStackResult
import ru.ralveno.ui.base.fragment.BaseBlurDialogFragment
import ru.ralveno.utils.extensions.inflate
import ru.ralveno.utils.extensions.setDebouncedClickListener
class CustomDialogEnd :
    BaseBlurDialogFragment<DialogFragmentCustomEndBinding>(DialogFragmentCustomEndBinding::inflate) {

    /**
     * Backed by the argument bundle under KEY_DATA, so it must be set before onViewCreated reads
     * it.
     */
    private var data by BundleParcelable<DialogItem>(key = KEY_DATA)

    /**
     * Each call makes a new row view; the cast expects the root of that layout to be a TextView.
     */
    private fun inflateButton(): TextView = binding.linearLayout.inflate(R.layout.g) as TextView

    companion object {

        private const val KEY_DATA = "DATA"

        fun show(fragmentManager: FragmentManager, dialogItem: DialogItem) {
            val end = CustomDialogEnd()
            // Setting data before show puts the item into the arguments before the view is
            // created.
            end.data = dialogItem
            end.isCancelable = dialogItem.cancelable
            end.show(fragmentManager, "CustomDialogEnd")
        }

        fun createArguments(
            dialogItem: DialogItem
        ): Bundle = Bundle().apply {
            // Uses the same key as the data delegate, so a dialog opened with this bundle reads
            // the item the same way.
            putParcelable(KEY_DATA, dialogItem)
        }
    }

    /**
     * Branch order matters: popBack wins over returnIdRes. A returnIdRes of 0 only dismisses,
     * R.id.D2 finishes the activity, and any other id pops back to that destination, keeping it;
     * when that destination is not on the back stack (a registration begun on its own first step
     * returning to the profile), the activity finishes.
     */
    private fun closeAndNavigate() {
        if (data.popBack) {
            dismissAllowingStateLoss()
            // Dismisses first, then pops the entry that opened the dialog.
            findNavController().popBackStack()
        } else if (data.returnIdRes == 0) {
            dismissAllowingStateLoss()
        } else if (data.returnIdRes == R.id.D2) {
            requireActivity().finish()
        } else if (!findNavController().popBackStack(data.returnIdRes, false)) {
            requireActivity().finish()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext())
        .apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
        .apply { setContentView(FrameLayout(requireContext()).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }) }
        .apply {
            // Back is consumed and only dismisses; it never runs closeAndNavigate, so pressing
            // back causes no navigation.
            setOnKeyListener { _, keyCode, _ ->
                val handled = keyCode == KeyEvent.KEYCODE_BACK
                if (handled) dismissAllowingStateLoss()
                handled
            }
        }
        .apply {
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // MATCH_PARENT: the transparent window fills the screen.
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The when covers all three states, so each state gets exactly one image.
            secondImage.setImageResource(
                when (data.state) {
                    DialogItem.State.ACCESS -> R.drawable.d
                    DialogItem.State.WAITING -> R.drawable.Q
                    DialogItem.State.FAILURE -> R.drawable.l
                }
            )

            // Rows follow list order; an empty list adds no rows.
            data.items.forEach { action ->
                linearLayout.addView(inflateButton().apply {
                    // Leading icon comes from the action and the trailing drawable is the same for
                    // every row.
                    setCompoundDrawablesWithIntrinsicBounds(
                        action.icon(), 0, R.drawable.s, 0,
                    )
                    setText(action.string())
                    // The tapped action object itself becomes the result, for whoever reads
                    // "RESULT" on that back stack entry.
                    setDebouncedClickListener { setCurrentBackStackResult(action, "RESULT") }
                })
            }

            secondText.setText(data.title)
            firstText.setText(data.description)
            // An empty description hides the text view instead of leaving a blank gap.
            firstText.isVisible = data.description.length > 0
            actionButton.setText(data.button)

            firstImage.setDebouncedClickListener { closeAndNavigate() }
            actionButton.setDebouncedClickListener { closeAndNavigate() }
        }
    }
}
