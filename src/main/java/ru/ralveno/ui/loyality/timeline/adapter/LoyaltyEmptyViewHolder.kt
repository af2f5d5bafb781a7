/*
 * Binds the empty-state row of the loyalty list. Its title and subtitle depend on the requested
 * mode. An optional button asks for another period, and it appears only when the item carries a
 * period label and the caller passes a click callback.
 */
package ru.ralveno.ui.loyality.timeline.adapter

import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ItemLoyaltyTimelineEmptyBinding
import ru.ralveno.ui.loyality.timeline.TimelineMode
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible

class LoyaltyEmptyViewHolder(private val binding: ItemLoyaltyTimelineEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: LoyaltyEventItem.Empty, requestAnotherPeriodClickListener: (() -> Unit)?) {
        // Bonus operations get one text pair, and exchange and purchase modes share the other.
        // Because this exhaustive when is used as an expression, adding a TimelineMode value will
        // not compile until it is mapped here.
        binding.subtitleView.setText(
                when (data.requestedContentType) {
                    TimelineMode.BONUS_OPERATIONS -> R.string.loyalty_timeline_empty_subtitle
                    TimelineMode.EXCHANGE_BONUS, TimelineMode.PURCHASES_FOR_BONUSES -> R.string.loyalty_timeline_empty_subtitle1
                }
        )
        binding.titleView.setText(
                when (data.requestedContentType) {
                    TimelineMode.BONUS_OPERATIONS -> R.string.loyalty_timeline_empty_title
                    TimelineMode.EXCHANGE_BONUS, TimelineMode.PURCHASES_FOR_BONUSES -> R.string.loyalty_timeline_empty_title1
                }
        )
        // Visibility is recomputed on every bind, so a recycled holder that showed the button
        // hides it when either the period or the callback is missing.
        val showAnotherPeriodButton = data.anotherPeriod != null && requestAnotherPeriodClickListener != null
        binding.actionButton.setVisible(showAnotherPeriodButton)
        // Text and listener are only set when the button is shown. Otherwise the hidden button
        // keeps whatever an earlier bind put there.
        data.anotherPeriod?.takeIf { requestAnotherPeriodClickListener != null }
                ?.let { anotherPeriod ->
                    val buttonText = String.format(
                            itemView.context.getString(R.string.loyalty_timeline_empty_period_button),
                            anotherPeriod
                    )
                    binding.actionButton.text = buttonText
                    binding.actionButton.setDebouncedClickListener {
                        requestAnotherPeriodClickListener?.invoke()
                    }
                }
    }
}
