/*
 * Shows one text description as a RecyclerView row. The adapter type wraps the string, creatorPair
 * maps that type's view type to a factory that inflates the row binding, and bind copies the
 * string into the row's name text.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.creditholidays.viewholders

import android.view.ViewGroup

import ru.ralveno.products.databinding.ItemHolidaysBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.ViewUtil

class HolidaysDescriptionViewHolder(private val binding: ItemHolidaysBinding) :
    BaseRecyclerViewAdapter.BaseViewHolder<HolidaysDescriptionViewHolder.HolidaysDescriptionAdapterType>(binding.root) {

    override fun bind(item: HolidaysDescriptionAdapterType) {
        super.bind(item)
        binding.nameText.text = item.description
    }

    data class HolidaysDescriptionAdapterType(val description: String) : AdapterType {
        companion object {
            /**
             * Obtained once when the companion initialises, so every
             * HolidaysDescriptionAdapterType reports the same view type and creatorPair registers
             * its factory under that same id.
             */
            private val viewType = AdapterType.nextId()

            fun getViewType() = viewType
        }

        override fun viewType() = viewType
    }

    companion object {
        fun creatorPair() =
            HolidaysDescriptionAdapterType.getViewType() to { parent: ViewGroup -> create(parent) }

        private fun create(parent: ViewGroup) =
            HolidaysDescriptionViewHolder(ViewUtil.createBinding(parent, ItemHolidaysBinding::inflate))
    }
}
