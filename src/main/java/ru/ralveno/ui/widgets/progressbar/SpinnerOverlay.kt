/*
 * Covers its area with a translucent background and centres a spinner, with an optional caption
 * below it. As an Observer<Boolean>, it can show or hide itself from observed values. The
 * container, spinner and caption are lazy and are first created inside init: addContainer inserts
 * the container, then setupConstraints adds and links the other two. XML attributes are applied
 * only after that, because the attribute setters use these views.
 */
package ru.ralveno.ui.widgets.progressbar

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import ru.ralveno.coreui.R
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.setIndeterminateTint
import ru.ralveno.utils.extensions.setTextColorRes

class SpinnerOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Observer<Boolean> {

    /**
     * Lazy creation means the first access in addContainer builds the container, and later
     * accesses return the same instance.
     */
    private val container: ConstraintLayout by lazy { createContainer(context) }
    val spinner: Spinner by lazy { createSpinner(context) }
    val captionView: TextView by lazy { createCaptionView(context) }

    init {
        addContainer()
        setupConstraints()
        // Being clickable makes the overlay consume touches, so views beneath it do not receive
        // taps while it is shown.
        isClickable = true
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.SpinnerOverlay, 0, 0)
        try {
            setupAttributes(attributes)
        } finally {
            attributes.recycle()
        }
    }

    private fun addContainer() {
        // The container wraps its content and is centred in the overlay. Index 0 makes it the
        // first child, so later children are drawn above it.
        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT)
            .apply {
                gravity = Gravity.CENTER
            }
        addView(container, 0, layoutParams)
    }

    /**
     * true makes the overlay VISIBLE and false makes it GONE.
     */
    override fun onChanged(shown: Boolean) {
        isVisible = shown
    }

    private fun setCaptionAttributes(attributes: TypedArray) {
        setCaption(attributes.getText(R.styleable.SpinnerOverlay_spinnerCaptionText))
    }

    private fun setColorAttributes(attributes: TypedArray) {
        // Without this attribute, the spinner keeps its theme tint and the caption keeps the
        // colour set in createCaptionView.
        attributes.getColorStateList(R.styleable.SpinnerOverlay_spinnerOverlayColor)?.let {
            setColor(it)
        }
    }

    private fun setOpacityAttributes(attributes: TypedArray) {
        // Opacity is a fraction scaled to alpha, so the default 0.8 gives (255 * 0.8).toInt() =
        // 204.
        val opacity = attributes.getFloat(R.styleable.SpinnerOverlay_spinnerOverlayBackgroundOpacity, .8f)
        // A new ColorDrawable is created and assigned, and setBackgroundOpacity later changes the
        // alpha of this background.
        val background = ColorDrawable(ContextCompat.getColor(context, R.color.spinner_overlay_background))
        background.alpha = (255 * opacity).toInt()
        this.background = background
    }

    private fun setupAttributes(attributes: TypedArray) {
        setCaptionAttributes(attributes)
        setColorAttributes(attributes)
        setOpacityAttributes(attributes)
    }

    private fun setupConstraints() {
        // These are FrameLayout params, and ConstraintLayout converts params of another type when
        // the child is added.
        val spinnerParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        val captionParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        container.addView(spinner, spinnerParams)
        container.addView(captionView, captionParams)

        // clone copies the container's current children, so both views must be added and have
        // generated ids before this point.
        val set = ConstraintSet()
        set.clone(container)
        // Top plus start and end constraints pin the spinner to the top and centre it
        // horizontally.
        set.connect(spinner.id, ConstraintSet.TOP, container.id, ConstraintSet.TOP)
        set.connect(spinner.id, ConstraintSet.START, container.id, ConstraintSet.START)
        set.connect(spinner.id, ConstraintSet.END, container.id, ConstraintSet.END)
        // The caption sits 8dp below the spinner and is centred horizontally in the same way.
        set.connect(captionView.id, ConstraintSet.TOP, spinner.id, ConstraintSet.BOTTOM, 8.dpToPx)
        set.connect(captionView.id, ConstraintSet.START, container.id, ConstraintSet.START)
        set.connect(captionView.id, ConstraintSet.END, container.id, ConstraintSet.END)
        set.applyTo(container)
    }

    fun setBackgroundOpacity(opacity: Float) {
        // Changes the alpha of the current background, which after init is the ColorDrawable set
        // in setOpacityAttributes. Example: 0.5 gives alpha 127.
        background.alpha = (255 * opacity).toInt()
    }

    fun setCaption(@StringRes text: Int) {
        setCaption(context.getText(text))
    }

    fun setCaption(text: CharSequence?) {
        captionView.text = text
        // The caption is hidden for both null and empty text, so it takes no space below the
        // spinner.
        captionView.isVisible = text != null && text.isNotEmpty()
    }

    fun setColor(@ColorInt defColor: Int) {
        // Wrapping the colour makes the same colour apply in every state.
        setColor(ColorStateList.valueOf(defColor))
    }

    fun setColor(stateList: ColorStateList?) {
        // One state list tints both the spinner and the caption text.
        spinner.setIndeterminateTint(stateList)
        captionView.setTextColor(stateList)
    }

    fun setColorRes(@ColorRes defColor: Int) {
        setColor(ContextCompat.getColorStateList(context, defColor))
    }

    private fun createCaptionView(context: Context) =
        TextView(context).apply {
            this.id = View.generateViewId()
            // The text colour is set after the appearance so that it overrides any colour the
            // appearance defines. The caption starts hidden until setCaption receives non-empty
            // text.
            setTextAppearance(context, R.style.SpinnerCaptionTextAppearance)
            setTextColorRes(R.color.spinner_caption)
            this.isVisible = false
        }

    private fun createContainer(context: Context) =
        ConstraintLayout(context).apply {
            this.id = View.generateViewId()
        }

    private fun createSpinner(context: Context) =
        Spinner(ContextThemeWrapper(context, R.style.OverlaySpinner)).apply {
            this.id = View.generateViewId()
        }

    companion object
}
