/*
 * Shows one toggleable bubble per ContentAdapterType item in a RecyclerView and reports each tap
 * to a callback as the item's key plus the requested new checked state. creator pairs the item
 * type's view-type id with a factory that inflates ItemBubbleBinding, so a BaseRecyclerViewAdapter
 * can register it. bind never changes the item itself: it styles the bubble from isCheck and sends
 * the negated value, so the new look appears only after the list is rebound with updated items.
 */
package ru.ralveno.calculate.ui.deposit.adapter.delegates.term_delegates

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ru.ralveno.deposit_calc.databinding.ItemBubbleBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.ViewUtil

class ContentTermsViewHolderDelegate(private val binding: ItemBubbleBinding,
                                     private val itemActionClickListener: (String, Boolean) -> Unit)
    : BaseRecyclerViewAdapter.BaseViewHolder<ContentTermsViewHolderDelegate.ContentAdapterType>(binding.root) {

    companion object {

        /**
         * Sends the opposite of the current isCheck, e.g. tapping an unchecked bubble reports
         * (key, true); the view argument is not used.
         */
        private fun onBubbleClick(delegate: ContentTermsViewHolderDelegate,
                                  item: ContentAdapterType,
                                  view: View) {
            delegate.itemActionClickListener.invoke(item.key, !item.isCheck)
        }

        private fun createViewHolder(
            itemActionClickListener: (String, Boolean) -> Unit,
            parent: ViewGroup
        ): ContentTermsViewHolderDelegate {
            return ContentTermsViewHolderDelegate(ViewUtil.createBinding(parent, ItemBubbleBinding::inflate), itemActionClickListener)
        }

        fun creator(
            itemActionClickListener: (String, Boolean) -> Unit
        ): Pair<Int, (ViewGroup) -> ContentTermsViewHolderDelegate> {

            // The id comes from the ContentAdapterType companion, so it equals what every item's
            // viewType() returns, which lets the adapter route those items to this factory.
            return ContentAdapterType.getViewType() to { viewGroup: ViewGroup ->
                createViewHolder(itemActionClickListener, viewGroup)
            }
        }
    }

    override fun bind(item: ContentAdapterType) {
        super.bind(item)

        binding.bubble.run {
            text = item.title
            isChecked = item.isCheck

            // Text color and background are set in both branches because a recycled holder would
            // otherwise keep the previous item's styling.
            if (item.isCheck) {
                setTextColor(ContextCompat.getColor(context, ru.ralveno.deposit_calc.R.color.bubble_text_checked))
                setBackgroundResource(ru.ralveno.deposit_calc.R.drawable.bg_bubble_checked)
            } else {
                setTextColor(ContextCompat.getColor(context, ru.ralveno.deposit_calc.R.color.bubble_text_unchecked))
                setBackgroundResource(ru.ralveno.deposit_calc.R.drawable.bg_bubble_unchecked)
            }

            // The listener is replaced on every bind so the click captures the item bound now, not
            // one from an earlier position.
            setOnClickListener { view -> onBubbleClick(this@ContentTermsViewHolderDelegate, item, view) }
        }
    }

    data class ContentAdapterType(
        val title: String,
        val isCheck: Boolean,
        val key: String
    ) : AdapterType {

        override fun viewType(): Int {
            return viewTypeValue
        }

        companion object {
            /**
             * Taken once when the companion is initialized, so all instances share one id from
             * AdapterType.nextId().
             */
            private val viewTypeValue: Int = AdapterType.nextId()

            fun getViewType(): Int {
                return viewTypeValue
            }
        }

        override fun toString(): String {
            return "ContentAdapterType(title=$title, isCheck=$isCheck, key=$key)"
        }
    }
}
