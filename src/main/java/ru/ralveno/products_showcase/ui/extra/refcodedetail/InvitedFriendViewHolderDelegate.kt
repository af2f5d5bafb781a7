/*
 * Renders one row of the invited-friends list: either a friend entry or a single placeholder row
 * when there are no friends. createDelegate pairs this row's view type id with a holder factory
 * for the adapter, and bind then fills each holder from an InvitedFriendItemAdapterType item.
 */
package ru.ralveno.products_showcase.ui.extra.refcodedetail

import android.view.ViewGroup
import ru.ralveno.products_showcase.R
import ru.ralveno.products_showcase.databinding.ItemInvitedFriendBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setTextOrHide

class InvitedFriendViewHolderDelegate(
    private val binding: ItemInvitedFriendBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<InvitedFriendViewHolderDelegate.InvitedFriendItemAdapterType>(binding.root) {

    /**
     * Row model. When isEmpty is true, name and info are ignored and the placeholder content is
     * shown instead.
     */
    data class InvitedFriendItemAdapterType(
        val name: String? = null,
        val info: String? = null,
        val isEmpty: Boolean
    ) : AdapterType {
        companion object {
            /**
             * Taken once when the companion is initialised, so every item of this type reports the
             * same id that createDelegate registers.
             */
            private val viewTypeId: Int = AdapterType.nextId()
            fun getViewType(): Int = viewTypeId
        }

        override fun viewType(): Int = viewTypeId
    }

    /**
     * Both branches set the image and title, so a recycled holder never keeps the previous row's
     * picture or heading.
     */
    override fun bind(item: InvitedFriendItemAdapterType) {
        super.bind(item)
        if (item.isEmpty) {
            binding.imageView.setImageResource(R.drawable.ic_invited_friend_empty)
            binding.titleView.text = context.getString(R.string.invited_friends_empty)
            binding.subtitleView.hide()
        } else {
            binding.imageView.setImageResource(R.drawable.ic_invited_friend)
            binding.titleView.text = item.name
            binding.subtitleView.setTextOrHide(item.info)
        }
    }

    companion object {
        fun createDelegate(): Pair<Int, (ViewGroup) -> BaseRecyclerViewAdapter.BaseViewHolder<InvitedFriendItemAdapterType>> {
            return InvitedFriendItemAdapterType.getViewType() to ::createViewHolder
        }

        private fun createViewHolder(parent: ViewGroup): InvitedFriendViewHolderDelegate {
            val binding = parent.createBinding(ItemInvitedFriendBinding::inflate)
            return InvitedFriendViewHolderDelegate(binding)
        }
    }
}
