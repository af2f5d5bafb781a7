/*
 * Binds one row of a selectable contact list: name, formatted phone number, checkbox state, and an
 * avatar picked by bank-client status. A tap anywhere on the row is reported to the caller. Every
 * bind writes each view's visibility and state, so recycled rows never keep the previous contact's
 * values.
 */
package ru.ralveno.presentation.ui.users.adapter.holder

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.model.check.phones.CheckPhoneStatus
import ru.ralveno.data.model.check.phones.PhoneContactUser
import ru.ralveno.fundraise.R
import ru.ralveno.fundraise.databinding.ItemUserContactBinding
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.extensions.firstCharOrDefault
import ru.ralveno.utils.extensions.formatPhoneNumber
import ru.ralveno.utils.extensions.setTextOrHide

class UserContactViewHolder(
    private val binding: ItemUserContactBinding
) : RecyclerView.ViewHolder(binding.root) {

    private val defaultDrawable: Drawable? =
        ContextCompat.getDrawable(itemView.context, R.color.contact_avatar_background)
    private val userDrawable: Drawable? =
        ContextCompat.getDrawable(itemView.context, R.drawable.ic_bank_client)

    fun bind(userContact: PhoneContactUser, clickAction: (PhoneContactUser) -> Unit) {
        val parentView = binding.contentLayout
        val shapeableImageView = binding.shapeableImage
        val firstTextView = binding.firstText
        val secondTextView = binding.secondText
        val phoneTextView = binding.thirdText
        val checkboxView = binding.checkBox

        // Both branches are needed: without the show call, a row hidden for an earlier isUser
        // contact would stay hidden after recycling.
        if (userContact.isUser) ViewUtil.hide(phoneTextView)
        else ViewUtil.show(phoneTextView)
        // Whether the name line is visible is left to setTextOrHide.
        secondTextView.setTextOrHide(userContact.name)
        // The checked state comes only from the model. A selection change must be made in the data
        // and rebound before it appears here.
        checkboxView.isChecked = userContact.isSelected
        // The number is formatted even when the phone line is hidden, so the text is ready if the
        // row is later rebound as visible.
        phoneTextView.text = userContact.number.formatPhoneNumber()

        // This uses the same status mapping as the bubble holder: plain fill and initial letter
        // unless the contact is a bank client.
        when (userContact.checkStatus) {
            CheckPhoneStatus.NOT_CHECKED,
            CheckPhoneStatus.NOT_BANK_CLIENT -> {
                shapeableImageView.setImageDrawable(defaultDrawable)
                firstTextView.text = userContact.name.firstCharOrDefault().toString()
                ViewUtil.show(firstTextView)
            }
            CheckPhoneStatus.BANK_CLIENT -> {
                shapeableImageView.setImageDrawable(userDrawable)
                ViewUtil.hide(firstTextView)
            }
        }

        // The whole row is the click target, and the callback receives the contact bound on this
        // pass.
        ViewUtil.setClickListenerWithDelay(binding.root) { clickAction(userContact) }
    }
}
