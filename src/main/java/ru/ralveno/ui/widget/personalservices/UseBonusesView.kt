/*
 * Row showing a bonus balance that calls onUseAction when its info element is tapped, through a
 * debounced click listener. The balance can be given as ready text or as a count that gets a
 * plural word.
 */
package ru.ralveno.ui.widget.personalservices

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ru.ralveno.personalservices.R
import ru.ralveno.personalservices.databinding.ItemApplicationBonusesMainLoyaltyBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

class UseBonusesView : LinearLayout {

    private val binding = ItemApplicationBonusesMainLoyaltyBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    var onUseAction: () -> Unit = {}

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
    }

    init {
        binding.info.setDebouncedClickListener { notifyUseAction(this) }
    }

    private fun notifyUseAction(view: UseBonusesView) {
        view.onUseAction()
    }

    fun setBonusAmount(bonuses: String) {
        binding.valueText.text = bonuses
    }

    fun setBonusAmount(bonuses: Int) {
        // The plural form is chosen by the count, so 1 and 5 can get different words; the shown
        // text is the number, a space, then that word.
        val word = this.resources.getQuantityString(R.plurals.bonuses, bonuses)
        binding.valueText.text = "$bonuses $word"
    }
}
