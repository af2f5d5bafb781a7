/*
 * Shows a full-screen dialog with a message and two buttons. The message comes from the
 * constructor, or from a default string resource when it is null. The first button calls the
 * injected Routing's bankContacts and then closes the dialog; the second button only closes it.
 * The view binding is held from onCreateView until onDestroyView. onViewCreated sets the status
 * bar color and icon contrast and wires the text and click handlers.
 */
package ru.ralveno.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import org.koin.android.ext.android.inject
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.DialogChatInaccessibilityBinding
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ColorUtil
import ru.ralveno.utils.extensions.setDebouncedClickListener

/**
 * The message is kept only in this constructor field and is never written to the arguments bundle,
 * which fits the dialog dismissing itself on recreation.
 */
class ChatInaccessibilityDialog(
    private val message: String? = null
) : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading _binding outside that window
     * throws a NullPointerException.
     */
    private var binding: DialogChatInaccessibilityBinding? = null
    private val routing by inject<Routing>()

    private fun applyStatusBar(view: View, @ColorInt color: Int) {
        // Dark status bar colors get light icons, light colors get dark icons
        if (ColorUtil.isDarkColor(color)) {
            // The bitwise and with the inverted flag clears only the light-status-bar bit and
            // leaves the other visibility flags as they were.
            view.systemUiVisibility = view.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            view.systemUiVisibility = view.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        dialog?.window?.statusBarColor = color
    }

    private val _binding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is not kept across recreation
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        // The style is set in onCreate so that it is already in place when the dialog is created.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogChatInaccessibilityBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen; this runs in onStart, when the window
        // exists.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            applyStatusBar(view, ContextCompat.getColor(it, R.color.status_bar_background))
        }
        _binding.apply {
            titleText.text = message ?: getString(R.string.chat_inaccessibility_message)
            firstButton.setDebouncedClickListener { onCallClick() }
            secondButton.setDebouncedClickListener { onBackClick() }
        }
    }

    private fun onCallClick() = openChat()

    private fun onBackClick() = dismissAllowingStateLoss()

    private fun openChat() {
        // Navigation runs first, and the dialog closes only after it.
        routing.bankContacts(true, false)
        dismissAllowingStateLoss()
    }
}
