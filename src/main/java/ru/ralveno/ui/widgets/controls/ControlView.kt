/*
 * Shows a settings-style row, inflated from a layout, that holds a title, a caption, end text, two
 * icons, a radio button and a check box, and exposes the row as one Checkable. The constructor
 * reads the styled attributes once. It first picks which of the two controls is shown and stored
 * in checkable, then fills in texts, icons and the control drawable from the same TypedArray.
 * Checked state always lives in the chosen control: setChecked, toggle and the whole-row touch
 * listener all go through it and report to a single OnCheckedChangeListener. A caption watcher,
 * attached later, keeps the icon and text block top-aligned or centered as the caption's line
 * count changes.
 */
package ru.ralveno.ui.widgets.controls

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.ControlLayoutBinding

open class ControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
), Checkable {

    /**
     * Inflated with this view as parent and attached at once, so every child view used by the
     * initializers below already exists.
     */
    private val binding: ControlLayoutBinding = ControlLayoutBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    protected val titleTextView: TextView = binding.titleText
    protected val captionTextView: TextView = binding.textThird
    val titleIcon: ImageView = binding.iconSecond
    protected val endNumberCard: TextView = binding.textSecond

    val startIconContainer: ConstraintLayout = binding.layoutFirst
    val startIcon: ImageView = binding.iconView

    protected val radioButton: RadioButton = binding.radioButton
    val checkBox: CheckBox = binding.checkBox

    /**
     * Assigned once in init from selectCheckable. It is the same object as radioButton or
     * checkBox, whichever one is visible.
     */
    private val checkable: Checkable

    /**
     * Re-checks alignment after every caption change. It is registered only from the deferred post
     * in init, so caption text set while reading attributes does not trigger it.
     */
    private val captionWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            updateLayoutWeights()
        }
    }

    // A tap anywhere on the view checks a radio button or toggles a check box.
    private val touchListener: OnTouchListener =
        OnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // A tap only ever sets a radio button to checked and never clears it, while it
                // flips a check box. Both paths go through setChecked, so the listener is
                // notified.
                if (checkable is RadioButton) {
                    isChecked = true
                } else {
                    toggle()
                }
                // Runs after the state change, so a click listener already sees the new isChecked
                // value.
                performClick()
            }
            // Every event is consumed, so the row's own onTouchEvent is skipped and click
            // listeners are reached only through performClick above.
            true
        }

    init {
        setOnTouchListener(touchListener)
        // Deferred with post so the watcher and the first alignment pass run after construction,
        // when lineCount can reflect a laid-out caption rather than a text view with no layout
        // yet.
        captionTextView.post {
            captionTextView.addTextChangedListener(captionWatcher)
            updateLayoutWeights()
        }
        val attr = context.theme.obtainStyledAttributes(attrs, R.styleable.H1, 0, 0)
        try {
            // Must run before setupAttributes, because setRadioButtonAttributes picks the target
            // control by reading the visibility that selectCheckable sets.
            checkable = selectCheckable(attr)
            setupAttributes(attr)
        } finally {
            // Recycled even if reading throws. The TypedArray is not used after this point.
            attr.recycle()
        }
    }

    // Aligns the start icon and the control to the top while the caption wraps, centers them otherwise.
    private fun updateLayoutWeights() {
        val titleLayout = binding.layoutFourth
        val lineCount: Int = captionTextView.lineCount

        // The safe casts only read the current biases. A null bias equals neither 0 nor 0.5, so it
        // falls into whichever update branch the line count selects.
        val currentTitleLayout = titleLayout.layoutParams as? LayoutParams
        val weightLayoutSecond = currentTitleLayout?.verticalBias

        val currentIconLayout = startIconContainer.layoutParams as? LayoutParams
        val weightIconSecond = currentIconLayout?.verticalBias

        val isTextLayoutSecondZeroWeight = weightLayoutSecond == 0.0f
        val isIconContainerZeroWeight = weightIconSecond == 0.0f
        val areBothZeroWeight = isTextLayoutSecondZeroWeight && isIconContainerZeroWeight

        val isTextLayoutSecondHalfWeight = weightLayoutSecond == 0.5f
        val isIconContainerHalfWeight = weightIconSecond == 0.5f
        val areBothHalfWeight = isTextLayoutSecondHalfWeight && isIconContainerHalfWeight

        // Layout params are written only when the pair is not already at the target. Example: the
        // caption goes from 1 to 3 lines with both biases at 0.5, so both become 0.0; a later edit
        // that keeps 3 lines finds both at 0.0 and does nothing. If only one bias is off, both are
        // rewritten.
        when {
            lineCount > 1 && !areBothZeroWeight -> {
                (startIconContainer.layoutParams as LayoutParams).let { layoutParams ->
                    layoutParams.verticalBias = 0.0f
                    // Reassigning the params object requests a new layout, which is what applies
                    // the changed bias.
                    startIconContainer.layoutParams = layoutParams
                }

                (titleLayout.layoutParams as LayoutParams).let { layoutParams ->
                    layoutParams.verticalBias = 0.0f
                    titleLayout.layoutParams = layoutParams
                }
            }
            lineCount <= 1 && !areBothHalfWeight -> {
                (startIconContainer.layoutParams as LayoutParams).let { layoutParams ->
                    layoutParams.verticalBias = 0.5f
                    startIconContainer.layoutParams = layoutParams
                }

                (titleLayout.layoutParams as LayoutParams).let { layoutParams ->
                    layoutParams.verticalBias = 0.5f
                    titleLayout.layoutParams = layoutParams
                }
            }
        }
    }

    private fun showCheckBox() {
        checkBox.visibility = VISIBLE
        radioButton.visibility = GONE
    }

    private fun showRadioButton() {
        radioButton.visibility = VISIBLE
        checkBox.visibility = GONE
    }

    private fun selectCheckable(attr: TypedArray): Checkable {
        // Integer attribute O1: 1 selects the check box, while 0, a missing value or any other
        // number falls back to the radio button. The unused control is set to GONE.
        return when (attr.getInt(R.styleable.O1, 0)) {
            0 -> {
                showRadioButton()
                radioButton
            }
            1 -> {
                showCheckBox()
                checkBox
            }
            else -> {
                showRadioButton()
                radioButton
            }
        }
    }

    private fun setRadioButtonAttributes(attr: TypedArray) {
        val radioButtonDrawable = attr.getDrawable(R.styleable.I1)
        radioButtonDrawable?.let { drawable ->
            if (radioButton.visibility == VISIBLE) {
                radioButton.buttonDrawable = drawable
            } else {
                checkBox.buttonDrawable = drawable
            }
        }
    }

    /**
     * Unlike setStartIcon, this changes only the container's visibility and leaves startIcon's own
     * visibility as inflated.
     */
    private fun setStartIconAttributes(attr: TypedArray) {
        val iconDrawable = attr.getDrawable(R.styleable.K1)
        if (iconDrawable != null) {
            startIconContainer.visibility = VISIBLE
            startIcon.setImageDrawable(iconDrawable)
        } else {
            startIconContainer.visibility = GONE
            startIcon.setImageDrawable(null)
        }
    }

    private fun setTextAttributes(attr: TypedArray) {
        // A missing style attribute reads as 0, which emphasizes the caption. Missing title or
        // caption strings come back null and hide those views.
        setTextStyle(attr.getInt(R.styleable.L1, 0))
        setTitle(attr.getString(R.styleable.M1))
        setCaption(attr.getString(R.styleable.J1))
    }

    private fun setTitleIconAttributes(attr: TypedArray) {
        setTitleIcon(attr.getDrawable(R.styleable.N1))
    }

    private fun setupAttributes(attr: TypedArray) {
        setTextAttributes(attr)
        setStartIconAttributes(attr)
        setTitleIconAttributes(attr)
        setRadioButtonAttributes(attr)
    }

    /**
     * emphasizeTitle and emphasizeCaption swap the same two text appearances and the alphas 1 and
     * 0.6 between title and caption. The title icon always takes the title's alpha.
     */
    protected fun emphasizeTitle() {
        titleTextView.setTextAppearance(context, R.style.A)
        titleTextView.alpha = 1f
        titleIcon.alpha = 1f

        captionTextView.setTextAppearance(context, R.style.y)
        captionTextView.alpha = 0.6f
    }

    protected fun emphasizeCaption() {
        titleTextView.setTextAppearance(context, R.style.y)
        titleTextView.alpha = 0.6f
        titleIcon.alpha = 0.6f

        captionTextView.setTextAppearance(context, R.style.A)
        captionTextView.alpha = 1f
    }

    /**
     * Delegates to the visible control, so state set directly on that control is reported here
     * too.
     */
    override fun isChecked(): Boolean = checkable.isChecked

    fun setCaption(@StringRes text: Int) {
        setCaption(context.getString(text))
    }

    fun setCardNumber(cardNumber: CharSequence?) {
        // Null or empty text clears and hides the end text; any other text shows it.
        if (cardNumber.isNullOrEmpty()) {
            endNumberCard.text = null
            endNumberCard.visibility = GONE
            return
        }

        endNumberCard.text = cardNumber
        endNumberCard.visibility = VISIBLE
    }

    override fun setChecked(checked: Boolean) {
        checkable.isChecked = checked
        // Notified on every call, even when checked equals the current state, for example on each
        // tap on an already checked radio button.
        onCheckedChangeListener?.onCheckedChanged(this, checked)
    }

    /**
     * Disabling dims the whole row to ALPHA_IS_DISABLED and makes the row and the control
     * unclickable. Tap toggling stops because super.setEnabled(false), called last, keeps the
     * touch listener from being invoked.
     */
    override fun setEnabled(enabled: Boolean) {
        (checkable as? View)?.isEnabled = enabled
        startIconContainer.isEnabled = enabled

        if (!enabled) {
            alpha = ALPHA_IS_DISABLED
            isClickable = false
            (checkable as? View)?.isClickable = false
        } else {
            alpha = ALPHA_IS_ENABLED
            isClickable = true
            (checkable as? View)?.isClickable = true
        }

        super.setEnabled(enabled)
    }

    /**
     * A single slot: setting a listener replaces the previous one, and null removes it.
     */
    private var onCheckedChangeListener: OnCheckedChangeListener? = null

    fun setOnCheckedChangeListener(onCheckedChangeListener: OnCheckedChangeListener?) {
        this.onCheckedChangeListener = onCheckedChangeListener
    }

    fun setStartIcon(@DrawableRes icon: Int) {
        setStartIcon(ContextCompat.getDrawable(context, icon))
    }

    fun setTextStyle(style: Int) {
        // 1 emphasizes the title; 0 and any other value emphasize the caption.
        when (style) {
            0 -> emphasizeCaption()
            1 -> emphasizeTitle()
            else -> emphasizeCaption()
        }
    }

    fun setTitle(@StringRes text: Int) {
        setTitle(context.getString(text))
    }

    fun setTitleIcon(@DrawableRes icon: Int) {
        setTitleIcon(ContextCompat.getDrawable(context, icon))
    }

    fun setTitleSingleLine(singleLine: Boolean) {
        titleTextView.isSingleLine = singleLine
    }

    override fun toggle() {
        // Goes through the isChecked setter, so a toggle also notifies the listener.
        isChecked = !isChecked
    }

    /**
     * Declared as a fun interface so Kotlin callers can pass a lambda.
     */
    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(controlView: ControlView, isChecked: Boolean)
    }

    companion object {
        private const val ALPHA_IS_DISABLED = 0.6f
        private const val ALPHA_IS_ENABLED = 1f
    }

    fun setCaption(text: CharSequence?) {
        // Null or empty text clears and hides the caption. Once the deferred watcher is attached,
        // every change here re-runs updateLayoutWeights.
        if (text.isNullOrEmpty()) {
            captionTextView.text = null
            captionTextView.visibility = GONE
            return
        }

        captionTextView.text = text
        captionTextView.visibility = VISIBLE
    }

    fun setStartIcon(icon: Drawable?) {
        startIcon.setImageDrawable(icon)
        // Shows or hides the icon and its container together, unlike the attribute path in
        // setStartIconAttributes.
        if (icon == null) {
            startIcon.visibility = GONE
            startIconContainer.visibility = GONE
        } else {
            startIcon.visibility = VISIBLE
            startIconContainer.visibility = VISIBLE
        }
    }

    fun setTitle(text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            titleTextView.text = null
            titleTextView.visibility = GONE
            return
        }

        titleTextView.text = text
        titleTextView.visibility = VISIBLE
    }

    fun setTitleIcon(icon: Drawable?) {
        if (icon != null) {
            titleIcon.visibility = VISIBLE
            titleIcon.setImageDrawable(icon)
        } else {
            titleIcon.visibility = GONE
            titleIcon.setImageDrawable(null)
        }
    }
}
