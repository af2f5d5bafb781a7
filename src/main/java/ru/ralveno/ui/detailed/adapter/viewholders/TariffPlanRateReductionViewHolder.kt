/*
 * Fills one list card that shows how an energy-tariff rate reduction is going for a loan. bind
 * reads the loan's EnergyModel and takes its status from activeTariffStatus, or from
 * activeStatusForOtherTariffs when that is null or empty. It matches the status against the
 * TariffStatus values and picks one of four layouts, or hides the card body for a null model or an
 * unmatched status. The helpers below give bind the day-of-month arc, the spent-percent bar and
 * the summary line, and each one reads the current date on its own.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.content.Context
import android.graphics.PorterDuff
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import kotlin.math.max
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.tariffActive.EnergyModel
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemTariffPlanRateReductionBinding
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.visible
import ru.ralveno.utils.text.DateUtils

class TariffPlanRateReductionViewHolder(
    private val binding: ItemTariffPlanRateReductionBinding
) : RecyclerView.ViewHolder(binding.root) {

    // Formats the string with the total sum and the current and next month names
    private fun buildSummaryText(
        context: Context,
        stringRes: Int,
        spentSum: Float,
        remainingSum: Float
    ): String {
        // One Date is used for both month names, so "next month" is always counted from the same
        // instant as "this month".
        val date = Date()
        return context.getString(
            stringRes,
            MoneyUtils.MoneyStringBuilder()
                .setAmountFromString((spentSum + remainingSum).toString())
                .setCurrencyCode("RUB")
                .build(),
            DateUtils.monthNameRu(date).lowercase(),
            DateUtils.monthNameRu(DateUtils.addMonths(date, 1)).lowercase(),
        )
    }

    // Days left in the current month (today included) and their share of the whole month
    private fun computeDaysProgress(): Pair<String, Float> {
        val now = Date()
        val lastDay = DateUtils.lastDayOfMonth(now)
        val daysTotal = DateUtils.getDayOfMonth(lastDay)
        // The +1 counts today. In a 30-day month, on the 28th this gives 30 - 28 + 1 = 3, and on
        // the last day it gives 1.
        val daysLeft = daysTotal - DateUtils.getDayOfMonth(now) + 1

        val word = DateUtils.russianDayWord(daysLeft)
        val labelText = "$daysLeft\n$word"
        // The float division gives the share of the month still left, between 1/daysTotal and 1.
        // For example, 3 / 30 = 0.1.
        val progress = daysLeft.toFloat() / daysTotal

        return labelText to progress
    }

    /**
     * Returns the percentage that feeds progressBar in the NO_CONDITIONS and ACTIVE branches. A
     * null model gives 0, and non-negative sums give a value from 0 to 100.
     */
    private fun calcSpentPercent(energyModel: EnergyModel?): Int {
        if (energyModel == null) return 0
        // A zero spentSum returns 0 before dividing, so a zero total never reaches the division.
        if (energyModel.spentSum == 0f) return 0
        // The ratio is spent to total (spent plus remaining). For example, 300 / (300 + 300)
        // gives 50, and toInt drops any fraction.
        return ((energyModel.spentSum / (energyModel.spentSum + energyModel.remainingSum)) * 100f).toInt()
    }

    fun bind(container: LoanContainer) {
        val energyModel = container.energyModel
        // The status is worked out before the null check. A null model gives a null status here,
        // but bind returns below before that status is ever used.
        val status = energyModel?.let { tariffActive ->
            if (tariffActive.activeTariffStatus.isNullOrEmpty()) {
                tariffActive.activeStatusForOtherTariffs
            } else
                tariffActive.activeTariffStatus

        }

        if (energyModel == null) {
            binding.cardBody.gone()
            return
        }
        // View holders are recycled, so the body is shown again here after an earlier bind may
        // have hidden it.
        binding.cardBody.visible()

        // One builder serves both amounts in each branch. The amount is set again before every
        // build, so the colour and size options set here apply to the spent and remaining texts
        // alike.
        val moneyString = MoneyUtils.MoneyStringBuilder()
            .setCurrencyCode("RUB")
            .setFractionColor(ContextCompat.getColor(binding.root.context, R.color.T))
            .setFractionSize(R.font.b)
            .setSymbolColor(ContextCompat.getColor(binding.root.context, R.color.T))
            .setSuffixSize(R.font.b)
            .setBoldFraction(true)

        // The status string is compared with the enum values, and most branches take two statuses.
        // Any other string, including null, falls to the else branch.
        when (status) {
            TariffStatus.BASE_NO_CONDITIONS.value, TariffStatus.NO_CONDITIONS.value -> {
                binding.valueText.visible()
                binding.valueText.text = binding.root.context.getText(R.string.z3)
                binding.frameLayout.visible()

                val daysProgress = computeDaysProgress()
                binding.labelText.text = daysProgress.first
                // The share is clamped so it is never negative before the arc animates.
                binding.progressView.animateArcProportion(max(0f, daysProgress.second), true)
                binding.progressView.setActiveColorRes(R.color.A)
                binding.progressView.setNormalColorRes(R.color.g)
                binding.progressBar.progress = calcSpentPercent(energyModel)


                binding.dateText.text = moneyString
                    .setAmountFromString(energyModel.spentSum.toString())
                    .build()
                binding.footerText.text = moneyString
                    .setAmountFromString(energyModel.remainingSum.toString())
                    .build()

                // The string resource gets three arguments: the formatted total of spent and
                // remaining, this month's name and next month's name, both in lowercase.
                binding.amountText.text = buildSummaryText(binding.root.context, R.string.v7, energyModel.spentSum, energyModel.remainingSum)
                binding.imageView.setColorFilter(
                    ContextCompat.getColor(binding.root.context, R.color.g),
                    PorterDuff.Mode.SRC_IN
                )

                binding.cardView.setCardBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.h))
            }

            // Waiting statuses fill the bar to 100 and show a zero remaining amount, whatever
            // remainingSum holds. The summary line below still adds remainingSum into its total.
            TariffStatus.BASE_WAITING_ACTIVE.value, TariffStatus.WAITING_ACTIVE.value -> {
                binding.valueText.visible()
                binding.valueText.text = binding.root.context.getText(R.string.A3)
                binding.frameLayout.visible()

                val daysProgress = computeDaysProgress()
                binding.labelText.text = daysProgress.first
                binding.progressView.animateArcProportion(max(0f, daysProgress.second), true)
                binding.progressView.setActiveColorRes(R.color.A)
                binding.progressView.setNormalColorRes(R.color.g)
                binding.progressBar.progress = 100
                binding.dateText.text = moneyString
                    .setAmountFromString(energyModel.spentSum.toString())
                    .build()
                binding.footerText.text = moneyString
                    .setAmountFromMinor(0L)
                    .build()

                binding.amountText.text = buildSummaryText(binding.root.context, R.string.w7, energyModel.spentSum, energyModel.remainingSum)
                binding.imageView.setColorFilter(
                    ContextCompat.getColor(binding.root.context, R.color.J),
                    PorterDuff.Mode.SRC_IN
                )

                binding.cardView.setCardBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.c))
            }

            TariffStatus.ACTIVE_NO_CONDITIONS.value, TariffStatus.ACTIVE.value -> {
                binding.valueText.visible()
                binding.valueText.text = binding.root.context.getText(R.string.y3)
                binding.frameLayout.visible()

                val daysProgress = computeDaysProgress()
                binding.labelText.text = daysProgress.first
                binding.progressView.animateArcProportion(max(0f, daysProgress.second), true)
                binding.progressView.setActiveColorRes(R.color.A)
                binding.progressView.setNormalColorRes(R.color.g)
                binding.progressBar.progress = calcSpentPercent(energyModel)
                binding.dateText.text = moneyString
                    .setAmountFromString(energyModel.spentSum.toString())
                    .build()
                binding.footerText.text = moneyString
                    .setAmountFromString(energyModel.remainingSum.toString())
                    .build()

                binding.amountText.text = buildSummaryText(binding.root.context, R.string.t7, energyModel.spentSum, energyModel.remainingSum)
                binding.imageView.setColorFilter(
                    ContextCompat.getColor(binding.root.context, R.color.M),
                    PorterDuff.Mode.SRC_IN
                )

                binding.cardView.setCardBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.d))
            }

            // This status hides valueText and frameLayout, so labelText and progressView are not
            // updated and keep whatever an earlier bind put in them.
            TariffStatus.ACTIVE_WAITING_ACTIVE.value -> {
                binding.valueText.gone()
                binding.frameLayout.gone()

                binding.progressBar.progress = 100
                binding.dateText.text = moneyString
                    .setAmountFromString(energyModel.spentSum.toString())
                    .build()
                binding.footerText.text = moneyString
                    .setAmountFromMinor(0L)
                    .build()

                binding.amountText.text = buildSummaryText(binding.root.context, R.string.u7, energyModel.spentSum, energyModel.remainingSum)
                binding.imageView.setColorFilter(
                    ContextCompat.getColor(binding.root.context, R.color.J),
                    PorterDuff.Mode.SRC_IN
                )

                binding.cardView.setCardBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.c))
            }
            else -> {
                // Only the body is hidden here; the texts and colours inside it stay as the last
                // bind left them.
                binding.cardBody.gone()
            }
        }

    }
}
