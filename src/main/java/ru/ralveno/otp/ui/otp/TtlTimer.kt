package ru.ralveno.otp.ui.otp

import android.os.CountDownTimer
import ru.ralveno.data.exceptions.entity.OtpVerificationModel

/**
 * Timer for OTP dialog
 *
 * @param verificationModel model of details returning by OTP-verification
 * @param finishAction your action on finish
 */
internal class TtlTimer(verificationModel: OtpVerificationModel, private val finishAction: () -> Unit) : CountDownTimer((verificationModel.ttl * 1000).toLong(), 1000L) {
    /**
     * Runs once when the ttl runs out; ttl is in seconds, so 300 gives 300000 ms.
     */
    override fun onFinish() {
        finishAction()
    }

    /**
     * Ticks are ignored.
     */
    override fun onTick(millisUntilFinished: Long) = Unit
}
