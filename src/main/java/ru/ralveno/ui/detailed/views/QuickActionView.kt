/*
 * Compound LinearLayout that inflates a quick-action button layout into itself and fills it
 * through setItem with an icon, a label, a debounced click action and a divider that is hidden on
 * the last item.
 */
package ru.ralveno.ui.detailed.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import ru.ralveno.coreui.databinding.ItemQuickButtonBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible

class QuickActionView @JvmOverloads constructor(
    context: Context,
    atts: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, atts, defStyleAttr) {
    /**
     * attachToRoot is true, so the inflated views become children of this layout.
     */
    private val binding = ItemQuickButtonBinding
        .inflate(LayoutInflater.from(context), this, true)

    fun setItem(
        @DrawableRes icon: Int,
        text: String,
        lastItem: Boolean,
        action: () -> Unit
    ) {
        binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, icon))
        binding.labelText.text = text
        // The listener sits on this whole view, so a tap anywhere on the row runs the action.
        setDebouncedClickListener {
            action()
        }
        // The divider shows for every item except the one marked last.
        binding.divider.setVisible(!lastItem)
    }
}
