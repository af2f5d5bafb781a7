/*
 * Hosts a layout inflated from ItemSimpleFilterBinding inside a ConstraintLayout and exposes the
 * binding publicly, so callers reach its views directly.
 */
package ru.ralveno.ui.timeline.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ru.ralveno.timeline.databinding.ItemSimpleFilterBinding

class SimpleFilterItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to false, so init adds the root itself before recording
     * constraints for it.
     */
    val binding = ItemSimpleFilterBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        val constraintSet = ConstraintSet()

        addView(binding.root)

        // Cloned after addView, so the set already includes the new child.
        constraintSet.clone(this)

        constrainToParent(constraintSet, binding.root, this)
    }

    /**
     * Records a connection from each of the view's four edges to the same edge of parentView in
     * constraintSet. It does not change the views themselves.
     */
    private fun constrainToParent(
        constraintSet: ConstraintSet,
        view: View,
        parentView: View,
    ) {
        constraintSet.connect(
            view.id,
            ConstraintSet.TOP,
            parentView.id,
            ConstraintSet.TOP,
        )
        constraintSet.connect(
            view.id,
            ConstraintSet.START,
            parentView.id,
            ConstraintSet.START
        )
        constraintSet.connect(
            view.id,
            ConstraintSet.END,
            parentView.id,
            ConstraintSet.END
        )
        constraintSet.connect(
            view.id,
            ConstraintSet.BOTTOM,
            parentView.id,
            ConstraintSet.BOTTOM
        )
    }

}
