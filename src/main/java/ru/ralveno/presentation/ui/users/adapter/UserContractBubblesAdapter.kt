/*
 * Shows the selected contacts as bubbles and passes a bubble's contact to deleteListener on
 * delete. The list is held privately and replaced only through setItems. setItems diffs the old
 * list against the new one with PhoneContactDiffCallback and sends item-level change notifications
 * instead of a full refresh.
 */
package ru.ralveno.presentation.ui.users.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.model.check.phones.PhoneContactUser
import ru.ralveno.fundraise.databinding.ItemUserBubbleContactBinding
import ru.ralveno.presentation.ui.users.adapter.diffUtil.PhoneContactDiffCallback
import ru.ralveno.presentation.ui.users.adapter.holder.UserBubbleContactViewHolder
import ru.ralveno.utils.extensions.ViewUtil

class UserContractBubblesAdapter(
    items: List<PhoneContactUser> = emptyList(),
    private val deleteListener: (PhoneContactUser) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var contacts = items

    override fun getItemCount() = contacts.size
    /**
     * The cast holds because onCreateViewHolder only builds UserBubbleContactViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as UserBubbleContactViewHolder).bind(contacts[position]) {
            deleteListener.invoke(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewUtil.createBinding(parent, ItemUserBubbleContactBinding::inflate).run {
            UserBubbleContactViewHolder(this)
        }

    fun setItems(newItems: List<PhoneContactUser>) {
        // The diff is computed before contacts is swapped, since it needs the old list, and
        // dispatched after, so rebinds triggered by the notifications read the new list.
        val diffResult = DiffUtil.calculateDiff(PhoneContactDiffCallback(
            contacts,
            newItems)
        )
        this.contacts = newItems
        diffResult.dispatchUpdatesTo(this)
    }
}
