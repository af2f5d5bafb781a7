/*
 * Shows the loan offer banner title with its first 19 characters in bold.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.databinding.ItemOperdayBannerForLoanBinding

class OperdayBannerViewHolder(
    private val binding: ItemOperdayBannerForLoanBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(title: String) {
        with(binding) {
            val justGoSpannable = SpannableString(title)
            // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the span is also bold, but
            // text added at its end is not.
            justGoSpannable.setSpan(
                StyleSpan(Typeface.BOLD), 0,
                19,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            tvOffer.text = justGoSpannable
        }
    }
}
