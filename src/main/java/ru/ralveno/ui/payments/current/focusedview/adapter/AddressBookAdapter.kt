/*
 * Lists phone contacts in a RecyclerView, narrows them with a search string and colors the matched
 * part of each row. filter picks the matching subset from the full list, stores the search text
 * and redraws every row. While binding, each ContactViewHolder reads that shared filterText to
 * find where to highlight the name and the number. A row click passes its contact to the listener.
 */
package ru.ralveno.ui.payments.current.focusedview.adapter

import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ItemPhoneContactNewBinding
import ru.ralveno.data.models.phone.PhoneContact
import ru.ralveno.utils.extensions.createBinding

class AddressBookAdapter(
        private val contacts: List<PhoneContact>,
        private val listener: (PhoneContact) -> Unit
) : RecyclerView.Adapter<AddressBookAdapter.ContactViewHolder>() {

    /**
     * Last search string; every bind reads it to place the highlight, so it must be set before
     * notifyDataSetChanged.
     */
    private var filterText = ""
    /**
     * Starts as the full list; getItemCount and onBindViewHolder read only this list, never
     * contacts directly.
     */
    private var filteredContacts = contacts

    override fun getItemCount() = filteredContacts.size

    fun filter(filter: String) {
        // a filter containing letters searches by name, otherwise by number
        val patter = Regex("[a-zA-Zа-яА-Я]")
        // Any Latin or Cyrillic letter switches to name search: "Ан" matches names ignoring case,
        // while "+7 912" has no letters and must appear in the number text exactly, spaces
        // included.
        val name = patter.containsMatchIn(filter)

        // An empty filter restores the whole list without scanning it.
        filteredContacts = if (filter.isEmpty()) {
            contacts
        } else {
            contacts.filter { contact -> if (name) contact.name.contains(filter, true) else contact.number.contains(filter)}
        }
        filterText = filter
        // Redraws all rows because both the subset and the highlight text may have changed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        holder.bind(filteredContacts[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        return ContactViewHolder(parent.createBinding(ItemPhoneContactNewBinding::inflate))
    }

    inner class ContactViewHolder(private val binding: ItemPhoneContactNewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(contact: PhoneContact, listener: (PhoneContact) -> Unit) {
            binding.root.setOnClickListener { listener(contact) }

            val imageUri = contact.imageUri
            // Contacts without an image URI get the placeholder, which also replaces any image a
            // recycled holder still shows from an earlier contact.
            if (imageUri != null) binding.avatar.setImageURI(Uri.parse(imageUri)) else binding.avatar.setImageResource(R.drawable.ic_no_photo)

            val number = contact.number
            val name = contact.name

            // Both fields are searched for the filter text, whichever field the filter used to
            // match. For example, name "Анна" with filter "ан" gives a start of 0 and an end of 2,
            // so the first two characters are colored.
            val firstNumberEntry = number.indexOf(filterText, ignoreCase = true)
            val lastNumberEntry = firstNumberEntry + filterText.length
            val firstNameEntry = name.indexOf(filterText, ignoreCase = true)
            val lastNameEntry = firstNameEntry + filterText.length

            binding.phoneView.text = number
            binding.nameView.text = name

            // With an empty filter indexOf returns 0, so a zero-length span is set and nothing
            // appears colored; -1 means no match, and the plain text is shown.
            if (firstNumberEntry != -1 && lastNumberEntry != -1) {
                val spannablePhone = SpannableString(number).apply {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.air_superiority_blue)),
                        firstNumberEntry,
                        lastNumberEntry,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.phoneView.setText(spannablePhone, TextView.BufferType.SPANNABLE)
            } else {
                binding.phoneView.text = number
            }

            if (firstNameEntry != -1 && lastNameEntry != -1) {
                val spannableName = SpannableString(name).apply {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.air_superiority_blue)),
                        firstNameEntry,
                        lastNameEntry,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.nameView.setText(spannableName, TextView.BufferType.SPANNABLE)
            } else {
                binding.nameView.text = name
            }
        }
    }
}
