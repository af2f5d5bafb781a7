/*
 * RadioGroup that keeps one ControlView child checked instead of a RadioButton. Each ControlView
 * added gets this group as its checked listener. When one reports checked, check unchecks the
 * previous id, stores the new one and notifies the group's own listener. A null checkedId means
 * nothing has been chosen yet, and -1 clears the choice.
 */
package ru.ralveno.ui.widgets.controls

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import kotlin.jvm.JvmOverloads

/**
 * @see [RadioGroup].
 * This class behaves the same as RadioGroup but dedicated for [ControlView]
 *
 */
class ControlRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @Suppress("UNUSED_PARAMETER") defStyleAttr: Int = 0
) : RadioGroup(context, attrs), ControlView.OnCheckedChangeListener {

    private var checkedChangeListener: OnCheckedChangeListener? = null

    var checkedId: Int? = null
        private set

    private fun setChildChecked(id: Int?, checked: Boolean) {
        if (id == null) return
        // findViewById searches this group's subtree, and children that are not ControlView are
        // skipped.
        findViewById<View>(id)?.let {
            when (it) {
                is ControlView -> it.isChecked = checked
                else -> {/* no-op */}
            }
        }
    }

    override fun onCheckedChanged(view: ControlView, isChecked: Boolean) {
        if (isChecked) {
            // Detaching the listener while check sets this view checked again stops
            // onCheckedChanged from re-entering itself.
            view.setOnCheckedChangeListener(null)
            check(view.id)
            view.setOnCheckedChangeListener(this)
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Only ControlView children are wired to the group; other views are added without a
        // listener.
        with(child) {
            when (this) {
                is ControlView -> setOnCheckedChangeListener(this@ControlRadioGroup)
                else -> {/* no-op */}
            }
            super.addView(child, index, params)
        }
    }

    override fun check(id: Int) {
        // Re-checking the current id returns with no notification. -1 always passes, so clearing
        // the choice still notifies.
        if (id != -1 && (id == checkedId)) return

        if (checkedId != null && checkedId != -1) {
            // Unchecking the previous child makes it report false, which onCheckedChanged ignores.
            setChildChecked(checkedId, false)
        }

        if (id != -1) setChildChecked(id, true)

        checkedId = id
        checkedChangeListener?.onCheckedChanged(this, id)
    }

    /**
     * Maps the unset null state to -1, the value RadioGroup uses for no selection.
     */
    override fun getCheckedRadioButtonId(): Int =
        if (checkedId != null) checkedId!!
        else -1

    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        // Only one listener is held, and a new call replaces the previous one.
        this.checkedChangeListener = listener
    }

}
