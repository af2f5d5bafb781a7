/*
 * Counts down resendAfter seconds in one-second steps. Each tick builds text of the message and
 * the remaining mm:ss time in separate colours and hands it to onTickAction, and the end calls
 * onFinishAction. The setters change message and colours for the ticks that follow.
 */
package ru.ralveno.otp.ui.otp

import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import java.util.concurrent.TimeUnit
import ru.ralveno.data.exceptions.entity.OtpVerificationModel

/**
 * Timer for available resending of request
 *
 * @param verificationModel model of details returning by OTP-verification
 * @param onTickAction your action on each tick
 * @param onFinishAction your action on finish
 */
internal class ResendTimer(
    verificationModel: OtpVerificationModel,
    private val onTickAction: (CharSequence) -> Unit,
    private val onFinishAction: () -> Unit,
    _generalTextColor: Int,
    _message: String,
    _color: Int
) : CountDownTimer((verificationModel.resendAfter * 1000).toLong(), 1000L) {

    private var generalTextColor = _generalTextColor
    private var message = _message
    /**
     * Mutable so the owner can restyle a countdown that is already running.
     */
    private var color = _color

    fun setColor(color: Int) {
        this.color = color
    }

    fun setGeneralTextColor(color: Int) {
        this.generalTextColor = color
    }

    fun setMessage(message: String) {
        this.message = message
    }

    override fun onFinish() {
        onFinishAction()
    }

    override fun onTick(millisUntilFinished: Long) {
        // A blank message suppresses tick output entirely.
        if (message.isBlank()) {
            return
        }
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
        // Seconds are the remainder after whole minutes: 125000 ms gives 2 minutes and 5 seconds,
        // shown as 02:05.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(minutes)
        val finalTimer = String.format("%02d:%02d", minutes, seconds)
        val spannable = SpannableStringBuilder().apply {
            // The start is read as length before append runs, so each span covers exactly the text
            // just appended.
            setSpan(ForegroundColorSpan(generalTextColor), length, append(message).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            append(" ")
            setSpan(ForegroundColorSpan(color), length, append(finalTimer).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        onTickAction(spannable)
    }
}
