/*
 * Fills one reused list row from a FundraiseReceiptUiModel. bind copies the model's text fields
 * and checked flag into the row's views and loads the icon from its URL. It also sends taps on the
 * whole row back to the caller with that model. Each view property reads through the binding.
 */
package ru.ralveno.presentation.ui.select.adapter.viewholder

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.ralveno.fundraise.R
import ru.ralveno.fundraise.databinding.FundraiseItemTimelineBinding
import ru.ralveno.presentation.ui.select.models.FundraiseReceiptUiModel
import ru.ralveno.utils.extensions.setDebouncedClickListener
class FundraiseReceiptViewHolder(
    private val binding: FundraiseItemTimelineBinding
) : RecyclerView.ViewHolder(binding.root) {

    private val checkCheckedOperation: CheckBox
        get() = binding.checkCheckedOperation

    private val imgOperationIcon: ImageView
        get() = binding.imgOperationIcon

    private val textAmount: TextView
        get() = binding.textAmount

    private val textMerchantType: TextView
        get() = binding.textMerchantType

    private val textOperationTitle: TextView
        get() = binding.textOperationTitle

    private val textProductName: TextView
        get() = binding.textProductName

    fun bind(
        item: FundraiseReceiptUiModel,
        itemClickListener: (FundraiseReceiptUiModel) -> Unit
    ) {
        // Placeholder and error use the same drawable, so that drawable shows while the image
        // loads and also when the load fails.
        Glide.with(itemView.context)
            .load(item.iconUrl)
            .placeholder(R.drawable.i)
            .error(R.drawable.i)
            .into(imgOperationIcon)
        textOperationTitle.text = item.name
        textMerchantType.text = item.categoryName
        textProductName.text = item.productName
        textAmount.text = item.amount
        // This is set on every bind, not only when true, because a reused row may still show the
        // previous item's state.
        checkCheckedOperation.isChecked = item.isChecked
        // The click lambda captures this item and rebinding sets a new one, so a reused row
        // reports its current model.
        itemView.setDebouncedClickListener { itemClickListener(item) }
    }
}
