/*
 * Shows a product row made of an optional icon inside its own container, a main text, and a title
 * with an optional small icon. Child views are looked up by id once, when the view is constructed.
 * Each resource-id setter resolves its resource through the context and forwards to the nullable
 * Drawable or CharSequence overload, which does the real work. A null drawable hides the matching
 * image, while the text setters only replace text.
 */
package ru.ralveno.ui.widgets.product

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.ralveno.coreui.R

class SimpleProductView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved by id during construction; the !! makes construction throw if the hierarchy has no
     * view with this id.
     */
    private var iconContainer: ConstraintLayout = findViewById(R.id.icon_container)!!
    private var iconView: ImageView = findViewById(R.id.icon_image_view)!!
    private var mainTextView: TextView = findViewById(R.id.main_text_view)!!

    private var titleIconView: ImageView = findViewById(R.id.title_icon_image_view)!!
    private var titleTextView: TextView = findViewById(R.id.title_text_view)!!

    /**
     * ContextCompat.getDrawable throws Resources.NotFoundException for an id that does not exist.
     */
    fun setIcon(@DrawableRes icon: Int) {
        setIcon(ContextCompat.getDrawable(context, icon))
    }

    fun setMainText(@StringRes text: Int) {
        setMainText(context.getText(text))
    }

    fun setTitleIcon(@DrawableRes icon: Int) {
        setTitleIcon(ContextCompat.getDrawable(context, icon))
    }

    fun setTitleText(@StringRes text: Int) {
        setTitleText(context.getText(text))
    }

    /**
     * A null icon hides both the image and its container, and isVisible = false means GONE, so the
     * icon area takes no space.
     */
    fun setIcon(icon: Drawable?) {
        iconView.setImageDrawable(icon)
        iconView.isVisible = icon != null
        iconContainer.isVisible = icon != null
    }

    /**
     * Unlike the icon setters, null or empty text leaves the text view visible.
     */
    fun setMainText(text: CharSequence?) {
        mainTextView.text = text
    }

    /**
     * Only the small icon is toggled, and the title text stays visible either way.
     */
    fun setTitleIcon(icon: Drawable?) {
        titleIconView.setImageDrawable(icon)
        titleIconView.isVisible = icon != null
    }

    fun setTitleText(text: CharSequence?) {
        titleTextView.text = text
    }
}
