/*
 * SolidBanner is a card-style banner view built on ImageCardView. Its constructor inflates a
 * background layout at index 0 and a foreground layout, then applies the SolidBanner styled
 * attributes in a fixed order. Child views are found by id the first time they are used. Text and
 * icon setters also switch each child between VISIBLE and GONE, so null or empty input removes it
 * from the layout. A placeholder overlay is built lazily and added on top the first time it is
 * shown; while it is visible the banner is not clickable, and the optional close icon hides the
 * whole banner.
 */
package ru.ralveno.ui.widgets.banners

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import ru.ralveno.coreui.R
import ru.ralveno.utils.extensions.ViewUtil

class SolidBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageCardView(context, attrs, defStyleAttr) {

    /**
     * Each of these views is looked up by id on first access and then cached. A missing id throws
     * NullPointerException at that moment, so the views must only be touched after both layouts
     * are inflated.
     */
    val rootContainer by lazy { findRootContainer(this) }

    val contentContainer by lazy { findContentContainer(this) }

    val textContainer by lazy { findTextContainer(this) }

    val titleView by lazy { findTitleView(this) }

    val captionView by lazy { findCaptionView(this) }

    val buttonView by lazy { findButton(this) }

    val imageStart by lazy { findImageStart(this) }

    val imageEnd by lazy { findImageEnd(this) }

    val topRightIconContainer by lazy { findTopRightIconContainer(this) }

    val topRightIcon by lazy { findTopRightIcon(this) }

    // Created on demand and attached only when the placeholder is first shown
    private val placeholderLayout by lazy { createPlaceholderLayout(context) }

    /**
     * Inflation must come before setupAttributes, because every attribute setter reaches into the
     * lazily found child views.
     */
    init {
        inflateBackgroundLayout()
        inflateForegroundLayout()

        // Passing 0 for both default style arguments means the constructor's defStyleAttr plays no
        // part here; only explicit XML values and theme attributes apply.
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.SolidBanner, 0, 0)
        try {
            setupAttributes(attributes)
        } finally {
            // Recycling in finally releases the TypedArray even if an attribute setter throws.
            attributes.recycle()
        }
    }

    private fun inflateBackgroundLayout() {
        val view = View.inflate(context, R.layout.solid_banner_background, null)
        // Index 0 keeps the background under every child added later; MATCH_PARENT on both
        // axes.
        addViewDirect(view, 0, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun inflateForegroundLayout() {
        val view = View.inflate(context, R.layout.solid_banner_foreground, null)
        addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun attachPlaceholder() {
        // Returning early keeps repeated showPlaceholder calls from attaching the same view twice.
        if (indexOfChild(placeholderLayout) != -1) return
        // Index -1 appends the placeholder after the background and foreground, so it is drawn
        // above them.
        addViewDirect(placeholderLayout, -1, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun setButtonAttributes(attrs: TypedArray) {
        setButtonText(attrs.getText(R.styleable.SolidBanner_buttonText))
    }

    private fun setCaptionAttributes(attrs: TypedArray) {
        setCaption(attrs.getText(R.styleable.SolidBanner_caption))
        // The text appearance is applied before the explicit color so that a captionColor
        // attribute, when present, overrides the appearance's color.
        TextViewCompat.setTextAppearance(
            captionView,
            attrs.getResourceId(R.styleable.SolidBanner_captionTextAppearance, R.style.SolidBanner_Caption)
        )
        // When captionColor is absent, nothing is set and the color from the text appearance
        // stays.
        attrs.getColorStateList(R.styleable.SolidBanner_captionColor)?.let(::setCaptionColor)
        // With no captionAlpha given, the caption is drawn at 0.6 opacity, while the title
        // defaults to 1.0.
        captionView.alpha = attrs.getFloat(R.styleable.SolidBanner_captionAlpha, 0.6f)
    }

    private fun setCloseButton(listener: (() -> Unit)?) {
        // If the drawable cannot be loaded, the chain stops and no close icon or listener is
        // installed.
        ContextCompat.getDrawable(context, R.drawable.ic_close)
            ?.apply { DrawableCompat.setTint(this, ContextCompat.getColor(context, R.color.close_icon_tint)) }
            ?.also { setCloseIcon(it, listener) }
    }

    private fun setCloseIcon(icon: Drawable, listener: (() -> Unit)?) {
        // A tap on the close icon hides this banner first and only then invokes the listener, if
        // there is one.
        setTopRightIconWithListener(icon) { view -> hideAndNotify(this, listener, view) }
    }

    private fun setCloseButtonAttributes(attrs: TypedArray) {
        // If showCloseButton is true, the close icon replaces any topRightIcon set earlier by
        // setTopRightIconAttributes. If it is false and topRightIcon is set, that icon is left as
        // it is.
        val isShow = attrs.getBoolean(R.styleable.SolidBanner_showCloseButton, false)
        if (isShow) {
            setCloseButton(null)
        } else if (!attrs.hasValue(R.styleable.SolidBanner_topRightIcon)) {
            setTopRightIcon(null)
            setOnTopRightIconClickListener(null)
        }
    }

    private fun setEndIconAttributes(attrs: TypedArray) {
        setEndIcon(attrs.getDrawable(R.styleable.SolidBanner_endIcon))
        // The default of -2 equals WRAP_CONTENT. The same value is used for width and height, so a
        // size of 24dp gives a 24dp by 24dp square.
        attrs.getDimensionPixelSize(R.styleable.SolidBanner_endIconSize, -2).let { setImageEndSize(it, it) }
    }

    private fun setPlaceholderAttributes(attrs: TypedArray) {
        setPlaceholderAppearance(attrs.getInteger(R.styleable.SolidBanner_placeholderAppearance, 9))
        // The placeholder is always created here, because setPlaceholderAppearance runs first.
        // With placeholderVisible false, hidePlaceholder sets it GONE without attaching it and
        // makes the banner clickable.
        setPlaceholderVisibility(attrs.getBoolean(R.styleable.SolidBanner_placeholderVisible, false))
    }

    private fun setStartIconAttributes(attrs: TypedArray) {
        setStartIcon(attrs.getDrawable(R.styleable.SolidBanner_startIcon))
        attrs.getDimensionPixelSize(R.styleable.SolidBanner_startIconSize, -2).let { setImageStartSize(it, it) }
    }

    private fun setTitleAttributes(attrs: TypedArray) {
        setTitle(attrs.getText(R.styleable.SolidBanner_title))
        TextViewCompat.setTextAppearance(
            titleView,
            attrs.getResourceId(R.styleable.SolidBanner_titleTextAppearance, R.style.SolidBanner_Title)
        )
        attrs.getColorStateList(R.styleable.SolidBanner_titleColor)?.let(::setTitleColor)
        titleView.alpha = attrs.getFloat(R.styleable.SolidBanner_titleAlpha, 1.0f)
    }

    private fun setTopRightIconAttributes(attrs: TypedArray) {
        setTopRightIcon(attrs.getDrawable(R.styleable.SolidBanner_topRightIcon))
    }

    private fun setupAttributes(attrs: TypedArray) {
        setTitleAttributes(attrs)
        setCaptionAttributes(attrs)
        setStartIconAttributes(attrs)
        setEndIconAttributes(attrs)
        setTopRightIconAttributes(attrs)
        setButtonAttributes(attrs)
        // Runs after setTopRightIconAttributes, so when showCloseButton is false and no
        // topRightIcon is set, the top-right icon and its listener are both cleared here.
        setCloseButtonAttributes(attrs)
        setPlaceholderAttributes(attrs)
    }

    fun hidePlaceholder() {
        placeholderLayout.visibility = View.GONE
        // This sets isClickable to true unconditionally, overwriting any earlier
        // setClickable(false) made by a caller.
        isClickable = true
    }

    fun setTopRightIconWithListener(icon: Drawable, listener: OnClickListener?) {
        setTopRightIcon(icon)
        setOnTopRightIconClickListener(listener)
    }

    fun showPlaceholder() {
        attachPlaceholder()
        placeholderLayout.visibility = View.VISIBLE
        // While the placeholder shows, the banner itself stops being clickable.
        isClickable = false
    }

    /**
     * The resource overloads resolve the resource and delegate to the CharSequence versions, so
     * they share the same hide-on-empty rule.
     */
    fun setButtonText(@StringRes textRes: Int)  = setButtonText(context.getText(textRes))

    fun setCaption(@StringRes textRes: Int) = setCaption(context.getText(textRes))

    fun setCaptionColor(color: ColorStateList?) {
        captionView.setTextColor(color)
    }

    fun setCaptionColorRes(@ColorRes colorRes: Int) =
        setCaptionColor(ContextCompat.getColorStateList(context, colorRes))

    fun setEndIcon(@DrawableRes iconRes: Int) = setEndIcon(ContextCompat.getDrawable(context, iconRes))

    fun setOnButtonClickListener(listener: OnClickListener?) {
        buttonView.setOnClickListener(listener)
    }

    fun setOnTopRightIconClickListener(listener: OnClickListener?) {
        // The listener is set on the container rather than the icon, so the container's whole area
        // is the tap target.
        topRightIconContainer.setOnClickListener(listener)
    }

    fun setPlaceholderAppearance(appearance: Int) {
        placeholderLayout.setAppearance(appearance)
    }

    fun setPlaceholderVisibility(isVisible: Boolean) {
        if (isVisible) showPlaceholder() else hidePlaceholder()
    }

    fun setStartIcon(@DrawableRes iconRes: Int) = setStartIcon(ContextCompat.getDrawable(context, iconRes))

    fun setTitle(@StringRes textRes: Int) = setTitle(context.getText(textRes))

    fun setTitleColor(color: ColorStateList?) {
        titleView.setTextColor(color)
    }

    fun setTitleColorRes(@ColorRes colorRes: Int) =
        setTitleColor(ContextCompat.getColorStateList(context, colorRes))

    fun setTopRightIcon(@DrawableRes iconRes: Int) = setTopRightIcon(ContextCompat.getDrawable(context, iconRes))

    fun setButtonText(text: CharSequence?) {
        buttonView.text = text
        // Both null and "" hide the button; GONE also removes the space it would take.
        buttonView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setCaption(text: CharSequence?) {
        captionView.text = text
        captionView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setEndIcon(icon: Drawable?) {
        imageEnd.setImageDrawable(icon)
        imageEnd.visibility = if (icon != null) View.VISIBLE else View.GONE
    }

    fun setStartIcon(icon: Drawable?) {
        imageStart.setImageDrawable(icon)
        imageStart.visibility = if (icon != null) View.VISIBLE else View.GONE
        // An 8dp start margin separates the text from a visible start icon. Both margins are reset
        // to 0 otherwise, so any start or end margin set in the layout is overwritten.
        if (icon != null) setTextMargins(ViewUtil.dpToPx(8), 0) else setTextMargins(0, 0)
    }

    fun setTitle(text: CharSequence?) {
        titleView.text = text
        titleView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setTopRightIcon(icon: Drawable?) {
        topRightIcon.setImageDrawable(icon)
        topRightIcon.visibility = if (icon == null) View.GONE else View.VISIBLE
        // The container is hidden together with the icon, so an empty container neither takes
        // space nor receives taps.
        topRightIconContainer.visibility = if (icon == null) View.GONE else View.VISIBLE
    }

    private fun setImageEndSize(widthPx: Int, heightPx: Int) {
        // Assigning layoutParams back, rather than only mutating them, makes the view request a
        // new layout.
        imageEnd.layoutParams = imageEnd.layoutParams.apply {
            width = widthPx
            height = heightPx
        }
    }

    private fun setImageStartSize(widthPx: Int, heightPx: Int) {
        imageStart.layoutParams = imageStart.layoutParams.apply {
            width = widthPx
            height = heightPx
        }
    }

    private fun setTextMargins(startPx: Int, endPx: Int) {
        // The cast throws ClassCastException if the text container's layout params are not
        // MarginLayoutParams.
        val marginLayoutParams = textContainer.layoutParams as ViewGroup.MarginLayoutParams
        textContainer.layoutParams = marginLayoutParams.apply {
            marginStart = startPx
            marginEnd = endPx
        }
    }

    private companion object {

        private fun createPlaceholderLayout(context: Context): SolidBannerPlaceholder {
            return SolidBannerPlaceholder(context).apply {
                // A generated id keeps the code-built placeholder from colliding with the ids of
                // the inflated layouts.
                id = View.generateViewId()
            }
        }

        private fun findButton(banner: SolidBanner): Button {
            // The !! turns a missing view into a NullPointerException on the first access of the
            // matching lazy property.
            return banner.findViewById<Button>(R.id.banner_button)!!
        }

        private fun findCaptionView(banner: SolidBanner): TextView {
            return banner.findViewById<TextView>(R.id.textview_caption)!!
        }

        private fun findContentContainer(banner: SolidBanner): ConstraintLayout {
            return banner.findViewById<ConstraintLayout>(R.id.banner_content_container)!!
        }

        private fun findImageEnd(banner: SolidBanner): ImageView {
            return banner.findViewById<ImageView>(R.id.image_end)!!
        }

        private fun findImageStart(banner: SolidBanner): ImageView {
            return banner.findViewById<ImageView>(R.id.image_start)!!
        }

        private fun findRootContainer(banner: SolidBanner): ConstraintLayout {
            return banner.findViewById<ConstraintLayout>(R.id.banner_root_container)!!
        }

        private fun findTextContainer(banner: SolidBanner): ConstraintLayout {
            return banner.findViewById<ConstraintLayout>(R.id.texts_container)!!
        }

        private fun findTitleView(banner: SolidBanner): TextView {
            return banner.findViewById<TextView>(R.id.textview_title)!!
        }

        private fun findTopRightIcon(banner: SolidBanner): ImageView {
            return banner.findViewById<ImageView>(R.id.top_right_icon)!!
        }

        private fun findTopRightIconContainer(banner: SolidBanner): ConstraintLayout {
            return banner.findViewById<ConstraintLayout>(R.id.top_right_icon_container)!!
        }

        private fun hideAndNotify(banner: SolidBanner, listener: (() -> Unit)?, view: View) {
            // GONE removes the banner from its parent's layout. With a null listener, the banner
            // is only hidden.
            banner.visibility = View.GONE
            listener?.invoke()
        }

    }

}
