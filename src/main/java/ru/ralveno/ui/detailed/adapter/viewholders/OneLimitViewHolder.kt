/*
 * Shows a spending limit: three labels, the limit and available amounts, a progress bar of the
 * spent share and the spent amount as text. Amounts are formatted through
 * MoneyUtils.MoneyStringBuilder.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemDetailedOneLimitBinding
import ru.ralveno.utils.MoneyUtils

class OneLimitViewHolder(private val binding: ItemDetailedOneLimitBinding) : RecyclerView.ViewHolder(binding.root) {
    private var limitLabel: TextView? = binding.limitLabel
    private var limitHint: TextView? = binding.limitHint
    private var availableLabel: TextView? = binding.availableLabel
    private var limitAmountView: TextView? = binding.limitAmountView
    private var availableAmountView: TextView? = binding.availableAmountView
    private var progressBar: ProgressBar? = binding.progressBar
    private var remainderView: TextView? = binding.remainderView

    fun bindLimit(limitAmount: MoneyModel, availableLimitAmount: MoneyModel) {
        with(itemView.context) {
            // One builder serves all three amounts. Each build follows its own setMoney call.
            val moneyStringBuilder = MoneyUtils.MoneyStringBuilder()

            limitLabel?.text = getString(R.string.X1)

            limitHint?.text = getString(R.string.a2)

            availableLabel?.text = getString(R.string.V1)

            limitAmountView?.text = moneyStringBuilder.setMoney(limitAmount).build().toString()
            availableAmountView?.text = moneyStringBuilder.setMoney(availableLimitAmount).build().toString()

            val limit = limitAmount.amount
            // The spent amount is the limit minus what is still available. It also feeds the
            // remainder text.
            val allSpent = limitAmount.amount - availableLimitAmount.amount

            // toInt truncates toward zero. Example: a limit of 10000 with 2500 available gives
            // 7500 spent, which is 75 percent on the bar.
            val percentOfMaxLimit = (allSpent.toDouble() / limit * 100).toInt()

            progressBar?.progress = percentOfMaxLimit
            remainderView?.text = moneyStringBuilder.setMoney(MoneyModel(allSpent)).build().toString()
        }
    }
}
