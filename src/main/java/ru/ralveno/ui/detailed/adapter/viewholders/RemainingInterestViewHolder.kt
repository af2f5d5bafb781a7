/*
 * Shows how much of the current payment period is left, as an arc plus a day count and the next
 * payment date. The period is taken as the month before `nextPayDate`. An empty
 * `paymentDueComment` animates the arc to the remaining share. Any non-empty comment fills the arc
 * at once without animation.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView

import java.util.Date

import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemDetailedRemainingInterestBinding
import ru.ralveno.utils.text.DateUtils

internal class RemainingInterestViewHolder(
    private val binding: ItemDetailedRemainingInterestBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(nextPayDate: Date, paymentDueComment: String) {
        if (paymentDueComment.isEmpty()) {
            // The period start is one month before the next payment date; the period length used
            // below comes from this.
            val currPayDate = DateUtils.minusMonths(nextPayDate, 1)
            // Clamped at zero, so a payment date already in the past reads as 0 days rather than a
            // negative count.
            val remaining = DateUtils.daysBetween(Date(), nextPayDate).coerceAtLeast(0)

            // Share of the current payment period that is still left
            val ratio = remaining.toFloat() / DateUtils.daysBetween(currPayDate, nextPayDate)
            binding.remainingProgressView.animateArcProportion(maxOf(0.0f, ratio), true)
            binding.remainingProgressView.setGradientColorsRes(R.color.progress_start, R.color.progress_end)
            binding.remainingProgressView.setNormalColorRes(R.color.progress_normal)
            // `remaining` is passed both as the plural quantity and as the format argument, so the
            // chosen word form matches the number shown.
            binding.remainingDaysText.text = binding.root.context.resources.getQuantityString(R.plurals.days_remaining, remaining, remaining)
            binding.nextPayDateText.text = DateUtils.fullDateFormat_.format(nextPayDate)
        } else {
            val remaining = DateUtils.daysBetween(Date(), nextPayDate).coerceAtLeast(0)

            // With a comment present the arc is set to full directly, without animation; the day
            // count and date are still filled in.
            binding.remainingProgressView.setArcProportion(1.0f)
            binding.remainingProgressView.setGradientColorsRes(R.color.progress_start, R.color.progress_end)
            binding.remainingProgressView.setNormalColorRes(R.color.progress_normal)
            binding.remainingDaysText.text = binding.root.context.resources.getQuantityString(R.plurals.days_remaining, remaining, remaining)
            binding.nextPayDateText.text = DateUtils.fullDateFormat_.format(nextPayDate)
        }
    }
}
