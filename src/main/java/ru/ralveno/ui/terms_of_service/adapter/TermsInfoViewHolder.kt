/*
 * Shows one label/value row of the terms list. The factory pairs this row's view type with a
 * constructor that inflates the binding for a parent. bind then writes the DetailedInfo's itemName
 * and the value string into two text views.
 */
package ru.ralveno.ui.terms_of_service.adapter

import android.view.ViewGroup

import ru.ralveno.products.databinding.ProductsTermInfoItemBinding
import ru.ralveno.ui.detailed.model.DetailedInfo
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

class TermsInfoViewHolder(
    private val binding: ProductsTermInfoItemBinding
): BaseRecyclerViewAdapter.BaseViewHolder<TermsInfoViewHolder.TermsInfoAdapterType>(binding.root) {

    companion object {
        /**
         * factory is a getter, so each read builds a new pair of the view type and the inflating
         * lambda.
         */
        val factory
            get() = TermsInfoAdapterType.getViewType() to { group: ViewGroup -> createViewHolder(group) }

        private fun createViewHolder(parent: ViewGroup): TermsInfoViewHolder {
            val binding = parent.createBinding(ProductsTermInfoItemBinding::inflate)
            return TermsInfoViewHolder(binding)
        }
    }

    override fun bind(item: TermsInfoAdapterType) {
        // The base bind runs first, before the texts are replaced.
        super.bind(item)
        binding.textView1.setText(item.info.itemName)
        binding.textView2.setText(item.value)
    }

    data class TermsInfoAdapterType(
        val info: DetailedInfo,
        val value: String
    ): AdapterType {
        companion object {
            /**
             * The id is taken once, when the companion is first used, so every
             * TermsInfoAdapterType instance reports the same view type.
             */
            private val viewTypeId = AdapterType.nextId()

            fun getViewType(): Int = viewTypeId
        }

        override fun viewType(): Int = getViewType()
    }

}
