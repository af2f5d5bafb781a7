/*
 * Makes the whole analytics row a debounced button that always sends SHOW_FUND_ANALYTICS to the
 * listener given to bind.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.databinding.ItemInvestmentAnalyticsBinding
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.utils.extensions.setDebouncedClickListener
/**
 * The binding is not kept as a property; only its root becomes itemView, which bind uses for the
 * click.
 */
class InvestmentAnalyticsViewHolder(binding: ItemInvestmentAnalyticsBinding): RecyclerView.ViewHolder(binding.root) {

    private fun notifyAnalyticsClick(itemListener: (DetailedAction) -> Unit){
        itemListener(DetailedAction.SHOW_FUND_ANALYTICS)
    }

    fun bind(listener: (DetailedAction)-> Unit){
        itemView.setDebouncedClickListener {
            notifyAnalyticsClick(listener)
        }
    }

}
