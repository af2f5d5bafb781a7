/*
 * Compound picker view that inflates its layout, adds the layout's root as a child, and pins that
 * root to all four parent edges in a ConstraintSet. It then reads its enabled state and icon from
 * styled attributes. The content row is exposed as itemPickerContent. The setEnabled override
 * keeps that row's enabled state in step with the picker and switches the container background and
 * icon visibility.
 */
package ru.ralveno.ui.widgets.itempicker

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.ItemPickerBinding
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show

class ItemPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot false so that init can add the root itself. It is declared before
     * init because the setEnabled override, which init reaches, reads it.
     */
    private val binding = ItemPickerBinding.inflate(LayoutInflater.from(context), this, false)

    val itemPickerContent: ItemPickerContent = binding.contentView

    init {
        val constraintSet = ConstraintSet()
        // The root must already be a child before clone(this), because the set copies constraints
        // only from current children.
        addView(binding.root)
        constraintSet.clone(this)
        connectToParent(constraintSet, binding.root, this)

        val typeArray = context.obtainStyledAttributes(
            attrs, R.styleable.j4, defStyleAttr, 0
        )

        // Assigning isEnabled runs the setEnabled override below, which pushes this value into
        // itemPickerContent. The picker's attribute therefore replaces whatever the content read
        // from its own attributes.
        isEnabled = typeArray.getBoolean(R.styleable.l4, true)
        val iconDrawable = typeArray.getDrawable(R.styleable.k4)
        // Without the attribute, getDrawable gives null and the icon from the layout stays.
        iconDrawable?.let {
            binding.iconView.setImageDrawable(it)
        }

        typeArray.recycle()
    }

    private fun connectToParent(constraintSet: ConstraintSet, view: View, parentView: View) {
        constraintSet.apply {
            connect(view.id, ConstraintSet.TOP, parentView.id, ConstraintSet.TOP)
            connect(view.id, ConstraintSet.START, parentView.id, ConstraintSet.START)
            connect(view.id, ConstraintSet.END, parentView.id, ConstraintSet.END)
            connect(view.id, ConstraintSet.BOTTOM, parentView.id, ConstraintSet.BOTTOM)
        }
    }

    override fun setEnabled(isEnabled: Boolean) {
        super.setEnabled(isEnabled)
        itemPickerContent.isEnabled = isEnabled
        if (isEnabled) {
            binding.containerLayout.background = ContextCompat.getDrawable(context, R.drawable.f)
            binding.iconView.show()
        } else {
            binding.containerLayout.background =
                ColorDrawable(ContextCompat.getColor(context, R.color.k))
            binding.iconView.hide()
        }
    }
}
