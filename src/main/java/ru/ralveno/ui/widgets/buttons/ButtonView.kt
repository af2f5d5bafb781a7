/*
 * A compound button that inflates its layout into itself and forwards appearance, elevation, click
 * and enabled state to an inner card view. The constructor reads the ButtonView styleable
 * attributes once and passes them through setupAttributes. That step calls the same public setters
 * that code uses later. Elevation is kept in dp in baseElevation, so setEnabled can drop the card
 * to zero and later restore it. Whether an icon is present decides the text layout: text is
 * centered when there is no icon and offset and left-aligned when there is one.
 */
package ru.ralveno.ui.widgets.buttons

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.ButtonLayoutBinding
import ru.ralveno.utils.extensions.convertDpToPixel
import ru.ralveno.utils.extensions.dpToPx

class ButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var binding: ButtonLayoutBinding
    /**
     * Elevation in dp that setEnabled(true) restores. setElevationAttributes replaces the initial
     * 8 during construction, so without the elevation attribute this becomes 0.
     */
    private var baseElevation: Int? = 8

    init {
        binding = ButtonLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        // Lets children draw outside the padding area.
        clipToPadding = false
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ButtonView,
            0,
            0
        ).apply {
            // recycle runs in finally so the TypedArray is returned even if a setter throws.
            try {
                setupAttributes(this)
            } finally {
                recycle()
            }
        }
    }

    /**
     * Reassigning each layoutParams object applies the edited margin or bias to the view.
     */
    private fun centerTextWithoutIcon() {
        (binding.textContainer.layoutParams as LayoutParams).apply {
            marginStart = 0
            binding.textContainer.layoutParams = this
        }
        (binding.title.layoutParams as LayoutParams).apply {
            horizontalBias = 0.5f
            binding.title.layoutParams = this
        }
        (binding.caption.layoutParams as LayoutParams).apply {
            horizontalBias = 0.5f
            binding.caption.layoutParams = this
        }
    }

    /**
     * The 16dp start margin keeps the text clear of the icon, and a bias of 0 pins the title and
     * caption to the start.
     */
    private fun offsetTextForIcon() {
        (binding.textContainer.layoutParams as LayoutParams).apply {
            marginStart = 16.dpToPx()
            binding.textContainer.layoutParams = this
        }
        (binding.title.layoutParams as LayoutParams).apply {
            horizontalBias = 0f
            binding.title.layoutParams = this
        }
        (binding.caption.layoutParams as LayoutParams).apply {
            horizontalBias = 0f
            binding.caption.layoutParams = this
        }
    }

    private fun setBackgroundColorAttributes(attributes: TypedArray) {
        setBackgroundColor(attributes.getColorStateList(R.styleable.ButtonView_background))
    }

    /**
     * If no height attribute is set, the default is 56dp. It is applied to mainContainer, not to
     * this view.
     */
    private fun setButtonHeight(attributesTypedArray: TypedArray) {
        val height = attributesTypedArray.getDimensionPixelSize(
            R.styleable.ButtonView_height,
            56.dpToPx()
        )
        val params = binding.mainContainer.layoutParams
        params.height = height
        binding.mainContainer.layoutParams = params
    }

    private fun setCaptionAttributes(attributes: TypedArray) {
        setCaption(attributes.getString(R.styleable.ButtonView_caption))
    }

    private fun setCaptionColor(colorStateList: ColorStateList?) {
        val color = colorStateList
            ?: ContextCompat.getColorStateList(context, R.color.button_text)
        binding.caption.setTextColor(color)
    }

    private fun setCornerRadiusAttributes(attributes: TypedArray) {
        // The fallback of 10f is in raw pixels, because getDimension returns pixels.
        setCornerRadius(attributes.getDimension(R.styleable.ButtonView_cornerRadius, 10f))
    }

    private fun setElevationAttributes(attributes: TypedArray) {
        // Example: 6dp at density 2.0 gives 12px here, and 12 / 2.0 = 6 is stored as
        // baseElevation.
        val elevation = attributes.getDimension(R.styleable.ButtonView_elevation, 0f)
        baseElevation = (elevation / resources.displayMetrics.density).roundToInt()
        setElevation(elevation)
    }

    private fun setEnabledAttributes(attributes: TypedArray) {
        setEnabled(attributes.getBoolean(R.styleable.ButtonView_qaEnabled, true))
    }

    private fun setStartIconAttributes(attributes: TypedArray) {
        setStartIcon(attributes.getDrawable(R.styleable.ButtonView_icon))
        setStartIconColor(attributes.getColorStateList(R.styleable.ButtonView_iconTint))
    }

    private fun setStrokeColorAttributes(attributes: TypedArray) {
        setStrokeColor(attributes.getColorStateList(R.styleable.ButtonView_strokeColor))
    }

    private fun setStrokeWidthAttributes(attributes: TypedArray) {
        setStrokeWidth(attributes.getDimension(R.styleable.ButtonView_strokeWidth, 0f))
    }

    private fun setTextColorAttributes(attributes: TypedArray) {
        setTextColor(attributes.getColorStateList(R.styleable.ButtonView_textColor))
    }

    private fun setTitleAttributes(attributes: TypedArray) {
        setTitleOrGone(attributes.getString(R.styleable.ButtonView_title))

        // The text appearance is applied before setTextColorAttributes runs. That step always sets
        // a title color, using the button_text fallback when needed, so any color from the
        // appearance is overridden.
        binding.title.setTextAppearance(
            context,
            attributes.getResourceId(R.styleable.ButtonView_android_textAppearance, R.style.ButtonTitleTextAppearance)
        )
    }

    private fun setTitleColor(colorStateList: ColorStateList?) {
        val color = colorStateList
            ?: ContextCompat.getColorStateList(context, R.color.button_text)
        binding.title.setTextColor(color)
    }

    /**
     * The order matters. Elevation must be read before enabled, because setEnabled uses
     * baseElevation. Stroke width comes before stroke color, so a missing stroke color resets the
     * width to 0.
     */
    private fun setupAttributes(attributes: TypedArray) {
        with(attributes) {
            setTitleAttributes(this)
            setCaptionAttributes(this)
            setTextColorAttributes(this)
            setBackgroundColorAttributes(this)
            setStrokeWidthAttributes(this)
            setStrokeColorAttributes(this)
            setStartIconAttributes(this)
            setElevationAttributes(this)
            setEnabledAttributes(this)
            setCornerRadiusAttributes(this)
            setButtonHeight(this)
        }
    }

    /**
     * Routes plain color calls to the card instead of this layout's own background.
     */
    override fun setBackgroundColor(@ColorInt color: Int) {
        setBackgroundColor(ColorStateList.valueOf(color))
    }

    /**
     * A null radius leaves the current card radius unchanged.
     */
    fun setBackgroundRadius(radius: Float?) {
        radius?.let {
            binding.cardView.radius = it
        }
    }

    fun setCaption(@StringRes caption: Int) {
        setCaption(context.getString(caption))
    }

    /**
     * Null or empty text hides the caption with GONE so it takes no space in the layout.
     */
    fun setCaption(caption: String?) {
        if (caption.isNullOrEmpty()) {
            binding.caption.text = ""
            binding.caption.visibility = GONE
        } else {
            binding.caption.text = caption
            binding.caption.visibility = VISIBLE
        }
    }

    fun setCornerRadius(radius: Float) {
        binding.cardView.radius = radius
    }

    /**
     * Takes dp and converts to pixels. Null becomes 0f, which removes the shadow.
     */
    fun setElevation(elevation: Int?) {
        val value = elevation?.run {
            this.convertDpToPixel(context)
        } ?: 0f
        setElevation(value)
    }

    /**
     * Elevation is applied to the card, not to this layout, so the shadow follows the card.
     */
    override fun setElevation(elevation: Float) {
        binding.cardView.elevation = elevation
    }

    override fun setEnabled(enabled: Boolean) {
        // Disabling sets the card elevation to 0 but keeps baseElevation, so enabling again
        // restores the original shadow. The dp-to-pixel rounding may differ slightly from the
        // original pixel value.
        if (enabled) setElevation(baseElevation) else setElevation(0)

        // Each child gets the enabled state so its state-based colors follow it.
        binding.cardView.isEnabled = enabled
        binding.title.isEnabled = enabled
        binding.caption.isEnabled = enabled
        binding.iconView.isEnabled = enabled

        super.setEnabled(enabled)
    }

    /**
     * The listener goes to the card, so clicks are detected on the card's area.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.cardView.setOnClickListener(l)
    }

    /**
     * A null icon hides the icon view and re-centers the text.
     */
    fun setStartIcon(icon: Drawable?) {
        if (icon != null) {
            binding.iconView.visibility = VISIBLE
            binding.iconView.setImageDrawable(icon)
            offsetTextForIcon()
        } else {
            binding.iconView.visibility = GONE
            binding.iconView.setImageDrawable(null)
            centerTextWithoutIcon()
        }
    }

    fun setStartIcon(@DrawableRes icon: Int) {
        setStartIcon(ContextCompat.getDrawable(context, icon))
    }

    fun setStartIconColor(colorStateList: ColorStateList?) {
        if (colorStateList == null)
            binding.iconView.imageTintList = null
        else
            binding.iconView.imageTintList = colorStateList
    }

    /**
     * With no color, a fallback color is set, but the width is forced to 0, so no stroke is drawn.
     */
    fun setStrokeColor(colorStateList: ColorStateList?) {
        if (colorStateList != null) {
            binding.cardView.setStrokeColor(colorStateList)
        } else {
            binding.cardView.strokeColor = ContextCompat.getColor(context, R.color.button_stroke)
            setStrokeWidth(0)
        }
    }

    fun setStrokeWidth(width: Float?) {
        // The float is truncated, not rounded: 1.7f becomes 1. Null becomes 0.
        setStrokeWidth(width?.toInt() ?: 0)
    }

    fun setStrokeWidth(width: Int) {
        binding.cardView.strokeWidth = width
    }

    fun setTextColor(colorStateList: ColorStateList?) {
        setTitleColor(colorStateList)
        setCaptionColor(colorStateList)
    }

    fun setTitle(title: String?) {
        setTitleOrGone(title)
    }

    fun setTitle(@StringRes title: Int) {
        setTitleOrGone(context.getString(title))
    }

    fun setTitleOrGone(title: CharSequence?) {
        if (title.isNullOrEmpty()) {
            binding.title.text = ""
            binding.title.visibility = GONE
        } else {
            binding.title.text = title
            binding.title.visibility = VISIBLE
        }
    }

    /**
     * A single color has no per-state values, so disabled text keeps the same color.
     */
    fun setTextColor(@ColorInt color: Int) {
        setTitleColor(color)
        setCaptionColor(color)
    }

    private fun setTitleColor(@ColorInt color: Int) {
        binding.title.setTextColor(ColorStateList.valueOf(color))
    }

    private fun setCaptionColor(@ColorInt color: Int) {
        binding.caption.setTextColor(color)
    }

    fun setBackgroundColor(colorStateList: ColorStateList?) {
        binding.cardView.setCardBackgroundColor(colorStateList)
    }
}
