/*
 * Binds a single banner row for a card service. With no ServiceInfo the card is hidden; otherwise
 * it is shown, made clickable and filled from the service's additional parameters. bind is the
 * entry point and hands the content to bindServiceInfo, while a tap on the whole item goes through
 * onConnectMultibonusClick to the caller's listener. The condition string picks which status icon
 * and label colour appear, and any unmatched value hides the status row.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.containers.contracts.ServiceInfo
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemCardLoyaltyBannerBinding
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.show

internal class CardServiceBannerViewHolder(
    private val binding: ItemCardLoyaltyBannerBinding
) : RecyclerView.ViewHolder(binding.root) {
    
    fun bind(serviceInfo: ServiceInfo?, listener: ((DetailedAction) -> Unit)?) {
        // A null ServiceInfo only hides the card, and none of the texts or icons are touched in
        // this branch.
        if (serviceInfo == null) {
            hide(binding.cardView)
        } else {
            show(binding.cardView)
            // The lambda captures the listener passed to this bind, so when it is null a tap on
            // the item does nothing.
            itemView.setDebouncedClickListener {
                onConnectMultibonusClick(listener)
            }
            bindServiceInfo(serviceInfo)
        }
    }
    
    private fun bindServiceInfo(serviceInfo: ServiceInfo) {
        val additionalParameters = serviceInfo.additionalParameters
        binding.iconTwo.setImageDrawable(
            ContextCompat.getDrawable(
                this.binding.root.context,
                R.drawable.ic_card_service_banner
            )
        )
        // Each of these three texts falls back to a fixed string when additionalParameters is null
        // or its own field is null, so these views never end up with null text.
        binding.textTwo.text = additionalParameters?.title ?: "ПРОГРАММА СТРАХОВАНИЯ"
        binding.textThree.text = additionalParameters?.subtitle ?: "Защита при потере работы"
        binding.textOne.text = additionalParameters?.label ?: "Не оплачено"
        // Only the three listed condition values show the status row, and each sets its own icon
        // and label colour. Every matching branch calls show because a recycled holder may still
        // have the row hidden by an earlier else bind. Example: "NOT_PAYED" shows the row with the
        // not-payed icon and colour, while null or any other string hides it.
        when (additionalParameters?.condition) {
            "ACTIVE" -> {
                show(binding.containerLayout)
                binding.iconOne.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context, R.drawable.ic_service_status_active
                    )
                )
                setTextColorRes(
                    tv = binding.textOne,
                    colorResId = R.color.service_status_active
                )
            }
            "NOT_PAYED" -> {
                show(binding.containerLayout)
                binding.iconOne.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context, R.drawable.ic_service_status_not_payed
                    )
                )
                setTextColorRes(
                    tv = binding.textOne,
                    colorResId = R.color.service_status_not_payed
                )
            }
            "ACTION_ENDS" -> {
                show(binding.containerLayout)
                binding.iconOne.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.ic_service_status_action_ends
                    )
                )
                setTextColorRes(
                    tv = binding.textOne,
                    colorResId = R.color.service_status_action_ends
                )
            }
            else -> {
                hide(binding.containerLayout)
            }
        }
        // A null insName sets null, so subtitleView is cleared rather than keeping text from a
        // previous bind.
        binding.subtitleView.text = additionalParameters?.insName
    }
    
    /**
     * Sends CONNECT_MULTIBONUS, and a null function drops the tap.
     */
    private fun onConnectMultibonusClick(function: ((DetailedAction) -> Unit)?) {
        function?.invoke(DetailedAction.CONNECT_MULTIBONUS)
    }
}
