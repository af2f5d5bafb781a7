/*
 * Shows a bottom sheet with a topic, a scrollable message and an optional action button, all set
 * on the instance by create before it is shown. onViewCreated copies them into the layout, closes
 * the sheet when either required text is missing, and wires the button and icon to close it.
 */
package ru.ralveno.ui.dialogs

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.ralveno.coreui.databinding.DialogInfoBottomSheetBinding
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.visible

class InfoBottomDialog : BottomSheetDialogFragment() {

    /**
     * Set only through create and not kept in saved state, so both texts can be uninitialized when
     * onViewCreated checks them.
     */
    lateinit var textTopic: String
    lateinit var messageText: String
    var buttonAction: (() -> Unit)? = null
    /**
     * An empty value hides the button entirely.
     */
    var buttonText: String = ""

    private var binding: DialogInfoBottomSheetBinding? = null
    /**
     * Throws if read while binding is null, outside the view's lifetime.
     */
    protected val b get() = binding!!

    companion object {
        fun create(textTopic: String, messageText: String, buttonText: String = "", buttonAction: (() -> Unit)? = null): InfoBottomDialog {
            return InfoBottomDialog().also {
                it.messageText = messageText
                it.textTopic = textTopic
                it.buttonText = buttonText
                it.buttonAction = buttonAction
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated from the fragment's own layoutInflater without a parent.
        binding = DialogInfoBottomSheetBinding.inflate(layoutInflater)
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing text closes the sheet instead of showing a blank field.
        if (::textTopic.isInitialized) b.thirdText.text = textTopic else dismissAllowingStateLoss()
        if (::messageText.isInitialized) b.firstText.text = messageText else dismissAllowingStateLoss()
        // Lets a long message scroll inside its text view.
        b.firstText.movementMethod = ScrollingMovementMethod()

        if (buttonText.isEmpty()) {
            b.secondText.gone()
        } else {
            b.secondText.visible()
            b.secondText.text = buttonText
            b.secondText.setDebouncedClickListener {
                // Without an action the button only closes the dialog
                buttonAction?.invoke() ?: dismissAllowingStateLoss()
                // Runs after either branch, so the sheet closes even when an action is given.
                dialog?.dismiss()
            }
        }

        // The icon only closes the sheet and runs no callback.
        b.iconImage.setDebouncedClickListener { dialog?.dismiss() }
    }
}
