/*
 * A ViewFlipper that reads an initialChild integer attribute (default 0) when built from XML, then
 * shows that child once inflation has added the children.
 */
package ru.ralveno.tools

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper
import ru.ralveno.coreui.R

class HotViewFlipper : ViewFlipper {

    private val initialChild: Int

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        val typedArray = context.theme.obtainStyledAttributes(attrs,
                R.styleable.HotViewFlipper, 0, 0)

        initialChild = try {
            typedArray.getInteger(R.styleable.HotViewFlipper_initialChild, 0)
        } finally {
            typedArray.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The modulo wraps a large index, e.g. initialChild 5 with 3 children shows child 2.
        if (childCount > 0) displayedChild = initialChild % childCount
    }
}
