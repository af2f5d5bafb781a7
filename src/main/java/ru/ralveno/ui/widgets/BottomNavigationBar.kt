/*
 * Horizontal tab bar that inflates its own layout of tab items, gives each one equal width and
 * tracks which tab is selected. Item clicks go through the handler set in addView. That handler
 * either reports a reselect or asks tabSelectedListener before calling selectTab. selectTab sets
 * isSelected on every child, and each item then raises or lowers itself.
 */
package ru.ralveno.ui.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import ru.ralveno.coreui.R

class BottomNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * -1 means no tab has been selected yet.
     */
    private var selectedId = -1
    var tabSelectedListener: ((selectedTabId: Int) -> Boolean)? = null
    var tabReselectedListener: (() -> Unit)? = null

    init {

        // Inflated children are attached through addView, so this layout may hold only
        // BottomNavigationItem views.
        LayoutInflater.from(context).inflate(R.layout.G0, this, true)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL
        clipChildren = false
        clipToPadding = false
        setBackgroundColor(Color.WHITE)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)

        if (child is BottomNavigationItem) {
            val lp = child.layoutParams as LayoutParams
            // Weight 1 on every item splits the bar width evenly among the tabs.
            lp.weight = 1f
            child.layoutParams = lp
            child.setOnClickListener { v ->

		if (selectedId == v.id) {
                    tabReselectedListener?.invoke()
                    return@setOnClickListener
                }

                // A null listener yields null, which is not false, so the tab is still selected;
                // only an explicit false vetoes it. Example: tab 3 is selected, tab 5 is tapped
                // and the listener returns true, so selectedId becomes 5.
                if (tabSelectedListener?.invoke(v.id) != false) {
                    selectedId = v.id
                    selectTab(v.id)
                }
            }
        } else {
            throw IllegalArgumentException("BottomNavigationBar must only contain instances of BottomNavigationItem")
        }
    }

    fun selectTab(id: Int, invalidate: Boolean = false) {
        selectedId = id

        for (v in children) {
            val i = v as BottomNavigationItem
            i.isSelected = selectedId == i.id
        }

        // Programmatic selection notifies the listener only when asked, and its return value is
        // ignored here.
        if (invalidate) {
            tabSelectedListener?.invoke(id)
        }
    }
}
