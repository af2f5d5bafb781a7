/*
 * Binds the waiting state of the resend-link row: a dimmed icon and recoloured title, then a
 * countdown that rewrites the subtitle each second and calls action with the item when time runs
 * out. The holder keeps its one timer in a field, so a new bind can cancel the previous countdown
 * before starting another.
 */
package ru.ralveno.profile.ui.email.confirm.adapter.viewholders

import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import java.util.concurrent.TimeUnit
import ru.ralveno.profile.R
import ru.ralveno.profile.databinding.ItemConfirmEmailRowBinding
import ru.ralveno.profile.ui.email.confirm.model.EmailConfirmActionItem
import ru.ralveno.profile.ui.email.confirm.model.OptionalDataSendUrlAgainCounter
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.extensions.styleText

class SendUrlAgainCounterViewHolder(
    val binding: ItemConfirmEmailRowBinding
) : BaseConfirmActionViewHolder(binding) {

    /**
     * Null until the first bind, then replaced on every bind.
     */
    private var timer: CountDownTimer? = null

    override fun bind(actionItem: EmailConfirmActionItem, action: (EmailConfirmActionItem) -> Unit) = binding.run {
        statusIcon.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.i))
        statusIcon.alpha = 0.4F
        subtitleText.text = actionItem.itemData.title
        subtitleText.setTextColor(ContextCompat.getColor(root.context, R.color.a))
        // Precondition: items routed to this holder must carry OptionalDataSendUrlAgainCounter, or
        // the cast throws ClassCastException.
        val optionalData = actionItem.optionalData as OptionalDataSendUrlAgainCounter
        // Shows the remaining time as mm:ss and reports the item once the countdown ends
        timer?.cancel()
        timer = object : CountDownTimer(optionalData.startCounterValue * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                // These are the seconds left within the current minute. For 75000 ms, minutes is 1
                // and seconds is 75 - 60 = 15, shown as 01:15.
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(minutes)
                val htmlText = root.context.getString(optionalData.htmlTextStringResId, String.format("%02d:%02d", minutes, seconds))
                subtitleText.run {
                    show()
                    text = htmlText.styleText()
                }
            }

            override fun onFinish() {
                action.invoke(actionItem)
            }
        }.start()
        iconEnd.alpha = 0.5F
    }
}
