/*
 * Fills the card limits block from a map of limit type to limit list. The expense and
 * cash-withdrawal sections each take the first MONTHLY or DAILY limit of their type. Each shows it
 * as a limit line, a progress bar, the amount spent and the amount left, and is hidden when no
 * such limit exists. A separate row shows the cash limit of period WITHOUT_COMMISSION and, when
 * that limit has a tooltip, reports taps with its type name.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.containers.contracts.CardLimitType
import ru.ralveno.data.models.containers.contracts.CardProductLimit
import ru.ralveno.data.models.containers.contracts.card.limit.LimitInfoType
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemDetailedLimitBinding
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.visible

class LimitViewHolder(private val binding: ItemDetailedLimitBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private fun notifyWithoutCommissionClick(listener: (String) -> Unit, view: View) {
        listener(LimitInfoType.WITHOUT_COMMISSION.typeName)
    }

    fun bind(limits: Map<CardLimitType, List<CardProductLimit>>, listener: (String) -> Unit) {
        // One builder is reused for every amount, with setMoney called before each build.
        val moneyStringBuilder = MoneyUtils.MoneyStringBuilder()

        //Daily or monthly limits
        limits[CardLimitType.EXPENSE_TRANSACTIONS]?.firstOrNull { it.periodType == LimitInfoType.MONTHLY || it.periodType == LimitInfoType.DAILY }?.let {
            binding.apply {
                expenseTransactionsLayout.visible()
                // The limit line is the max amount plus a period suffix: monthly wording for
                // MONTHLY, daily wording for DAILY.
                expenseTransactionsLimit.text =
                    moneyStringBuilder.setMoney(MoneyModel(it.maxValue)).build().toString() + " в " + if (it.periodType == LimitInfoType.MONTHLY) "месяц" else "день"
                // Share of the limit used, as a percentage truncated by toInt; when amountUsed
                // equals maxValue the bar reads 100.
                expenseTransactionsProgress.progress = (it.amountUsed / it.maxValue * 100).toInt()
                expenseTransactionsSpent.text = moneyStringBuilder.setMoney(MoneyModel(it.amountUsed)).build().toString()
                expenseTransactionsLeft.text =
                    moneyStringBuilder.setMoney(MoneyModel(it.maxValue - it.amountUsed)).build()
                        .toString()

            }
        } ?: run {
            // Reached only when the type is missing from the map or has no MONTHLY or DAILY limit,
            // since the apply block never yields null.
            binding.expenseTransactionsLayout.gone()
        }

        //Cash withdrawal limits
        limits[CardLimitType.CASH_WITHDRAWAL]?.firstOrNull { it.periodType == LimitInfoType.MONTHLY || it.periodType == LimitInfoType.DAILY }
            ?.let{
                binding.apply {
                    cashWithdrawalLayout.visible()
                    cashWithdrawalLimit.text = moneyStringBuilder.setMoney(MoneyModel(it.maxValue)).build().toString() + " в " + if (it.periodType == LimitInfoType.MONTHLY) "месяц" else "день"
                    cashWithdrawalProgress.progress = (it.amountUsed / it.maxValue * 100).toInt()
                    cashWithdrawalSpent.text = moneyStringBuilder.setMoney(MoneyModel(it.amountUsed)).build().toString()
                    cashWithdrawalLeft.text = moneyStringBuilder.setMoney(MoneyModel(it.maxValue - it.amountUsed)).build().toString()
                }
            } ?: run {
            binding.cashWithdrawalLayout.gone()
        }


        //Without commission limit
        limits[CardLimitType.CASH_WITHDRAWAL]?.firstOrNull { it.periodType == LimitInfoType.WITHOUT_COMMISSION }
            ?.let {
                // The same CASH_WITHDRAWAL list is searched again, this time for the
                // WITHOUT_COMMISSION entry, whose max value becomes the row's caption.
                binding.availableCashWithdrawalLimit.visible()
                val withoutCommissionAmount =
                    moneyStringBuilder.setMoney(MoneyModel(it.maxValue)).build().toString()
                binding.availableCashWithdrawalLimit.setCaption(withoutCommissionAmount)
                if (it.tooltip != null) {
                    binding.availableCashWithdrawalLimit.setEndIcon(R.drawable.s2)
                    binding.availableCashWithdrawalLimit.setEndContainerClickListener {
                        // Here it is the clicked View from the listener lambda, not the limit; the
                        // view is ignored and only the type name is sent.
                        notifyWithoutCommissionClick(listener, it)
                    }
                } else {
                    binding.availableCashWithdrawalLimit.setEndIcon(null)
                }
            } ?: binding.availableCashWithdrawalLimit.gone()
    }
}
