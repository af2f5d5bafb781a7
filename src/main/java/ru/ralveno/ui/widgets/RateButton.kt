/*
 * Builds a vertical, horizontally centered button from an icon and an optional caption below it.
 * The icon's drawable switches with the icon's selected state. setChecked flips that state, and
 * the drawable swaps with a fade. setOnClickListener gives one listener to the layout and to both
 * children, so a tap anywhere on the button reaches it.
 */
package ru.ralveno.ui.widgets

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import java.lang.ref.WeakReference
import ru.ralveno.coreui.R
import ru.ralveno.utils.ScaleAnimationTouchListener
import ru.ralveno.utils.extensions.dp
import ru.ralveno.utils.extensions.getColorCompat
import ru.ralveno.utils.extensions.getDrawableCompat
import ru.ralveno.utils.extensions.setMargins
import ru.ralveno.utils.extensions.setTextOrHide

/**
 * checkedRes and uncheckedRes are the drawables for the selected and default icon states, read
 * only while the icon is built.
 */
class RateButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    checkedRes: Int = R.drawable.K,
    uncheckedRes: Int = R.drawable.L
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Gap above the caption, which setCaptionVisible clears and later restores.
     */
    private val captionTopMargin = dp( 8)

    private val icon: ImageView = ImageView(context).apply {
        isClickable = false
        isFocusable = false
        setOnTouchListener(ScaleAnimationTouchListener(WeakReference(this)))
        setImageDrawable(createStateDrawable(checkedRes, uncheckedRes))
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
    }

    private val caption: TextView = TextView(context).apply {
        TextViewCompat.setTextAppearance(this, R.style.G)
        setTextColor(context.getColorCompat(R.color.j))
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        setMargins(top = captionTopMargin)
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        addView(icon)
        addView(caption)
    }

    /**
     * The selected state is added before the empty state set because a StateListDrawable uses the
     * first entry that matches, and an empty set matches every state; in the other order the
     * checked drawable would never show.
     */
    private fun createStateDrawable(checked: Int, unChecked: Int): StateListDrawable {
        val chDrawable = context.getDrawableCompat(checked)
        val uncDrawable = context.getDrawableCompat(unChecked)
        val stateListDrawable = StateListDrawable()
        stateListDrawable.apply {
            setExitFadeDuration(400)
            addState(intArrayOf(android.R.attr.state_selected), chDrawable)
            addState(intArrayOf(), uncDrawable)
        }
        return stateListDrawable
    }

    /**
     * Sets actual caption state.
     *
     * @param caption [CharSequence] value, or null to make [caption] gone.
     */
    fun setCaptionOrGone(caption: CharSequence?) {
        this.caption.setTextOrHide(caption)
    }

    /**
     * Sets actual caption state.
     *
     * @param isGone set `true` to hide the caption: it becomes invisible and takes no height.
     */
    fun setCaptionVisible(isGone: Boolean) {
        caption.run {
            // INVISIBLE keeps the caption in the layout, but its height is forced to 0 and its
            // margin cleared, so the icon alone sets the button height.
            visibility = if (isGone) INVISIBLE else VISIBLE
            if (isGone) {
                setMargins(top = 0)
                layoutParams = LayoutParams(WRAP_CONTENT, 0)
            } else {
                layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                // A fresh LayoutParams carries no margins, so the top margin is applied only after
                // the params are replaced.
                setMargins(top = captionTopMargin)
            }
        }
    }

    /**
     * Sets actual button value.
     */
    fun setChecked(isChecked: Boolean) {
        icon.isSelected = isChecked
    }

    /**
     * Sets the listener on this view and on all its children.
     *
     * @see OnClickListener
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // The children are the icon and the caption; View.setOnClickListener also makes each child
        // clickable, so the icon set non-clickable above takes clicks from here on.
        children.forEach { it.setOnClickListener(l) }
    }
}
