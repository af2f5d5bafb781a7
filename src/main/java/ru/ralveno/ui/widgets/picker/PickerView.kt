/*
 * A card-style picker row built on ConstraintLayout, with main text, an optional label and label
 * icon, a start icon, an end arrow, helper text and an error line. The XML attributes are read
 * once in init and passed through the same setters that callers use later, so both routes apply
 * styling the same way. The hasError flag is the state they share: setError sets it and swaps the
 * card's stroke and background, while setHelperText and setLabel read it to keep the helper hidden
 * and to recolour the main text. setItem fills the label, the text and the start icon in one call.
 */
package ru.ralveno.ui.widgets.picker

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.PickerLayoutBinding
import ru.ralveno.utils.extensions.dp
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.visible
import ru.ralveno.utils.image.ImageResolver

@SuppressLint("ClickableViewAccessibility")
open class PickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, and declared before init, so every child view already
     * exists when the attributes are applied.
     */
    val binding = PickerLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * True only while a non-empty error message is shown; it decides the helper's visibility and
     * the main text's colour.
     */
    private var hasError = false

    init {
        // Passes 0 for defStyleAttr and defStyleRes, so only the XML attributes and the theme feed
        // these values; defStyleAttr goes to the superclass alone.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.PickerView, 0, 0)
        try {
            array.setupAttributes()
        } finally {
            // Runs in finally so the array is recycled even if one of the setters throws.
            array.recycle()
        }
    }


    private fun updateLabelContainer() {
        // The container collapses only when both the label and its icon are hidden, so an empty
        // label row takes no space.
        if (binding.label.isVisible || binding.labelIcon.isVisible) {
            binding.labelContainer.visible()
        } else {
            binding.labelContainer.gone()
        }
    }

    private fun updateMainTextColor() {
        // Red needs all three conditions: an error with no label, or with a hidden label, keeps
        // the main text dark.
        if (hasError && !binding.label.text.isNullOrEmpty() && binding.label.isVisible) {
            binding.mainText.setTextColor(ContextCompat.getColor(context, R.color.color_red))
        } else {
            binding.mainText.setTextColor(ContextCompat.getColor(context, R.color.color_dark))
        }
    }

    private fun applyErrorStyle() {
        binding.cardView.setStrokeColor(ContextCompat.getColorStateList(context, R.color.color_stroke_error))
        // Converts dp to pixels and truncates: at density 1.5 the error stroke is 3 px, and the
        // normal stroke below is 1 px (1.5 truncated).
        binding.cardView.strokeWidth = (2 * context.resources.displayMetrics.density).toInt()
        binding.cardView.setCardBackgroundColor(ContextCompat.getColorStateList(context, R.color.color_card_bg_error))
    }

    private fun applyNormalStyle() {
        binding.cardView.setStrokeColor(ContextCompat.getColorStateList(context, R.color.color_stroke))
        binding.cardView.strokeWidth = (1 * context.resources.displayMetrics.density).toInt()
        binding.cardView.setCardBackgroundColor(ContextCompat.getColorStateList(context, R.color.color_card_bg))
    }

    private fun TypedArray.setCornerRadius() {
        // getDimension returns pixels, and 8.dp is the fallback when pc_radius is absent.
        binding.cardView.radius = getDimension(
            R.styleable.PickerView_pc_radius,
            8.dp.toFloat()
        )
    }

    private fun TypedArray.setErrorTextAttributes() {
        setError(getString(R.styleable.PickerView_pc_error_text))
    }

    private fun TypedArray.setHelperTextAttributes() {
        setHelperText(getString(R.styleable.PickerView_pc_helper_text))
    }

    private fun TypedArray.setLabelAlphaAttributes() {
        // Defaults to the current alpha, so an absent attribute leaves the label unchanged.
        setLabelAlpha(getFloat(R.styleable.PickerView_pc_label_alpha, binding.label.alpha))
    }

    private fun TypedArray.setLabelAttributes() {
        setLabel(getString(R.styleable.PickerView_pc_label_text))
    }

    private fun TypedArray.setLabelColorAttributes() {
        // The fallback is read after the text appearance at 154 has been applied, so an absent
        // colour keeps the colour that appearance gave.
        setLabelColor(getColor(R.styleable.PickerView_pc_label_color, binding.label.currentTextColor))
    }

    private fun TypedArray.setLabelIconAttributes() {
        setLabelIcon(getDrawable(R.styleable.PickerView_pc_label_icon))
    }

    private fun TypedArray.setLabelTextStyleAttributes() {
        setLabelTextAppearance(getResourceId(R.styleable.PickerView_pc_label_text_style, R.style.TextAppearanceLabel2))
    }

    private fun setLabelAlpha(alpha: Float) {
        binding.label.alpha = alpha
    }

    private fun setLabelColor(@ColorInt color: Int) {
       binding.label.setTextColor(color)
    }

    private fun setLabelTextAppearance(@StyleRes textAppearance: Int) {
        binding.label.setTextAppearance(textAppearance)
    }

    private fun TypedArray.setStartIconAttributes() {
        // Unlike setStartIcon, this path toggles only cardContainer and leaves cardIcon's own
        // visibility as the layout set it.
        val iconStart = getDrawable(R.styleable.PickerView_pc_start_icon)
        binding.cardIcon.run {
            if (iconStart != null) {
                binding.cardContainer.visibility = View.VISIBLE
                setImageDrawable(iconStart)
            } else {
                binding.cardContainer.visibility = View.GONE
                setImageDrawable(null)
            }
        }
    }

    private fun TypedArray.setTextAttributes() {
        binding.mainText.setTextAppearance(
            getResourceId(
                R.styleable.PickerView_pc_text_appearance,
                R.style.TextAppearanceBody1
            )
        )
        // getString yields null when pc_text is absent, so the main text starts empty.
        binding.mainText.text = getString(R.styleable.PickerView_pc_text)
    }

    private fun TypedArray.setupAttributes() {
        setTextAttributes()
        setStartIconAttributes()
        setLabelIconAttributes()
        // The helper is set before the error so that an XML error can then hide it; with no error,
        // setError(null) still runs and applies the normal card style.
        setHelperTextAttributes()
        setErrorTextAttributes()
        // The label is set after setError, and during an error setLabel recomputes the main text
        // colour.
        // When an error comes from XML, the main text turns red once the label is visible.
        setLabelAttributes()
        setLabelTextStyleAttributes()
        // Must follow the text-appearance step, because the label colour's default comes from the
        // colour that appearance set.
        setLabelColorAttributes()
        setLabelAlphaAttributes()
        setCornerRadius()
    }

    /**
     * Скрыть хэлпер
     * */
    fun hideHelperText() {
        binding.tertiaryText.visibility = View.GONE
    }

    /**
     * Показать хэлпер, если у него есть текст, иначе скрыть
     * */
    fun updateHelperVisibility() {
        // Looks only at the text, not at hasError; setError calls it only after it has cleared the
        // error.
        if (!binding.tertiaryText.text.isNullOrEmpty()) {
            binding.tertiaryText.visibility = View.VISIBLE
        } else {
            binding.tertiaryText.visibility = View.GONE
        }
    }


    fun getLabel(): CharSequence? = binding.label.text

    fun getText(): CharSequence? = binding.mainText.text

    /**
     * Click handling lives on cardView (see setOnClickListener), so cardView's clickability is
     * switched together with this view's; super is called last.
     */
    override fun setEnabled(isEnabled: Boolean) {
        binding.contentContainer.isEnabled = isEnabled
        binding.cardContainer.isEnabled = isEnabled
        if (isEnabled.not()) {
            alpha = 0.6f
            isClickable = false
            binding.cardView.isClickable = false
        } else {
            alpha = 1f
            isClickable = true
            binding.cardView.isClickable = true
        }
        super.setEnabled(isEnabled)
    }

    /**
     * Видимость правой стрелочки
     * */
    fun setEndIconVisibility(isVisible: Boolean) {
        // Hides the whole contentContainer as well as the arrow, so nothing remains at the end
        // side.
        if (isVisible) {
            binding.actionIcon.visibility = View.VISIBLE
            binding.contentContainer.visibility = View.VISIBLE
        } else {
            binding.actionIcon.visibility = View.GONE
            binding.contentContainer.visibility = View.GONE
        }
    }

    /**
     * Установка ошибки + отображение сообщения
     * */
    fun setError(errorMessage: String?) {
        // Null and "" both clear the error. hasError is updated before updateMainTextColor at 230,
        // so the colour reflects the new state.
        if (errorMessage.isNullOrEmpty()) {
            binding.actionText.text = null
            binding.actionText.visibility = View.GONE
            hasError = false
            updateHelperVisibility() // Восстанавливаем хелпер, если он есть
            applyNormalStyle()
        } else {
            binding.actionText.run {
                text = errorMessage
                visibility = View.VISIBLE
            }
            hideHelperText() // Всегда убираем хелпер при ошибке
            hasError = true
            applyErrorStyle()
        }
        // Clearing an error resets the main text to dark, replacing any colour set earlier through
        // setMainTextColor.
        updateMainTextColor()
    }


    /**
     * Установка хэлпера
     * */
    fun setHelperText(text: String?) {
        if (text.isNullOrEmpty()) {
            binding.tertiaryText.text = null
            binding.tertiaryText.visibility = View.GONE // Когда текст null, скрываем
        } else {
            binding.tertiaryText.text = text
            // Helper text set during an error is kept but hidden; it shows up when setError(null)
            // calls updateHelperVisibility.
            binding.tertiaryText.visibility = if (hasError) View.GONE else View.VISIBLE
        }
    }


    /**
     * Установить label из ресурсов
     */
    fun setLabel(@StringRes label: Int) {
        setLabel(context.getString(label))
    }

    /**
     * Установить лейбл, если null. поле скрывается
     */
    fun setLabel(label: CharSequence?) {
        if (label.isNullOrEmpty()) {
            binding.label.text = null
            binding.label.visibility = View.GONE
        } else {
            binding.label.text = label
            binding.label.visibility = View.VISIBLE
        }
        updateLabelContainer()
        // The main text is recoloured only during an error, because only then does the label's
        // visibility change its colour.
        if (hasError) updateMainTextColor()
    }


    /**
     * Установить иконку лейбла
     */
    fun setLabelIcon(@DrawableRes icon: Int) {
        setLabelIcon(
            ContextCompat.getDrawable(context, icon)
        )
    }

    /**
     * Установить иконку лейбла, если null. иконка скрывается
     */
    fun setLabelIcon(labelIcon: Drawable?) {
        if (labelIcon != null) {
            binding.labelIcon.visibility = View.VISIBLE
            binding.labelIcon.setImageDrawable(labelIcon)
        } else {
            binding.labelIcon.visibility = View.GONE
            binding.labelIcon.setImageDrawable(null)
        }
        updateLabelContainer()
    }

    /**
     * Установить цвет текста
     */
    fun setMainTextColor(@ColorRes color: Int) {
        binding.mainText.run {
            setTextColorRes(color)
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Forwarded to cardView, so clicks register on the card rather than on this layout.
        binding.cardView.setOnClickListener(l)
    }

    /**
     * Установить иконку в end content
     */
    private fun setEndIcon(@DrawableRes icon: Int) {
        setEndIcon(
            ContextCompat.getDrawable(context, icon)
        )
    }

    /**
     * Установить иконку в end content
     */
    private fun setEndIcon(endIcon: Drawable?) {
        binding.actionIcon.setImageDrawable(endIcon)
        if (endIcon != null) {
            binding.actionIcon.visibility = View.VISIBLE
            binding.contentContainer.visibility = View.VISIBLE
        } else {
            binding.actionIcon.visibility = View.GONE
            binding.contentContainer.visibility = View.GONE
        }
    }

    /**
     * Установить иконку в начале поля, в начале
     */
    fun setStartIcon(@DrawableRes icon: Int) {
        setStartIcon(
            ContextCompat.getDrawable(context, icon)
        )
    }

    /**
     * Установить иконку в начале поля, в начале
     */
    fun setStartIcon(startIcon: Drawable?) {
        // Switches the icon and its container together, unlike the attribute path at 122.
        binding.cardIcon.setImageDrawable(startIcon)
        if (startIcon != null) {
            binding.cardIcon.visibility = View.VISIBLE
            binding.cardContainer.visibility = View.VISIBLE
        } else {
            binding.cardIcon.visibility = View.GONE
            binding.cardContainer.visibility = View.GONE
        }
    }

    /**
     * Установка видимости иконки в начале контейнера цвета
     * */
    fun setStartIconVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.cardIcon.visibility = View.VISIBLE
            binding.cardContainer.visibility = View.VISIBLE
        } else {
            binding.cardIcon.visibility = View.GONE
            binding.cardContainer.visibility = View.GONE
        }
    }

    /**
     * Установить текст по ссылке
     */
    fun setText(@StringRes text: Int) {
        binding.mainText.setText(text)
    }

    fun setTextAppearance(@StyleRes style: Int) {
        binding.mainText.setTextAppearance(style)
    }

    /**
     * Установить текст
     */
    fun setText(text: CharSequence?) {
        binding.mainText.text = text
    }


    /**
     * Интерфейс для задания параметров в лейбле
     * */

    @Deprecated("")
    interface Item {
        val text2: String
        val label2: String
        val iconRes: Int?
        val icon: Drawable

    }

    /**
     * Preferred replacement for Item, whose icon comes from an ImageResolver instead of a resource
     * id or a Drawable.
     */
    interface PickerItem {
        val text3: String
        val label3: String
        val icon: ImageResolver?
    }


    fun setItem(item: PickerItem) {
        setLabel(item.label3)
        setText(item.text3)
        // With a null icon the current start icon stays as it is; otherwise setStartIcon runs from
        // the callback that getDrawable receives.
        item.icon?.getDrawable(context) {
            setStartIcon(it)
        }

    }

    /**
     * Установить дефолтные параметры
     * */
    @Deprecated("")
    fun setItem(item: Item) {
        setLabel(item.label2)
        setText(item.text2)
        // A resource id takes precedence over the icon Drawable whenever both are present.
        val iconRes = item.iconRes
        if (iconRes != null) {
            setStartIcon(iconRes)
        } else {
            setStartIcon(item.icon)
        }
    }
}
