/*
 * Short-lived dialog that shows the icon and text of one EmailSendUrlStatus and closes itself
 * after a set number of seconds. newInstance stores the status, an optional dismiss callback and
 * the interval in plain fields. onViewCreated applies them and starts a CountDownTimer, and the
 * timer's finish dismisses the dialog. onDismiss stops that timer and runs the callback, whether
 * the timer or something else closed the dialog.
 */
package ru.ralveno.profile.ui.email.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import ru.ralveno.profile.databinding.DialogEmailSendUrlStatusBinding
import java.util.concurrent.TimeUnit

internal class EmailSendUrlStatusDialog : DialogFragment() {

    //region Setup

    private var binding: DialogEmailSendUrlStatusBinding? = null
    val requiredBinding get() = requireNotNull(binding)

    companion object {
        fun newInstance(
            status: EmailSendUrlStatus,
            onDismissAction: (() -> Unit)? = null,
            closeInSecondsInterval: Long = 0
        ): EmailSendUrlStatusDialog =
            EmailSendUrlStatusDialog().apply {
                this.status = status
                this.onDismissAction = onDismissAction
                // Seconds become milliseconds, so 3 gives 3000. The default of 0 makes the timer
                // finish as soon as it starts.
                this.closeInterval = TimeUnit.MILLISECONDS.convert(closeInSecondsInterval, TimeUnit.SECONDS)
            }
    }

    private var status: EmailSendUrlStatus? = null
    private var onDismissAction: (() -> Unit)? = null
    private var closeInterval: Long = 0L
    /**
     * Created in onViewCreated and cancelled in onDismiss, so onFinish does not fire after the
     * dialog is already gone.
     */
    private var closeTimer: CountDownTimer? = null

    //endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogEmailSendUrlStatusBinding.inflate(inflater, container, false)
        return requiredBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        closeTimer?.cancel()
        onDismissAction?.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fields set by newInstance are not saved, so a recreated instance closes itself rather
        // than showing empty data.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // With no status, the icon and text keep whatever the layout defines.
        status?.let {
            requiredBinding.statusIcon.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), it.icon)
            )
            requiredBinding.statusText.setText(it.title)
        }

        // The ticks every 1000 ms do nothing; only finishing after closeInterval has an effect.
        closeTimer = object : CountDownTimer(closeInterval, 1000) {
            override fun onFinish() {
                dismissAllowingStateLoss()
            }

            override fun onTick(millisUntilFinished: Long) {}
        }.start()
    }
}
