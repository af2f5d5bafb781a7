/*
 * Shows the payment block of a loan's detail screen in one of four layouts. bind first shows
 * noteGroup again, then checks in order for a due claim, a non-empty paymentDueComment, a positive
 * remaining amount and a zero remaining amount, then overdue. It calls the matching helper. Each
 * helper first sets which view groups are visible and then fills in the sum, status texts, colours
 * and due-date arc. If no check passes, the views keep their state from the last bind.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import ru.ralveno.data.models.config.CreditDetailScreen
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.containers.contracts.MasterAccountContractModel
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemDetailedToLoanPayBinding
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.visible
import ru.ralveno.utils.text.DateUtils

class ToPayLoanViewHolder(
    private val binding: ItemDetailedToLoanPayBinding
) : RecyclerView.ViewHolder(binding.root) {


    /**
     * Used when a positive sum is still owed. The invoke-on-click listener is attached only when a
     * master account id exists.
     */
    private fun bindActiveRepayment(
        loan: LoanContainer,
        masterId: String?,
        creditDetailScreen: List<CreditDetailScreen>?,
        listener: () -> Unit,
    ) {
        binding.paySum.visible()
        binding.statusGroup.gone()
        binding.statusSubtitle.visible()
        binding.nextPayTopGroup.gone()
        binding.remainingToPayGroup.visible()

        binding.paySum.text = MoneyUtils.MoneyStringBuilder()
            .setMoney(loan.paymentDueAmountRest)
            .build().toString()
        binding.paySum.setTextColorRes(R.color.s)

        binding.statusSubtitle.setText(R.string.g2)
        // With early repayment the sum left to pay is reduced by the deposited amount
        loan.earlyRepayment?.getMaxPartialPayment()?.let {
            binding.paySum.text = MoneyUtils.MoneyStringBuilder()
                .setAmountFromMinor(it - loan.depositAmount.amount)
                .build()
                .toString()
        }

        // The first config entry of type "loan" supplies both texts below. If the list is null or
        // has no such entry, the hard-coded fallback strings are used.
        val creditDetailScreenLoan = creditDetailScreen?.find { it.type == "loan" }

        binding.statusSubtitle.text = creditDetailScreenLoan?.ePDescription
            ?: "Осталось внести по ближайшему платежу с учетом досрочного погашения"

        binding.infoText.text = creditDetailScreenLoan?.masterAccountDescription
            ?: "При отсутствии необходимой суммы на счете кредита деньги будут списаны с вашего сберегательного счета"
        binding.infoText.setTextColorRes(R.color.t)

        if (masterId != null) {
            binding.buttonWithAction.visibility = View.VISIBLE
            binding.buttonWithAction.setDebouncedClickListener { listener.invoke() }

        } else {
            // INVISIBLE keeps the button's layout space, so the rest of the card does not shift.
            binding.buttonWithAction.visibility = View.INVISIBLE
        }

        binding.dueLabelText.setText(R.string.C7)
        // With no due date, today's date is used, so the day count and the date shown are measured
        // against today.
        val paymentDueDate = loan.paymentDueDate ?: Date()

        val paymentDueDatePrevMonth = DateUtils.minusMonths(paymentDueDate, 1)
        val daysLeft = DateUtils.daysBetween(Date(), paymentDueDate)
        val daysPastMonth = DateUtils.daysBetween(paymentDueDatePrevMonth, paymentDueDate)
        // Days left to the due date divided by the length of the month before it. For example, 10
        // days left out of 30 gives about 0.33 of the arc.
        val progress = daysLeft.toFloat() / daysPastMonth.toFloat()

        binding.progressView.setArcProportion(progress)
        binding.progressView.setGradientColorsRes(R.color.n, R.color.m)
        binding.progressView.setNormalColorRes(R.color.A)

        // daysLeft picks the plural form and is also passed in as the number to show.
        binding.daysText.text = binding.root.context.resources
            .getQuantityString(R.plurals.b, daysLeft, daysLeft)

        binding.dateText.text = DateUtils.fullDateFormat_
            .format(paymentDueDate)

    }

    /**
     * Shared by the due-claim case, where finalRequirements is true and picks R1, and the overdue
     * case, where it is false and picks e2. The arc is always drawn full.
     */
    private fun bindDueOrOverdue(loan: LoanContainer, finalRequirements: Boolean) {
        binding.paySum.visible()
        binding.statusGroup.gone()
        binding.statusSubtitle.visible()
        binding.nextPayTopGroup.gone()
        binding.remainingToPayGroup.visible()

        // Сумма к оплате
        binding.paySum.text = MoneyUtils.MoneyStringBuilder().setMoney(loan.paymentDueAmountRest).build()
        binding.paySum.setTextColorRes(R.color.j)

        // Статус
        binding.statusSubtitle.setText(R.string.b2)

        binding.infoText.setTextColorRes(R.color.j)
        binding.infoText.setText(
            if (finalRequirements)
                R.string.R1
            else
                R.string.e2
        )


        val paymentDueDate = loan.paymentDueDate ?: Date()
        // A positive count picks the C7 label; zero or negative picks B7.
        val daysLeft = DateUtils.daysBetween(Date(), paymentDueDate)

        // Заголовок даты
        binding.dueLabelText.setText(
            if (daysLeft > 0)
                R.string.C7
            else
                R.string.B7
        )

        // Прогресс-бар
        binding.progressView.setArcProportion(1f)
        binding.progressView.setActiveColorRes(R.color.C)
        binding.progressView.setNormalColorRes(R.color.A)

        binding.daysText.text = binding.root.context.resources
            .getQuantityString(R.plurals.b, daysLeft, daysLeft)

        binding.dateText.text = DateUtils.fullDateFormat_
            .format(paymentDueDate)

    }

    /**
     * Used when nothing remains to pay on the current payment. The next-payment row appears only
     * when a due date exists.
     */
    private fun bindAwaitingPayment(loan: LoanContainer, textOperDayactiveForMb: Boolean?) {
        binding.paySum.gone()
        binding.statusGroup.visible()
        binding.statusSubtitle.gone()
        binding.remainingToPayGroup.gone()

        binding.statusIcon.setImageResource(R.drawable.Q2)
        binding.statusText.setText(R.string.p7)
        binding.statusText.setTextColorRes(R.color.N)

        if (loan.paymentDueDate == null) {
            binding.nextPayTopGroup.gone()
        } else {
            binding.nextPayTopGroup.visible()
            val paymentDueDate = DateUtils.fullDateFormat_
                .format(loan.paymentDueDate)
            binding.nextPayDateText.text = paymentDueDate
        }

        // Only an explicit false shows the info text. True or null hides the whole note group
        // instead.
        if (textOperDayactiveForMb == false) {
            binding.infoText.setTextColorRes(R.color.t)
            val txt = loan.model.infoText
            if (txt == null) {
                // With no model text, the info line is built from resource d2 and the due date, or
                // today's date when there is none.
                binding.infoText.text = binding.root.resources
                    .getString(
                        R.string.d2,
                        DateUtils.fullDateFormat_
                            .format(loan.paymentDueDate ?: Date()),
                    )
            } else {
                binding.infoText.text = txt
            }
        } else {
            binding.noteGroup.visibility = View.GONE
        }
    }

    /**
     * Uses only fixed resources, so nothing from the loan is shown in this layout.
     */
    private fun bindNoPaymentDue() {
        binding.paySum.gone()
        binding.statusGroup.visible()
        binding.statusSubtitle.visible()
        binding.nextPayTopGroup.gone()
        binding.remainingToPayGroup.gone()

        binding.statusIcon.setImageResource(R.drawable.V2)
        binding.statusText.setText(R.string.q7)
        binding.statusText.setTextColorRes(R.color.v)

        binding.statusSubtitle.setText(R.string.g2)

        binding.infoText.setTextColorRes(R.color.t)
        binding.infoText.setText(R.string.f2)
    }

    fun bind(
        loan: LoanContainer,
        masterAccount: MasterAccountContractModel?,
        creditDetailScreen: List<CreditDetailScreen>?,
        textOperDayactiveForMb: Boolean?,
        listener: () -> Unit,
    ) {

        // bindAwaitingPayment can hide noteGroup, so it is shown again on every bind before the
        // holder is reused.
        binding.noteGroup.visible()
        when {
            loan.hasDueClaim() -> {
                bindDueOrOverdue(loan, true)
            }
            loan.paymentDueComment.isNotEmpty() -> {
                bindNoPaymentDue()
            }
            // Because the > 0 and == 0 checks come first, the hasOverdue branch below is reached
            // only when the remaining amount is negative.
            loan.paymentDueAmountRest.amount > 0L -> {
                bindActiveRepayment(loan, masterAccount?.id, creditDetailScreen, listener)
            }
            loan.paymentDueAmountRest.amount == 0L -> {
                bindAwaitingPayment(loan, textOperDayactiveForMb)
            }
            loan.hasOverdue() -> {
                bindDueOrOverdue(loan, false)
            }
        }
    }


}
