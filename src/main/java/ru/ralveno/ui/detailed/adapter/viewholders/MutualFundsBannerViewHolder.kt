package ru.ralveno.ui.detailed.adapter.viewholders

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.databinding.ItemMutualFundsBannerBinding
import ru.ralveno.utils.extensions.parseHtml

class MutualFundsBannerViewHolder(
    private val binding: ItemMutualFundsBannerBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        title: String,
        clickListener: () -> Unit
    ) {
        with(binding) {
            // Bolds the first 19 characters. A title shorter than 19 characters makes setSpan
            // throw IndexOutOfBoundsException.
            val justGoSpannable = SpannableString(title)
            justGoSpannable.setSpan(StyleSpan(Typeface.BOLD), 0, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // Span offsets refer to the parsed text, not the raw HTML. The parsed text must hold
            // at least 232 characters.
            val spannable = SpannableString(title.parseHtml())
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    clickListener.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Keeps the default link colour and drops only the underline.
                    ds.isUnderlineText = false
                }
            }
            spannable.setSpan(clickableSpan, 226, 232, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            this.text.text = spannable
            // Without LinkMovementMethod a ClickableSpan never receives taps.
            this.text.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
