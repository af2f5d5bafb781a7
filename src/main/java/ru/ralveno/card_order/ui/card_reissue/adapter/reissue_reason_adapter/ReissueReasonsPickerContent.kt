/*
 * Custom view showing the text of one reissue reason inside a picker cell. init inflates the
 * layout, adds its root and stretches it over this view with a ConstraintSet, then reads the
 * enabled flag from XML attributes; bindReason later writes the reason's description into
 * reasonText.
 */
package ru.ralveno.card_order.ui.card_reissue.adapter.reissue_reason_adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ru.ralveno.card_order.databinding.ItemReissueReasonContentBinding
import ru.ralveno.coreui.R
import ru.ralveno.data.models.card_order.ReissueReason

class ReissueReasonsPickerContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching, so init can add the root itself and then constrain it.
     */
    val binding = ItemReissueReasonContentBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        val set = ConstraintSet()
        addView(binding.root)
        set.clone(this)
        // Links the root's four edges to this view's, so the content fills the whole view.
        set.constrainEdges(binding.root, this@ReissueReasonsPickerContent)
        set.applyTo(this)

        // Reads android:enabled through the PickerContent styleable, true when the attribute is
        // absent; the array is recycled once read.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.PickerContent, defStyleAttr, 0)
        isEnabled = attributes.getBoolean(R.styleable.PickerContent_android_enabled, true)
        attributes.recycle()
    }

    /**
     * Установить рамки дочернего view относительно и по размерам родителя.
     * @param constraintSet - сет
     * @param view - чайлд
     * @param parentView - отчий дом
     */
    private fun ConstraintSet.constrainEdges(view: View, parentView: View) {
        connect(view.id, ConstraintSet.TOP, parentView.id, ConstraintSet.TOP)
        connect(view.id, ConstraintSet.START, parentView.id, ConstraintSet.START)
        connect(view.id, ConstraintSet.END, parentView.id, ConstraintSet.END)
        connect(view.id, ConstraintSet.BOTTOM, parentView.id, ConstraintSet.BOTTOM)
    }

    fun bindReason(reissueReason: ReissueReason?) {
        // A null reason leaves reasonText untouched, so a reused view keeps its previous text.
        reissueReason?.let { reason ->
            binding.reasonText.setText(reason.reasonDescription)
        }
    }
}
