/*
 * Binds a header row that shows a title string in a list built on BaseRecyclerViewAdapter.
 * holderFactory pairs HeaderAdapterType's view type with a lambda that inflates
 * ItemDepositHeaderBinding into the parent, and HeaderAdapterType carries the title as the list
 * item.
 */
package ru.ralveno.calculate.ui.deposit.adapter.delegates.header_delegates

import android.view.ViewGroup
import ru.ralveno.deposit_calc.databinding.ItemDepositHeaderBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.ViewUtil

class DepositHeaderViewHolderDelegate(
    private val binding: ItemDepositHeaderBinding,
) : BaseRecyclerViewAdapter.BaseViewHolder<DepositHeaderViewHolderDelegate.HeaderAdapterType>(binding.root) {

    override fun bind(item: HeaderAdapterType) {
        super.bind(item)
        binding.headerText.text = item.title
    }

    companion object {

        fun holderFactory(

        ): Pair<Int, (ViewGroup) -> DepositHeaderViewHolderDelegate> =
            HeaderAdapterType.viewType to { parent ->
                DepositHeaderViewHolderDelegate(
                    binding = ViewUtil.createBinding(parent, ItemDepositHeaderBinding::inflate)
                )
            }
    }

    data class HeaderAdapterType(
        val title: String
    ) : AdapterType {

        override fun viewType(): Int = Companion.viewType

        companion object {
            /**
             * Taken once from AdapterType.nextId() on first companion access;
             * ContentOffersDecorator compares rows against this value to add spacing above
             * headers.
             */
            val viewType: Int = AdapterType.nextId()
        }
    }
}
