/*
 * Builds a placeholder row for a recycler adapter. ShimmerRow marks the item in the list,
 * createPair exposes its view type with a factory, and the factory inflates ItemShimmerRowBinding
 * into a holder that gives the binding's root view to the base holder.
 */
package ru.ralveno.profile.ui.profile.adapter.viewholder

import android.view.ViewGroup
import ru.ralveno.profile.databinding.ItemShimmerRowBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.ViewUtil

class ProfileShimmerRowViewHolder(private val binding: ItemShimmerRowBinding) :
    BaseRecyclerViewAdapter.BaseViewHolder<ProfileShimmerRowViewHolder.ShimmerRow>(binding.root) {

    class ShimmerRow : AdapterType {

        override fun viewType(): Int = viewType

        companion object {
            /**
             * Evaluated once, when the companion is first initialized, so every ShimmerRow returns
             * this value.
             */
            val viewType: Int = AdapterType.nextId()
        }
    }

    companion object {
        fun createPair():
                Pair<Int, (parent: ViewGroup) -> ProfileShimmerRowViewHolder> {
            // Keyed by ShimmerRow.viewType, the value these items report from viewType().
            return Pair(
                ShimmerRow.viewType,
                { parent ->
                    createHolder(parent)
                })
        }

        private fun createHolder(parent: ViewGroup): ProfileShimmerRowViewHolder {
            val inflater = ViewUtil.createBinding(parent, ItemShimmerRowBinding::inflate)
            return ProfileShimmerRowViewHolder(inflater)
        }

    }
}
