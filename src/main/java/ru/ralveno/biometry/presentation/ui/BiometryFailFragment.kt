/*
 * Shows a full-screen, white, non-cancellable dialog after a failed biometric capture, offering
 * retry and, when the arguments allow it, skip. The skipEnable flag is read from the arguments in
 * onCreate and applied to the cancel button in onViewCreated. Each button logs a tap before
 * acting. Skip tells the BiometryEngineFragment instance to report a cancel and finish with null.
 * Retry dismisses this dialog and asks the engine to show the scanner again, while the back key is
 * blocked both by the dialog's key listener and by onBackPressed.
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
import androidx.fragment.app.DialogFragment
import org.koin.android.ext.android.inject
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.biometry.R
import ru.ralveno.biometry.databinding.FragmentBiometryFailBinding
import ru.ralveno.data.repositories.UserPrimaryInfoRepository
import ru.ralveno.ui.base.fragment.FragmentBackPressed

class BiometryFailFragment : DialogFragment(), FragmentBackPressed {

    /**
     * Defaults to false, so a fragment created without arguments keeps the skip button hidden and
     * disabled.
     */
    private var skipEnable = false

    /**
     * Non-null only between onCreateView and onDestroyView; it is cleared there so the destroyed
     * view tree is not kept alive.
     */
    private var binding: FragmentBiometryFailBinding? = null

    private val appLogger: IAppLogger by inject()

    private val primaryInfoRepository: UserPrimaryInfoRepository by inject()

    /**
     * The !! throws if this is read outside that window, for example from a callback that runs
     * after onDestroyView.
     */
    val getBinding: FragmentBiometryFailBinding
        get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            skipEnable = it.getBoolean(EXTRA_SKIP_ENABLE)
        }
    }

    /**
     * Builds a bare untitled dialog around an empty full-screen RelativeLayout; DialogFragment
     * later places the view returned by onCreateView into this dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout = RelativeLayout(activity)
        layout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layout)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.window?.attributes?.windowAnimations = R.style.BiometryDialogAnimation
        // Returning true for the back key consumes it, so back never closes the dialog; every
        // other key returns false and is handled normally.
        dialog.setOnKeyListener { dialog, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBiometryFailBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // INVISIBLE rather than GONE keeps the button's space in the layout when skipping is not
        // allowed.
        getBinding.cancelButton.isEnabled = skipEnable
        getBinding.cancelButton.visibility = if (skipEnable) View.VISIBLE else View.INVISIBLE
        getBinding.cancelButton.setOnClickListener {
            val model = UserLogMessageBuilder.buildLogUserAction(
                screen = "AddChildFinal",
                userPhone = primaryInfoRepository.getUserName(),
                element = "Skip",
                elementType = ElementType.BUTTON,
                action = Action.TAP
            )
            appLogger.log(model)
            // getOrCreate can return null, so the engine calls are null-safe and the tap may only
            // log. This dialog is not dismissed here; reportCancel runs before finish(null).
            val engine = BiometryEngineFragment.getOrCreate(requireContext())
            engine?.reportCancel()
            engine?.finish(null)
        }
        getBinding.retryButton.setOnClickListener {
            val model = UserLogMessageBuilder.buildLogUserAction(
                screen = "AddChildFinal",
                userPhone = primaryInfoRepository.getUserName(),
                element = "Retry",
                elementType = ElementType.BUTTON,
                action = Action.TAP
            )
            appLogger.log(model)
            // The dialog is dismissed first, then the scanner is requested; if getOrCreate returns
            // null, only the dismissal happens.
            dismiss()
            if (BiometryEngineFragment.getOrCreate(requireContext()) != null) {
                BiometryEngineFragment.getOrCreate(requireContext())?.showScanner()
            }
        }
    }

    /**
     * Always reports the back press as handled, which matches the key listener so back is blocked
     * on either path.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onHomePressed(): Boolean {
        return false
    }

    companion object {

        private const val EXTRA_SKIP_ENABLE = "EXTRA_SKIP_ENABLE"

        @JvmStatic
        fun createFragment(extras: Bundle?): BiometryFailFragment {
            return newInstance(extras)
        }

        /**
         * Writes the only key that onCreate reads.
         */
        fun createArguments(skipEnable: Boolean): Bundle {
            val args = Bundle()
            args.putBoolean(EXTRA_SKIP_ENABLE, skipEnable)
            return args
        }

        /**
         * Null extras leave arguments unset, so skipEnable stays false.
         */
        fun newInstance(extras: Bundle?): BiometryFailFragment {
            val fragment = BiometryFailFragment()
            extras?.let { fragment.arguments = it }
            return fragment
        }
    }
}
