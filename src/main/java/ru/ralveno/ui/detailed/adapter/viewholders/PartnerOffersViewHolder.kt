/*
 * Shows a partner's offers section: a title and subtitle built from the partner name, and a
 * two-column vertical grid backed by this holder's own PartnerOffersAdapter. The grid and adapter
 * are set up once, when the holder is created. Each bind updates both texts. When the container
 * carries a special offers list, bind also hands the listener and the list to the adapter.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.containers.contracts.PosCreditContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemPartnerOffersBinding
import ru.ralveno.ui.detailed.adapter.StringParameter
import ru.ralveno.ui.detailed.model.DetailedAction

class PartnerOffersViewHolder(
  private val binding: ItemPartnerOffersBinding
) : RecyclerView.ViewHolder(binding.root) {

  private val adapter = PartnerOffersAdapter()
  private var titleText: TextView? = null
  private var subtitleText: TextView? = null

  init {
    titleText = binding.tvLabelPartners
    subtitleText = binding.tvLabelSeeAll

    binding.rvPartners.apply {
      layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
      adapter = this@PartnerOffersViewHolder.adapter
    }
  }

  fun bind(container: PosCreditContainer, listener: ((DetailedAction, StringParameter?) -> Unit)) {
    val partnerName = container.partnerName
    titleText?.text = itemView.context.getString(R.string.partner_offers_title, partnerName)
    subtitleText?.text = itemView.context.getString(R.string.partner_offers_subtitle, partnerName)

    // When the offers list is null, the adapter keeps the list and listener from this holder's
    // earlier bind, if there was one.
    container.partnerSpecialOffersResponseModel?.specialOffers?.let {
      adapter.setClickListener(listener)
      adapter.setOffers(it)
    }
  }
}
