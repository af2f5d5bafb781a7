/*
 * Shows a message card with an optional start icon and an optional end icon. XML attributes
 * configure it when it is inflated, and setters can change it afterwards. The colour setters
 * funnel into a few shared methods: setForegroundColor tints the text, the link text and both
 * icons together. setColorByText and setColorByBackground derive the card background or the
 * foreground from a single colour. The class also implements ContentViewCallback with empty
 * animations, so the same view can serve as its own content callback.
 */
package ru.ralveno.ui.widgets.notifications

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isGone
import androidx.core.widget.ImageViewCompat

import com.google.android.material.snackbar.ContentViewCallback

import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.NotificationInfoLayoutBinding

class NotificationInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    CardView(context, attrs, defStyleAttr), ContentViewCallback {

    /**
     * The layout is inflated with this card as parent and attached at once, so the binding fields
     * below are ready before init runs.
     */
    private val binding =
        NotificationInfoLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both visibility and the click listener for the end icon act on this container, not on the
     * image.
     */
    private val endIconContainer = binding.contentLayout

    private val startIconContainer = binding.iconContainer

    private val text = binding.messageText

    private val startIcon = binding.iconImage

    private val endIcon = binding.arrowImage

    val textView get() = text

    val startIconView get() = startIcon

    val endIconView get() = endIcon

    fun getText(): CharSequence? = text.text

    init {
        // This makes links in the message respond to taps; setTextColor keeps the link colour
        // matched to the text colour.
        text.movementMethod = LinkMovementMethod.getInstance()
        val attributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.NotificationInfoView, 0, 0)
        // The TypedArray is recycled in finally, so it is released even if applying an attribute
        // throws.
        try {
            setupAttributes(attributes)
        } finally {
            attributes.recycle()
        }
    }


    /**
     * Picks black or white to draw over the background. Opaque backgrounds are compared by
     * contrast ratio: for pure black 0xFF000000, white scores 21 and black scores 1, so white is
     * returned. ColorUtils.calculateContrast rejects a non-opaque background, which is why any
     * alpha below 255 goes straight to black.
     */
    private fun getContrastingColor(@ColorInt background: Int): Int {
        if (Color.alpha(background) != 255) {
            // Background is semi-transparent, so we take dark colour as a foreground
            return Color.BLACK
        } else {
            val backgroundBrightness =
                ColorUtils.calculateContrast(Color.WHITE, background)
            val blackBrightness =
                ColorUtils.calculateContrast(Color.BLACK, background)

            return if (backgroundBrightness > blackBrightness) {
                Color.WHITE
            } else {
                Color.BLACK
            }
        }
    }

    /**
     * Color.TRANSPARENT is the "not set" value here, so an attribute set explicitly to fully
     * transparent is ignored. colorByText takes priority; when it is set, colorByBackground is
     * never read.
     */
    private fun setColorAttributes(attributes: TypedArray) {
        val textColorValue = attributes.getColor(R.styleable.NotificationInfoView_colorByText, Color.TRANSPARENT)
        if (textColorValue != Color.TRANSPARENT) {
            setColorByText(textColorValue)
            return
        }
        val backgroundColorValue =
            attributes.getColor(R.styleable.NotificationInfoView_colorByBackground, Color.TRANSPARENT)
        if (backgroundColorValue != Color.TRANSPARENT) {
            setColorByBackground(backgroundColorValue)
        }
    }

    private fun setEndIconAttributes(attributes: TypedArray) {
        // A missing endIcon attribute gives a null drawable, which hides the end icon container.
        setEndIcon(attributes.getDrawable(R.styleable.NotificationInfoView_endIcon))
        val endIconColorValue = attributes.getColor(R.styleable.NotificationInfoView_endIconColor, Color.TRANSPARENT)
        if (endIconColorValue != Color.TRANSPARENT) {
            setEndIconColor(endIconColorValue)
        }
    }

    private fun setStartIconAttributes(attributes: TypedArray) {
        setStartIcon(attributes.getDrawable(R.styleable.NotificationInfoView_startIcon))
        val startIconColorValue =
            attributes.getColor(R.styleable.NotificationInfoView_startIconColor, Color.TRANSPARENT)
        if (startIconColorValue != Color.TRANSPARENT) {
            setStartIconColor(startIconColorValue)
        }
    }

    private fun setTextAttributes(attributes: TypedArray) {
        setText(attributes.getText(R.styleable.NotificationInfoView_text))
        // Falls back to NotificationInfoText when no textStyle is given. The appearance is applied
        // before textColor, so an explicit textColor overrides the appearance's colour.
        val textAppearance =
            attributes.getResourceId(R.styleable.NotificationInfoView_textStyle, R.style.NotificationInfoText)
        text.setTextAppearance(context, textAppearance)
        val textColorValue = attributes.getColor(R.styleable.NotificationInfoView_textColor, Color.TRANSPARENT)
        if (textColorValue != Color.TRANSPARENT) {
            setTextColor(textColorValue)
        }
    }

    /**
     * Colour attributes are applied last, so colorByText or colorByBackground, which recolour the
     * text and both icons, win over the separate textColor, startIconColor and endIconColor
     * values.
     */
    private fun setupAttributes(attributes: TypedArray) {
        setTextAttributes(attributes)
        setStartIconAttributes(attributes)
        setEndIconAttributes(attributes)
        setColorAttributes(attributes)
    }

    /**
     * Left empty, so the content appears and disappears without an animation of its own.
     */
    override fun animateContentIn(delay: Int, duration: Int) {
        // do nothing
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        // do nothing
    }

    fun setCardBackgroundColorRes(@ColorRes color: Int) =
        setCardBackgroundColor(ContextCompat.getColorStateList(context, color))

    /**
     * The card gets backgroundColor, and the text and icons get the contrasting black or white. A
     * translucent background always gets black.
     */
    fun setColorByBackground(@ColorInt backgroundColor: Int) {
        val foregroundColor = getContrastingColor(backgroundColor)
        setCardBackgroundColor(backgroundColor)
        setForegroundColor(foregroundColor)
    }

    fun setColorByBackgroundRes(@ColorRes backgroundColor: Int) =
        setColorByBackground(ContextCompat.getColor(context, backgroundColor))

    fun setColorByText(
        @ColorInt color: Int
    ) {
        // Keeps the colour's RGB but sets alpha to 0x54 (84 of 255, about a third). For example,
        // 0xFFFF0000 gives a background of 0x54FF0000, while the text and icons stay fully opaque
        // red.
        val backgroundColor = Color.argb(0x54, Color.red(color), Color.green(color), Color.blue(color))
        setForegroundColor(color)
        setCardBackgroundColor(backgroundColor)
    }

    fun setColorByTextRes(@ColorRes color: Int) = setColorByText(
        ContextCompat.getColor(context, color)
    )

    fun setEndIcon(@DrawableRes icon: Int) = setEndIcon(ContextCompat.getDrawable(context, icon))

    fun setEndIcon(icon: Drawable?) {
        endIcon.setImageDrawable(icon)
        // Hiding the container also removes the area that setEndIconClickListener listens on.
        endIconContainer.isGone = icon == null
    }

    fun setEndIconClickListener(listener: View.OnClickListener) =
        endIconContainer.setOnClickListener(listener)

    fun setEndIconColor(@ColorInt color: Int) = setEndIconColor(ColorStateList.valueOf(color))

    fun setEndIconColor(color: ColorStateList?) =
        ImageViewCompat.setImageTintList(endIcon, color)

    fun setEndIconColorRes(@ColorRes color: Int) =
        setEndIconColor(ContextCompat.getColorStateList(context, color))

    fun setForegroundColor(@ColorInt color: Int) =
        setForegroundColor(ColorStateList.valueOf(color))

    /**
     * Applies one colour to the text, the link text, the start icon tint and the end icon tint in
     * a single call.
     */
    fun setForegroundColor(color: ColorStateList?) {
        setTextColor(color)
        setStartIconColor(color)
        setEndIconColor(color)
    }

    fun setForegroundColorRes(@ColorRes color: Int) =
        setForegroundColor(ContextCompat.getColorStateList(context, color))

    fun setStartIcon(@DrawableRes icon: Int) = setStartIcon(ContextCompat.getDrawable(context, icon))

    fun setStartIcon(icon: Drawable?) {
        startIconView.setImageDrawable(icon)
        // Visibility is set on the container, so a null drawable hides both the start icon and its
        // click target.
        startIconContainer.isGone = icon == null
    }

    fun setStartIconClickListener(listener: View.OnClickListener) = startIconContainer.setOnClickListener(listener)

    fun setStartIconColor(@ColorInt color: Int) = setStartIconColor(ColorStateList.valueOf(color))

    fun setStartIconColor(color: ColorStateList?) =
        ImageViewCompat.setImageTintList(startIcon, color)


    fun setStartIconColorRes(@ColorRes color: Int) =
        setStartIconColor(ContextCompat.getColorStateList(context, color))

    fun setText(@StringRes text: Int) = setText(context.getText(text))

    fun setText(text: CharSequence?) = textView.setText(text)

    fun setTextColor(@ColorInt color: Int) =
        setTextColor(ColorStateList.valueOf(color))

    fun setTextColor(color: ColorStateList?) {
        // The link colour follows the text colour, so links made clickable by LinkMovementMethod
        // don't keep the theme's default link colour.
        textView.setTextColor(color)
        textView.setLinkTextColor(color)
    }

    fun setTextColorRes(@ColorRes color: Int) =
        setTextColor(ContextCompat.getColorStateList(context, color))
}
