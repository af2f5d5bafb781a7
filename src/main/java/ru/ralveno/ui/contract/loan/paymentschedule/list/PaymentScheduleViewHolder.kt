/*
 * Fills one payment schedule row from its item. It sets a background from the pay date, puts the
 * pay date into amountView and shows service icons, then writes the due amount in rubles into
 * titleView, styled by the payment state. Colors and icon visibility are reset on every bind
 * because holders are recycled. A MISSED state returns early and leaves a status text in the title
 * instead of the amount.
 */
package ru.ralveno.ui.contract.loan.paymentschedule.list

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ItemPaymentScheduleBinding
import ru.ralveno.data.models.contract.loan.ServiceType
import ru.ralveno.data.models.loan.dbo.loan.PaymentScheduleItem
import ru.ralveno.data.models.loan.dbo.loan.PaymentScheduleStatus
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.DateUtils

class PaymentScheduleViewHolder(
    private val binding: ItemPaymentScheduleBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(payment: PaymentScheduleItem, onClickItem: PaymentScheduleItem.() -> Unit) {
        with(binding) {

            // Past pay dates get the primary background and later ones none; with no date the
            // background is cleared.
            payment.getPayDate()?.also { payDate ->
                root.setBackgroundColor(
                    if (payDate.before(Date()))
                        ContextCompat.getColor(root.context, R.color.colorBackgroundPrimary)
                    else
                        Color.TRANSPARENT
                )
            } ?: root.setBackgroundColor(Color.TRANSPARENT)

            // onClickItem is a function with a receiver, so calling it this way runs it with the
            // bound payment as receiver.
            root.setOnClickListener { onClickItem(payment) }
            // Secondary colors are set again on each bind because a recycled holder may still
            // carry the dark colors that a DUE row sets below.
            amountView.setTextColor(ContextCompat.getColor(root.context, R.color.colorTextSecondary))
            titleView.setTextColor(ContextCompat.getColor(root.context, R.color.colorTextSecondary))
            // amountView gets the pay date as dd.MM.yyyy, not a sum.
            amountView.text = DateUtils.Format.formatWithPattern("dd.MM.yyyy", payment.getPayDate())
            // All four service icons are hidden first, so after recycling only the icons that
            // match this payment end up visible.
            icon1.visibility = View.GONE
            icon4.visibility = View.GONE
            icon3.visibility = View.GONE
            icon2.visibility = View.GONE
            // A positive early repayment amount shows icon2. A missing amount counts as 0 and
            // leaves the icon hidden.
            if ((payment.amount?.getEarlyRepaymentAmount() ?: 0L) > 0L) {
                icon2.visibility = View.VISIBLE
            }

            // Each known service type only turns its icon on, so repeated services are harmless.
            // EASY_PAY shares icon2 with early repayment, and other types change nothing.
            payment.getAgreementService()?.forEach {
                when (it.serviceType) {
                    ServiceType.CHANGE_PAY_DATE -> icon1.visibility = View.VISIBLE
                    ServiceType.SKIP_PAY -> icon4.visibility = View.VISIBLE
                    ServiceType.REDUCE_PAY -> icon3.visibility = View.VISIBLE
                    ServiceType.EASY_PAY -> icon2.visibility = View.VISIBLE
                    else -> {}
                }
            }

            // The due amount is passed in minor units. A missing amount becomes 0, but it is never
            // shown, because the title is cleared below when amount is null.
            val moneyBuilder = MoneyUtils.MoneyStringBuilder()
                .setAmountFromMinor(payment.amount?.getPaymentDueAmount() ?: 0L)
                .setCurrencyCode("RUB")
                .setSymbolColor(ContextCompat.getColor(root.context, R.color.textColor))
                .setFractionColor(ContextCompat.getColor(root.context, R.color.textColor))
                .setBoldCurrency(true)

            titleView.setTextColor(ContextCompat.getColor(root.context, R.color.colorTextSecondary))
            // The state picks icon5 and may override the money and title colors set above. Every
            // branch sets icon5's visibility, so a recycled row never keeps a stale status icon.
            when (payment.state) {
                PaymentScheduleStatus.PAID -> run {
                    icon5.setImageResource(R.drawable.ic_calendar_ok)
                    icon5.visibility = View.VISIBLE
                }

                PaymentScheduleStatus.OVERDUE,
                PaymentScheduleStatus.LATEPAYMENT -> run {
                    moneyBuilder.setSymbolColor(ContextCompat.getColor(root.context, R.color.colorTextAccent))
                    moneyBuilder.setFractionColor(ContextCompat.getColor(root.context, R.color.colorTextAccent))
                    titleView.setTextColor(ContextCompat.getColor(root.context, R.color.colorTextAccentSecondary))
                    icon5.setImageResource(R.drawable.ic_calendar_overdue)
                    icon5.visibility = View.VISIBLE
                }

                PaymentScheduleStatus.DUE -> run {
                    // DUE replaces the date-based background chosen at the top with the
                    // due_payment color.
                    root.also { it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.due_payment)) }
                    amountView.setTextColor(ContextCompat.getColor(root.context, R.color.textDarkColor))
                    titleView.setTextColor(ContextCompat.getColor(root.context, R.color.textDarkColor))
                    moneyBuilder.setFractionColor(ContextCompat.getColor(root.context, R.color.textDarkSecondaryColor))
                    moneyBuilder.setSymbolColor(ContextCompat.getColor(root.context, R.color.textDarkSecondaryColor))
                    icon5.visibility = View.GONE
                }

                // MISSED shows the skip-payment text in place of the amount and returns from bind,
                // so the amount code below never runs for it.
                PaymentScheduleStatus.MISSED -> run {
                    icon5.setImageResource(R.drawable.ic_calendar_missed)
                    icon5.visibility = View.VISIBLE
                    titleView.text = root.context.getString(R.string.status_skip_payment)
                    return
                }

                else -> icon5.visibility = View.GONE
            }
            // With a null amount titleView is cleared.
            if (payment.amount != null) {
                titleView.text = moneyBuilder.build()
            } else {
                titleView.text = ""
            }
        }
    }
}
