/*
 * Fills a loan's interest-rate card. bind first resets every view a recycled holder may have
 * changed, then fills the info row from the extended information or the guaranteed-rate state. It
 * writes the active rate and finally lets updateActionButton style the action button. Clicks reach
 * the caller only as DetailedAction values passed to the given listener.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.contract.loan.SuperRateState
import ru.ralveno.data.models.tariffActive.EnergyModel
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemRateBinding
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.show

class LoanRateViewHolder(private val binding: ItemRateBinding) : RecyclerView.ViewHolder(
    binding.root
) {
    /**
     * Captured once at construction, so bind can restore the button background and rate colours
     * that updateActionButton may replace.
     */
    private val defaultButtonBackground = binding.buyButton.background
    private val defaultRateColors = binding.text1.textColors

    private fun notifyTooltipClick(listener: (DetailedAction) -> Unit) {
        listener.invoke(DetailedAction.GUARANTEED_RATE_TOOLTIP)
    }

    private fun updateActionButton(container: LoanContainer, listener: (DetailedAction) -> Unit) {
        // With no energy the button is hidden and the method returns early, so the rate colour,
        // button text and secondRow are left as reset in bind.
        if (container.model.getEnergyStatus() == ContractDbo2Model.EnergyStatus.NO_ENERGY) {
            binding.buyButton.hide()
            return
        } else {
            // The tariff action listener is attached only when the contract has energy.
            binding.buyButton.setDebouncedClickListener { notifyTariffActionClick(listener) }
        }
        // A rate below the base counts as reduced, and the label shows the gap, e.g. a base of
        // 12.0 and an active rate of 9.5 give 2.5.
        if ((container.interestDetails.activeRate < container.interestDetails.baseRate)) {
            binding.text1.setTextColorRes(R.color.rate_reduced)
            binding.buyButton.text = "Подробнее"
            binding.secondRow.show()
            binding.titleText.text =
                "Ставка снижена на ${container.interestDetails.baseRate - container.interestDetails.activeRate}%"
            // When the energy state is active with no conditions, the label, rate colour and
            // button background are overridden with the keep-rate style.
            if (container.energyModel?.getEnergyState() == EnergyModel.EnergyStatus.ACTIVE_NO_CONDITIONS) {
                binding.buyButton.text = "Сохранить ставку"
                binding.text1.setTextColorRes(R.color.rate_keep)
                binding.buyButton.background =
                    ContextCompat.getDrawable(binding.root.context, R.drawable.bg_button_keep_rate)
            }
        } else {
            // When the rate is not reduced, the button gets the lower-rate label and secondRow
            // stays hidden.
            binding.buyButton.text = "Снизить ставку"
        }
        binding.buyButton.show()
    }

    private fun notifyTariffActionClick(listener: (DetailedAction) -> Unit) {
        listener.invoke(DetailedAction.TARIFF_ACTIVE)
    }

    fun bind(container: LoanContainer, listener: (DetailedAction) -> Unit) {
        binding.divider.hide()
        binding.text2.hide()
        binding.text4.hide()
        binding.firstRow.hide()
        binding.secondRow.hide()
        binding.secondIcon.hide()
        binding.firstIcon.setImageResource(R.drawable.ic_rate)
        binding.buyButton.background = defaultButtonBackground
        binding.text1.setTextColor(defaultRateColors)

        // Non-empty extended information takes priority. The guaranteed-rate row appears only when
        // it is empty, the contract has a super rate and that rate's conditions are completed.
        val extendInformation = container.extendInformation()

        if (extendInformation.isNotEmpty()) {
            binding.firstRow.show()
            binding.firstIcon.setImageResource(R.drawable.ic_rate_info)
            binding.subtitleText.text = extendInformation
        } else {
            if (container.hasSuperRate() && container.superRate?.state == SuperRateState.CONDITIONS_COMPLETED) {
                binding.secondIcon.show()
                binding.secondIcon.setDebouncedClickListener { notifyTooltipClick(listener) }
                binding.firstRow.show()
                binding.subtitleText.text = "Гарантированная ставка действует"
                // The returned sum is shown only when above zero. It is scaled by 100 and
                // truncated to minor units by toLong, e.g. 1500.5 → 150050, then formatted as RUB.
                container.superRate?.retSum?.takeIf { it > 0.0 }?.run {
                    binding.divider.show()
                    binding.text2.show()
                    val string = MoneyUtils.MoneyStringBuilder()
                        .setAmountFromMinor((this * 100).toLong())
                        .setCurrencyCode("RUB")
                        .build()
                        .toString()
                    binding.text2.text = string
                    binding.text4.show()
                }
            }
        }
        binding.text1.text = "${container.interestDetails?.activeRate} %"
        // This runs last because it may show secondRow, which was hidden above.
        updateActionButton(container, listener)
    }
}
