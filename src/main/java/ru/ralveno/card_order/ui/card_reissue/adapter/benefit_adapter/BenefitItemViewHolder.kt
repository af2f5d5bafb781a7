/*
 * Shows one reissue benefit as a recycler list row with a title and a subtitle. getTypeCreator
 * pairs the benefit view type with a factory that inflates the row binding, so an adapter can
 * build holders of this type. bind then fills both text views from the wrapped ReissueBenefit.
 */
package ru.ralveno.card_order.ui.card_reissue.adapter.benefit_adapter

import android.view.ViewGroup
import ru.ralveno.card_order.databinding.CardOrderItemBenefitBinding
import ru.ralveno.data.models.card_order.ReissueBenefit
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.extensions.setTextOrHide

class BenefitItemViewHolder(private val binding: CardOrderItemBenefitBinding) :
    BaseRecyclerViewAdapter.BaseViewHolder<BenefitItemViewHolder.BenefitAdapterType>(binding.root) {

    companion object {
        /**
         * Returns a Pair of the view type and a creator lambda that takes the parent ViewGroup.
         */
        fun getTypeCreator() = BenefitAdapterType.viewType to { parent: ViewGroup ->
            createViewHolder(parent)
        }

        private fun createViewHolder(parent: ViewGroup): BenefitItemViewHolder =
            BenefitItemViewHolder(ViewUtil.createBinding(parent, CardOrderItemBenefitBinding::inflate))
    }

    override fun bind(item: BenefitAdapterType) {
        super.bind(item)
        binding.itemTitle.setTextOrHide(item.benefit.mainText)
        binding.itemSubtitle.setTextOrHide(item.benefit.secondaryText)
    }

    data class BenefitAdapterType(val benefit: ReissueBenefit) : AdapterType {
        companion object {
            /**
             * Taken from AdapterType.nextId once, when the companion initialises, so every
             * BenefitAdapterType instance reports the same id.
             */
            val viewType = AdapterType.nextId()
        }

        override fun viewType(): Int {
            return viewType
        }
    }
}
