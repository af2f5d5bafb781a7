/*
 * Shows a full-screen, blurred prompt with a single button, and the back key does not close it. In
 * onCreateView the fragment builds a DialogViewHolder and gives it a callback. A button tap goes
 * from the holder's submit to that callback, which logs a user action, dismisses the dialog and
 * calls onNextClicked on the host. The host is found in onAttach and cleared in onDetach. The
 * holder's callback is cleared in onDestroyView, so a late tap does nothing.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.verification

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.databinding.LayoutBiometryPromptBinding
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.fragment.BaseBlurDialogFragment
import ru.ralveno.ui.base.fragment.DialogFragmentManager

class BiometryPromptFragment : BaseBlurDialogFragment<LayoutBiometryPromptBinding>(
    LayoutBiometryPromptBinding::inflate
) {

    companion object {

        /**
         * Null extras are replaced by an empty Bundle, so arguments is never null after creation.
         */
        @JvmStatic
        fun createFragment(extras: Bundle?): BiometryPromptFragment =
            BiometryPromptFragment().apply {
                arguments = extras ?: Bundle()
            }
    }

    private val userRepository: UserRepository by inject()
    private val appLogger: IAppLogger by inject()
    private var viewHolder: DialogViewHolder? = null
    private var dialogFragmentManager: DialogFragmentManager? = null

    private var listener: BiometryPromptFragmentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment wins over the activity. If neither implements the interface, listener
        // stays null and the onNextClicked call is skipped.
        listener = parentFragment as? BiometryPromptFragmentListener
            ?: context as? BiometryPromptFragmentListener
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    /**
     * Does nothing when the fragment has no activity. dismissAllowingStateLoss still dismisses
     * after the host state has been saved.
     */
    private fun dismissSafely() {
        activity ?: return
        dismissAllowingStateLoss()
    }

    /**
     * These overridden values are read by the BaseBlurDialogFragment base class.
     */
    override val blurRadius = 12
    override val downScaleFactor = 6.0f
    override val isRenderScriptEnabled = true
    override val isActionBarBlurred = false
    override val keepsDimBehind = true
    /**
     * Returns null until onCreateView has created the manager.
     */
    override fun getDialogManager(): DialogFragmentManager? = dialogFragmentManager

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        RelativeLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // The dialog shows binding.root, the same view the holder returns from onCreateView. A
        // transparent window background and a MATCH_PARENT window size let the layout fill the
        // screen.
        val dialog: Dialog = Dialog(requireActivity()).apply {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            this.setContentView(binding.root)
            this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            this.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Consume the back key so the prompt cannot be dismissed with it
            this.setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewHolder = DialogViewHolder().apply {
            setListener(object : IDialogViewListener {
                override fun onRateSelected(rate: Int) {
                    // The record is built with the current user name from the repository and marks
                    // a tap on the button.
                    val logMessage: OldLoggerModel = UserLogMessageBuilder.buildLogUserAction(
                        "AddChildFinal",
                        userRepository.getUserName(),
                        "Next",
                        ElementType.BUTTON,
                        Action.TAP
                    )
                    appLogger.log(logMessage)
                    // Order matters: the action is logged, the dialog is dismissed, then the host
                    // is told.
                    dismissSafely()
                    // The qualified reference reaches the fragment's host listener, not the
                    // holder's callback.
                    this@BiometryPromptFragment.listener?.onNextClicked()
                }
            })
        }

        dialogFragmentManager = DialogFragmentManager.create(requireActivity())

        // The !! cannot fail, because viewHolder was assigned just above.
        return viewHolder!!.rootView
    }

    override fun onDestroyView() {
        // Clearing the callback turns any later submit into a no-op.
        viewHolder?.clearListener()
        super.onDestroyView()
    }

    /**
     * Construction reads binding, so the holder must only be created once binding exists, as in
     * onCreateView.
     */
    inner class DialogViewHolder {

        private var rate: Int = 0
        private var listener: IDialogViewListener? = null
        val rootView: View = binding.root

        init {
            setupClickListener()

            binding.negativeButton.apply {
                isEnabled = true
            }
        }

        private fun setupClickListener() {
            binding.negativeButton.setOnClickListener { view ->
                onButtonClicked(this@DialogViewHolder, view)
            }
        }

        fun clearListener() {
            listener = null
        }

        fun setListener(eventViewCallback: IDialogViewListener) {
            listener = eventViewCallback
        }

        /**
         * Does nothing while no callback is set. Otherwise it passes rate to the callback and then
         * dismisses.
         */
        fun submit() {
            listener?.let {
                it.onRateSelected(rate)
                dismissSafely()
            }
        }
    }

    private fun onButtonClicked(holder: DialogViewHolder, view: View) {
        holder.submit()
    }

    /**
     * Callback from the holder to the fragment.
     */
    interface IDialogViewListener {
        fun onRateSelected(rate: Int)
    }

    /**
     * Callback implemented by the parent fragment or activity to learn that the prompt was
     * confirmed.
     */
    interface BiometryPromptFragmentListener {
        fun onNextClicked()
    }
}
