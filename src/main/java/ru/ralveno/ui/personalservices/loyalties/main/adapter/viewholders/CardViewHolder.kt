/*
 * Binds one loyalty card row: its number, logo, title, available amount and connection status.
 * bind sets the number, the connect-button callback and the logo, then passes the card to three
 * private helpers for the title, the amount and the status. Each helper fills or hides its views
 * on every call, because a recycled holder still shows the previous card's values. Status colors
 * for statuses not listed are restored from a copy of the text colors taken when the holder is
 * built.
 */
package ru.ralveno.ui.personalservices.loyalties.main.adapter.viewholders

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.personalservices.EnterLoyalty
import ru.ralveno.data.models.personalservices.LoyaltyCardStatus
import ru.ralveno.data.models.personalservices.LoyaltyCards
import ru.ralveno.personalservices.R
import ru.ralveno.personalservices.databinding.ItemCardViewBinding
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class CardViewHolder(private val binding: ItemCardViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * This is captured from the inflated layout before any bind changes it, so the else branch of
     * bindStatus can undo a color that an earlier card set.
     */
    private val defaultStatusTextColors = binding.statusText.textColors

    private fun bindAmount(card: LoyaltyCards) {
        if (card.availableLimitAmount != null) {
            binding.amountContainer.show()
            // A null amount inside a non-null availableLimitAmount shows as 0.0 instead of hiding
            // the block.
            val amount: Double = card.availableLimitAmount?.amount?.toDouble() ?: 0.0
            // The value is turned into minor units with rounding rather than truncation, so 0.29
            // times 100 gives 28.999…, which rounds to 29, and it is then formatted with the fixed
            // RUB code.
            binding.amountText.text = MoneyUtils.MoneyStringBuilder()
                .setCurrencyCode("RUB")
                .setSymbolColor(ContextCompat.getColor(binding.root.context, R.color.a))
                .setPrimaryColor(ContextCompat.getColor(binding.root.context, R.color.a))
                .setFractionColor(ContextCompat.getColor(binding.root.context, R.color.a))
                .setAccentColor(ContextCompat.getColor(binding.root.context, R.color.a))
                .setAmountFromMinor(Math.round(amount * 100))
                .build()
        } else {
            // The amount block is hidden when there is no limit, so a recycled row does not show
            // the previous card's sum.
            binding.amountContainer.hide()
        }
    }

    private fun bindTitle(card: LoyaltyCards) {
        // With a prefix, the title reads like Card «Plus»; a null or empty prefix leaves only
        // displayName.
        binding.titleText.text =
            if (card.prefixDisplayName.isNullOrEmpty()) card.displayName
            else "${card.prefixDisplayName} «${card.displayName}»"
    }

    private fun bindStatus(card: LoyaltyCards) {
        // Everything starts hidden, so a recycled row drops the previous card's button and status
        // before this card's data is applied.
        binding.statusIcon.hide()
        binding.statusText.hide()
        binding.btnConnect.hide()
        val actionText = card.cardsParameters?.buttonTextConnect
        if (actionText != null) {
            binding.btnConnect.text = actionText
            binding.btnConnect.show()
            // While the button shows, the icon and text are set to INVISIBLE directly instead of
            // through hide(); a caption below can still make them visible.
            binding.statusIcon.visibility = View.INVISIBLE
            binding.statusText.visibility = View.INVISIBLE
        }
        // A caption shows both the text and the icon, so a card with both a button text and a
        // caption displays all three views.
        card.cardsParameters?.cardStatusText?.let { captionText ->
            binding.statusText.text = captionText
            binding.statusText.show()
            binding.statusIcon.show()
        }
        // Only sets the icon and text color. Statuses not listed clear the icon and restore the default color.
        when (card.loyaltyCardStatus) {
            LoyaltyCardStatus.CONNECTED -> {
                binding.statusIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.F
                    )
                )
                binding.statusText.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.h
                    )
                )
            }
            LoyaltyCardStatus.CONNECTABLE, LoyaltyCardStatus.CONNECTABLE_CAN_SPEND -> {
                binding.statusIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.E
                    )
                )
                binding.statusText.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.n
                    )
                )
            }
            LoyaltyCardStatus.PENDING, LoyaltyCardStatus.PENDING_CAN_SPEND -> {
                binding.statusIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.D
                    )
                )
                binding.statusText.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.i
                    )
                )
            }

            else -> {
                binding.statusIcon.setImageDrawable(null)
                // The saved default colors undo any color that a previous card's status left on
                // this view.
                binding.statusText.setTextColor(defaultStatusTextColors)
            }
        }
    }

    /**
     * The card number, the connect callback and the logo are set here, and the title, amount and
     * status are then delegated to the helpers.
     */
    fun bind(
        enterLoyalty: EnterLoyalty,
        card: LoyaltyCards,
        connectAction: (enterLoyalty: EnterLoyalty, cards: LoyaltyCards) -> Unit
    ) {
        binding.subtitleText.text = card.number
        // The listener is registered again on each bind, so a recycled button passes the current
        // enterLoyalty and card rather than earlier ones.
        binding.btnConnect.setDebouncedClickListener {
            connectAction(enterLoyalty, card)
        }
        // The logo loads only when imageName is present; otherwise it is cleared.
        card.imageName?.also { logo ->
            IconUtils.loadProductSvg(binding.payToolIcon, logo)
        } ?: binding.payToolIcon.setImageDrawable(null)
        // The three helpers touch separate views, so their order does not change the result.
        bindTitle(card)
        bindAmount(card)
        bindStatus(card)
    }
}
