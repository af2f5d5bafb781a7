/*
 * Shows a status label: text with optional start and end icons on a tinted background, inflated
 * from a bound layout into this ConstraintLayout. The constructor reads the styled attributes once
 * and passes them to setupAttributes. That method applies the text, the icons, the background tint
 * and then the two color shortcuts, in that order, so later steps override earlier ones. At
 * runtime, setColorByText and setColorByBackground recolor the text, both icons and the background
 * together, while the single setters change one part each. Background colors are applied to the
 * current background drawable through a color filter rather than by replacing it.
 */
package ru.ralveno.ui.widgets

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.StatusViewLayoutBinding

class StatusView : ConstraintLayout {
    val textView: TextView
    val startIcon: ImageView
    val endIcon: ImageView
    /**
     * Loaded once in the constructor and made the view's background in setBackgroundAttributes;
     * later tints act on whatever background is current at that time.
     */
    private val backgroundDrawable: Drawable?

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Attaching to this view adds the inflated children directly, so the three child fields
        // below can be read from the binding immediately.
        val binding = StatusViewLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
        textView = binding.statusText
        startIcon = binding.statusIcon
        endIcon = binding.actionIcon
        backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.e0)

        // recycle in finally releases the TypedArray even if applying an attribute throws; the
        // array must not be used after this block.
        context.theme.obtainStyledAttributes(attrs, R.styleable.F8, 0, 0).run {
            try {
                setupAttributes(this)
            } finally {
                recycle()
            }
        }
    }

    private fun setBackgroundAttributes(attr: TypedArray) {
        background = backgroundDrawable
        val color = attr.getColor(
            R.styleable.G8,
            ContextCompat.getColor(context, R.color.a)
        )
        // SRC_ATOP keeps the drawable's own alpha and shape while replacing its color.
        background?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    private fun setColorByBackgroundAttribute(attr: TypedArray) {
        // A value of 0 is treated as an absent attribute, so fully transparent black cannot be
        // requested here; the same holds for the other takeIf checks.
        attr.getColor(R.styleable.H8, 0).takeIf { it != 0 }?.let {
            setColorByBackground(it)
        }
    }

    private fun setColorByTextAttribute(attr: TypedArray) {
        attr.getColor(R.styleable.I8, 0).takeIf { it != 0 }?.let {
            setColorByText(it)
        }
    }

    private fun setEndIconAttributes(attr: TypedArray) {
        setEndIcon(attr.getDrawable(R.styleable.J8))
        // With no color attribute the filter is cleared explicitly, leaving the icon in its own
        // colors.
        attr.getColor(R.styleable.K8, 0).takeIf { it != 0 }?.let(::setEndIconColor) ?: run {
            setEndIconColor(null)
        }
    }

    private fun setStartIconAttributes(attr: TypedArray) {
        setStartIcon(attr.getDrawable(R.styleable.L8))
        attr.getColor(R.styleable.M8, 0).takeIf { it != 0 }?.let(::setStartIconColor) ?: run {
            setStartIconColor(null)
        }
    }

    private fun setTextAttributes(attr: TypedArray) {
        setText(attr.getText(R.styleable.N8))
        // The appearance is applied before the explicit color, so the color attribute, or its
        // default, wins over any color in the style.
        textView.setTextAppearance(context, attr.getResourceId(R.styleable.R8, R.style.M))
        setTextColor(attr.getColor(R.styleable.P8, ContextCompat.getColor(context, R.color.D)))
        textView.alpha = attr.getFloat(R.styleable.O8, 1f)
        textView.isAllCaps = attr.getBoolean(R.styleable.Q8, false)
    }

    /**
     * Order matters: if both the text-based and the background-based color attributes are set,
     * setColorByBackgroundAttribute runs last, and its text, icon and background colors are the
     * ones kept.
     */
    private fun setupAttributes(attr: TypedArray) = with(attr) {
        setTextAttributes(this)
        setStartIconAttributes(this)
        setEndIconAttributes(this)
        setBackgroundAttributes(this)
        setColorByTextAttribute(this)
        setColorByBackgroundAttribute(this)
    }

    /**
     * Unlike the SRC_ATOP tint, SRC uses the color's own alpha, so a translucent color from
     * setColorByText shows as translucent instead of taking the drawable's alpha. Only the current
     * background drawable is recolored, and nothing happens if there is none.
     */
    override fun setBackgroundColor(color: Int) {
        background?.clearColorFilter()
        background?.setColorFilter(color, PorterDuff.Mode.SRC)
    }

    /**
     * Picks white or black for the text and icons, whichever has the higher contrast ratio against
     * the color; a tie picks black. ColorUtils.calculateContrast rejects a translucent background,
     * so the color must be opaque. Example: pure blue 0xFF0000FF has a contrast of about 8.6 with
     * white and 2.4 with black, so white is chosen.
     */
    fun setColorByBackground(@ColorInt color: Int) {
        val textColor = if (ColorUtils.calculateContrast(
                ContextCompat.getColor(context, android.R.color.white),
                color
            ) > ColorUtils.calculateContrast(ContextCompat.getColor(context, android.R.color.black), color)
        ) {
            ContextCompat.getColor(context, android.R.color.white)
        } else {
            ContextCompat.getColor(context, android.R.color.black)
        }

        setTextColor(textColor)
        setStartIconColor(textColor)
        setEndIconColor(textColor)
        setBackgroundColor(color)
    }

    fun setColorByText(@ColorInt color: Int) {
        // 84 of 255 is about 33% alpha; for example 0xFF2196F3 gives a background of 0x542196F3
        // behind fully opaque text and icons in 0xFF2196F3.
        val backgroundColor = Color.argb(84, Color.red(color), Color.green(color), Color.blue(color))

        setTextColor(color)
        setStartIconColor(color)
        setEndIconColor(color)
        setBackgroundColor(backgroundColor)
    }

    /**
     * getText keeps any styling spans in the string resource.
     */
    fun setText(@StringRes textRes: Int) {
        setText(context.getText(textRes))
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun getText(): CharSequence = textView.text

    /**
     * A null icon both clears the image and removes the view from layout with GONE.
     */
    fun setEndIcon(icon: Drawable?) {
        if (icon != null) {
            endIcon.setImageDrawable(icon)
            endIcon.visibility = VISIBLE
        } else {
            endIcon.setImageDrawable(null)
            endIcon.visibility = GONE
        }
    }

    fun setEndIcon(@DrawableRes icon: Int) {
        setEndIcon(ContextCompat.getDrawable(context, icon))
    }

    /**
     * null removes any tint; a color tints with SRC_ATOP, which keeps the icon's transparent
     * areas.
     */
    fun setEndIconColor(@ColorInt color: Int?) {
        if (color != null) {
            endIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        } else {
            endIcon.clearColorFilter()
        }
    }

    fun setEndIconColorRes(@ColorRes color: Int) {
        setEndIconColor(ContextCompat.getColor(context, color))
    }

    fun setStartIcon(icon: Drawable?) {
        if (icon != null) {
            startIcon.setImageDrawable(icon)
            startIcon.visibility = VISIBLE
        } else {
            startIcon.setImageDrawable(null)
            startIcon.visibility = GONE
        }
    }

    fun setStartIcon(@DrawableRes icon: Int) {
        setStartIcon(ContextCompat.getDrawable(context, icon))
    }

    fun setStartIconColor(@ColorInt color: Int?) {
        if (color != null) {
            startIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        } else {
            startIcon.clearColorFilter()
        }
    }

    fun setStartIconColorRes(@ColorRes color: Int) {
        setStartIconColor(ContextCompat.getColor(context, color))
    }

    fun setTextColor(@ColorInt color: Int) {
        textView.setTextColor(color)
    }

    fun setTextColorRes(@ColorRes color: Int) {
        setTextColor(ContextCompat.getColor(context, color))
    }
}
