/*
 * Builds a checkable list row as a FrameLayout that inflates a layout with a checkbox, start icon,
 * title, caption and end text. The checked state lives only in the checkbox, and setChecked
 * notifies the listener on every call. The text and icon setters hide their view whenever the
 * value is null or empty, so a row collapses to whatever has content.
 */
package ru.ralveno.ui.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.ralveno.coreui.databinding.SelectableListItemBinding

class SelectableListItem
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), Checkable {

    interface OnCheckedChangeListener {

        fun onCheckedChanged(isChecked: Boolean, item: SelectableListItem)
    }

    // Inflate the content of the SelectableListItem.
    private val binding: SelectableListItemBinding = SelectableListItemBinding.inflate(LayoutInflater.from(context), this, true)

    private var onCheckedChangeListener: OnCheckedChangeListener? = null
    // These fields read binding, so they must stay below its declaration, where it has already
    // been inflated.
    private val rootContainer: ConstraintLayout = binding.containerLayout
    private val startContainer: FrameLayout = binding.iconContainer
    private val centerContainer: ConstraintLayout = binding.leftLayout
    private val endContainer: ConstraintLayout = binding.rightLayout

    val titleView: TextView = binding.titleText
    val captionView: TextView = binding.subtitleText
    private val endTextView: TextView = binding.valueText
    val startCheckBox: CheckBox = binding.checkBox
    val startIcon: ImageView = binding.iconImage

    // Edits the icon's existing layout params and reassigns them so the new size is applied; it
    // relies on inflation having given the icon params.
    fun setStartIconSize(iconWidth: Int, iconHeight: Int) {
        startIcon.apply {
            layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
                width = iconWidth
                height = iconHeight
            }
        }
    }

    fun getEndText(): TextView {
        return endTextView
    }

    override fun isChecked(): Boolean = startCheckBox.isChecked

    fun setCaption(@StringRes text: Int) {
        setCaption(context.getText(text))
    }

    fun setCheckBoxVisibility(isVisible: Boolean) {
        startCheckBox.visibility = if (isVisible) View.VISIBLE else View.GONE
    }


    // The listener fires even when the value does not change, and also for calls that come through
    // toggle.
    override fun setChecked(checked: Boolean) {
        startCheckBox.isChecked = checked
        onCheckedChangeListener?.onCheckedChanged(checked, this)
    }

    fun setEndText(text: CharSequence?) {
        endTextView.text = text

        // An empty or null text hides the end view, so it takes no space in the row.
        endTextView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        onCheckedChangeListener = listener
    }

    fun setStartIcon(@DrawableRes resId: Int) {
        // The resource is loaded through ContextCompat, and a null result hides the icon.
        setStartIcon(ContextCompat.getDrawable(context, resId))
    }

    fun setStartIconVisibility(isVisible: Boolean) {
        startIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setTitle(@StringRes text: Int) {
        setTitle(context.getText(text))
    }

    // Goes through setChecked, so toggling also notifies the listener.
    override fun toggle() {
        isChecked = !isChecked
    }

    fun setCaption(text: CharSequence?) {
        captionView.text = text

        captionView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setStartIcon(icon: Drawable?) {
        startIcon.setImageDrawable(icon)

        startIcon.visibility = if (icon == null) View.GONE else View.VISIBLE
    }

    fun setTitle(text: CharSequence?) {
        titleView.text = text

        titleView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
