/*
 * Holds the best choice placeholder layout and changes its look per variant. The companion's
 * creatorPair pairs the placeholder type's view type with a factory that inflates the layout and
 * wraps the binding. bind then shows or hides five views according to the item's variant, so one
 * layout gives four looks.
 */
package ru.ralveno.products_showcase.ui.adapter.delegate.placeholder

import android.view.ViewGroup

import ru.ralveno.products_showcase.databinding.ItemBestchoicePlaceholderBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.visible

class PlaceholderBestChoiceDelegate(private val binding: ItemBestchoicePlaceholderBinding) :
    BaseRecyclerViewAdapter.BaseViewHolder<PlaceholderBestChoiceAdapterType>(binding.root) {
    companion object {
        /**
         * Because this is a getter, each read returns a new Pair.
         */
        val creatorPair: Pair<Int, (ViewGroup) -> BaseRecyclerViewAdapter.BaseViewHolder<PlaceholderBestChoiceAdapterType>>
                get() = Pair(PlaceholderBestChoiceAdapterType.viewTypeConstant, ::createViewHolder)

        private fun createViewHolder(parent: ViewGroup): BaseRecyclerViewAdapter.BaseViewHolder<PlaceholderBestChoiceAdapterType> {
            val binding: ItemBestchoicePlaceholderBinding = parent.createBinding(ItemBestchoicePlaceholderBinding::inflate)
            return PlaceholderBestChoiceDelegate(binding)
        }
    }

    // Each variant toggles the top element (circle or line) and the group of side lines
    override fun bind(item: PlaceholderBestChoiceAdapterType) {
        // The base bind runs before any visibility change.
        super.bind(item)

        // Every branch sets all five views, so a reused holder never keeps the look of an earlier
        // variant. The first and second variants show second and hide first, and the third and
        // fourth do the reverse. The first and third variants show third to fifth, and the second
        // and fourth hide them.
        when (item.variant) {
            PlaceholderBestChoiceVariant.FIRST_VARIANT -> {
                binding.first.gone()
                binding.second.visible()

                binding.third.visible()
                binding.fourth.visible()
                binding.fifth.visible()
            }
            PlaceholderBestChoiceVariant.SECOND_VARIANT -> {
                binding.first.gone()
                binding.second.visible()

                binding.third.gone()
                binding.fourth.gone()
                binding.fifth.gone()
            }
            PlaceholderBestChoiceVariant.THIRD_VARIANT -> {
                binding.first.visible()
                binding.second.gone()

                binding.third.visible()
                binding.fourth.visible()
                binding.fifth.visible()
            }
            PlaceholderBestChoiceVariant.FOURTH_VARIANT -> {
                binding.first.visible()
                binding.second.gone()

                binding.third.gone()
                binding.fourth.gone()
                binding.fifth.gone()
            }
        }
    }
}
