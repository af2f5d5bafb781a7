/*
 * Creates a one-line placeholder row for a recycler adapter. A ShimmerRowOneLine item exposes its
 * view type, createPair pairs that type with a factory lambda, and the lambda inflates
 * ItemShimmerRowOneLineBinding into a holder that hands the binding's root view to the base
 * holder.
 */
package ru.ralveno.profile.ui.profile.adapter.viewholder

import android.view.ViewGroup
import ru.ralveno.profile.databinding.ItemShimmerRowOneLineBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.ViewUtil

class ProfileShimmerRowOneLineViewHolder(private val binding: ItemShimmerRowOneLineBinding) :
    BaseRecyclerViewAdapter.BaseViewHolder<ProfileShimmerRowOneLineViewHolder.ShimmerRowOneLine>(binding.root) {

    class ShimmerRowOneLine : AdapterType {

        override fun viewType(): Int = viewType

        companion object {
            /**
             * Computed when the companion is first initialized, then shared by every
             * ShimmerRowOneLine instance through viewType().
             */
            val viewType: Int = AdapterType.nextId()
        }
    }

    companion object {
        fun createPair():
                Pair<Int, (parent: ViewGroup) -> ProfileShimmerRowOneLineViewHolder> {
            // The first element is the same number the item's viewType() returns, so the adapter
            // can pick this lambda for one-line shimmer items.
            return Pair(
                ShimmerRowOneLine.viewType,
                { parent ->
                    createHolder(
                        parent
                    )
                })
        }

        /**
         * The parent and the inflate function reference go together to ViewUtil.createBinding.
         */
        private fun createHolder(parent: ViewGroup): ProfileShimmerRowOneLineViewHolder {
            val inflater = ViewUtil.createBinding(parent, ItemShimmerRowOneLineBinding::inflate)
            return ProfileShimmerRowOneLineViewHolder(inflater)
        }
    }
}
