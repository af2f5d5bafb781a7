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
            // Bolds the first 19 characters of the parsed text. A shorter text is bolded
            // up to its end.
            val justGoSpannable = SpannableString(title.parseHtml())
            justGoSpannable.setSpan(StyleSpan(Typeface.BOLD), 0, minOf(19, justGoSpannable.length), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // Span offsets refer to the parsed text, not the raw HTML. A text shorter than 232
            // characters gets no link.
            val spannable = justGoSpannable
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
            if (spannable.length >= 232) {
                spannable.setSpan(clickableSpan, 226, 232, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            this.text.text = spannable
            // Without LinkMovementMethod a ClickableSpan never receives taps.
            this.text.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
