/*
 * Renders one benefit row in a list: a middle-dot bullet followed by the benefit text, and the
 * whole text becomes a tappable link when the benefit carries a url. The nested adapter type wraps
 * a ProductsBenefit, compares by it, and reports a view type taken once from AdapterType.nextId().
 * creator pairs that same id with a factory that inflates the row, so the adapter can build this
 * holder for that type. Taps on the link hand the url to the onUrlClick callback given to creator.
 */
package ru.ralveno.ui.detailed.tooltip.about_pension_adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ru.ralveno.data.models.products.ProductsBenefit
import ru.ralveno.products.R
import ru.ralveno.products.databinding.PensionPlanItemBenefitBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

class PensionPlanBenefitViewHolder(
    private val binding: PensionPlanItemBenefitBinding,
    private val onUrlClick: (url: String) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<PensionPlanBenefitViewHolder.PensionBenefitAdapterType>(binding.root) {

    /**
     * Calls the base bind first, then sets the fixed bullet and the text.
     */
    override fun bind(item: PensionBenefitAdapterType) {
        super.bind(item)
        binding.textView1.text = "\u00b7"

        bindBenefitText(item)
    }

    private fun bindBenefitText(item: PensionBenefitAdapterType) {
        if (item.benefit.url != null) {
            // Copies url into a non-null local that the span can capture, because the null check
            // above may not smart-cast a property of another class; the elvis only covers that
            // typing gap.
            val url = item.benefit.url ?: return
            val mSpannableString = SpannableString(item.benefit.text)
            // The span runs from 0 to text.length, so every character is clickable; for a
            // 12-character text it covers [0, 12).
            mSpannableString.setSpan(object : ClickableSpan() {
                override fun onClick(textView: View) {
                    onUrlClick.invoke(url)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    // Removes the default link underline and takes the colour from the item view's
                    // context on each redraw.
                    ds.color = ContextCompat.getColor(itemView.context, R.color.link_text)
                }
            }, 0, item.benefit.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.textView2.text = mSpannableString
            // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan.
            binding.textView2.movementMethod = LinkMovementMethod.getInstance()
        } else {
            binding.textView2.text = item.benefit.text
        }
    }

    /**
     * Equality and hash depend only on the wrapped benefit, so two wrappers of equal benefits
     * count as the same item.
     */
    class PensionBenefitAdapterType(val benefit: ProductsBenefit) : AdapterType {
        override fun viewType(): Int = VIEW_TYPE

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PensionBenefitAdapterType) return false

            if (benefit != other.benefit) return false

            return true
        }

        override fun hashCode(): Int {
            return benefit.hashCode()
        }

        override fun toString(): String {
            return "PensionBenefitAdapterType(benefit=$benefit)"
        }

        companion object {
            /**
             * Assigned once when the companion is first loaded, so every instance and creator
             * share one id.
             */
            private val VIEW_TYPE = AdapterType.nextId()
            fun getViewType(): Int = VIEW_TYPE
        }
    }

    companion object {

        private fun createViewHolder(
            onUrlClick: (url: String) -> Unit,
            parent: ViewGroup
        ) = PensionPlanBenefitViewHolder(
            binding = parent.createBinding(
                PensionPlanItemBenefitBinding::inflate
            ),
            onUrlClick = onUrlClick
        )

        /**
         * Returns the view type paired with a factory that builds a holder for a parent ViewGroup.
         */
        fun creator(
            onUrlClick: (url: String) -> Unit
        ): Pair<Int, (ViewGroup) -> PensionPlanBenefitViewHolder> =
            PensionBenefitAdapterType.getViewType() to { viewGroup: ViewGroup ->
                createViewHolder(onUrlClick, viewGroup)
            }
    }
}
