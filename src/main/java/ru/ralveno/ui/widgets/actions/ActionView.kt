/*
 * A card-style ConstraintLayout that shows a title, a caption, start and end icons, an additional
 * text with icon, and a status line that appears on demand, with setters for each part.
 * Construction reads the ActionView styleable through setupAttributes, whose helpers call the same
 * public setters, so XML and code share one rule: null or empty text and null drawables hide their
 * view with GONE. Clickability, the click listener, elevation and the ColorStateList background go
 * to the inflated card instead of this layout. Caption edits re-run the icon bias check through a
 * TextWatcher, and the status TextView is created lazily and inserted with a ConstraintSet the
 * first time showStatus runs.
 */
package ru.ralveno.ui.widgets.actions

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.TextViewCompat
import com.google.android.material.card.MaterialCardView
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.ActionLayoutBinding
import ru.ralveno.utils.extensions.ViewUtil

/**
 * JvmOverloads generates the (Context) and (Context, AttributeSet) constructors, and the second
 * one is the one XML inflation calls.
 */
@Suppress("RestrictedApi")
open class ActionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true adds the card as a child of this layout. Property
     * initializers and init blocks run in source order, so this must stay above the init block
     * that reads views through the binding.
     */
    private val binding = ActionLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    // Icons are centered for a single-line caption and pinned to the top otherwise
    private fun updateContainerBias() {
        // Before the first layout pass lineCount is 0, which takes the single-line branch.
        val lineCount = captionView.lineCount
        val endContainerBias = (endContainer.layoutParams as? ConstraintLayout.LayoutParams)?.verticalBias
        val startContainerBias = (startContainer.layoutParams as? ConstraintLayout.LayoutParams)?.verticalBias
        val actionContainerBias = (additionalContainer.layoutParams as? ConstraintLayout.LayoutParams)?.verticalBias
        // Both flags are checked so that layout params, and with them a layout request, are
        // written only when the biases actually differ. For example, a caption that wraps to 2
        // lines while all biases are 0.5 sets all three to 0; a later call with 2 lines sees all
        // zeros and does nothing. A mix such as 0 and 0.5 matches neither flag, so it is
        // rewritten.
        val isFlatBias = endContainerBias == 0f && startContainerBias == 0f && actionContainerBias == 0f
        val isDefaultBias = endContainerBias == 0.5f && startContainerBias == 0.5f && actionContainerBias == 0.5f
        if (lineCount > 1 && !isFlatBias) {
            startContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                verticalBias = 0f
            }
            endContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                verticalBias = 0f
            }
            additionalContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                verticalBias = 0f
            }
        } else if (lineCount <= 1 && !isDefaultBias) {
            startContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                verticalBias = 0.5f
            }
            endContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                verticalBias = 0.5f
            }
            additionalContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                verticalBias = 0.5f
            }
        }
    }

    /**
     * The visible card, which receives every card-level property instead of this ConstraintLayout.
     */
    protected val root: MaterialCardView get() = binding.root

    /**
     * Reading statusTextView creates the view but does not attach it. Only addStatusTextView puts
     * it in the hierarchy.
     */
    private val lazyStatusText = lazy { createStatusTextView(context) }

    /**
     * Only afterTextChanged reacts, so every caption change made after registration, setCaption
     * included, re-checks the bias.
     */
    private val captionWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable) {
            updateContainerBias()
        }
    }

    protected val endContainer: ConstraintLayout get() = binding.statusFrame

    private val startContainer get() = binding.iconImageFrame

    protected val mainContainer: ConstraintLayout get() = binding.infoButton

    protected val additionalContainer: ConstraintLayout get() = binding.actionContainer

    private val textContainer get() = binding.linkButton

    /**
     * Anchor for the status line: its bottom constraint is cleared and the status view is placed
     * below it.
     */
    protected val mainTextContainer: ConstraintLayout get() = binding.linkButton

    val additionalTextView get() = binding.addButtonTextView

    val captionView get() = binding.descriptionText

    val additionalIcon get() = binding.addButtonImage

    val endIcon: ImageView get() = binding.statusImage

    val startIcon: ImageView get() = binding.iconInFrameImage

    val titleView get() = binding.statusText

    protected val statusTextView: TextView get() = lazyStatusText.value

    /**
     * Clickability is read from and written to the card, so this layout's own flag is never used.
     */
    override fun isClickable(): Boolean {
        return root.isClickable
    }

    fun setAdditionalIcon(@DrawableRes icon: Int) {
        setAdditionalIcon(ContextCompat.getDrawable(context, icon))
    }

    /**
     * SRC_ATOP paints the color over the icon's opaque pixels and keeps its transparency. Null
     * removes any filter.
     */
    fun setAdditionalIconColor(@ColorInt color: Int?) {
        if (color != null) {
            additionalIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        } else {
            additionalIcon.clearColorFilter()
        }
    }

    fun setAdditionalIconColorRes(@ColorRes color: Int) {
        setAdditionalIconColor(ContextCompat.getColor(context, color))
    }

    fun setAdditionalText(@StringRes text: Int) {
        setAdditionalText(context.getString(text))
    }

    fun setAdditionalTextColor(@ColorInt color: Int) {
        additionalTextView.setTextColor(color)
    }

    fun setAdditionalTextColorRes(@ColorRes color: Int) {
        setAdditionalTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * An overload, not an override: it colors the card, while the inherited
     * setBackgroundColor(Int) still paints this layout's own background.
     */
    fun setBackgroundColor(color: ColorStateList?) {
        root.setCardBackgroundColor(color)
    }

    fun setCaption(@StringRes text: Int) {
        setCaption(context.getString(text))
    }

    fun setCaptionColor(@ColorInt color: Int) {
        captionView.setTextColor(color)
    }

    fun setCaptionColorRes(@ColorRes color: Int) {
        setCaptionColor(ContextCompat.getColor(context, color))
    }

    override fun setClickable(clickable: Boolean) {
        root.isClickable = clickable
    }

    fun setCornerRadius(radius: Float) {
        root.radius = radius
    }

    /**
     * Elevation goes to the card, so this layout's own elevation stays unchanged.
     */
    override fun setElevation(elevation: Float) {
        root.elevation = elevation
    }

    /**
     * Setting a listener also makes endContainer clickable, so taps there reach this listener
     * rather than the card's.
     */
    open fun setEndContainerClickListener(listener: OnClickListener) {
        endContainer.setOnClickListener(listener)
    }

    fun setEndIcon(@DrawableRes iconRes: Int) {
        setEndIcon(ContextCompat.getDrawable(context, iconRes))
    }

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

    override fun setOnClickListener(listener: OnClickListener?) {
        root.setOnClickListener(listener)
    }

    fun setStartIcon(@DrawableRes iconRes: Int) {
        setStartIcon(ContextCompat.getDrawable(context, iconRes))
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

    fun setStatusRes(status: String, @DrawableRes iconRes: Int, @ColorRes colorRes: Int) {
        val icon = ContextCompat.getDrawable(context, iconRes)
        showStatus(status, icon, ContextCompat.getColor(context, colorRes))
    }

    /**
     * The status view is attached even when the text is empty. An empty text only hides it and
     * leaves the earlier text, icon and color in place, so getStatus still returns the previous
     * text.
     */
    fun showStatus(text: String?, icon: Drawable?, @ColorInt color: Int) {
        addStatusTextView()
        if (text.isNullOrEmpty()) {
            statusTextView.setVisibility(GONE)
        } else {
            setStatusText(text)
            setStatusIcon(icon)
            setStatusColor(color)
            statusTextView.setVisibility(VISIBLE)
        }
    }

    /**
     * This does not attach the status view. A null tint leaves the drawable as given, and a null
     * drawable removes the background.
     */
    fun setStatusBackground(drawable: Drawable?, @ColorInt tint: Int? = null) {
        if (drawable == null) {
            statusTextView.background = null
        } else {
            tint?.let { DrawableCompat.setTint(drawable, it) }
            statusTextView.background = drawable
        }
    }

    fun setStatusIconColor(@ColorInt color: Int?) {
        // Null clears the compound drawable tint instead of applying a color.
        TextViewCompat.setCompoundDrawableTintList(statusTextView, color?.let { ColorStateList.valueOf(it) })
    }

    fun setStatusTextColor(@ColorInt color: Int) {
        statusTextView.setTextColor(color)
    }

    fun setStatusPadding(left: Int, top: Int, right: Int, bottom: Int) {
        statusTextView.setPadding(left, top, right, bottom)
    }

    /**
     * Covers title, caption and additional text. The status line keeps its own color.
     */
    fun setTextColor(@ColorInt color: Int) {
        setTitleColor(color)
        setCaptionColor(color)
        setAdditionalTextColor(color)
    }

    fun setTextColorRes(@ColorRes color: Int) {
        setTitleColorRes(color)
        setCaptionColorRes(color)
        setAdditionalTextColorRes(color)
    }

    fun setTitle(@StringRes text: Int) {
        setTitle(context.getString(text))
    }

    fun setTitleColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
    }

    fun setTitleColorRes(@ColorRes color: Int) {
        setTitleColor(ContextCompat.getColor(context, color))
    }

    /**
     * GONE rather than INVISIBLE, so the missing icon takes no space. The additional container
     * itself stays visible.
     */
    fun setAdditionalIcon(icon: Drawable?) {
        if (icon != null) {
            additionalIcon.setImageDrawable(icon)
            additionalIcon.setVisibility(VISIBLE)
        } else {
            additionalIcon.setImageDrawable(null)
            additionalIcon.setVisibility(GONE)
        }
    }

    fun setAdditionalText(additionalText: String?) {
        if (additionalText.isNullOrEmpty()) {
            additionalTextView.setText("")
            additionalTextView.setVisibility(GONE)
        } else {
            additionalTextView.setText(additionalText)
            additionalTextView.setVisibility(VISIBLE)
        }
    }

    fun setAdditionalTextColor(color: ColorStateList?) {
        additionalTextView.setTextColor(color)
    }

    fun setCaption(caption: CharSequence?) {
        if (caption.isNullOrEmpty()) {
            captionView.setText("")
            captionView.setVisibility(GONE)
        } else {
            captionView.setText(caption)
            captionView.setVisibility(VISIBLE)
        }
    }

    fun setCaptionColor(color: ColorStateList?) {
        captionView.setTextColor(color)
    }

    /**
     * Hides endContainer along with the icon, so the whole end slot collapses. It is open for
     * subclasses.
     */
    open fun setEndIcon(icon: Drawable?) {
        if (icon != null) {
            endIcon.setImageDrawable(icon)
            endIcon.setVisibility(VISIBLE)
            endContainer.setVisibility(VISIBLE)
        } else {
            endIcon.setImageDrawable(null)
            endIcon.setVisibility(GONE)
            endContainer.setVisibility(GONE)
        }
    }

    /**
     * Like the end icon, this hides startContainer as well, so the start slot takes no space when
     * it has no icon.
     */
    fun setStartIcon(icon: Drawable?) {
        if (icon != null) {
            startIcon.setImageDrawable(icon)
            startIcon.setVisibility(VISIBLE)
            startContainer.setVisibility(VISIBLE)
        } else {
            startIcon.setImageDrawable(null)
            startIcon.setVisibility(GONE)
            startContainer.setVisibility(GONE)
        }
    }

    fun setTitle(title: String?) {
        if (title.isNullOrEmpty()) {
            titleView.setText("")
            titleView.setVisibility(GONE)
        } else {
            titleView.setText(title)
            titleView.setVisibility(VISIBLE)
        }
    }

    fun setTitleColor(color: ColorStateList?) {
        titleView.setTextColor(color)
    }

    fun setTextColor(color: ColorStateList?) {
        setTitleColor(color)
        setCaptionColor(color)
        setAdditionalTextColor(color)
    }

    init {
        // Posting delays registration and the first bias pass until after construction, so the
        // setCaption call from setupAttributes does not fire the watcher. The single pass inside
        // the post covers the XML caption.
        captionView.post {
            captionView.addTextChangedListener(captionWatcher)
            updateContainerBias()
        }

        val array = context
            .theme
            .obtainStyledAttributes(attrs, R.styleable.ActionView, 0, 0)
        // The finally block recycles the TypedArray even if a setter throws.
        try {
            setupAttributes(array)
        } finally {
            array.recycle()
        }
    }

    fun getCaption(): CharSequence? = captionView.text

    /**
     * Creates the status view through the lazy property if needed, without adding it to the
     * layout.
     */
    fun getStatus(): CharSequence? = statusTextView.text

    fun getTitle(): CharSequence? = titleView.text

    private fun createStatusTextView(context: Context): TextView =
        TextView(context).apply {
            // ConstraintSet addresses views by id, so the new view needs a real id before it is
            // connected.
            id = View.generateViewId()
            setTextAppearance(context, R.style.ActionView_Caption)
        }

    protected open fun addStatusTextView() {
        // The indexOfChild check makes repeated calls add the view and its constraints only once.
        if (mainContainer.indexOfChild(statusTextView) == -1) {
            ConstraintSet().run {
                mainContainer.run {
                    // A width of 0 means match-constraints, so the start and end connections below
                    // stretch the view across mainContainer.
                    addView(
                        statusTextView,
                        ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    )
                    // The clone runs after addView so that the set already contains the new child.
                    clone(this)
                }
                // Frees the text block's bottom edge so the status line can sit beneath it.
                clear(mainTextContainer.id, ConstraintSet.BOTTOM)
                connect(
                    statusTextView.id,
                    ConstraintSet.START,
                    mainContainer.id,
                    ConstraintSet.START,
                    0
                )
                connect(
                    statusTextView.id,
                    ConstraintSet.END,
                    mainContainer.id,
                    ConstraintSet.END,
                    0
                )
                // Places the status view 8dp below the text block.
                connect(
                    statusTextView.id,
                    ConstraintSet.TOP,
                    mainTextContainer.id,
                    ConstraintSet.BOTTOM,
                    ViewUtil.dpToPx(8)
                )
                applyTo(mainContainer)
            }
        }
    }

    private fun setAdditionalIconAttributes(attr: TypedArray) {
        setAdditionalIcon(attr.getDrawable(R.styleable.ActionView_additionalIcon))
        // -1 means the attribute is unset. Opaque white has the same Int value, so it is skipped
        // as well.
        attr.getColor(R.styleable.ActionView_additionalIconColor, -1)
            .takeIf { it != -1 }
            ?.let(::setAdditionalIconColor)
        // The icon's vertical bias inside additionalContainer, where 0 is the top. It defaults to
        // 0.5, which centers the icon, and is written through a ConstraintSet cloned from that
        // container.
        attr.getFloat(R.styleable.ActionView_additionalIconRatio, 0.5f)
            .let {
                ConstraintSet()
                    .run {
                        clone(additionalContainer)
                        setVerticalBias(additionalIcon.id, it)
                        applyTo(additionalContainer)
                    }
            }
    }

    private fun setAdditionalTextAttributes(attr: TypedArray) {
        setAdditionalText(attr.getString(R.styleable.ActionView_additionalText))
        // The appearance is applied before the explicit color, because setTextAppearance can reset
        // the text color and would otherwise override it.
        attr.getResourceId(R.styleable.ActionView_additionalTextAppearance, R.style.ActionView_AdditionalText)
            .let { additionalTextView.setTextAppearance(context, it) }
        attr.getColor(R.styleable.ActionView_additionalTextColor, -1)
            .takeIf { it != -1 }
            ?.let { setAdditionalTextColor(it) }
    }

    private fun setBackgroundAttributes(attr: TypedArray) {
        // Both values are always applied, so a view without these attributes gets corner radius 0
        // and elevation 0.
        attr.getDimension(R.styleable.ActionView_cornerRadius, 0f)
            .let(::setCornerRadius)
        attr.getColorStateList(R.styleable.ActionView_backgroundColor)
            ?.let { setBackgroundColor(it) }
        attr.getDimension(R.styleable.ActionView_elevation, 0f)
            .let(::setElevation)
    }

    private fun setCaptionAttributes(attr: TypedArray) {
        setCaption(attr.getString(R.styleable.ActionView_caption))
        attr.getResourceId(R.styleable.ActionView_captionTextAppearance, R.style.ActionView_Caption)
            .let { captionView.setTextAppearance(context, it) }
        // The caption defaults to alpha 0.6, dimmer than the title's 1.
        attr.getFloat(R.styleable.ActionView_captionAlpha, 0.6f)
            .let(captionView::setAlpha)
    }

    private fun setEndIconAttributes(attr: TypedArray) {
        setEndIcon(attr.getDrawable(R.styleable.ActionView_endIcon))
        // Same -1 "unset" check as for the additional icon color.
        attr.getColor(R.styleable.ActionView_endIconColor, -1)
            .takeIf { it != -1 }
            ?.let(::setEndIconColor)
    }

    private fun setStartIconAttributes(attr: TypedArray) {
        setStartIcon(attr.getDrawable(R.styleable.ActionView_startIcon))
        // Same -1 "unset" check; an opaque white start icon color is also skipped.
        attr.getColor(R.styleable.ActionView_startIconColor, -1)
            .takeIf { it != -1 }
            ?.let(::setStartIconColor)
    }

    private fun setStatusColor(@ColorInt color: Int) {
        setStatusTextColor(color)
        // Text and icon take the same color.
        setStatusIconColor(color)
    }

    private fun setStatusIcon(icon: Drawable?) {
        if (icon != null) {
            // setCompoundDrawablesRelative uses the drawable's existing bounds, so they are set to
            // a 16dp square first. A null icon removes the drawable.
            icon.setBounds(0, 0, ViewUtil.dpToPx(16), ViewUtil.dpToPx(16))
        }
        statusTextView.setCompoundDrawablesRelative(icon, null, null, null)
        // Adds 8dp between the status icon and its text.
        statusTextView.setCompoundDrawablePadding(ViewUtil.dpToPx(8))
    }

    private fun setStatusText(text: String) {
        statusTextView.setText(text)
    }

    private fun setTitleAttributes(attr: TypedArray) {
        setTitle(attr.getString(R.styleable.ActionView_title))
        attr.getResourceId(R.styleable.ActionView_titleTextAppearance, R.style.ActionView_Title)
            .let { titleView.setTextAppearance(context, it) }
        // The title is fully opaque unless titleAlpha is set.
        attr.getFloat(R.styleable.ActionView_titleAlpha, 1f)
            .let(titleView::setAlpha)
    }

    /**
     * Each helper reads only its own keys and calls the public setters, so the XML values follow
     * the same hide and show rules as calls made from code.
     */
    private fun setupAttributes(attr: TypedArray) {
        setBackgroundAttributes(attr)
        setTitleAttributes(attr)
        setCaptionAttributes(attr)
        setAdditionalTextAttributes(attr)
        setStartIconAttributes(attr)
        setEndIconAttributes(attr)
        setAdditionalIconAttributes(attr)
    }
}
