/*
 * Shows a titleless dialog with an optional icon and a message, and closes it after a given time.
 * The setters return the dialog so calls can be chained. showFor starts a CountDownTimer. When the
 * timer finishes it dismisses the dialog and then runs the onDismiss callback. Detaching the
 * window cancels the timer.
 */
package ru.ralveno.ui.widgets.notifications

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.view.Window

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.view.isGone

import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.AutoDismissNotificationDialogLayoutBinding

class AutoDismissNotificationDialog constructor(
    context: Context,
    @StyleRes themeResId: Int = 0
) : Dialog(context, themeResId) {

    private val binding = AutoDismissNotificationDialogLayoutBinding.inflate(layoutInflater)

    private val icon = binding.iconImage

    private val message = binding.messageText

    private var dismissTimer: CountDownTimer? = null

    private var onDismiss: () -> Unit = ::doNothing

    init {
        // The no-title feature has to be requested before setContentView, because Android refuses
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        window?.setBackgroundDrawableResource(R.drawable.bg_auto_dismiss_notification)
    }

    private fun doNothing() {
        // do noting
    }

    private fun startDismissTimer(duration: Long) {
        // Only onFinish matters here; the one-second tick interval does nothing. Duration is in
        // milliseconds, so showFor(3000) closes the dialog after about three seconds.
        dismissTimer = object : CountDownTimer(duration, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                // do nothing
            }

            override fun onFinish() {
                dismiss()
                onDismiss()
            }
        }.apply { start() }
    }

    fun setIconRes(@DrawableRes iconRes: Int) = setIcon(ContextCompat.getDrawable(context, iconRes))

    fun setIcon(icon: Drawable?) =
        also {
            this.icon.setImageDrawable(icon)
            // A null drawable hides the icon view, so setIconRes with a resource that resolves to
            // null also hides it.
            this.icon.isGone = icon == null
        }

    fun setMessageRes(@StringRes textRes: Int) = setMessage(context.getText(textRes))

    fun setMessage(text: CharSequence?) = also {
        this.message.text = text
    }

    fun showFor(duration: Long) {
        // When the dialog is already showing, the old timer is cancelled before a new one starts,
        // so it can't close the fresh showing early.
        if (isShowing) {
            dismiss()
            dismissTimer?.cancel()
        }
        startDismissTimer(duration)
        show()
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops a pending timer from calling dismiss and onDismiss after the
        // window is gone.
        dismissTimer?.cancel()
        dismissTimer = null
        super.onDetachedFromWindow()
    }

    companion object
}
