package ru.ralveno.card_order.ui.card_reissue.adapter.reissue_reason_adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ru.ralveno.card_order.databinding.ItemReissueReasonPickerCellBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

/**
 * Row view wrapping the reason content, the check button and the divider.
 */
internal class ReissueReasonsPickerCell(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** UI-компоненты ячейки */
    private val binding = ItemReissueReasonPickerCellBinding.inflate(LayoutInflater.from(context), this, false)

    /** Возвращается UI-компонент с основным контеном ячейки */
    val itemPickerContent: ReissueReasonsPickerContent = binding.content

    /** Возвращается UI-компонент, визуально выступающий разделителем между ячейками */
    val divider: View = binding.divider

    /**
     * Можно ли выбрать, при нажатии с выбранным стейтом? то есть в таком контексте делаем без возможности,
     * что бы по нажатию стейт менялся, что повзволяет точно понимать какой мы выбрали.
     */
    var lockUncheckByClick = false

    /** Лямбда, вызываемая, по нажатию на ячейку */
    var checkedListener: ((Boolean) -> Unit)? = null

    /** Текущий выбор */
    private var checked = false

    init {
        val set = ConstraintSet()
        // The child is added before clone so the set includes it.
        addView(binding.root)
        set.clone(this)
        set.constrainEdges(binding.root, this@ReissueReasonsPickerCell)
        set.applyTo(this)

        binding.root.setDebouncedClickListener {
            onCellClick()
        }
    }

    /**
     * Нажатие на ячейку. Если включен флаг [lockUncheckByClick], нажатие только выбирает ячейку,
     * иначе переключает состояние [checked].
     */
    private fun onCellClick() {
        // With the lock on, tapping a checked cell does nothing, so a selection can't be cleared
        // by a tap.
        if (lockUncheckByClick) {
            if (checked.not()) {
                setChecked(true)
            }
        } else {
            setChecked(checked.not())
        }
    }

    /**
     * Задать статус выбора ячейки
     * @param value - выбрана ли ячейка
     */
    fun setChecked(value: Boolean) {
        checked = value
        // Fires on every call, programmatic ones and false included, before the button is updated.
        checkedListener?.invoke(checked)
        binding.reasonButton.setChecked(checked)
    }

    /**
     * Установить рамки дочернего view относительно и по размерам родителя.
     * @param constraintSet - сет
     * @param view - чайлд
     * @param parentView - отчий дом
     */
    private fun ConstraintSet.constrainEdges(view: View, parentView: View) {
        // Pins all four edges to the parent, stretching the child to its size.
        connect(view.id, ConstraintSet.TOP, parentView.id, ConstraintSet.TOP)
        connect(view.id, ConstraintSet.START, parentView.id, ConstraintSet.START)
        connect(view.id, ConstraintSet.END, parentView.id, ConstraintSet.END)
        connect(view.id, ConstraintSet.BOTTOM, parentView.id, ConstraintSet.BOTTOM)
    }
}
