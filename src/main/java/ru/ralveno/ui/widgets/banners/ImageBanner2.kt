/*
 * Wraps an ImageBanner inside a ConstraintLayout and adds a ribbon (card, image, text and icon)
 * and an upper title. Most title, caption, size, gravity and click calls are forwarded to
 * imageBanner, while the ribbon and the upper title are handled here. The ribbon's visibility
 * follows its text and runs opposite to the placeholder: showing the placeholder hides a ribbon
 * that has text, and hiding the placeholder shows that ribbon again. The lateinit views must be
 * assigned before any of these methods run, since reading one earlier throws
 * UninitializedPropertyAccessException.
 */
package ru.ralveno.ui.widgets.banners

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import ru.ralveno.coreui.R

class ImageBanner2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Public to read and private to write; callers reach the inner banner's views through it.
     */
    lateinit var imageBanner: ImageBanner
        private set

    private lateinit var ribbonCard: CardView

    private lateinit var ribbonImage: ImageView

    private lateinit var ribbonTextView: TextView

    private lateinit var ribbonIconView: ImageView

    /**
     * Held as a Lazy, so the TextView is produced on the first read of upperTitle and reused after
     * that.
     */
    private lateinit var upperTitleLazy: Lazy<TextView>

    val upperTitle: TextView
        get() = upperTitleLazy.value

    /**
     * Hides only the card and the image; the ribbon text and icon keep their own visibility inside
     * them.
     */
    fun hideRibbon() {
        this.ribbonCard.isVisible = false
        this.ribbonImage.isVisible = false
    }

    private fun setBannerSizeAttributes(a: TypedArray) {
        // When the attributes are absent, width defaults to 0 and height to WRAP_CONTENT.
        setBannerSize(
            a.getDimensionPixelSize(R.styleable.y3, 0),
            a.getDimensionPixelSize(R.styleable.x3, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    private fun setCaptionAttributes(a: TypedArray) {
        setCaption(a.getString(R.styleable.z3))
        TextViewCompat.setTextAppearance(
            this.imageBanner.captionView, a.getResourceId(R.styleable.C3, R.style.J)
        )
        setCaptionColor(
            a.getColor(R.styleable.B3, ContextCompat.getColor(context, R.color.F))
        )
        this.imageBanner.captionView.alpha = a.getFloat(R.styleable.A3, 0.6f)
    }

    private fun setContentSizeAttributes(a: TypedArray) {
        setContentSize(
            a.getDimensionPixelSize(R.styleable.J3, LayoutParams.MATCH_PARENT),
            a.getDimensionPixelSize(R.styleable.I3, LayoutParams.MATCH_PARENT)
        )
    }

    /**
     * A background is set only when the attribute gives a drawable. Dimming defaults to 0. With a
     * w3 color list it goes through updateDimming; otherwise setDimming gets the factor alone.
     */
    private fun setImageBackgroundAttributes(a: TypedArray) {
        a.getDrawable(R.styleable.u3)?.let {
            this.imageBanner.setImageBackground(it)
        }
        val dimming = a.getFloat(R.styleable.v3, 0f)
        val color = a.getColorStateList(R.styleable.w3)
        if (color != null) {
            this.imageBanner.updateDimming(color, dimming)
        } else {
            this.imageBanner.setDimming(dimming)
        }
    }

    private fun setPaddingAttributes(a: TypedArray) {
        // A single D3 value wins and is used for all four sides. Only without it are the four
        // separate attributes read, each defaulting to 0.
        val padding = if (a.hasValue(R.styleable.D3)) {
            a.getDimensionPixelSize(R.styleable.D3, 0)
        } else {
            null
        }
        if (padding != null) {
            this.imageBanner.setContentPadding(padding, padding, padding, padding)
            return
        }
        this.imageBanner.setContentPadding(
            a.getDimensionPixelSize(R.styleable.F3, 0),
            a.getDimensionPixelSize(R.styleable.H3, 0),
            a.getDimensionPixelSize(R.styleable.G3, 0),
            a.getDimensionPixelSize(R.styleable.E3, 0)
        )
    }

    private fun setPlaceholderAttributes(a: TypedArray) {
        setPlaceholderVisibility(a.getBoolean(R.styleable.K3, false))
    }

    private fun setRibbonAttributes(a: TypedArray) {
        setRibbonText(a.getString(R.styleable.M3))
        setRibbonIcon(a.getDrawable(R.styleable.L3))
    }

    private fun setTitleAttributes(a: TypedArray) {
        setTitle(a.getString(R.styleable.N3))
        TextViewCompat.setTextAppearance(
            this.imageBanner.titleView, a.getResourceId(R.styleable.Q3, R.style.E)
        )
        setTitleColor(
            a.getColor(R.styleable.P3, ContextCompat.getColor(context, R.color.F))
        )
        this.imageBanner.titleView.alpha = a.getFloat(R.styleable.O3, 1.0f)
    }

    private fun setUpperTitleAttributes(a: TypedArray) {
        setUpperTitle(a.getString(R.styleable.R3))
        TextViewCompat.setTextAppearance(
            this.upperTitle, a.getResourceId(R.styleable.U3, R.style.F)
        )
        setUpperTitleColor(
            a.getColor(R.styleable.T3, ContextCompat.getColor(context, R.color.F))
        )
        this.upperTitle.alpha = a.getFloat(R.styleable.S3, 1.0f)
    }

    /**
     * Ribbon text is set before the placeholder step, so setPlaceholderVisibility can see whether
     * the ribbon has text when it decides to toggle it.
     */
    private fun setupAttributes(a: TypedArray) {
        setImageBackgroundAttributes(a)
        setPaddingAttributes(a)
        setRibbonAttributes(a)
        setUpperTitleAttributes(a)
        setTitleAttributes(a)
        setCaptionAttributes(a)
        setBannerSizeAttributes(a)
        setContentSizeAttributes(a)
        setPlaceholderAttributes(a)
    }

    fun setBannerSize(width: Int, height: Int) {
        // imageBanner must already have layout params, since a null value fails the cast.
        // Reassigning the params requests a new layout.
        val psize = this.imageBanner.layoutParams
        (psize as ViewGroup.LayoutParams).width = width
        psize.height = height
        this.imageBanner.layoutParams = psize
    }

    fun setContentSize(width: Int, height: Int) {
        this.imageBanner.setContentSize(width, height)
    }

    fun showRibbon() {
        this.ribbonCard.isVisible = true
        this.ribbonImage.isVisible = true
    }

    fun setCaption(@StringRes text: Int) {
        this.imageBanner.setCaption(text)
    }

    fun setCaptionColor(@ColorInt color: Int) {
        this.imageBanner.setCaptionColor(color)
    }

    fun setCaptionColorRes(@ColorRes color: Int) {
        this.imageBanner.setCaptionColorRes(color)
    }

    fun setContentGravity(gravity: Int) {
        this.imageBanner.setContentGravity(gravity)
    }

    /**
     * The listener goes to the inner banner, not to this layout, so clicks register on
     * imageBanner, whose clickable flag showPlaceholder turns off.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        this.imageBanner.setOnClickListener(l)
    }

    /**
     * Example: with ribbon text "Sale", true hides the ribbon and false shows it. With empty
     * ribbon text, the ribbon is left as it is.
     */
    fun setPlaceholderVisibility(isVisible: Boolean) {
        this.imageBanner.setPlaceholderVisibility(isVisible)
        if (ribbonTextView.text.isNullOrEmpty().not()) {
            setRibbonVisibility(!isVisible)
        }
    }

    fun setRibbonIcon(@DrawableRes icon: Int) {
        setRibbonIcon(ContextCompat.getDrawable(context, icon))
    }

    fun setRibbonText(@StringRes text: Int) {
        setRibbonText(context.getText(text))
    }

    fun setRibbonVisibility(isVisible: Boolean) {
        if (isVisible) {
            showRibbon()
        } else {
            hideRibbon()
        }
    }

    fun setTitle(@StringRes text: Int) {
        this.imageBanner.setTitle(text)
    }

    fun setTitleColor(@ColorInt color: Int) {
        this.imageBanner.setTitleColor(color)
    }

    fun setTitleColorRes(@ColorRes color: Int) {
        this.imageBanner.setTitleColorRes(color)
    }

    fun setUpperTitle(@StringRes text: Int) {
        setUpperTitle(context.getText(text))
    }

    fun setUpperTitleColor(@ColorInt color: Int) {
        this.upperTitle.setTextColor(color)
    }

    fun setUpperTitleColorRes(@ColorRes color: Int) {
        setUpperTitleColor(ContextCompat.getColor(context, color))
    }

    fun setCaption(text: CharSequence?) {
        this.imageBanner.setCaption(text)
    }

    fun setRibbonIcon(icon: Drawable?) {
        ribbonIconView.setImageDrawable(icon)
        ribbonIconView.isVisible = icon != null
    }

    fun setRibbonText(text: CharSequence?) {
        ribbonTextView.text = text
        // null or "" hides the ribbon; any other text shows both the card and the image.
        setRibbonVisibility(!text.isNullOrEmpty())
    }

    fun setTitle(text: CharSequence?) {
        this.imageBanner.setTitle(text)
    }

    fun setUpperTitle(text: CharSequence?) {
        this.upperTitle.text = text
        // Visible only for non-null, non-empty text.
        this.upperTitle.isVisible = text?.isEmpty()?.not() ?: false
    }

}
