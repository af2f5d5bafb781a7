/*
 * Binds one selectable deposit-length bubble in a list; the bubble shows the length's text and
 * checked state and reports clicks through a callback. holderFactory pairs the row's view type
 * with a creator lambda, and ContentAdapterType wraps a DepositLength as a list item carrying that
 * view type.
 */
package ru.ralveno.calculate.ui.deposit.adapter.delegates.default_delegates

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ru.ralveno.data.models.deposit_calc.DepositLength
import ru.ralveno.deposit_calc.R
import ru.ralveno.deposit_calc.databinding.ItemBubbleBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.ViewUtil

class ContentDefaultViewHolderDelegate(
    private val binding: ItemBubbleBinding,
    private val itemActionClickListener: (DepositLength) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<ContentDefaultViewHolderDelegate.ContentAdapterType>(binding.root) {

    override fun bind(item: ContentAdapterType) {
        super.bind(item)

        with(binding.bubble) {
            text = item.length.text

            isChecked = item.length.isCheck

            // Both branches set the text color and the background, because a recycled holder would
            // otherwise keep the style of the item it showed before.
            if (item.length.isCheck) {
                setTextColor(ContextCompat.getColor(this@ContentDefaultViewHolderDelegate.context, R.color.e))
                setBackgroundResource(ru.ralveno.coreui.R.drawable.g)
            } else {
                setTextColor(ContextCompat.getColor(this@ContentDefaultViewHolderDelegate.context, R.color.c))
                setBackgroundResource(ru.ralveno.coreui.R.drawable.h)
            }

            // The listener is replaced on each bind so it passes the currently bound
            // DepositLength; changing the checked state is left to the callback's owner.
            setOnClickListener {
                itemActionClickListener.invoke(item.length)
            }
        }
    }

    companion object {

        fun holderFactory(
            itemActionClickListener: (DepositLength) -> Unit
        ): Pair<Int, (ViewGroup) -> ContentDefaultViewHolderDelegate> =
            ContentAdapterType.viewType to { parent ->
                ContentDefaultViewHolderDelegate(
                    binding = ViewUtil.createBinding(parent, ItemBubbleBinding::inflate),
                    itemActionClickListener = itemActionClickListener
                )
            }
    }

    data class ContentAdapterType(
        val length: DepositLength
    ) : AdapterType {

        override fun viewType(): Int = Companion.viewType

        companion object {
            /**
             * Read once from AdapterType.nextId() when the companion is first initialized, then
             * shared by every instance.
             */
            val viewType: Int = AdapterType.nextId()
        }
    }
}
