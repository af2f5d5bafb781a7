/*
 * Lists contacts in a RecyclerView and passes the tapped contact to listener. It keeps a private
 * list that only setItems replaces, diffing it against the new one with PhoneContactDiffCallback.
 * positionOf lets callers look up where a contact sits in the current list.
 */
package ru.ralveno.presentation.ui.users.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.model.check.phones.PhoneContactUser
import ru.ralveno.fundraise.databinding.ItemUserContactBinding
import ru.ralveno.presentation.ui.users.adapter.diffUtil.PhoneContactDiffCallback
import ru.ralveno.presentation.ui.users.adapter.holder.UserContactViewHolder
import ru.ralveno.utils.extensions.ViewUtil

class UserContractListAdapter(
    items: List<PhoneContactUser> = emptyList(),
    private val listener: (PhoneContactUser) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var contacts = items

    override fun getItemCount() = contacts.size
    /**
     * The cast holds because onCreateViewHolder only builds UserContactViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as UserContactViewHolder).bind(contacts[position]) {
            listener.invoke(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewUtil.createBinding(parent, ItemUserContactBinding::inflate).run {
            UserContactViewHolder(this)
        }

    /**
     * Matches by equals on PhoneContactUser and returns -1 when the contact is not in the current
     * list.
     */
    fun positionOf(contact: PhoneContactUser) = contacts.indexOf(contact)

    fun setItems(newItems: List<PhoneContactUser>) {
        // The old list must still be in place while the diff is computed; it is replaced before
        // dispatching so rebinds read the new items.
        val diffResult = DiffUtil.calculateDiff(PhoneContactDiffCallback(
            contacts,
            newItems)
        )
        this.contacts = newItems
        diffResult.dispatchUpdatesTo(this)
    }
}
