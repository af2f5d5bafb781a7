/*
 * Binds one receipt row: title, category name, an amount built by MoneyStringBuilder from the
 * receipt's money, an icon fetched with Glide, and a debounced delete control.
 */
package ru.ralveno.presentation.ui.fundraise.main.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.ralveno.domain.models.Receipt
import ru.ralveno.fundraise.R
import ru.ralveno.fundraise.databinding.FundraiseItemReceiptBinding
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener

class ReceiptViewHolder(private val binding: FundraiseItemReceiptBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val textAmount get() = binding.textAmount
    private val textMerchantType get() = binding.textMerchantType
    private val layoutDelete get() = binding.layoutDelete
    private val imgOperationIcon get() = binding.imgOperationIcon
    private val textOperationTitle get() = binding.textOperationTitle

    fun bind(
        data: Receipt,
        deleteListener: () -> Unit,
    ) {
        textOperationTitle.text = data.title
        textMerchantType.text = data.categoryName
        // The fixed string "- " is passed through setSuffix for every receipt, whatever the
        // amount.
        textAmount.text = MoneyUtils.MoneyStringBuilder()
            .setSuffix("- ")
            .setMoney(data.amount)
            .build()

        // The image is loaded as a bitmap using the item's context. The same placeholder drawable
        // is given to both placeholder and error.
        Glide.with(itemView.context)
            .load(data.imageUrl)
            .asBitmap()
            .placeholder(R.drawable.fundraise_ic_receipt_placeholder)
            .error(R.drawable.fundraise_ic_receipt_placeholder)
            .into(imgOperationIcon)

        // Only the delete area gets a listener here; the row itself is given no click handling by
        // this holder.
        layoutDelete.setDebouncedClickListener { deleteListener() }
    }
}
