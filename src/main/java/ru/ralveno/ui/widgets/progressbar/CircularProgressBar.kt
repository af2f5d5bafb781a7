/*
 * Combines a circular progress indicator with centred text and an optional icon, plus a right-hand
 * block made of an icon, a title and a caption. It is configured from XML attributes at
 * construction and from public setters afterwards. init reads the CircularProgressBar styleable
 * and passes the TypedArray through setupAttributes to one helper per area, and each helper calls
 * the same public setter a client would use. Progress settings are forwarded unchanged to
 * CircularProgressView. Every right-side setter ends with hideRightContainerIfNeeded, so the right
 * block is GONE exactly when it has no icon, no title and no caption.
 */
package ru.ralveno.ui.widgets.progressbar

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.ralveno.coreui.R
import ru.ralveno.ui.widgets.CircularProgressView
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.setTextOrHide

class CircularProgressBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Public child views resolved by id during construction; the !! makes construction throw if
     * any id is absent.
     */
    val progressBarContainer: ConstraintLayout = findViewById(R.id.progress_bar_container)!!
    val progressBarCenterContainer: ConstraintLayout = findViewById(R.id.center_container)!!
    val centerTextView: TextView = findViewById(R.id.center_text_view)!!
    val circularProgressView: CircularProgressView = findViewById(R.id.circular_progress_view)!!

    val rightContainer: ConstraintLayout = findViewById(R.id.right_container)!!
    val rightIcon: ImageView = findViewById(R.id.right_icon_image_view)!!
    val rightLinearLayout: LinearLayout = findViewById(R.id.right_linear_layout)!!
    val rightTitle: TextView = findViewById(R.id.right_title_text_view)!!
    val rightCaption: TextView = findViewById(R.id.right_caption_text_view)!!

    init {
        // The array is recycled in finally, so it is returned even if a setter throws, and it must
        // not be read after that.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar)
        try {
            setupAttributes(attributes)
        } finally {
            attributes.recycle()
        }
    }

    /**
     * Visibility is recomputed from the current state of the views rather than from a flag, so any
     * order of setter calls ends consistent. Example: a title "A" with no icon or caption keeps
     * the block VISIBLE, and a later setRightTitle(null) makes it GONE.
     */
    private fun hideRightContainerIfNeeded() {
        val isNeedToHide =
            rightIcon.drawable == null &&
                    rightTitle.text.isNullOrEmpty() &&
                    rightCaption.text.isNullOrEmpty()
        if (isNeedToHide) {
            rightContainer.visibility = View.GONE
        } else {
            rightContainer.visibility = View.VISIBLE
        }
    }

    /**
     * The three right-side helpers each trigger the container check, so after init the block's
     * visibility reflects all three attributes together.
     */
    private fun setupAttributes(attributes: TypedArray) {
        setProgressViewAttributes(attributes)
        setCenterTextAttributes(attributes)
        setRightTitleAttributes(attributes)
        setRightCaptionAttributes(attributes)
        setRightIconAttributes(attributes)
    }

    /**
     * The icon is attached to centerTextView as a compound drawable, so it shares that view with
     * the centre text.
     */
    private fun setCenterTextAttributes(attributes: TypedArray) {
        setCenterText(attributes.getText(R.styleable.CircularProgressBar_cpbCenterText))
        setCenterIcon(attributes.getDrawable(R.styleable.CircularProgressBar_cpbCenterIcon))
    }

    private fun setProgressViewAttributes(attributes: TypedArray) {

        // Colours that are missing from XML fall back to the library's colour resources.
        val activeColor =
                attributes.getColor(
                        R.styleable.CircularProgressBar_cpvActiveColor,
                        ContextCompat.getColor(context, R.color.circular_progress_active)
                )
        val normalColor = attributes.getColor(
                R.styleable.CircularProgressBar_cpvNormalColor,
                ContextCompat.getColor(context, R.color.circular_progress_normal)
        )
        // Both gradient ends default to 0, and the gradient is applied only when both are nonzero.
        // Because 0 is also fully transparent black, an explicit transparent colour counts as
        // unset here.
        val gradientColorFrom =
                attributes.getColor(R.styleable.CircularProgressBar_cpvGradientColorFrom, 0)
        val gradientColorTo =
                attributes.getColor(R.styleable.CircularProgressBar_cpvGradientColorTo, 0)

        // The arc defaults to 0 and the angle to 90. setProgressArc is called without animation
        // because withAnimation defaults to false.
        val progressArc = attributes.getFloat(R.styleable.CircularProgressBar_cpvArc, 0f)
        val progressAngle = attributes.getFloat(R.styleable.CircularProgressBar_cpvAngle, 90f)

        setProgressActiveColor(activeColor)
        setProgressNormalColor(normalColor)

        setProgressArc(progressArc)
        setProgressAngle(progressAngle)
        if (gradientColorFrom != 0 && gradientColorTo != 0) {
            setProgressGradient(gradientColorFrom, gradientColorTo)
        }
    }

    private fun setRightCaptionAttributes(attributes: TypedArray) {
        setRightCaption(attributes.getText(R.styleable.CircularProgressBar_cpbRightCaption))
    }

    private fun setRightIconAttributes(attributes: TypedArray) {
        setRightIcon(attributes.getDrawable(R.styleable.CircularProgressBar_cpbRightIcon))
    }

    private fun setRightTitleAttributes(attributes: TypedArray) {
        setRightTitle(attributes.getText(R.styleable.CircularProgressBar_cpbRightTitle))
    }

    /** @see CircularProgressView.setActiveColor */
    fun setProgressActiveColor(@ColorInt activeColor: Int) {
        circularProgressView.setActiveColor(activeColor)
    }

    /** @see CircularProgressView.setActiveColorRes */
    fun setProgressActiveColorRes(@ColorRes activeColor: Int) {
        circularProgressView.setActiveColorRes(activeColor)
    }

    /** @see CircularProgressView.setNormalColor */
    fun setProgressNormalColor(@ColorInt normalColor: Int) {
        circularProgressView.setNormalColor(normalColor)
    }

    /** @see CircularProgressView.setNormalColorRes */
    fun setProgressNormalColorRes(@ColorRes normalColor: Int) {
        circularProgressView.setNormalColorRes(normalColor)
    }

    /**
     * Forwards both colours exactly as given, with none of the zero check that the attribute path
     * applies.
     */
    fun setProgressGradient(colorFrom: Int, colorTo: Int) {
        circularProgressView.setGradientColors(colorFrom, colorTo)
    }

    /** @see CircularProgressView.setAngle */
    fun setProgressAngle(angle: Float) {
        circularProgressView.setAngle(angle)
    }

    /** @see CircularProgressView.animateArcProportion */
    fun setProgressArc(
            arcProportion: Float,
            withAnimation: Boolean = false
    ) {
        // The proportion is handed on unchanged, and animation happens only when the caller asks
        // for it.
        circularProgressView.animateArcProportion(arcProportion, withAnimation)
    }

    /**
     * context.getText throws Resources.NotFoundException for an unknown string id.
     */
    fun setRightTitle(@StringRes text: Int) {
        setRightTitle(context.getText(text))
    }

    fun setRightTitle(text: CharSequence?) {
        // The text is set before the container check, because the check reads rightTitle.text, so
        // empty text counts the same as absent.
        rightTitle.setTextOrHide(text)
        hideRightContainerIfNeeded()
    }

    fun setRightCaption(@StringRes text: Int) {
        setRightCaption(context.getText(text))
    }

    fun setRightCaption(text: CharSequence?) {
        rightCaption.setTextOrHide(text)
        hideRightContainerIfNeeded()
    }

    fun setRightIcon(@DrawableRes icon: Int) {
        setRightIcon(ContextCompat.getDrawable(context, icon))
    }

    fun setRightIcon(icon: Drawable?) {
        rightIcon.setImageDrawable(icon)
        // The icon is shown only for a non-null drawable, and the container check then reads
        // rightIcon.drawable.
        rightIcon.isVisible = icon != null
        hideRightContainerIfNeeded()
    }

    fun setCenterText(@StringRes text: Int) {
        setCenterText(context.getText(text))
    }

    fun setCenterText(text: CharSequence?) {
        // The centre text has no container to collapse, so only the text view itself is affected.
        centerTextView.setTextOrHide(text)
    }

    /**
     * Bounds are required because setCompoundDrawablesRelative uses the drawable's existing
     * bounds, and the default is an 18dp square converted through dpToPx. Note that setBounds
     * changes the caller's drawable. A null icon clears the top slot, and a non-null icon is drawn
     * above the text.
     */
    fun setCenterIcon(icon: Drawable?, width: Int = 18.dpToPx, height: Int = 18.dpToPx) {
        icon?.setBounds(0, 0, width, height)
        centerTextView.setCompoundDrawablesRelative(null, icon, null, null)
    }
}
