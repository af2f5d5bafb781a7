/*
 * Shows a full-screen blurred dialog with up to two messages and a close button, all configured
 * through an arguments Bundle. ExtrasBuilder builds that Bundle, newInstance attaches it, and
 * onCreate reads it back into fields. onViewCreated then hands the fields to a ViewHolder, which
 * hides any empty text and routes taps on the button or the background to a callback. The callback
 * dismisses the dialog once, and only after a one-second delay. Every detach posts a
 * ComingSoonClosedEvent on the default EventBus.
 */
package ru.ralveno.ui.base.fragment.common

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import de.greenrobot.event.EventBus
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.LayoutComingSoonScreenBinding
import ru.ralveno.data.BaseTimestampEvent
import ru.ralveno.ui.base.fragment.BaseBlurDialogFragment
import ru.ralveno.utils.extensions.setDebouncedClickListener

class ComingSoonFragment : BaseBlurDialogFragment<LayoutComingSoonScreenBinding>(LayoutComingSoonScreenBinding::inflate) {

    /**
     * Created in onViewCreated; its callback is cleared in onDestroyView so that later taps no
     * longer reach this fragment.
     */
    private var viewHolder: ViewHolder? = null
    /**
     * Set on the first accepted close request, so a second tap on the button or the background
     * cannot dismiss again.
     */
    private var dismissed: Boolean = false
    private var message1: CharSequence? = null
    private var message2: CharSequence? = null
    private var closeButtonText: CharSequence? = null
    private var callButtonText: CharSequence? = null
    private var callButtonNumber: String = ""

    override val blurRadius = 12

    override val downScaleFactor = 6f

    override val isRenderScriptEnabled = true

    override val keepsDimBehind = true

    override val isActionBarBlurred = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments the fields stay null; a missing key yields "". The ViewHolder hides
        // its view in both cases.
        if (arguments != null) {
            message1 = requireArguments().getCharSequence(EXTRA_MESSAGE_1, "")
            message2 = requireArguments().getCharSequence(EXTRA_MESSAGE_2, "")
            closeButtonText = requireArguments().getCharSequence(EXTRA_CLOSE_BUTTON_TEXT, "")
            callButtonText = requireArguments().getCharSequence(EXTRA_CALL_BUTTON_TEXT, "")
            callButtonNumber = requireArguments().getString(EXTRA_CALL_BUTTON_NUMBER, "")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A bare Dialog with a match-parent RelativeLayout, a transparent background and a
        // full-screen window layout.
        val screenView: RelativeLayout = RelativeLayout(activity)
        screenView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(screenView)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return dialog
    }

    override fun onDestroyView() {
        // Cleared before super so that no close request can arrive while the view is torn down.
        viewHolder?.clearCallback()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Posted after super.onDetach, once per detach, whether the close came from the callback
        // or elsewhere.
        EventBus.getDefault().post(ComingSoonClosedEvent())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Taps during the first 1000 ms are ignored. For example, a view created at t=5000 sets
        // the value to 6000, so closing works from t=6001. The value lives in the companion
        // object, so the most recently created view of any instance sets it.
        closeEnableTime = System.currentTimeMillis() + 1000

        viewHolder = ViewHolder(binding)
        viewHolder?.setMessage1(message1)
        viewHolder?.setMessage2(message2)
        viewHolder?.setCloseButtonText(closeButtonText)
        viewHolder?.setCallback(object : IMockViewCallback {
            override fun onCloseRequested() {
                // The check is strict: a tap at exactly closeEnableTime is still rejected.
                if (closeEnableTime < System.currentTimeMillis() && !dismissed) {
                    dismissed = true
                    dismissAllowingStateLoss()
                }
            }
        })
    }

    /**
     * Being inner, each event holds a reference to the fragment that posted it.
     */
    inner class ComingSoonClosedEvent : BaseTimestampEvent()

    companion object {

        private const val EXTRA_MESSAGE_1 = "urn:mediarium:shared:extra.MESSAGE1"

        private const val EXTRA_MESSAGE_2 = "urn:mediarium:shared:extra.MESSAGE2"

        private const val EXTRA_CLOSE_BUTTON_TEXT = "urn:mediarium:shared:extra.EXTRA_CLOSE_BUTTON_TEXT"

        private const val EXTRA_CALL_BUTTON_TEXT = "urn:mediarium:shared:extra.EXTRA_CALL_BUTTON_TEXT"

        private const val EXTRA_CALL_BUTTON_NUMBER = "urn:mediarium:shared:extra.EXTRA_CALL_BUTTON_NUMBER"

        private var closeEnableTime: Long = 0

        /**
         * Exposed to Java as a static method; it delegates to newInstance.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle): ComingSoonFragment {
            return newInstance(bundle)
        }

        fun newInstance(extras: Bundle): ComingSoonFragment {
            return ComingSoonFragment().apply {
                // The Bundle is set as arguments as passed; onCreate reads it later.
                arguments = extras
            }
        }
    }

    /**
     * Wraps the binding's views. The fragment must call setCallback for taps to have any effect
     * and clearCallback when the view goes away.
     */
    class ViewHolder(private val binding: LayoutComingSoonScreenBinding) {

        // callbacks
        private var callback: IMockViewCallback? = null

        // views
        private val root: ViewGroup = binding.root
        private val closeButton: Button = binding.actionButton
        private val message1View: TextView = binding.titleText
        private val message2View: TextView = binding.messageText

        fun clearCallback() {
            callback = null
        }

        // region Close button
        fun setCloseButtonText(closeButtonText: CharSequence?) {
            // A null or empty text hides the button with GONE, so it takes no space and cannot be
            // tapped.
            if (closeButtonText != null && closeButtonText.isNotEmpty()) {
                closeButton.visibility = View.VISIBLE
                closeButton.text = closeButtonText
            } else {
                closeButton.visibility = View.GONE
            }
        }

        private fun notifyCloseClicked() {
            // Does nothing when no callback is set or after clearCallback.
            callback?.onCloseRequested()
        }
        // endregion

        // region Background
        private fun notifyRootClicked() {
            callback?.onCloseRequested()
        }

        // endregion
        // region Message 1
        fun setMessage1(message1: CharSequence?) {
            // The same rule applies as for the button: a null or empty text hides the title with
            // GONE.
            if (message1 != null && message1.isNotEmpty()) {
                message1View.visibility = View.VISIBLE
                message1View.text = message1
            } else {
                message1View.visibility = View.GONE
            }
        }

        // endregion

        // region Message 2
        fun setMessage2(message2: CharSequence?) {
            // A null or empty text hides the message view with GONE.
            if (message2 != null && message2.isNotEmpty()) {
                message2View.visibility = View.VISIBLE
                message2View.text = message2
            } else {
                message2View.visibility = View.GONE
            }
        }

        // endregion

        fun setCallback(mockViewCallbackListener: IMockViewCallback) {
            callback = mockViewCallbackListener
        }

        init {
            // Runs after the property initializers, so closeButton and root are already assigned.
            // Both taps lead to the same onCloseRequested.
            closeButton.setDebouncedClickListener { notifyCloseClicked() }
            root.setDebouncedClickListener { notifyRootClicked() }
        }
    }

    interface IMockViewCallback {
        fun onCloseRequested()
    }

    class ExtrasBuilder {

        private var message1: CharSequence
        private var message2: CharSequence? = null
        private var closeButtonText: CharSequence

        /**
         * The close text comes from a string resource. With a null context it falls back to "",
         * which build omits, so the fragment then hides the button.
         */
        constructor(context: Context?) {
            this.closeButtonText = context?.resources?.getText(R.string.coming_soon_close_button) ?: ""
            // A fixed title text that is always set here.
            this.message1 = "Уже скоро\nв мобильном банке!"
        }

        /**
         * Puts only non-empty values, so keys stay absent for empty ones. onCreate then reads
         * those keys as "".
         */
        fun build(): Bundle {
            val extras = Bundle()

            if (message1.isNotEmpty()) {
                extras.putCharSequence(EXTRA_MESSAGE_1, message1)
            }

            if (!message2.isNullOrEmpty()) {
                extras.putCharSequence(EXTRA_MESSAGE_2, message2)
            }

            if (closeButtonText.isNotEmpty()) {
                extras.putCharSequence(EXTRA_CLOSE_BUTTON_TEXT, closeButtonText)
            }

            return extras
        }
    }
}
