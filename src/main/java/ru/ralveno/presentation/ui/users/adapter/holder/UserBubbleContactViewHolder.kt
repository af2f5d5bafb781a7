/*
 * Renders one contact as a removable bubble. The label shows the contact's name, or the number
 * when the name is blank, and the avatar is chosen by the contact's bank-client check status. Each
 * branch sets the text, truncation and visibility it depends on, so a recycled holder shows only
 * the current contact's state.
 */
package ru.ralveno.presentation.ui.users.adapter.holder

import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.model.check.phones.CheckPhoneStatus
import ru.ralveno.data.model.check.phones.PhoneContactUser
import ru.ralveno.fundraise.R
import ru.ralveno.fundraise.databinding.ItemUserBubbleContactBinding
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.extensions.firstCharOrDefault

class UserBubbleContactViewHolder(
    private val binding: ItemUserBubbleContactBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Both drawables are resolved once per holder and reused on every bind. The default is a color
     * resource loaded as a drawable, giving a flat fill behind the initial letter.
     */
    private val defaultDrawable: Drawable? =
        ContextCompat.getDrawable(itemView.context, R.color.contact_avatar_background)
    private val userDrawable: Drawable? =
        ContextCompat.getDrawable(itemView.context, R.drawable.ic_bank_client)

    fun bind(userContact: PhoneContactUser, deleteAction: (PhoneContactUser) -> Unit) {
        val shapeableImageView = binding.shapeableImage
        val firstTextView = binding.firstText
        val secondTextView = binding.secondText
        val imageView = binding.iconImage

        // Names are truncated at the end. Numbers are truncated in the middle so both their start
        // and their last digits stay visible in a narrow bubble.
        if (userContact.name.isNotBlank()) {
            secondTextView.text = userContact.name
            secondTextView.ellipsize = TextUtils.TruncateAt.END
        } else {
            secondTextView.text = userContact.number
            secondTextView.ellipsize = TextUtils.TruncateAt.MIDDLE
        }

        // The listener is set again on each bind and captures this contact, so tapping the icon
        // reports the contact now shown.
        ViewUtil.setClickListenerWithDelay(imageView) { deleteAction(userContact) }

        // Unchecked and non-client contacts get the plain fill with a letter; bank clients get the
        // client icon with the letter hidden.
        when (userContact.checkStatus) {
            CheckPhoneStatus.NOT_CHECKED,
            CheckPhoneStatus.NOT_BANK_CLIENT -> {
                shapeableImageView.setImageDrawable(defaultDrawable)
                // firstCharOrDefault supplies its default character when the name is empty, for
                // example a contact added by number only.
                firstTextView.text = userContact.name.firstCharOrDefault().toString()
                ViewUtil.show(firstTextView)
            }
            CheckPhoneStatus.BANK_CLIENT -> {
                shapeableImageView.setImageDrawable(userDrawable)
                ViewUtil.hide(firstTextView)
            }
        }
    }
}
