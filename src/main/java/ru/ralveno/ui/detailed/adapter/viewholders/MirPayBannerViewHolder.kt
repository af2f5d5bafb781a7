/*
 * Makes the whole banner clickable. Each debounced click first reports the metric event for
 * tokenizing a card to Mir Pay and then runs the caller's onPress.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.databinding.ItemCardTokenizeBannerBinding
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.extensions.setDebouncedClickListener
class MirPayBannerViewHolder(
    private val binding: ItemCardTokenizeBannerBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The event is reported before onPress runs, so it is sent whatever the callback then does.
     */
    private fun trackAndInvoke(onPress: Function0<Unit>) {
        YandexMetrica.reportMetricEvent(
            YandexMetricaEvents.CLICK_BUTTON_TO_TOKENIZE_CARD_TO_MIR_PAY
        )
        onPress()
    }

    fun bind(onPress: Function0<Unit>) {
        binding.root.setDebouncedClickListener {
            trackAndInvoke(onPress)
        }
    }
}
