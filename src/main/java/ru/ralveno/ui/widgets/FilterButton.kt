/*
 * A card with a label and an icon that switches between a default look and a selected look, which
 * shows selection text and a clear icon. The constructor reads background, text, icon and
 * selection attributes in that order. Selection must come last because it calls reset or
 * showSelection, and both use the default and clear values read before it. The selected state is
 * the view's own selected flag, and setSelected ties the icon's click handler to it, so tapping
 * the clear icon calls reset.
 */
package ru.ralveno.ui.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.FilterButtonLayoutBinding

class FilterButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Inflated straight into this card, which serves as the parent.
     */
    private val binding = FilterButtonLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var clearListener: OnClearListener? = null

    /**
     * Kept as one instance so setSelected can attach it to the icon; a tap on the icon then resets
     * the button.
     */
    private val clearClickListener: OnClickListener = OnClickListener { reset() }

    var defaultText: CharSequence? = null
    var defaultIcon: Drawable? = null
    /**
     * Icon for the selected look. With null, selection falls back to defaultIcon and the icon gets
     * no clear handler.
     */
    var clearIcon: Drawable? = null

    init {
        // recycle runs in finally, so the TypedArray is returned even if reading an attribute
        // throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.FilterButton, 0, 0).apply {
            try {
                setupAttributes(this)
            } finally {
                recycle()
            }
        }
    }

    private fun setBackgroundAttributes(attributes: TypedArray) {
        val defaultBackground = ContextCompat.getColorStateList(context, R.color.filter_button_background)
        setCardBackgroundColor(attributes.getColorStateList(R.styleable.FilterButton_backgroundColor) ?: defaultBackground)
    }

    private fun setIconAttributes(attributes: TypedArray) {
        val defaultIconColors = ContextCompat.getColorStateList(context, R.color.filter_button_content)
        setIconColor(attributes.getColorStateList(R.styleable.FilterButton_iconColor) ?: defaultIconColors)

        defaultIcon = attributes.getDrawable(R.styleable.FilterButton_defaultIcon)
        clearIcon = attributes.getDrawable(R.styleable.FilterButton_clearIcon)

        // When the attribute is missing, the fallback of 24 is used as pixels, not dp.
        val iconSize = attributes.getDimensionPixelSize(R.styleable.FilterButton_iconSize, 24)
        with(binding.imageView) {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.width = iconSize
            params.height = iconSize
            layoutParams = params
        }
    }

    private fun setSelectionAttributes(attributes: TypedArray) {
        val defaultSelectedText = attributes.getString(R.styleable.FilterButton_selectedText)
        // A missing or empty selectedText starts the button unselected.
        if (defaultSelectedText.isNullOrEmpty()) {
            reset()
        } else {
            showSelection(defaultSelectedText, )
        }
    }

    private fun setTextAttributes(attributes: TypedArray) {
        val defaultTextsStateListColor = ContextCompat.getColorStateList(context, R.color.filter_button_content)
        setTextColor(attributes.getColorStateList(R.styleable.FilterButton_textColor) ?: defaultTextsStateListColor)

        defaultText = attributes.getText(R.styleable.FilterButton_defaultText)
    }

    private fun setupAttributes(attributes: TypedArray) {
        setBackgroundAttributes(attributes)
        setTextAttributes(attributes)
        setIconAttributes(attributes)
        setSelectionAttributes(attributes)
    }

    fun getText(): CharSequence? = binding.textView.text

    fun reset() {
        setText(defaultText)
        setIcon(defaultIcon)
        isSelected = false
        // Notifies clearListener, if one is set, after the default look is restored.
        clearListener?.onClear()
    }

    /**
     * A handler set here is replaced on the next setSelected call.
     */
    fun setIconClickListener(listener: OnClickListener?) {
        binding.imageView.setOnClickListener(listener)
    }

    /**
     * null behaves the same as reset. An empty string still marks the button selected but hides
     * the label, because setText hides the text view for empty text. clearListener is not called
     * on this path.
     */
    fun showSelection(selectionText: CharSequence?) =
        if (selectionText == null) reset()
        else {
            setText(selectionText)
            setIcon(clearIcon ?: defaultIcon)
            isSelected = true
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The children get the same enabled flag, which their colour state lists can follow, and
        // they are dimmed to 30 percent opacity while disabled.
        binding.textView.isEnabled = enabled
        binding.imageView.isEnabled = enabled

        if (enabled) {
            binding.textView.alpha = 1.0f
            binding.imageView.alpha = 1.0f
        } else {
            binding.textView.alpha = 0.3f
            binding.imageView.alpha = 0.3f
        }
    }

    @Suppress("unused")
    fun setIcon(@DrawableRes icon: Int) = setIcon(ContextCompat.getDrawable(context, icon))

    @Suppress("unused")
    fun setIconColor(colorStateList: ColorStateList?) = ImageViewCompat.setImageTintList(
        binding.imageView,
        colorStateList
    )

    @Suppress("unused")
    fun setIconColorRes(@ColorRes color: Int) = setIconColor(ContextCompat.getColorStateList(context, color))

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // The icon is tappable only when the button is selected and has a clear icon; otherwise
        // any icon click handler is removed. reset and showSelection change the selected flag, so
        // both come through here.
        if (selected && clearIcon != null) setIconClickListener(clearClickListener)
        else setIconClickListener(null)
    }

    @Suppress("unused")
    fun setText(@StringRes text: Int) = setText(context.getText(text))

    @Suppress("unused")
    fun setTextColor(colorStateList: ColorStateList?) {
        binding.textView.setTextColor(colorStateList)
    }

    @Suppress("unused")
    fun setTextColorRes(@ColorRes color: Int) = setTextColor(ContextCompat.getColorStateList(context, color))

    /**
     * A null icon hides the image view so it takes no space; setText likewise hides the label for
     * null or empty text.
     */
    fun setIcon(icon: Drawable?) = with(binding.imageView) {
        setImageDrawable(icon)
        visibility = if (icon != null) VISIBLE else GONE
    }

    fun setText(text: CharSequence?) = with(binding.textView) {
        this.text = text
        visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }

    interface OnClearListener {
        fun onClear()
    }

}
