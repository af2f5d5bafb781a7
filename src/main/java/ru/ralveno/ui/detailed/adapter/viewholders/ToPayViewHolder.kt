/*
 * Shows a credit card's payment-due state in one item layout. Each of the four show methods first
 * sets the visibility of the same five views and groups, then fills in texts, colors and the arc
 * for its mode. A recycled holder keeps whatever the previous bind set, so every mode must set
 * visibility again. bind picks the mode from the card's remaining due amount, its comment flag and
 * its overdue flag.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import ru.ralveno.data.models.containers.contracts.CreditCardContractModel
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemDetailedToPayBinding
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.setTintRes
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.text.DateUtils

class ToPayViewHolder(private val binding: ItemDetailedToPayBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private fun showRemainingToPay(card: CreditCardContractModel) = binding.run {
        paySum.show()
        statusGroup.hide()
        statusSubtitle.show()
        nextPayTopGroup.hide()
        remainingToPayGroup.show()

        paySum.text = MoneyUtils.MoneyStringBuilder()
            .setMoney(card.paymentDueAmountRest)
            .build()
            .toString()
        // The amount uses color s here and color j in the overdue mode.
        paySum.setTextColorRes(R.color.s)

        statusSubtitle.setText(R.string.P1)

        infoIcon.setTintRes(R.color.t)
        infoText.setTextColorRes(R.color.t)
        // If the card has no infoText, the generic string c2 is shown instead.
        card.infoText?.let {
            infoText.text = it
        } ?: infoText.setText(R.string.c2)

        dueLabel.setText(R.string.C7)
        // An unparseable due date falls back to now, so days comes out as 0 and the arc as 0.
        val dueDate = DateUtils.Parse.parseOrNull(card.paymentDueDate) ?: Date()
        // The period is the span from one month before the due date up to the due date. For
        // example, 10 days left in a 30-day span gives an arc of 10/30 ≈ 0.33.
        val previousMonth = DateUtils.minusMonths(dueDate, 1)
        val date = Date()
        val days = DateUtils.daysBetween(date, dueDate)
        // Fraction of the period that is left until the due date
        arcProgress.setArcProportion(days / DateUtils.daysBetween(previousMonth, dueDate).toFloat())
        arcProgress.setGradientColorsRes(R.color.n, R.color.m)
        arcProgress.setNormalColorRes(R.color.A)
        // days is both the plural selector and the format argument, so the text agrees with the
        // number.
        daysLeftText.text = root.context.resources.getQuantityString(
            R.plurals.b,
            days, days
        )
        dateText.text = DateUtils.fullDateFormat_.format(dueDate)
    }

    private fun showOverdue(card: CreditCardContractModel) = binding.run {
        paySum.show()
        statusGroup.hide()
        statusSubtitle.show()
        nextPayTopGroup.hide()
        remainingToPayGroup.show()

        paySum.text = MoneyUtils.MoneyStringBuilder()
            .setMoney(card.paymentDueAmountRest)
            .build()
        paySum.setTextColorRes(R.color.j)

        statusSubtitle.setText(R.string.b2)

        infoIcon.setTintRes(R.color.j)
        infoText.setTextColorRes(R.color.j)
        infoText.setText(R.string.e2)

        val dueDate = DateUtils.Parse.parseOrNull(card.paymentDueDate) ?: Date()
        val days = DateUtils.daysBetween(Date(), dueDate)
        // Only a due date still in the future gets the C7 label; today or a past date gets B7.
        if (days > 0)
            dueLabel.setText(R.string.C7)
        else
            dueLabel.setText(R.string.B7)
        // When overdue, the arc is always drawn full, whatever the day count.
        arcProgress.setArcProportion(1F)
        arcProgress.setActiveColorRes(R.color.C)
        arcProgress.setNormalColorRes(R.color.A)
        daysLeftText.text = root.context.resources.getQuantityString(
            R.plurals.b,
            days, days
        )
        dateText.text = DateUtils.fullDateFormat_.format(dueDate)
    }

    private fun showPaid(card: CreditCardContractModel) = binding.run {
        paySum.hide()
        statusGroup.show()
        statusSubtitle.hide()
        nextPayTopGroup.show()
        remainingToPayGroup.hide()

        statusIcon.setImageResource(R.drawable.Q2)
        statusText.setText(R.string.p7)
        statusText.setTextColorRes(R.color.N)

        // paymentDateText is set only when the due date parses; otherwise it keeps its earlier
        // text.
        DateUtils.Parse.parseOrNull(card.paymentDueDate)?.let {
            paymentDateText.text = DateUtils.fullDateFormat_.format(it)
        }

        // A missing or unparseable calculation date becomes an empty string in the d2 message.
        val paymentCalculationDate = DateUtils.Parse.parseOrNull(card.paymentCalculationDate)
            ?.let { DateUtils.fullDateFormat_.format(it) } ?: ""

        infoIcon.setTintRes(R.color.t)
        infoText.setTextColorRes(R.color.t)
        card.infoText?.let {
            infoText.text = it
        } ?: let {
            infoText.text = root.resources.getString(
                R.string.d2,
                paymentCalculationDate
            )
        }
    }

    /**
     * Uses no card data, only fixed resources, so every card with a due comment looks the same.
     */
    private fun showPaymentComment() = binding.run {
        paySum.hide()
        statusGroup.show()
        statusSubtitle.show()
        nextPayTopGroup.hide()
        remainingToPayGroup.hide()

        statusIcon.setImageResource(R.drawable.V2)
        statusText.setText(R.string.q7)
        statusText.setTextColorRes(R.color.v)
        statusSubtitle.setText(R.string.P1)

        infoIcon.setTintRes(R.color.t)
        infoText.setTextColorRes(R.color.t)

        infoText.setText(R.string.f2)
    }

    /**
     * Order matters. A null amount counts as 0 for the first check but fails the equality check,
     * so only a null amount reaches the comment and overdue branches. For example, amount 500
     * shows remaining and amount 0 shows paid. If nothing matches, the views keep their previous
     * state.
     */
    fun bind(card: CreditCardContractModel) = when {
        (card.paymentDueAmountRest?.amount ?: 0L) > 0L -> showRemainingToPay(card)
        card.paymentDueAmountRest?.amount == 0L -> showPaid(card)
        card.hasPaymentDueComment() -> showPaymentComment()
        card.hasOverdue() -> showOverdue(card)
        else -> Unit
    }
}
