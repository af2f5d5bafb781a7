/*
 * Provides a placeholder button row for a recycler adapter. A ShimmerButton item reports its view
 * type, createPair couples that number with a factory, and the factory builds the holder from an
 * inflated ItemShimmerButtonBinding whose root view goes to the base holder.
 */
package ru.ralveno.profile.ui.profile.adapter.viewholder

import android.view.ViewGroup
import ru.ralveno.profile.databinding.ItemShimmerButtonBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.ViewUtil

class ProfileShimmerButtonViewHolder(private val binding: ItemShimmerButtonBinding) :
    BaseRecyclerViewAdapter.BaseViewHolder<ProfileShimmerButtonViewHolder.ShimmerButton>(binding.root) {

    class ShimmerButton : AdapterType {

        override fun viewType(): Int = viewType

        companion object {
            /**
             * Assigned a single time, when the companion is first initialized, so all
             * ShimmerButton instances return this one value.
             */
            val viewType: Int = AdapterType.nextId()
        }
    }

    companion object {
        fun createPair():
                Pair<Int, (parent: ViewGroup) -> ProfileShimmerButtonViewHolder> {
            // The pair's key matches what ShimmerButton.viewType() reports, so an adapter can
            // choose this factory for those items.
            return Pair(
                ShimmerButton.viewType,
                { parent ->
                    createHolder(parent)
                })
        }

        private fun createHolder(parent: ViewGroup): ProfileShimmerButtonViewHolder {
            val inflater = ViewUtil.createBinding(parent, ItemShimmerButtonBinding::inflate)
            return ProfileShimmerButtonViewHolder(inflater)
        }
    }
}
