/*
 * Shows a full-screen dialog with a transparent window where the user types a numeric one-time
 * code while a countdown runs. The host must set confirmListener, and optionally timeoutSeconds,
 * before the view is created. onViewCreated checks for the listener and starts the countdown from
 * timeoutSeconds, and the text watcher passes each trimmed input of exactly codeLength characters
 * to the listener. The countdown updates the progress view each second and dismisses the dialog
 * when it ends. After a rejected code, the host calls clearCode and showKeyboardDelayed, which act
 * on the binding the view set up.
 */
package ru.ralveno.ui.quickpay.otp

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import at.grabner.circleprogress.TextMode
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.FragmentOtpBinding
import ru.ralveno.ui.listeners.AfterTextChangeWatcher
import ru.ralveno.utils.ThemeUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.hide

class QuickPayOtpDialog : DialogFragment() {

    /**
     * Set in onCreateView and read through getBinding, which throws if it is called before the
     * view is inflated.
     */
    private var binding: FragmentOtpBinding? = null
    /**
     * Held so that onDestroy can stop the countdown that startCountdown begins.
     */
    private var timer: CountDownTimer? = null

    public var confirmListener: ((otp: String) -> Unit)? = null

    /**
     * Countdown length in seconds, read once by startCountdown when the view is created; the
     * default 2 * 60 gives 120 seconds unless the host sets another value before showing the
     * dialog.
     */
    public var timeoutSeconds = 2 * 60
    /**
     * Exact length the trimmed input must reach before confirmListener is called.
     */
    public val codeLength = 6

    private fun getBinding() = binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Empty placeholder content; DialogFragment later puts the view returned by onCreateView
        // into the dialog.
        val primaryView = RelativeLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(primaryView)

        // The transparent background and match-parent layout let the inflated layout fill the
        // screen, and SOFT_INPUT_STATE_VISIBLE asks for the keyboard when the window opens.
        with(dialog.window) {
            this?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            }
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOtpBinding.inflate(inflater, container, false)

        getBinding().root.apply {
            setDebouncedClickListener {
                hideKeyboard()
            }
            // Starts invisible and fades in over 250 ms on the first layout pass, after the button
            // position has been set without animation.
            alpha = 0f

            // The listener stays registered, so each later layout pass re-centres the button
            // container with an animation, for example when the keyboard changes the root height.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                private var firstLayout = true

                override fun onGlobalLayout() {
                    if (firstLayout) {
                        animate().alpha(1f).setDuration(250)
                    }

                    updateContentPosition(!firstLayout)
                    firstLayout = false
                }
            })
        }

        return getBinding().root
    }

    /**
     * Moves the button container down by half the space left after the code and button heights.
     * With a 1000 px root, a 400 px code container and 100 px buttons, integer division gives 250
     * px.
     */
    private fun updateContentPosition(animate: Boolean) {
        val binding = getBinding()
        val buttonHeight = binding.buttonContainer.height
        val translationY = (binding.root.height - binding.codeContainer.height - buttonHeight) / 2
        if (animate) {
            binding.buttonContainer.animate().translationY(translationY.toFloat())
        } else {
            binding.buttonContainer.translationY = translationY.toFloat()
        }
    }

    /**
     * Hides the soft keyboard for the window that holds the code input, and does nothing if the
     * fragment has no context.
     */
    private fun hideKeyboard() {
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(getBinding().codeInput.windowToken, 0)
    }

    /**
     * Cancelling here keeps onFinish from dismissing a fragment that is already destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener lambda is not kept in fragment state, so a recreated dialog has none until
        // the host sets it again before the view is created.
        if (confirmListener == null) {
            throw Throwable("DON'T FORGET TO ADD LISTENER!")
        }

        val binding = getBinding()
        binding.apply {
            codeInput.inputType = InputType.TYPE_CLASS_NUMBER
            timerText.setText(R.string.otp_dialog_text)

            val onChangeWatcher = object : AfterTextChangeWatcher() {
                override fun afterTextChanged(s: Editable) {
                    val text = s.toString()

                    // Strips characters up to and including the space from both ends
                    var startIndex = 0
                    // The scan first moves startIndex past characters at or below ' ', then moves
                    // endIndex back in the same way. For "  123456 " it stops at 2 and 7 and gives
                    // "123456"; for empty or all-blank text the result is empty.
                    var endIndex = text.length - 1
                    var isCheckLeft = true

                    while (startIndex <= endIndex) {
                        val charAt = if (isCheckLeft) text[startIndex] else text[endIndex]
                        val isEmpty = charAt <= ' '

                        if (isCheckLeft) {
                            if (!isEmpty) {
                                isCheckLeft = false
                            } else {
                                startIndex++
                            }
                        } else {
                            if (!isEmpty) {
                                break
                            } else {
                                endIndex--
                            }
                        }
                    }

                    val trimmedOtp = text.subSequence(startIndex, endIndex + 1).toString()
                    // Fires each time the trimmed text reaches exactly codeLength characters, so
                    // shorter or longer input is never submitted.
                    if (trimmedOtp.length == codeLength) {
                        confirmListener?.invoke(trimmedOtp)
                    }
                }
            }

            codeInput.addTextChangedListener(onChangeWatcher)

            backButton.setDebouncedClickListener {
                dismissDialog()
            }

            buttonSendConfirmationCodeAgain.hide()

            // Reads timeoutSeconds now, so changes made after the view is created have no effect.
            startCountdown()

            progressView.textMode = TextMode.VALUE
            backButton.setImageDrawable(ThemeUtils.tintDrawable(backButton.drawable, Color.WHITE))
        }
    }

    /**
     * Dismisses even if the host's state has already been saved.
     */
    private fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    private fun startCountdown() {
        val binding = getBinding()
        binding.progressView.setValue(timeoutSeconds.toFloat())

        // Runs for timeoutSeconds * 1000 ms and ticks each second; the default 120 gives 120000
        // ms.
        timer = object : CountDownTimer(timeoutSeconds.toLong() * 1000, 1000) {
            override fun onFinish() {
                dismissAllowingStateLoss()
            }

            override fun onTick(millisUntilEnd: Long) {
                // Truncates to whole seconds, so 119500 ms shows as 119; updates are skipped while
                // the fragment is not resumed.
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilEnd).toFloat()
                if (isResumed) {
                    binding.progressView.post { updateProgress(binding, seconds) }
                }
            }
        }
        timer?.start()
    }

    private fun updateProgress(binding: FragmentOtpBinding, seconds: Float) {
        binding.progressView.setValue(seconds)
    }

    /**
     * The empty text goes through the watcher, which sees length 0 and does not call the listener.
     */
    fun clearCode() {
        getBinding().codeInput.setText("")
    }

    fun showKeyboardDelayed() {
        // A one-shot java.util.Timer runs the task on its own thread after 200 ms, and cancelling
        // it inside run ends that thread.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                val activity = this@QuickPayOtpDialog.activity ?: return
                val manager = this@QuickPayOtpDialog.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

                val focusedField = activity.currentFocus
                // inputRes is null only when nothing has focus or there is no InputMethodManager;
                // a false result from showSoftInput does not trigger the fallback.
                val inputRes = focusedField?.let { manager?.showSoftInput(it, 0) }

                // Falls back to toggling when there is no focused view to show the keyboard for
                if (inputRes == null) {
                    manager?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
                }
            }
        }, 200)
    }
}
