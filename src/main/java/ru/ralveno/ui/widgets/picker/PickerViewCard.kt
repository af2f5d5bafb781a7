/*
 * A picker variant for a bank card that adds expiry-date and CVV fields, found by view id. setCard
 * fills the base label, text and icon through the deprecated Item path, then the CVV and the date.
 * The error setters turn a field red and play a shake animation, and clearing an error restores
 * the dark colour.
 */
package ru.ralveno.ui.widgets.picker

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.ralveno.coreui.R

/**
 * Has only the two-argument constructor that XML inflation uses; defStyleAttr is left at
 * PickerView's default of 0.
 */
class PickerViewCard(context: Context, attrs: AttributeSet?) : PickerView(context, attrs) {

    interface CardItem : PickerView.Item {
        val date: String
        val cvv: String
    }

    /**
     * Looked up lazily and nullable, so if the inflated layout has no view with this id, the
     * setters below do nothing.
     */
    private val dateValue: TextView? by lazy { findViewById(R.id.dateValue) }
    private val dateTitle: TextView? by lazy { findViewById(R.id.dateTitle) }
    private val cvvValue: TextView? by lazy { findViewById(R.id.cvvValue) }
    private val cvvTitle: TextView? by lazy { findViewById(R.id.cvvTitle) }

    /**
     * Данные для карточки
     */
    fun setCard(card: CardItem) {
        // CardItem extends Item, so this resolves to the deprecated setItem(Item) overload.
        setItem(card)
        card.run {
            setCvv(cvv)
            setDate(date)
        }
    }

    /**
     * Установить cvv
     */
    fun setCvv(cvv: String?) {
        cvvValue?.text = cvv
    }

    /**
     * Нативная анимация ошибки CVV
     */
    fun setCvvError(isError: Boolean) {
        if (isError) {
            cvvValue?.run {
                setTextColor(ContextCompat.getColor(context, R.color.color_red))
                // The shake animation is loaded again on each call with an error, and it replays
                // each time.
                startAnimation(
                    AnimationUtils.loadAnimation(context, R.anim.shake)
                )
            }
        } else {
            // Clearing only restores the colour; an animation already running is not stopped.
            cvvValue?.setTextColor(ContextCompat.getColor(context, R.color.color_dark))
        }
    }

    /**
     * Установить date
     */
    fun setDate(date: String?) {
        dateValue?.text = date
    }

    /**
     * Нативная анимация ошибки date
     */
    fun setDateError(isError: Boolean) {
        if (isError) {
            dateValue?.run {
                setTextColor(ContextCompat.getColor(context, R.color.color_red))
                startAnimation(
                    AnimationUtils.loadAnimation(context, R.anim.shake)
                )
            }
        } else {
            dateValue?.setTextColor(ContextCompat.getColor(context, R.color.color_dark))
        }
    }
}
