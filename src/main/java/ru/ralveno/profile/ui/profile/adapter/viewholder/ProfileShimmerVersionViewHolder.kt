/*
 * Supplies a placeholder version row for a recycler adapter. The ShimmerVersion item reports its
 * view type, createPair links that type to a factory, and the factory inflates
 * ItemShimmerVersionBinding into a holder that passes the binding's root view to the base holder.
 */
package ru.ralveno.profile.ui.profile.adapter.viewholder

import android.view.ViewGroup
import ru.ralveno.profile.databinding.ItemShimmerVersionBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.ViewUtil

class ProfileShimmerVersionViewHolder(private val binding: ItemShimmerVersionBinding) :
    BaseRecyclerViewAdapter.BaseViewHolder<ProfileShimmerVersionViewHolder.ShimmerVersion>(binding.root) {

    class ShimmerVersion : AdapterType {

        override fun viewType(): Int = viewType

        companion object {
            /**
             * Fixed when the companion is first initialized, so each ShimmerVersion instance
             * returns the same number.
             */
            val viewType: Int = AdapterType.nextId()
        }
    }

    companion object {
        fun createPair():
                Pair<Int, (parent: ViewGroup) -> ProfileShimmerVersionViewHolder> {
            // Uses the same number that ShimmerVersion.viewType() returns, so version placeholder
            // items map to this factory.
            return Pair(
                ShimmerVersion.viewType,
                { parent ->
                    createHolder(parent)
                })
        }

        private fun createHolder(parent: ViewGroup): ProfileShimmerVersionViewHolder {
            val inflater = ViewUtil.createBinding(parent, ItemShimmerVersionBinding::inflate)
            return ProfileShimmerVersionViewHolder(inflater)
        }
    }
}
