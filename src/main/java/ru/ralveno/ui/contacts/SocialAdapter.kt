/*
 * Supplies the rows of the contacts list. updateItems rebuilds the action list for a group, and
 * each row is bound from its Action and the shared configuration. The call group always holds the
 * single ROAMING_CALL row. The social group adds a row for each link or email that is non-blank,
 * in a fixed order. Row clicks are passed unchanged to the listener the fragment supplied.
 */
package ru.ralveno.ui.contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.Collections

import ru.lantero.Prometheus.databinding.ItemSocialButtonBinding
import ru.ralveno.data.models.config.ContactsConfigurationModel
import ru.ralveno.data.models.contacts.ContactGroup
import ru.ralveno.data.models.contacts.ContactGroup.CALL
import ru.ralveno.data.models.contacts.ContactGroup.SOCIAL
import ru.ralveno.ui.contacts.Action.ROAMING_CALL
import ru.ralveno.ui.contacts.Action.SEND_EMAIL
import ru.ralveno.ui.contacts.Action.SOCIAL_FACEBOOK
import ru.ralveno.ui.contacts.Action.SOCIAL_INSTAGRAM
import ru.ralveno.ui.contacts.Action.SOCIAL_OK
import ru.ralveno.ui.contacts.Action.SOCIAL_TWITTER
import ru.ralveno.ui.contacts.Action.SOCIAL_VK
import ru.ralveno.ui.contacts.Action.SOCIAL_WEBSITE
import ru.ralveno.ui.contacts.Action.TELEGRAM
import ru.ralveno.utils.ConditionalList
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible

class SocialAdapter(
    private val contactsModel: ContactsConfigurationModel,
    private val actionListener: (Action) -> Unit
) : RecyclerView.Adapter<SocialAdapter.SocialViewHolder>() {

    /**
     * Rebuilt from scratch on each updateItems call. The order of this list is the display order.
     */
    private val items = ConditionalList<Action>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SocialViewHolder, position: Int) {
        val action = items[position]
        // the last item has no divider under it
        holder.bind(action, position != itemCount - 1, contactsModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialViewHolder {
        val binding = ItemSocialButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SocialViewHolder(binding, actionListener)
    }

    fun updateItems(contactGroup: ContactGroup) {
        items.clear()
        when (contactGroup) {
            CALL -> Collections.addAll(items, ROAMING_CALL)
            SOCIAL -> {
                // A null or blank value leaves the row out. For example, if webLink is "  " it
                // counts as blank, so SOCIAL_WEBSITE is skipped and the list starts with VK when
                // vkLink is set.
                items.addIf(!contactsModel.webLink.isNullOrBlank(), SOCIAL_WEBSITE)
                items.addIf(!contactsModel.vkLink.isNullOrBlank(), SOCIAL_VK)
                items.addIf(!contactsModel.facebookLink.isNullOrBlank(), SOCIAL_FACEBOOK)
                items.addIf(!contactsModel.instaLink.isNullOrBlank(), SOCIAL_INSTAGRAM)
                items.addIf(!contactsModel.okLink.isNullOrBlank(), SOCIAL_OK)
                items.addIf(!contactsModel.twitterLink.isNullOrBlank(), SOCIAL_TWITTER)
                items.addIf(!contactsModel.telegramLink.isNullOrBlank(), TELEGRAM)
                items.addIf(!contactsModel.email.isNullOrBlank(), SEND_EMAIL)
            }
        }
        // A full refresh is used because switching groups can replace every row.
        notifyDataSetChanged()
    }

    class SocialViewHolder(
        private val binding: ItemSocialButtonBinding,
        private val actionListener: (Action) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Every view is set on every bind, with visibility set in both branches, because a
         * recycled holder keeps whatever state its previous row left behind.
         */
        fun bind(action: Action, hasDivider: Boolean, model: ContactsConfigurationModel) {
            binding.divider.setVisible(hasDivider)
            binding.badge.setVisible(action.hasChevron())
            binding.icon.setImageResource(action.icon)
            // For ROAMING_CALL, this view shows the configured phone number instead of the title
            // string.
            when (action) {
                ROAMING_CALL -> binding.subtitle.setText(model.alterPhone)
                else -> binding.subtitle.setText(action.title)
            }

            if (action.hasSubtitle()) {
                binding.title.visibility = View.VISIBLE
                binding.title.setText(action.subtitle)
            } else {
                binding.title.visibility = View.GONE
            }
            // The listener captures the action from this bind, so a recycled holder reports its
            // new row rather than the old one.
            binding.root.setDebouncedClickListener { actionListener(action) }
        }
    }
}
