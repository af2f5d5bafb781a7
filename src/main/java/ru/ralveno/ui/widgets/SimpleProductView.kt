/*
 * List-row widget with a title, optional title icon, caption, start icon and right-hand text
 * block, set from XML attributes in init and by setters later. Null or empty values hide the
 * related view. The caption's line count sets vertical placement: once the caption wraps, the
 * start icon container and right text container are pinned to the top, otherwise both are
 * centered. A caption TextWatcher, attached via post, re-runs that check on each caption change.
 */
package ru.ralveno.ui.widgets

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.SimpeProductViewBinding
import ru.ralveno.utils.extensions.setTextOrHide

class SimpleProductView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = SimpeProductViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Re-checks alignment after every caption change, including those made through setCaption.
     */
    private val captionWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            alignByLineCount()
        }
    }

    /**
     * These getters return the binding's views on each access so callers can style them directly;
     * the public names differ from the layout ids.
     */
    val titleTextView: TextView get() = binding.titleText

    val captionTextView: TextView get() = binding.subtitleText

    val titleIcon: ImageView get() = binding.arrowImage

    val startIconContainer: ConstraintLayout get() = binding.badgeLayout

    val startIcon: ImageView get() = binding.productImage

    val rightTextContainer: ConstraintLayout get() = binding.priceLayout

    val rightTextCaption: TextView get() = binding.actionText

    val rightTextMain: TextView get() = binding.priceText

    init {
        // Deferred with post so it runs after the constructor returns; TextView.lineCount is 0
        // before a layout exists, which takes the centered branch.
        captionTextView.post {
            captionTextView.addTextChangedListener(captionWatcher)
            alignByLineCount()
        }

        // The TypedArray must be recycled; finally does it even if applying an attribute throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.S7, 0, 0).apply {
            try {
                setupAttributes(this)
            } finally {
                recycle()
            }
        }
    }

    /**
     * Both containers move together, and only when not already both at the target, so a mixed
     * state such as 0 and 0.5 is reset too. Example: a two-line caption with both at 0.5 sets both
     * to 0; a one-line caption with both at 0 sets both to 0.5; two lines with both at 0 changes
     * nothing.
     */
    private fun alignByLineCount() {
        val staticLineCount = captionTextView.lineCount

        val rightTextVerticalGuideLine = (rightTextContainer.layoutParams as? ConstraintLayout.LayoutParams)?.verticalBias
        val leftIconVerticalGuideLine = (startIconContainer.layoutParams as? ConstraintLayout.LayoutParams)?.verticalBias

        val linearAligeStart = rightTextVerticalGuideLine == 0f && leftIconVerticalGuideLine == 0f

        val linearAligeCenter = rightTextVerticalGuideLine == 0.5f && leftIconVerticalGuideLine == 0.5f

        if (staticLineCount > 1 && !linearAligeStart) {
            (startIconContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                verticalBias = 0f
                // Reassigning the params makes the view request a new layout, which changing the
                // bias alone would not.
                startIconContainer.layoutParams = this
            }

            (rightTextContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                verticalBias = 0f
                rightTextContainer.layoutParams = this
            }

            return
        }

        // A line count of 0, as for an empty or not yet laid out caption, also centers both
        // containers.
        if (staticLineCount <= 1 && !linearAligeCenter) {

            (startIconContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                verticalBias = 0.5f
                startIconContainer.layoutParams = this
            }

            (rightTextContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                verticalBias = 0.5f
                rightTextContainer.layoutParams = this
            }

            return
        }
    }

    /**
     * Unlike setStartIcon, this toggles only the container and leaves the image view's own
     * visibility as the layout set it.
     */
    private fun setStartIconAttributes(attr: TypedArray) {
        attr.getDrawable(R.styleable.U7)?.let { icon ->
            startIconContainer.visibility = View.VISIBLE
            startIcon.setImageDrawable(icon)
        } ?: run {
            startIconContainer.visibility = View.GONE
            startIcon.setImageDrawable(null)
        }
    }

    private fun setTextAttributes(attr: TypedArray) {
        setTitle(attr.getString(R.styleable.V7))

        setCaption(attr.getString(R.styleable.T7))
    }

    private fun setTitleIconAttributes(attr: TypedArray) {
        setTitleIcon(attr.getDrawable(R.styleable.W7))
    }

    /**
     * Title and caption go through the public setters, so a missing attribute hides those views.
     */
    private fun setupAttributes(attr: TypedArray) {
        setTextAttributes(attr)
        setStartIconAttributes(attr)
        setTitleIconAttributes(attr)
    }

    /**
     * Resource-id overloads resolve through context and delegate to the CharSequence or Drawable
     * versions; an unknown id makes getString throw.
     */
    fun setCaption(@StringRes text: Int) {
        setCaption(context.getString(text))
    }

    fun setRightCaption(@StringRes text: Int) {
        setRightCaption(context.getString(text))
    }

    fun setRightText(@StringRes text: Int) {
        setRightText(context.getString(text))
    }

    fun setStartIcon(@DrawableRes icon: Int) {
        setStartIcon(ContextCompat.getDrawable(context, icon))
    }

    fun setTitle(@StringRes text: Int) {
        setTitle(context.getString(text))
    }

    fun setTitleIcon(@DrawableRes icon: Int) {
        setTitleIcon(ContextCompat.getDrawable(context, icon))
    }

    /**
     * Null and empty are treated alike: text is cleared and the view set to GONE so it takes no
     * space.
     */
    fun setCaption(text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            captionTextView.text = null
            captionTextView.visibility = GONE
        } else {
            captionTextView.text = text
            captionTextView.visibility = VISIBLE
        }
    }

    fun setRightCaption(text: CharSequence?) {
        rightTextCaption.setTextOrHide(text)
    }

    fun setRightText(text: CharSequence?) {
        rightTextMain.setTextOrHide(text)
    }

    /**
     * The drawable is set before the null check, so null also clears the image; image and
     * container visibility change together.
     */
    fun setStartIcon(icon: Drawable?) {
        startIcon.setImageDrawable(icon)
        icon?.let {
            startIcon.visibility = VISIBLE
            startIconContainer.visibility = VISIBLE
        } ?: run {
            startIcon.visibility = GONE
            startIconContainer.visibility = GONE
        }
    }

    fun setTitle(text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            titleTextView.text = null
            titleTextView.visibility = GONE
        } else {
            titleTextView.text = text
            titleTextView.visibility = VISIBLE
        }
    }

    /**
     * Null hides the title icon and clears its drawable.
     */
    fun setTitleIcon(icon: Drawable?) {
        icon?.let {
            titleIcon.visibility = VISIBLE
            titleIcon.setImageDrawable(icon)
        } ?: run {
            titleIcon.visibility = GONE
            titleIcon.setImageDrawable(null)
        }
    }
}
