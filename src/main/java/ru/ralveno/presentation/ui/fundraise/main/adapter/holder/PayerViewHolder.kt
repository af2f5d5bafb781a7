/*
 * Binds one payer row: name, phone, formatted amount and an avatar chosen by the contact's bank
 * check status, plus debounced delete and edit clicks. Each branch sets every view it touches, so
 * a recycled holder carries nothing over from its previous payer.
 */
package ru.ralveno.presentation.ui.fundraise.main.adapter.holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.data.model.check.phones.CheckPhoneStatus
import ru.ralveno.data.model.check.phones.Payer
import ru.ralveno.fundraise.R
import ru.ralveno.fundraise.databinding.ItemPayerBinding
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.firstCharOrDefault
import ru.ralveno.utils.extensions.formatPhoneNumber
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextOrHide
import ru.ralveno.utils.extensions.show

class PayerViewHolder(private val binding: ItemPayerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Both drawables are loaded once per holder and reused across binds; the default one is a
     * plain color used behind the initial letter.
     */
    private val defaultIcon = ContextCompat.getDrawable(itemView.context, R.color.fundraise_secondary)
    private val bankClientIcon = ContextCompat.getDrawable(itemView.context, R.drawable.fundraise_ic_bank_client)

    private val payerAmount get() = binding.payerAmount
    private val layoutDelete get() = binding.layoutDelete
    private val payerEditAmount get() = binding.payerEditAmount
    private val payerIcon get() = binding.payerIcon
    private val payerIconText get() = binding.payerIconText
    private val payerName get() = binding.payerName
    private val payerParent get() = binding.payerParent
    private val payerPhone get() = binding.payerPhone
    private val swipeLayout get() = binding.swipeLayout

    fun bind(
        payer: Payer,
        contactClickAction: (Payer) -> Unit,
        deleteListener: () -> Unit,
    ) {
        // Reset on every bind so a reused holder is always swipeable.
        swipeLayout.isSwipeEnabled = true

        itemView.run {
            val contact = payer.contact

            // Contacts flagged isUser hide the phone view; the phone text is still set below
            // either way.
            if (contact.isUser) {
                payerPhone.hide()
            } else {
                payerPhone.show()
            }

            payerName.setTextOrHide(contact.name)
            // A null amount shows the not-set string; otherwise the amount string goes through
            // setAmountFromString and is formatted by the builder.
            payerAmount.text = if (payer.amount == null) context.getString(R.string.fundraise_amount_not_set)
                else MoneyUtils.MoneyStringBuilder().setAmountFromString(payer.amount).build().toString()
            payerPhone.text = contact.number.formatPhoneNumber()

            // Non-clients and unchecked contacts get the colored avatar with the name's first
            // character shown; bank clients get the bank icon with the letter hidden.
            when (contact.checkStatus) {
                CheckPhoneStatus.NOT_BANK_CLIENT, CheckPhoneStatus.NOT_CHECKED -> {
                    payerIcon.setImageDrawable(defaultIcon)
                    payerIconText.text = contact.name.firstCharOrDefault().toString()
                    payerIconText.show()
                }
                CheckPhoneStatus.BANK_CLIENT -> {
                    payerIcon.setImageDrawable(bankClientIcon)
                    payerIconText.hide()
                }
            }

            layoutDelete.setDebouncedClickListener { deleteListener() }
            // The edit-amount control and the row itself both hand the same bound payer to
            // contactClickAction.
            payerEditAmount.setDebouncedClickListener { contactClickAction(payer) }
            payerParent.setDebouncedClickListener { contactClickAction(payer) }
        }
    }
}
