/*
 * A toolbar view built from an inflated binding, with a start slot, an end slot and a centered
 * title over a progress bar. Each slot holds either an icon or a text. Showing one hides the other
 * and makes the container visible, while passing null or empty only hides that one view. Click
 * listeners are kept in fields so they can be removed from the containers on detach and put back
 * on attach. The pager callbacks in this package drive the start slot, title and progress from
 * page selection.
 */
package ru.ralveno.ui.widgets.toolbar

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.ToolbarProgressBinding

class ToolbarProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout and the public fields below only expose them.
     */
    private val binding = ToolbarProgressBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )


    val startContainer: ConstraintLayout = binding.toolbar
    val endContainer: ConstraintLayout = binding.actionLayout
    val centerContainer: ConstraintLayout = binding.progressLayout


    val startText: TextView = binding.subtitleText
    val endText: TextView = binding.trailingText
    val centerText: TextView = binding.titleText

    val startIcon: ImageView = binding.navIcon
    val endIcon: ImageView = binding.trailingIcon
    val progressBar: ProgressBar = binding.progressBar

    /**
     * Remembered so onAttachedToWindow can restore listeners that onDetachedFromWindow removed.
     */
    private var startClickListener: View.OnClickListener? = null
    private var endClickListener: View.OnClickListener? = null

    /**
     * Starts with progress 0 and every icon and text view hidden; container visibility is left as
     * the layout defines it.
     */
    init {
        setProgress(0)
        setStartIcon(null)
        setEndIcon(null)
        setEndText(null)
        setStartText(null)
        setCenterText(null)
    }

    /**
     * Each show helper makes one view of a slot visible, reveals the slot's container and hides
     * the slot's other view, so afterwards the slot shows only one of them.
     */
    private fun showEndIcon() {
        endIcon.visibility = VISIBLE
        endContainer.visibility = VISIBLE
        endText.visibility = GONE
    }

    private fun showEndText() {
        endText.visibility = VISIBLE
        endContainer.visibility = VISIBLE
        endIcon.visibility = GONE
    }

    private fun showStartIcon() {
        startIcon.visibility = VISIBLE
        startContainer.visibility = VISIBLE
        startText.visibility = GONE
    }


    private fun showStartText() {
        startText.visibility = VISIBLE
        startContainer.visibility = VISIBLE
        startIcon.visibility = GONE
    }

    /**
     * Puts a back icon in the start slot whose click calls activity.onBackPressed, and tints it
     * with back_icon_tint.
     */
    fun setBackNavigation(activity: Activity) {
        setStartAction(R.drawable.ic_back) { activity.onBackPressed() }
        startIcon.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(context, R.color.back_icon_tint)
        )
    }

    fun setCenterText(@StringRes text: Int) {
        setCenterText(context.getString(text))
    }

    /**
     * The listener is set on the container at once and also remembered for reattachment; null
     * clears both.
     */
    fun setEndClickListener(listener: View.OnClickListener?) {
        endClickListener = listener
        endContainer.setOnClickListener(listener)
    }

    fun setEndIcon(@DrawableRes icon: Int) {
        setEndIcon(ContextCompat.getDrawable(context, icon))
    }

    fun setEndText(@StringRes text: Int) {
        setEndText(context.getString(text))
    }

    /**
     * Treats progress as a percentage on a 0..100 range.
     */
    fun setProgress(progress: Int) {
        updateProgress(progress, 0, 100)
    }

    fun setStartAction(@DrawableRes icon: Int, listener: View.OnClickListener) {
        setStartIcon(icon)
        setStartClickListener(listener)
    }

    fun setStartClickListener(listener: View.OnClickListener?) {
        startClickListener = listener
        startContainer.setOnClickListener(listener)
    }

    fun setStartIcon(@DrawableRes icon: Int) {
        setStartIcon(ContextCompat.getDrawable(context, icon))
    }

    /**
     * colorId is a color resource id, resolved through ContextCompat and applied as a single-color
     * tint.
     */
    fun setStartIconColor(colorId: Int) {
        startIcon.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(context, colorId)
        )
    }

    fun setStartText(@StringRes text: Int) {
        setStartText(context.getString(text))
    }

    /**
     * The text is always stored, but only a non-empty value makes the title visible; null or ""
     * hides it.
     */
    fun setCenterText(text: String?) {
        centerText.text = text

        when (text?.length) {
            0, null -> {
                centerText.visibility = GONE
            }
            else -> {
                centerText.visibility = VISIBLE
            }
        }
    }

    /**
     * A null drawable hides just the icon, and endContainer keeps its visibility. A non-null one
     * goes through showEndIcon, which also hides endText.
     */
    fun setEndIcon(icon: Drawable?) {
        endIcon.setImageDrawable(icon)
        when (icon) {
            null -> {
                endIcon.visibility = GONE
            }
            else -> {
                showEndIcon()
            }
        }
    }

    /**
     * For null or "", the old text stays set but endText is hidden. A non-empty value replaces the
     * text and hides endIcon.
     */
    fun setEndText(text: String?) {
        when (text?.length) {
            0, null -> {
                endText.visibility = GONE
            }
            else -> {
                endText.text = text
                showEndText()
            }
        }
    }

    /**
     * Reapplies only the listeners that were set. A null one is skipped, which leaves the
     * container without a listener, since detach cleared it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startClickListener?.let(startContainer::setOnClickListener)
        endClickListener?.let(endContainer::setOnClickListener)
    }

    /**
     * Detaching drops the listeners from the containers; they are set again when the view is
     * attached.
     */
    override fun onDetachedFromWindow() {
        startContainer.setOnClickListener(null)
        endContainer.setOnClickListener(null)
        super.onDetachedFromWindow()
    }

    /**
     * Shows progress against min..max with animation and always makes the bar visible. min is only
     * applied from API 26, where ProgressBar gained it, so on older versions the min argument is
     * ignored.
     */
    fun updateProgress(progress: Int, min: Int, max: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            progressBar.min = min
        }
        progressBar.max = max
        progressBar.setProgress(progress, true)
        progressBar.visibility = VISIBLE
    }

    /**
     * Follows the same rules as setEndIcon, for the start slot: null hides only startIcon, and a
     * drawable shows it and hides startText.
     */
    fun setStartIcon(icon: Drawable?) {
        startIcon.setImageDrawable(icon)

        when (icon) {
            null -> {
                startIcon.visibility = GONE
            }
            else -> {
                showStartIcon()
            }
        }
    }


    /**
     * Follows the same rules as setEndText, for the start slot: null or "" hides startText and
     * keeps its old text, and a non-empty value shows it and hides startIcon.
     */
    fun setStartText(text: String?) {
        when (text?.length) {
            0, null -> {
                startText.visibility = GONE
            }
            else -> {
                startText.text = text
                showStartText()
            }
        }
    }
}
