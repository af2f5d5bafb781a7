/*
 * Fills a loan's monthly-payment card. bind writes each amount through the same money-string
 * builder, wires the icon that opens and closes the detail section, and shows the extra service
 * rows only for matching products. Amounts come either as ready money models from the loan
 * container or as float fields on its contract details, which are scaled to minor units first.
 * getServiceAmountText feeds the optional rows, and a null from it hides the row.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.contract.loan.ServiceType
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemLoanMonthlyPaymentBinding
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.show

class LoanMonthlyPayViewHolder(private val binding: ItemLoanMonthlyPaymentBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Flips the content section's visibility, then picks the icon from the new state: an open
     * section gets the collapse icon and a closed one gets the expand icon.
     */
    private fun toggleInfoSection(
        binding: ItemLoanMonthlyPaymentBinding,
        holder: LoanMonthlyPayViewHolder
    ) {
        binding.contentLayout.setVisible(!binding.contentLayout.isVisible)
        binding.paymentIcon.setImageDrawable(
            ContextCompat.getDrawable(
                holder.itemView.context,
                if (binding.contentLayout.isVisible) R.drawable.ic_collapse else R.drawable.ic_expand
            )
        )
    }

    /**
     * Returns the formatted amount of one agreement service. It returns null if the service is
     * inactive, or if the contract details, the service or its amount is missing.
     */
    private fun getServiceAmountText(loan: LoanContainer, type: ServiceType): String? {
        return if (loan.isAgreementServiceActive(type)) {
            loan.loanContractDetails?.getAgreementService(type)?.getAmount()?.let {
                MoneyUtils.MoneyStringBuilder()
                    .setMoney(it)
                    .build()
                    .toString()
            }
        } else null
    }

    fun bind(loan: LoanContainer) {
        binding.labelText.text = MoneyUtils.MoneyStringBuilder()
            .setMoney(loan.paymentDueAmountTotal)
            .build()
            .toString()
        binding.feeText.text = MoneyUtils.MoneyStringBuilder()
            .setMoney(loan.paymentDueAmount)
            .build()
            .toString()
        // These amounts arrive in major units and are turned into minor units by ×100 and
        // rounded, e.g. 1234.56 → 123456. Missing details show as zero.
        binding.paymentAmountText.text = MoneyUtils.MoneyStringBuilder()
            .setMoney(MoneyModel(Math.round(((loan.loanContractDetails?.paymentDueAmountSsud ?: 0f) * 100f).toDouble())))
            .build()
            .toString()
        // Uses the same minor-unit conversion as above, e.g. 87.5 → 8750, and shows zero when
        // details are missing.
        binding.penaltyText.text = MoneyUtils.MoneyStringBuilder()
            .setMoney(MoneyModel(Math.round(((loan.loanContractDetails?.paymentDueAmountPerc ?: 0.0f) * 100f).toDouble())))
            .build()
            .toString()
        binding.paymentDateText.text = MoneyUtils.MoneyStringBuilder()
            .setMoney(loan.accruedCommissions)
            .build()
            .toString()
        binding.principalText.text = MoneyUtils.MoneyStringBuilder()
            .setMoney(MoneyModel(Math.round(((loan.loanContractDetails?.fftSum ?: 0f) * 100f).toDouble())))
            .build()
            .toString()

        // Tapping the icon toggles the detail section. The section's open state is not reset in
        // bind, so a recycled holder keeps it.
        binding.paymentIcon.setDebouncedClickListener { toggleInfoSection(binding, this) }
        // True only if the product id contains the marker, ignoring case, and at least one of the
        // two services is active.
        val hasThirdPanel =
            loan.productId.contains("VTB_POS", true) && (loan.isAgreementServiceActive(
                ServiceType.PACK_SERVICE
            ) || loan.isAgreementServiceActive(
                ServiceType.ONLINE_INFO
            ))
        binding.row1Layout.setVisible(hasThirdPanel)
        if (hasThirdPanel) {
            binding.periodText.text = MoneyUtils.MoneyStringBuilder()
                .setMoney(loan.loanContractDetails?.getPaymentDueAmountPacks())
                .build()
                .toString()
            // Each service row is shown with its amount, or hidden when getServiceAmountText
            // returns null.
            getServiceAmountText(loan, ServiceType.PACK_SERVICE)?.let {
                binding.row2Layout.show()
                binding.totalText.text = it
            } ?: binding.row2Layout.hide()
            getServiceAmountText(loan, ServiceType.ONLINE_INFO)?.let {
                binding.row3Layout.show()
                binding.interestText.text = it
            } ?: binding.row3Layout.hide()
        }
    }
}
