/*
 * Renders a payments row from an optional ItemMenu and up to three click callbacks. With a menu,
 * bind shows the container, shows the phone code icon only for a scannable menu and sends icon and
 * row clicks to the scan and input callbacks; without a menu, it hides the container. The response
 * contacts button and text appear only when responseContactsClick is set. Diffing compares whole
 * data class values, lambdas included.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ScannableItemMenu
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemPaymentsSbpBinding
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsAdapterType
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsViewHolder
import androidx.recyclerview.widget.DiffUtil
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class SbpDelegate : PaymentsDelegate<ItemPaymentsSbpBinding, SbpDelegate.SbpAdapterType> {

    override val layoutId: Int
        get() = R.layout.item_payments_sbp

    override fun matchesItem(item: PaymentsAdapterType): Boolean {
        return item is SbpAdapterType
    }

    override fun createViewHolder(parent: ViewGroup): PaymentsViewHolder<ItemPaymentsSbpBinding, SbpAdapterType> {
        val binding = parent.createBinding(ItemPaymentsSbpBinding::inflate)

        return SbpViewHolder(binding)
    }

    /**
     * The defaults allow any subset of fields; itemMenu and responseContactsClick are var, so
     * changing them after creation also changes equality and hash.
     */
    data class SbpAdapterType(
        var itemMenu: ItemMenu? = null,
        val inputNumberClick: ((ItemMenu) -> Unit)? = null,
        val scanPhoneNumberClick: ((ItemMenu) -> Unit)? = null,
        var responseContactsClick: (() -> Unit)? = null,
    ) : PaymentsAdapterType

    inner class SbpViewHolder(
        binding: ItemPaymentsSbpBinding,
    ) : PaymentsViewHolder<ItemPaymentsSbpBinding, SbpAdapterType>(binding) {
        override fun bind(item: SbpAdapterType) {

            val itemMenu = item.itemMenu

            // True when a callback exists; isGone inverts it, so responseContactsClick = null
            // gives isGone = true and hides the button and text below.
            val isHideResponseContactButton = item.responseContactsClick != null
            val isGone = !isHideResponseContactButton

            itemMenu?.let {
                binding.sbpContainer.visibility = View.VISIBLE
                binding.phoneCodeIcon.apply {
                    // isScannable is read only for a ScannableItemMenu; any other ItemMenu keeps
                    // the icon hidden.
                    isVisible = if (itemMenu is ScannableItemMenu) {
                        itemMenu.isScannable
                    } else {
                        false
                    }
                }.setDebouncedClickListener {
                    triggerScanPhoneNumber(item, it)
                }

                binding.root.setDebouncedClickListener {
                    triggerInputNumber(item, it)
                }
            } ?: run {
                hideSbpContainer()
            }

            val gone = if (isGone) View.GONE else View.VISIBLE

            // The listener is set even when the button is gone; triggerResponseContact still
            // checks the callback for null.
            binding.responseContactsButton.apply {
                visibility = gone
            }.setDebouncedClickListener {
                triggerResponseContact(item)
            }

            binding.responseContactsText.apply {
                visibility = gone
            }
        }

        private fun triggerInputNumber(item: SbpAdapterType, itemMenu: ItemMenu) {
            item.inputNumberClick?.invoke(itemMenu)
        }

        private fun triggerScanPhoneNumber(item: SbpAdapterType, it: ItemMenu) {
            item.scanPhoneNumberClick?.invoke(it)
        }

        private fun triggerResponseContact(item: SbpAdapterType) {
            item.responseContactsClick?.invoke()
        }

        private fun hideSbpContainer() {
            binding.sbpContainer.visibility = View.GONE
        }
    }

    override fun getDiffCallback(): DiffUtil.ItemCallback<SbpAdapterType> =
        object : DiffUtil.ItemCallback<SbpAdapterType>() {
            override fun areItemsTheSame(
                oldItem: SbpAdapterType,
                newItem: SbpAdapterType,
            ): Boolean {
                // Sameness is full data class equality, so a changed field or a new lambda
                // instance makes DiffUtil treat the item as a removed row plus an inserted one.
                return oldItem == newItem
            }

            // Contents match only when the items are equal and the old item has no menu; two equal
            // items sharing the same ItemMenu still count as changed and rebind.
            override fun areContentsTheSame(
                oldItem: SbpAdapterType,
                newItem: SbpAdapterType,
            ): Boolean {
                val itemMenu = oldItem.itemMenu == null

                return oldItem == newItem && itemMenu
            }
        }

}
