/*
 * Shows a grid of partner offers followed by one extra "show all" tile. getItemViewType marks the
 * position just past the offers as the show-all type, onCreateViewHolder turns that integer back
 * into a tile kind through PartnerOfferType, and onBindViewHolder wires each tile's debounced
 * click to the shared listener. Offer tiles report their direct URL, and the show-all tile reports
 * no parameter. The listener is read when the click happens, so a later setClickListener also
 * applies to tiles that are already bound.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.containers.contracts.SpecialOffer
import ru.ralveno.products.databinding.ItemOfferBinding
import ru.ralveno.products.databinding.ItemOfferShowAllBinding
import ru.ralveno.ui.detailed.adapter.StringParameter
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
internal class PartnerOffersAdapter :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private var offers: List<SpecialOffer> = emptyList()
  private var clickListener : ((DetailedAction, StringParameter?) -> Unit)? = null

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    return when (PartnerOfferType.fromValue(viewType)) {
      PartnerOfferType.OFFER -> PartnerOfferViewHolder(parent.createBinding(ItemOfferBinding::inflate))
      PartnerOfferType.SHOW_ALL -> PartnerOfferShowAllViewHolder(parent.createBinding(ItemOfferShowAllBinding::inflate))
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is PartnerOfferViewHolder -> {
        // Position is below offers.size here, because only those positions get the offer view
        // type.
        val offerItem = offers[position]
        holder.bind(offerItem)
        holder.itemView.setDebouncedClickListener{
          // Offers without a direct URL are still shown, but their clicks do nothing.
          offerItem.directUrl?.let {
            clickListener?.invoke(DetailedAction.PARTNER_OFFER, StringParameter(it))
          }
        }
      }
      is PartnerOfferShowAllViewHolder -> {
        holder.itemView.setDebouncedClickListener {
          clickListener?.invoke(DetailedAction.PARTNER_OFFER_SHOW_ALL, null)
        }
      }
    }
  }

  // The last item is always the "show all" tile
  override fun getItemCount(): Int = offers.size + 1

  /**
   * With 3 offers, positions 0 to 2 are offers and position 3 is the show-all tile. With no
   * offers, the only tile is show-all at position 0.
   */
  override fun getItemViewType(position: Int): Int = if(position == offers.size) {
    PartnerOfferType.SHOW_ALL.value
  } else {
    PartnerOfferType.OFFER.value
  }

  fun setOffers(value : List<SpecialOffer>) {
    offers = value
    // The list length may change, so every tile is rebound, the "show all" tile included.
    notifyDataSetChanged()
  }

  fun setClickListener(listener: ((DetailedAction, StringParameter?) -> Unit)?) {
    clickListener = listener
  }
}
