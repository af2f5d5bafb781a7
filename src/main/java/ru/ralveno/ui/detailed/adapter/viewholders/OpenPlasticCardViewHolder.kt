/*
 * Binds the banner offering a plastic card. A tap on the banner sends OPEN_PLASTIC_CARD. A tap on
 * the arrow image hides the banner's views and sends CLOSE_PLASTIC_CARD_BANNER.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemAddPlasticCardBannerBinding
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.utils.extensions.setDebouncedClickListener
class OpenPlasticCardViewHolder(
    private val binding: ItemAddPlasticCardBannerBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This is the same view as arrowImage, used as the close control.
     */
    private val closeIcon: ImageView = binding.arrowImage

    fun bind(listener: (action: DetailedAction) -> Unit) {
        with(binding) {
            cardImage.setImageResource(R.drawable.p0)
            arrowImage.setImageResource(R.drawable.w)
            root.setDebouncedClickListener { openCardAction(listener) }
            closeIcon.setDebouncedClickListener { closeBanner(this@OpenPlasticCardViewHolder, listener) }
        }
    }

    private fun openCardAction(listener: (action: DetailedAction) -> Unit) {
        listener.invoke(DetailedAction.OPEN_PLASTIC_CARD)
    }

    /**
     * The views are hidden before the listener hears of it. bind does not make them visible again.
     */
    private fun closeBanner(holder: OpenPlasticCardViewHolder, listener: (action: DetailedAction) -> Unit) {
        with(holder.binding) {
            cardView.visibility = View.GONE
            contentLayout.visibility = View.GONE
        }
        listener.invoke(DetailedAction.CLOSE_PLASTIC_CARD_BANNER)
    }
}
