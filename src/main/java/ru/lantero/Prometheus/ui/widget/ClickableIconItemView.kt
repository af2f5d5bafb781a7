/*
 * A row view that inflates its own layout, holding an icon and two texts, and fills it from XML
 * attributes once at construction. After that, code can change the caption, title, icon, tint and
 * bold style. The private fields mirror the last values set, and each setter updates both its
 * field and the bound view.
 */
package ru.lantero.Prometheus.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ViewClickableIconItemBinding
import ru.ralveno.utils.ThemeUtils
import ru.ralveno.utils.text.FontUtils

open class ClickableIconItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = ViewClickableIconItemBinding
        .inflate(LayoutInflater.from(context), this, true)

    private var hasDivider: Boolean = false
    private var hasChevron: Boolean = false
    private var valueTextBold: Boolean = false
    private var defaultIcon: Drawable? = null
    private var caption: CharSequence? = ""
    private var title: CharSequence? = ""
    private var showTitle = true

    init {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            // Attributes are read by index within the styleable array, so each index must match
            // the order in which the attributes are declared.
            val a = context.theme.obtainStyledAttributes(it, R.styleable.ClickableIconItemView, 0, 0)

            try {
                caption = a.getString(2)
                title = a.getString(3)
                showTitle = a.getBoolean(4, true)
                hasChevron = a.getBoolean(0, false)
                hasDivider = a.getBoolean(5, false)
                defaultIcon = a.getDrawable(1)
                valueTextBold = a.getBoolean(6, false)
            } finally {
                // Recycling in finally returns the typed array even if one of the reads throws.
                a.recycle()
            }

            // Views are updated only after recycling and only when attributes were given; a
            // caption or title missing from XML becomes null, not the empty default.
            setCaption(caption)
            setTitle(title)
            setShowTitle(showTitle)
            defaultIcon?.let { icon -> binding.icon.setImageDrawable(icon) }
        }

        // This sits outside the null check, so the first text always gets a typeface, which is
        // regular unless the attribute asks for bold.
        setValueTextBold(valueTextBold)
    }

    fun tintIcon(drawable: Drawable?, colorAttr: Int) {
        // A null drawable leaves the icon unchanged; otherwise the theme attribute is resolved to
        // a colour and the tinted result replaces the icon.
        val d = drawable ?: return
        binding.icon.setImageDrawable(
            ThemeUtils.tintDrawable(d, ThemeUtils.resolveColorAttr(context, colorAttr))
        )
    }

    var iconDrawable: Drawable?
        get() = binding.icon.drawable
        set(drawable) {
            binding.icon.setImageDrawable(drawable)
        }

    fun setCaption(caption: CharSequence?) {
        this.caption = caption
        binding.firstText.text = caption
    }

    /**
     * Takes a theme attribute, not a colour value, and retints whatever drawable the icon
     * currently shows.
     */
    fun setIconColor(@AttrRes color: Int) {
        tintIcon(binding.icon.drawable, color)
    }

    fun setIconResource(@DrawableRes icon: Int) {
        binding.icon.setImageResource(icon)
    }

    fun setShowTitle(show: Boolean) {
        this.showTitle = show
        binding.secondText.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setTitle(title: CharSequence?) {
        this.title = title
        binding.secondText.text = title
    }

    fun setValueTextBold(valueTextBold: Boolean) {
        this.valueTextBold = valueTextBold
        val typeface = if (valueTextBold) FontUtils.boldTypeface else FontUtils.regularTypeface
        binding.firstText.typeface = typeface
    }
}
