/*
 * Builds a banner card on top of ImageCardView from an inflated content layout and a placeholder
 * laid over it. The content holds a top row (icon, small title, a right-hand text and icon slot),
 * a title, a caption and a large right icon. The init block adds the content, then the
 * placeholder, then reads the styled attributes and sends each group through the same public
 * setters a caller would use, so XML and code take one path. Text and drawable setters also drive
 * visibility: empty text or a null drawable hides its view, and the top row hides when it has
 * neither title text nor icon. The top title position is stored so later icon changes can
 * recompute the title's start padding.
 */
package ru.ralveno.ui.widgets.banners

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.ImageBannerContentBinding
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.extensions.setTextOrHide

class ImageBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageCardView(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot false so addContentView can attach the root with explicit
     * MATCH_PARENT params. It must stay above init, because property initializers and init blocks
     * run in source order.
     */
    private val contentBinding: ImageBannerContentBinding = ImageBannerContentBinding
        .inflate(LayoutInflater.from(context), this, false)

    val contentRoot: ConstraintLayout = contentBinding.contentLayout
    val topContainer: ConstraintLayout = contentBinding.bannerLayout
    val titleView: TextView = contentBinding.titleView
    val titleTopView: TextView = contentBinding.primaryText
    val iconView: ImageView = contentBinding.leftIcon
    val iconViewRight: ImageView = contentBinding.rightIcon
    val captionView: TextView = contentBinding.captionText
    /**
     * Lazy, but addPlaceholderView reads it during init, so it is created during construction.
     * createPlaceholder gives it a generated id.
     */
    private val placeholderLayout: ImageBannerPlaceholder by lazy { createPlaceholder(context) }

    val topRightContainer: ConstraintLayout = contentBinding.actionLayout
    val topRightText: TextView = contentBinding.secondaryText
    val topRightIcon: ImageView = contentBinding.badgeIcon

    /**
     * Declared before init, so it already holds DEFAULT when setupAttributes runs.
     * updateTopTitlePadding reads it to decide whether to indent the title past the icon.
     */
    private var topTitlePosition: Int = TopTitlePosition.DEFAULT

    init {
        addContentView()
        addPlaceholderView()
        // The try/finally recycles the TypedArray even if a setter throws, since a recycled array
        // must not be read again.
        context.theme.obtainStyledAttributes(attrs, R.styleable.Y2, 0, 0)
            .apply {
                try {
                    setupAttributes(this)
                } finally {
                    recycle()
                }
            }
    }

    private fun addContentView() {
        addView(
            contentBinding.root,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
    }

    private fun addPlaceholderView() {
        addViewDirect(
            placeholderLayout, -1,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
    }

    /**
     * Order matters here. The top icon is set after the top title, so its
     * updateTopContainerVisibility call sees both. The placeholder step runs last, so
     * showPlaceholder can check the icon drawable set in step two.
     */
    private fun setupAttributes(a: TypedArray) {
        setTopTitleAttributes(a)
        setTopIconAttributes(a)
        setTopContainerAttributes(a)
        setRightIconAttributes(a)
        setTitleAttributes(a)
        setCaptionAttributes(a)
        setContentSizeAttributes(a)
        setPlaceholderAttributes(a)
    }

    private fun setTopTitleAttributes(a: TypedArray) {
        setTopTitle(a.getString(R.styleable.l3))
        TextViewCompat.setTextAppearance(
            titleTopView, a.getResourceId(R.styleable.o3, R.style.E)
        )
        setTopTitleColor(
            a.getColor(R.styleable.n3, ContextCompat.getColor(context, R.color.F))
        )
        titleTopView.alpha = a.getFloat(R.styleable.m3, 1f)
        // The stored int is matched against TopTitlePosition; when it is missing, DEFAULT (TOP) is
        // used.
        setTopTitlePosition(a.getInt(R.styleable.s3, TopTitlePosition.DEFAULT))
    }

    private fun setTopIconAttributes(a: TypedArray) {
        setTopIcon(a.getDrawable(R.styleable.q3))
        // Tint is applied only when the attribute is present. Otherwise the icon keeps whatever
        // tint it already has instead of taking the fallback color.
        @ColorInt val color = if (a.hasValue(R.styleable.r3)) {
            a.getColor(R.styleable.r3, ContextCompat.getColor(context, R.color.H))
        } else {
            null
        }
        color?.let(this::setTopIconColor)
    }

    private fun setTopContainerAttributes(a: TypedArray) {
        // -1 marks an absent attribute, so only a given bottom padding replaces the bottom side
        // while the other three sides keep their current values. A value that resolves to exactly
        // -1 px is treated as absent too.
        val bottomPadding = a.getDimensionPixelSize(R.styleable.p3, -1).takeIf { it != -1 }
        bottomPadding?.let {
            this.topContainer.setPadding(
                this.topContainer.paddingLeft,
                this.topContainer.paddingTop,
                this.topContainer.paddingRight,
                it
            )
        }
    }

    private fun setRightIconAttributes(a: TypedArray) {
        setRightBigIcon(a.getDrawable(R.styleable.g3))
    }

    private fun setTitleAttributes(a: TypedArray) {
        setTitle(a.getString(R.styleable.h3))
        TextViewCompat.setTextAppearance(
            titleView, a.getResourceId(R.styleable.k3, R.style.E)
        )
        setTitleColor(
            a.getColor(R.styleable.j3, ContextCompat.getColor(context, R.color.F))
        )
        titleView.alpha = a.getFloat(R.styleable.i3, 1f)
    }

    private fun setCaptionAttributes(a: TypedArray) {
        setCaption(a.getString(R.styleable.Z2))
        TextViewCompat.setTextAppearance(
            captionView, a.getResourceId(R.styleable.c3, R.style.J)
        )
        setCaptionColor(
            a.getColor(R.styleable.b3, ContextCompat.getColor(context, R.color.F))
        )
        // Captions default to 0.6 alpha, while both titles default to fully opaque.
        captionView.alpha = a.getFloat(R.styleable.a3, 0.6f)
    }

    private fun setContentSizeAttributes(a: TypedArray) {
        // Both sizes default to MATCH_PARENT, so without the attributes the content fills the
        // card.
        setContentSize(
            a.getDimensionPixelSize(R.styleable.e3, FrameLayout.LayoutParams.MATCH_PARENT),
            a.getDimensionPixelSize(R.styleable.d3, FrameLayout.LayoutParams.MATCH_PARENT)
        )
    }

    private fun setPlaceholderAttributes(a: TypedArray) {
        setPlaceholderVisibility(a.getBoolean(R.styleable.f3, false))
    }

    fun setPlaceholderVisibility(isVisible: Boolean) {
        if (isVisible) showPlaceholder()
        else hidePlaceholder()
    }

    fun setTopIcon(@DrawableRes icon: Int) = setTopIcon(ContextCompat.getDrawable(context, icon))

    fun setTopIconColor(@ColorInt color: Int) = setTopIconColor(ColorStateList.valueOf(color))

    fun setTopIconColorRes(@ColorRes color: Int) = setTopIconColor(ContextCompat.getColorStateList(context, color))

    fun setTopTitle(@StringRes text: Int) = setTopTitle(context.getText(text))

    fun setTopTitleColor(@ColorInt color: Int) {
        titleTopView.setTextColor(color)
    }

    fun setTopTitleColorRes(@ColorRes color: Int) = setTopTitleColor(ContextCompat.getColor(context, color))

    /**
     * Any value other than INLINE, unknown ones included, gets the stacked layout, but the raw
     * value is stored. updateTopTitlePadding indents only for TOP, so a position of 5 is stacked
     * and later gets no icon indent.
     */
    fun setTopTitlePosition(position: Int) {
        when (position) {
            TopTitlePosition.INLINE -> applyTopTitleInlineConstraints()
            TopTitlePosition.TOP -> applyTopTitleStackedConstraints()
            else -> applyTopTitleStackedConstraints()
        }
        topTitlePosition = position
    }

    fun setCaption(@StringRes text: Int) = setCaption(context.getText(text))

    fun setCaptionColor(@ColorInt color: Int) {
        captionView.setTextColor(color)
    }

    fun setCaptionColorRes(@ColorRes color: Int) = setCaptionColor(ContextCompat.getColor(context, color))

    /**
     * The cast requires contentRoot's params to be FrameLayout.LayoutParams, otherwise it throws
     * ClassCastException. Reassigning the params makes the view request a new layout.
     */
    fun setContentGravity(gravity: Int) {
        val padding = this.contentRoot.layoutParams as FrameLayout.LayoutParams
        padding.gravity = gravity
        this.contentRoot.layoutParams = padding
    }

    fun setRightBigIcon(@DrawableRes icon: Int) = setRightBigIcon(ContextCompat.getDrawable(context, icon))

    fun setTitle(@StringRes text: Int) = setTitle(context.getText(text))

    fun setTitleColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
    }

    fun setTitleColorRes(@ColorRes color: Int) = setTitleColor(ContextCompat.getColor(context, color))

    /**
     * null and "" both hide the caption; any non-empty text shows it.
     */
    fun setCaption(text: CharSequence?) {
        captionView.text = text
        captionView.isVisible = text?.isNotEmpty() == true
    }

    fun setRightBigIcon(icon: Drawable?) {
        iconViewRight.setImageDrawable(icon)
        iconViewRight.isVisible = icon != null
    }

    fun setTitle(text: CharSequence?) {
        titleView.text = text
        titleView.isVisible = text?.isNotEmpty() == true
    }

    fun setContentSize(width: Int, height: Int) {
        val padding = this.contentRoot.layoutParams as FrameLayout.LayoutParams
        padding.width = width
        padding.height = height
        this.contentRoot.layoutParams = padding
    }

    /**
     * Besides its own visibility, the icon decides the title's start indent and whether the top
     * row shows at all.
     */
    fun setTopIcon(icon: Drawable?) {
        iconView.setImageDrawable(icon)
        iconView.isVisible = icon != null
        updateTopTitlePadding()
        updateTopContainerVisibility()
    }

    /**
     * Unlike setTopIcon, this does not recompute the title padding, which depends only on the icon
     * and the position.
     */
    fun setTopTitle(text: CharSequence?) {
        titleTopView.text = text
        titleTopView.isVisible = text?.isNotEmpty() == true
        updateTopContainerVisibility()
    }

    /**
     * Passing null removes the tint list.
     */
    fun setTopIconColor(list: ColorStateList?) = ImageViewCompat.setImageTintList(iconView, list)

    fun setTopRightText(text: CharSequence?) = topRightText.setTextOrHide(text)

    fun setTopRightIcon(@DrawableRes icon: Int) = setTopRightIcon(ContextCompat.getDrawable(this.context, icon))

    fun setTopRightIcon(icon: Drawable?) {
        this.topRightIcon.setImageDrawable(icon)
        this.topRightIcon.isVisible = icon != null
    }

    private fun updateTopContainerVisibility() {
        // Example: title "" with a null icon hides the row, while either a non-empty title or any
        // drawable shows it.
        this.topContainer.isVisible = !this.titleTopView.text.isNullOrEmpty() || this.iconView.drawable != null
    }

    /**
     * Clicks are disabled while the placeholder shows. The placeholder's icon copies whether the
     * top icon has a drawable at this moment, so setting the icon later does not update it.
     */
    fun showPlaceholder() {
        placeholderLayout.isVisible = true
        placeholderLayout.startShimmerAnimation()
        this.isClickable = false
        placeholderLayout.icon.isVisible = iconView.drawable != null
    }

    /**
     * Sets the view clickable no matter what its clickable state was before showPlaceholder.
     */
    fun hidePlaceholder() {
        placeholderLayout.isVisible = false
        placeholderLayout.stopShimmerAnimation()
        this.isClickable = true
    }

    private fun createPlaceholder(context: Context) =
        ImageBannerPlaceholder(context).apply { id = View.generateViewId() }

    /**
     * Starts from a clone of the current constraints so other children keep theirs;
     * ConstraintSet.clone requires every child of topContainer to have an id. The title sits at
     * the container top to the end of the icon, and the right-hand slot aligns its top with the
     * title.
     */
    fun applyTopTitleStackedConstraints() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this.topContainer)
        constraintSet.clear(this.titleTopView.id, ConstraintSet.TOP)
        constraintSet.clear(this.topRightContainer.id, ConstraintSet.TOP)
        constraintSet.connect(
            this.titleTopView.id, ConstraintSet.TOP,
            this.topContainer.id, ConstraintSet.TOP
        )
        constraintSet.connect(
            this.titleTopView.id, ConstraintSet.START,
            this.iconView.id, ConstraintSet.END
        )
        constraintSet.connect(
            this.topRightContainer.id, ConstraintSet.TOP,
            this.titleTopView.id, ConstraintSet.TOP
        )
        constraintSet.applyTo(this.topContainer)
        updateTopTitlePadding()
    }

    /**
     * Example: with an icon and position TOP, the title gets ViewUtil.dpToPx(8) as start padding;
     * with no icon, or any other position, it gets 0. Top, end and bottom padding are always reset
     * to 0.
     */
    private fun updateTopTitlePadding() {
        val paddingStart = if (iconView.drawable != null && topTitlePosition == TopTitlePosition.TOP) {
            ViewUtil.dpToPx(8)
        } else 0
        titleTopView.setPadding(paddingStart, 0, 0, 0)
    }

    /**
     * Puts the title below the icon with ViewUtil.dpToPx(8) as top margin, spanning the container
     * from start to end. The right-hand slot aligns its top with the icon's top. The title padding
     * is zeroed because the icon no longer sits beside the title.
     */
    fun applyTopTitleInlineConstraints() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this.topContainer)
        constraintSet.clear(this.titleTopView.id, ConstraintSet.TOP)
        constraintSet.clear(this.topRightContainer.id, ConstraintSet.TOP)
        constraintSet.connect(
            this.titleTopView.id, ConstraintSet.TOP,
            this.iconView.id, ConstraintSet.BOTTOM,
            ViewUtil.dpToPx(8)
        )
        constraintSet.connect(
            this.titleTopView.id, ConstraintSet.START,
            this.topContainer.id, ConstraintSet.START
        )
        constraintSet.connect(
            this.titleTopView.id, ConstraintSet.END,
            this.topContainer.id, ConstraintSet.END
        )
        constraintSet.connect(
            this.topRightContainer.id, ConstraintSet.TOP,
            this.iconView.id, ConstraintSet.TOP
        )
        constraintSet.applyTo(this.topContainer)
        this.titleTopView.setPadding(0, 0, 0, 0)
    }

    /**
     * Values match the int read from the position attribute. DEFAULT is an alias of TOP, not a
     * third mode.
     */
    object TopTitlePosition {
        const val TOP = 0
        const val DEFAULT = TopTitlePosition.TOP
        const val INLINE = 1
    }
}
