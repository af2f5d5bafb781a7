/*
 * Supplies a placeholder banner row for a recycler adapter. ShimmerBanner is the list item,
 * createPair gives the adapter its view type plus a factory, and the factory inflates
 * ItemShimmerBannerBinding into a holder that passes the binding's root view to the base holder.
 */
package ru.ralveno.profile.ui.profile.adapter.viewholder

import android.view.ViewGroup
import ru.ralveno.profile.databinding.ItemShimmerBannerBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.ViewUtil

class ProfileShimmerBannerViewHolder(private val binding: ItemShimmerBannerBinding) :
    BaseRecyclerViewAdapter.BaseViewHolder<ProfileShimmerBannerViewHolder.ShimmerBanner>(binding.root) {

    class ShimmerBanner : AdapterType {

        override fun viewType(): Int = viewType

        companion object {
            /**
             * Set once, when the companion is first initialized, so every ShimmerBanner instance
             * reports the same number.
             */
            val viewType: Int = AdapterType.nextId()
        }
    }

    companion object {
        fun createPair():
                Pair<Int, (parent: ViewGroup) -> ProfileShimmerBannerViewHolder> {
            // The key is the value viewType() returns, which ties banner items to this factory.
            return Pair(
                ShimmerBanner.viewType,
                { parent ->
                    createHolder(parent)
                })
        }

        private fun createHolder(parent: ViewGroup): ProfileShimmerBannerViewHolder {
            val inflater = ViewUtil.createBinding(parent, ItemShimmerBannerBinding::inflate)
            return ProfileShimmerBannerViewHolder(inflater)
        }
    }
}
