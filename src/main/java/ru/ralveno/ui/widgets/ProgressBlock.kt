package ru.ralveno.ui.widgets

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.ProgressBlockLayoutBinding
import ru.ralveno.utils.extensions.setProgressTint
import ru.ralveno.utils.extensions.setProgressTintResource
import ru.ralveno.utils.extensions.setTextOrHide

/**
 * Card block with a title, captions, an optional end icon and a [ProgressBar].
 */
class ProgressBlock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this card. This
     * must run before the fields below, which read from the binding in declaration order.
     */
    private val binding = ProgressBlockLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private val startContainer: ConstraintLayout = binding.progressInfoContainer
    private val endContainer: ConstraintLayout = binding.detailsContainer

    /** [TextView] that represents main block title. */
    val titleView: TextView = binding.titleText

    /** [TextView] that represents block caption. */
    val captionView: TextView = binding.captionText

    /**
     *  Can be used to show additional details about progress block.
     */
    val progressDetailsContainer: LinearLayout = binding.progressContainer

    /**
     * [TextView] located at start of the progress block.
     */
    val startTitleView: TextView = binding.progressText

    /**
     * Start caption[TextView].
     */
    val startCaptionView: TextView = binding.subtitleText

    /**
     * Bottom status[TextView].
     */
    val endTitleView: TextView = binding.detailsText

    /**
     * Bottom caption[TextView].
     */
    val endCaptionView: TextView = binding.detailsValueText

    /**
     * Block caption. (Below the progress bar.)
     */
    val bottomView: TextView = binding.footerText

    /**
     * Displays an icon at the end of the progress block.
     */
    val endIcon: ImageView = binding.detailsIcon

    /**
     * The progress bar indicates the completion of some process.
     */
    val progressBar: ProgressBar = binding.progressBar

    init {
        // The TypedArray is recycled in finally, so it returns to the pool even if a setter
        // throws.
        val array = context.obtainStyledAttributes(attrs, R.styleable.M6)
        try {
            setupAttributes(array)
        } finally {
            array.recycle()
        }
    }

    private fun setBottomTextAttributes(attrs: TypedArray) {
        // getText returns null when the attribute is absent, and that null is passed on to
        // setTextOrHide.
        setBottomText(attrs.getText(R.styleable.N6))

        val appearance = attrs.getResourceId(R.styleable.O6, 0)
        // A resource id of 0 means the attribute is absent, so the layout's own appearance is
        // kept. Only the style changes here; the text set above stays.
        if (appearance != 0) TextViewCompat.setTextAppearance(bottomView, appearance)
    }

    private fun setCaptionAttributes(attrs: TypedArray) {
        setCaption(attrs.getText(R.styleable.P6))

        val appearance = attrs.getResourceId(R.styleable.Q6, 0)
        if (appearance != 0) TextViewCompat.setTextAppearance(captionView, appearance)
    }

    private fun setEndCaptionAttributes(attrs: TypedArray) {
        setEndCaption(attrs.getText(R.styleable.R6))

        val appearance = attrs.getResourceId(R.styleable.S6, 0)
        if (appearance != 0) TextViewCompat.setTextAppearance(endCaptionView, appearance)
    }

    private fun setEndTitleAttributes(attrs: TypedArray) {
        setEndTitle(attrs.getText(R.styleable.T6))

        val appearance = attrs.getResourceId(R.styleable.U6, 0)
        if (appearance != 0) TextViewCompat.setTextAppearance(endTitleView, appearance)
    }

    private fun setIconAttributes(attrs: TypedArray) {
        // Null when the attribute is absent, which leaves the icon gone.
        setIcon(attrs.getDrawable(R.styleable.V6))
    }

    private fun setProgressAttributes(attrs: TypedArray) {
        val progressMin = attrs.getInt(R.styleable.Z6, 0)
        // The defaults 0..100 match ProgressBar's own default range.
        val progressMax = attrs.getInt(R.styleable.Y6, 100)
        val progress = attrs.getInt(R.styleable.W6, 0)
        // Blue is used when no progress color is given in XML.
        val progressColor = attrs.getColor(R.styleable.X6, Color.BLUE)

        // The range is set before the progress, because ProgressBar clamps progress to its current
        // range. With max 200 and progress 150, setting progress first against the default max of
        // 100 would leave it at 100.
        setProgressRange(progressMin, progressMax)
        setProgress(progress)
        setProgressColor(progressColor)
    }

    private fun setStartCaptionAttributes(attrs: TypedArray) {
        setStartCaption(attrs.getText(R.styleable.a7))

        val appearance = attrs.getResourceId(R.styleable.b7, 0)
        if (appearance != 0) TextViewCompat.setTextAppearance(startCaptionView, appearance)
    }

    private fun setStartTitleAttributes(attrs: TypedArray) {
        setStartTitle(attrs.getText(R.styleable.c7))

        val appearance = attrs.getResourceId(R.styleable.d7, 0)
        if (appearance != 0) TextViewCompat.setTextAppearance(startTitleView, appearance)
    }

    private fun setTitleAttributes(attrs: TypedArray) {
        setTitle(attrs.getText(R.styleable.e7))

        val appearance = attrs.getResourceId(R.styleable.g7, 0)
        if (appearance != 0) TextViewCompat.setTextAppearance(titleView, appearance)

        // Color 0 counts as "not set", so a fully transparent title color cannot come from XML. It
        // is applied after the appearance so it overrides the appearance's color.
        val textColor = attrs.getColor(R.styleable.f7, 0)
        if (textColor != 0) titleView.setTextColor(textColor)
    }

    private fun setupAttributes(attrs: TypedArray) {
        setTitleAttributes(attrs)
        setIconAttributes(attrs)
        setCaptionAttributes(attrs)
        setProgressAttributes(attrs)
        setStartTitleAttributes(attrs)
        setStartCaptionAttributes(attrs)
        setEndTitleAttributes(attrs)
        setEndCaptionAttributes(attrs)
        setBottomTextAttributes(attrs)
    }

    /**
     * Sets minimum and maximum values for [progressBar].
     */
    fun setProgressRange(min: Int, max: Int) {
        setProgressMin(min)
        setProgressMax(max)
        setProgressMin(min)
    }

    /**
     * Sets Block caption. (Below the progress bar.)
     */
    fun setBottomText(@StringRes text: Int) {
        // Context.getText keeps styled spans of the string resource, unlike getString.
        setBottomText(context.getText(text))
    }

    /**
     * Set Block caption.
     */
    fun setCaption(@StringRes text: Int) {
        setCaption(context.getText(text))
    }

    /**
     * Set bottom caption.
     */
    fun setEndCaption(@StringRes text: Int) {
        setEndCaption(context.getText(text))
    }

    /**
     * Set bottom status.
     */
    fun setEndTitle(@StringRes text: Int) {
        setEndTitle(context.getText(text))
    }

    /**
     * Sets end icon from a drawable resource.
     */
    fun setIcon(@DrawableRes icon: Int) {
        setIcon(ContextCompat.getDrawable(context, icon))
    }

    /**
     * Set click listener for the icon.
     */
    fun setIconClickListener(listener: OnClickListener?) {
        // Null removes the current listener.
        endIcon.setOnClickListener(listener)
    }

    /**
     * Sets the progress of [progressBar] to progress with animation.
     */
    fun setProgress(progress: Int) {
        // The value is clamped by ProgressBar to the current range, and the change is animated.
        progressBar.setProgress(progress, true)
    }

    /**
     * Sets the color of [progressBar].
     */
    fun setProgressColor(@ColorInt color: Int) {
        progressBar.setProgressTint(color)
    }

    /**
     * Sets the color of [progressBar] from a color resource.
     */
    fun setProgressColorRes(@ColorRes color: Int) {
        progressBar.setProgressTintResource(color)
    }

    /**
     * Sets the maximum value that this [progressBar] can reach.
     */
    fun setProgressMax(max: Int) {
        progressBar.max = max
    }

    /**
     * Sets the minimum value that this [progressBar] can reach.
     *
     * Has effect on API 26 and above only.
     */
    fun setProgressMin(min: Int) {
        // ProgressBar.min exists only from API 26. On older versions the call is skipped and the
        // minimum stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) progressBar.min = min
    }

    /**
     * Set [progressBar] visibility state.
     */
    fun setProgressVisibility(isGone: Boolean) {
        // True hides the bar and frees its space; false shows it.
        progressBar.isGone = isGone
    }

    /**
     * Start caption.
     */
    fun setStartCaption(@StringRes text: Int) {
        setStartCaption(context.getText(text))
    }

    /**
     * Start title.
     */
    fun setStartTitle(@StringRes text: Int) {
        setStartTitle(context.getText(text))
    }

    /**
     * Title of block.
     */
    fun setTitle(@StringRes text: Int) {
        setTitle(context.getText(text))
    }

    /**
     * Sets block caption.
     */
    fun setBottomText(text: CharSequence?) {
        bottomView.setTextOrHide(text)
    }

    /**
     * Sets main block caption.
     */
    fun setCaption(text: CharSequence?) {
        captionView.setTextOrHide(text)
    }

    /**
     * Set bottom caption text.
     */
    fun setEndCaption(text: CharSequence?) {
        endCaptionView.setTextOrHide(text)
    }

    /**
     * Set bottom status text.
     */
    fun setEndTitle(text: CharSequence?) {
        endTitleView.setTextOrHide(text)
    }

    /**
     * Sets end icon.
     */
    fun setIcon(icon: Drawable?) {
        endIcon.setImageDrawable(icon)
        // The icon is visible only while a drawable is set, so passing null hides it.
        endIcon.isVisible = icon != null
    }

    /**
     * Start caption.
     */
    fun setStartCaption(text: CharSequence?) {
        startCaptionView.setTextOrHide(text)
    }

    /**
     * Start title.
     */
    fun setStartTitle(text: CharSequence?) {
        startTitleView.setTextOrHide(text)
    }

    /**
     * Set block title.
     */
    fun setTitle(text: CharSequence?) {
        titleView.setTextOrHide(text)
    }
}
