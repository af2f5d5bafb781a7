/*
 * Shows one cashback entry: setCashback puts the icon and name of a LoyaltyCashbackUiModel on
 * textLoyalty and its value in amount.
 */
package ru.ralveno.ui.timeline.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ru.ralveno.timeline.databinding.ViewPreDetailCashbackBinding
import ru.ralveno.ui.mappers.LoyaltyCashbackUiModel
import ru.ralveno.utils.extensions.setDrawables

internal class PredetailCashbackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = ViewPreDetailCashbackBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Nothing is kept, so each call simply overwrites the previous cashback.
     */
    fun setCashback(cashback: LoyaltyCashbackUiModel) = with(binding) {
        textLoyalty.setDrawables(cashback.icon)
        textLoyalty.text = cashback.name
        amount.text = cashback.value
    }
}
