/*
 * Shows a star rating row in a recycler list and reports ratings the user picks to a callback.
 * viewTypeAndCreator pairs the StarsItem view type with a factory that inflates the binding and
 * builds a holder around the given callback. bind loads the item's rating into the bar and
 * installs a listener that forwards only user-flagged changes, as a Float.
 */
package ru.ralveno.profile.ui.profile.adapter.viewholder

import android.view.ViewGroup
import ru.ralveno.profile.databinding.ItemProfileStarsBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.widgets.PbRatingBar
import ru.ralveno.utils.extensions.createBinding

class ProfileStarsViewHolder(
    private val binding: ItemProfileStarsBinding,
    val onCLick: (starsAmount: Float) -> Unit,
) : BaseRecyclerViewAdapter.BaseViewHolder<ProfileStarsViewHolder.StarsItem>(binding.root) {

    override fun bind(item: StarsItem) {
        super.bind(item)
        binding.ratingBar.apply {
            // The Float rating is truncated, so 3.7 shows as 3 stars.
            this.setRating(item.rating.toInt())
            this.rateChangeListener = object : PbRatingBar.RateChangeListener {
                override fun onChange(fromUser: Boolean, value: Int) {
                    // Changes not flagged as coming from the user are dropped, so only user-driven
                    // changes reach onCLick.
                    if (fromUser) {
                        onCLick(binding.ratingBar.currentRating.toFloat())
                    }
                }
            }
        }
    }

    data class StarsItem(val rating: Float) : AdapterType {

        override fun viewType(): Int = viewType

        companion object {
            /**
             * Assigned once when the companion initializes, so every StarsItem shares this id, and
             * it matches the key returned by viewTypeAndCreator.
             */
            val viewType: Int = AdapterType.nextId()
        }
    }

    companion object {
        fun viewTypeAndCreator(
            onCLick: (starsAmount: Float) -> Unit,
        ): Pair<Int, (ViewGroup) -> ProfileStarsViewHolder> {
            fun createViewHolder(parent: ViewGroup): ProfileStarsViewHolder {
                val binding = parent.createBinding(ItemProfileStarsBinding::inflate)
                return ProfileStarsViewHolder(binding, onCLick)
            }
            return StarsItem.viewType to ::createViewHolder
        }
    }
}
