/*
 * Custom layout that inflates its alert view into itself. showAlert always loads the icon with a
 * fixed fallback drawable, shows the title and description rows with their text, and hides each
 * row whose value is null.
 */
package ru.ralveno.ui.widget.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.ralveno.chat.R
import ru.ralveno.chat.databinding.ItemAlertMessageContainerBinding
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show

class AlertMessageContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Attaching to this at inflation makes the inflated views children of this layout at
     * construction.
     */
    private val binding: ItemAlertMessageContainerBinding = ItemAlertMessageContainerBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private val alertIcon: ImageView
        get() = binding.iconView
    private val alertText: TextView
        get() = binding.messageText
    private val alertTitle: TextView
        get() = binding.titleText

    /**
     * The alertTitle parameter shadows the view property, so the view is reached as
     * this.alertTitle.
     */
    fun showAlert(iconName: String?, alertTitle: String?, alertDescription: String?) {
        val fallbackDrawable = ContextCompat.getDrawable(context, R.drawable.s)
        IconUtils.loadChatImage(alertIcon, iconName, fallbackDrawable)
        // Only null hides a row; an empty string still shows it with blank text.
        alertTitle?.let {
            this.alertTitle.show()
            this.alertTitle.text = it
        } ?: this.alertTitle.hide()
        alertDescription?.let {
            alertText.show()
            alertText.text = it
        } ?: alertText.hide()
    }
}
