/*
 * Shows a transparent, blurred, full-screen prompt whose one button continues the biometric flow;
 * the base class supplies the binding and applies the blur values overridden here. A tap travels
 * from DialogViewHolder.notifyConfirm to IDialogViewListener.onRate, which logs the tap, dismisses
 * the dialog and calls BiometryPromptFragmentListener.onNextClicked. setListener must be called
 * before the tap, or only the logging and dismissal happen. The view holder is built in
 * onCreateView after the base onCreateView has run, and its listener is dropped in onDestroyView.
 */
package ru.ralveno.biometry.presentation.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import org.koin.android.ext.android.inject
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.biometry.databinding.LayoutBiometryPromptBinding
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.fragment.BaseBlurDialogFragment
import ru.ralveno.ui.base.fragment.DialogFragmentManager

class BiometryPromptFragment : BaseBlurDialogFragment<LayoutBiometryPromptBinding>(LayoutBiometryPromptBinding::inflate) {

    private var listener: BiometryPromptFragmentListener? = null

    private val userRepository: UserRepository by inject()

    private val appLogger: IAppLogger by inject()

    override val blurRadius: Int
        get() = 12

    override val downScaleFactor: Float
        get() = 6.0f

    override val isRenderScriptEnabled: Boolean
        get() = true

    override val keepsDimBehind: Boolean
        get() = true

    override val isActionBarBlurred: Boolean
        get() = false

    /**
     * setDialogManager and getDialogManager only store and return dialogManager, which is a
     * separate field from the dialogFragmentManager created in onCreateView.
     */
    override fun setDialogManager(manager: DialogFragmentManager?) {
        dialogManager = manager
    }

    fun setListener(listener: BiometryPromptFragmentListener?) {
        this.listener = listener
    }

    override fun getDialogManager(): DialogFragmentManager? {
        return dialogManager
    }

    /**
     * Does nothing when the fragment is no longer attached to an activity;
     * dismissAllowingStateLoss lets it close even after the host state has been saved.
     */
    private fun dismissSafely() {
        if (activity == null) {
            return
        }
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout = RelativeLayout(activity)
        layout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layout)
        // A transparent window background adds no fill of its own, unlike the white fail dialog.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // Consumes the back key, so the prompt can only be left through its button.
        dialog.setOnKeyListener { dialog, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewHolder = DialogViewHolder()
        // The rate argument is ignored here; only the tap itself matters.
        viewHolder?.setListener(object : IDialogViewListener {
            override fun onRate(rate: Int) {
                val model = UserLogMessageBuilder.buildLogUserAction(
                    screen = "AddChildFinal",
                    userPhone = userRepository.getUserId(),
                    element = "Next",
                    elementType = ElementType.BUTTON,
                    action = Action.TAP)
                appLogger.log(model)
                // Dismisses before notifying so the prompt is already closing when the caller
                // continues; a missing listener still leaves the tap logged and the dialog
                // dismissed.
                dismissSafely()
                listener?.onNextClicked()
            }
        })
        val activity = requireActivity()
        dialogFragmentManager = DialogFragmentManager.create(activity)
        // Returns binding.root through the holder, so the inflated layout becomes the fragment's
        // view.
        return viewHolder?.layout as RelativeLayout
    }

    override fun onDestroyView() {
        // The listener is cleared before super so that a click arriving during teardown reaches
        // nobody.
        viewHolder?.clearListener()
        super.onDestroyView()
    }

    interface IDialogViewListener {
        fun onRate(rate: Int)
    }

    inner class DialogViewHolder {

        /**
         * Reads binding when the holder is constructed, which is why onCreateView creates the
         * holder only after super.onCreateView.
         */
        val layout: RelativeLayout =  binding.root

        private var listener: IDialogViewListener? = null
        /**
         * Starts at 0 and is never changed in this class, so onRate always receives 0.
         */
        private var rate = 0

        private fun bindClickListener() {
            // The button is bound in init, so clicks are routed as soon as the holder exists.
            binding.negativeButton.setOnClickListener { notifyConfirm() }
        }

        fun clearListener() {
            listener = null
        }

        /**
         * Does nothing when no listener is set, for example after clearListener; otherwise it
         * forwards rate and then dismisses.
         */
        fun notifyConfirm() {
            listener?.let {
                it.onRate(rate)
                dismissSafely()
            }
        }

        fun setListener(eventViewCallback: IDialogViewListener?) {
            listener = eventViewCallback
        }

        init {
            bindClickListener()
            binding.negativeButton.isEnabled = true
        }
    }

    interface BiometryPromptFragmentListener {
        fun onNextClicked()
    }

    private var viewHolder: DialogViewHolder? = null
    private var dialogFragmentManager: DialogFragmentManager? = null
    /**
     * Property initializers run in order and dialogFragmentManager is still null at this point, so
     * dialogManager starts as null until setDialogManager is called.
     */
    private var dialogManager: DialogFragmentManager? = dialogFragmentManager

    companion object {

        @JvmStatic
        fun createFragment(extras: Bundle?): BiometryPromptFragment {
            return newInstance(extras)
        }

        /**
         * Returns an empty bundle because this fragment reads no argument keys.
         */
        fun createArguments(): Bundle {
            val bundle = Bundle()
            return bundle
        }

        fun newInstance(extras: Bundle?): BiometryPromptFragment {
            val fragment = BiometryPromptFragment()
            // Null extras are replaced with an empty Bundle, so arguments are always non-null.
            fragment.arguments = extras ?: Bundle()
            return fragment
        }
    }
}
