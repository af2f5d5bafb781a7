/*
 * Renders a deposit's interest-rate row and turns taps into DetailedAction events for an optional
 * listener. Because holders are recycled, bind first restores every view to the state captured
 * when the holder was built, and updateRateViews then adjusts it. Without iszhData it compares
 * active and base rates and the energy status. With iszhData it splits the deposit into two rate
 * tiers around the iszh amount. The buy button and the rate icon each send one action.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.models.containers.contracts.DepositContainer
import ru.ralveno.data.models.tariffActive.EnergyModel
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemRateBinding
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.show

class DepositRateViewHolder(private val binding: ItemRateBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Captured once from the freshly inflated layout so bind can undo the colour, background and
     * constraint changes an earlier item left behind.
     */
    private val defaultRateColors = binding.text1.textColors
    private val defaultButtonBackground = binding.buyButton.background
    private val defaultConstraints = ConstraintSet().apply { clone(binding.contentLayout) }

    private fun runTariffAction(function: ((DetailedAction) -> Unit)?) {
        function?.invoke(DetailedAction.TARIFF_ACTIVE)
    }

    // Picks the tooltip depending on whether the deposit exceeds the ISZh amount and on the product type
    private fun runRateTooltip(
        container: DepositContainer,
        holder: DepositRateViewHolder,
        function: ((DetailedAction) -> Unit)?
    ) {
        // Missing amounts count as 0, so with no iszhData any positive deposit takes the first
        // branch, while equal or smaller deposits get the EQUALS tooltips.
        val action = if ((container.depositAmount?.amount
                ?: 0) > (container.iszhData?.iszhAmount?.amount ?: 0)
        ) {
            if (holder.isPds(container)) DetailedAction.RATE_INFO_TOOLTIP_PDS else DetailedAction.RATE_INFO_TOOLTIP
        } else {
            if (holder.isPds(container)) DetailedAction.RATE_INFO_TOOLTIP_EQUALS_PDS else DetailedAction.RATE_INFO_TOOLTIP_EQUALS
        }
        function?.invoke(action)
    }

    private fun isPds(container: DepositContainer): Boolean {
        return container.productType.contains("PDS")
    }

    private fun updateRateViews(container: DepositContainer) {
        // With no iszhData, NO_ENERGY hides the buy button and skips every rate comparison. In all
        // other cases the rates decide the colour and the button text.
        if (container.iszhData == null) {
            if(container.model.energyStatus == ContractDbo2Model.EnergyStatus.NO_ENERGY) {
                binding.buyButton.hide()
            }
            else {
                // Only a strictly higher active rate counts as increased. The subtitle shows the
                // difference, e.g. active 8.5 and base 6.0 pass 2.5 to rate_increase_format.
                if (container.interestDetails.activeRate > container.interestDetails.baseRate) {
                    binding.text1.setTextColorRes(R.color.rate_increased)
                    binding.buyButton.text = binding.root.context.getString(R.string.tariff_active_action)
                    binding.firstRow.show()
                    binding.group.hide()
                    binding.subtitleText.text = binding.root.context.getString(
                        R.string.rate_increase_format,
                        container.interestDetails.activeRate - container.interestDetails.baseRate
                    )
                    // Runs after the increase styling and overrides its button text, rate colour
                    // and button background for the ACTIVE_NO_CONDITIONS state.
                    if (container.energyModel?.energyState == EnergyModel.EnergyStatus.ACTIVE_NO_CONDITIONS) {
                        binding.buyButton.text = binding.root.context.getString(R.string.tariff_active_no_conditions_action)
                        binding.text1.setTextColorRes(R.color.warning)
                        binding.buyButton.background = ContextCompat.getDrawable(
                            binding.root.context,
                            R.drawable.button_background_active
                        )
                    }
                } else {
                    // For an equal or lower active rate only the button label changes, and the
                    // colour and layout set in bind stay.
                    binding.buyButton.text = binding.root.context.getString(R.string.rate_default_action)
                }
            }
        } else {
            // Deposit above the ISZh amount: show both rate tiers
            if ((container.depositAmount?.amount ?: 0) > (container.iszhData?.iszhAmount?.amount ?: 0)) {
                binding.sellButton.hide()
                binding.buyButton.hide()
                binding.text1.text =
                    "${container.activeRate}%"
                binding.text2.show()
                // Amounts are divided by 100 before display, e.g. deposit 150000 and iszh amount
                // 100000 give 1000 here and 500 for the remainder below.
                binding.text2.text = binding.root.context.getString(
                    R.string.rate_amount_format,
                    container.iszhData?.iszhAmount?.amount?.div(100).toString()
                )

                binding.labelText.text =
                    "${container.baseRate}%"
                binding.text3.text = binding.root.context.getString(
                    R.string.rate_amount_format,
                    container.depositAmount?.amount?.minus(
                        container.iszhData?.iszhAmount?.amount ?: 0
                    )?.div(
                        100
                    ).toString()
                )

                // The group is pointed at the second-tier label and amount before being shown, so
                // its visibility covers just those two views.
                binding.group.referencedIds =
                    listOf(binding.labelText.id, binding.text3.id).toIntArray()
                binding.group.show()

                val containerLayout = binding.contentLayout

                // Moves rate_content's top to rate_anchor's top on a copy of the current
                // constraints. bind reapplies defaultConstraints, so the next item starts from the
                // original layout.
                val set = ConstraintSet()
                set.clone(containerLayout)
                set.connect(
                    R.id.rate_content, ConstraintSet.TOP,
                    R.id.rate_anchor, ConstraintSet.TOP, 0
                )
                set.applyTo(containerLayout)
                binding.secondIcon.show()
            } else if ((container.depositAmount?.amount ?: 0) == container.iszhData?.iszhAmount?.amount) {
                binding.buyButton.hide()
                binding.group.hide()
                binding.text1.text = "${container.activeRate}%"

                val containerLayout = binding.contentLayout

                val set = ConstraintSet()
                set.clone(containerLayout)
                set.connect(
                    R.id.rate_content, ConstraintSet.TOP,
                    R.id.rate_anchor, ConstraintSet.TOP, 0
                )
                set.applyTo(containerLayout)
                binding.secondIcon.show()
            }
        }
    }

    /**
     * Resets the views before updateRateViews runs, since reversing the order would let these
     * defaults overwrite the rate-specific state.
     */
    fun bind(container: DepositContainer, listener: ((DetailedAction) -> Unit)?) {
        binding.run {
            divider.hide()
            text2.hide()
            text4.hide()
            firstRow.hide()
            secondRow.hide()
            text1.text = "${container.interestRate} %"
            text1.setTextColor(defaultRateColors)
            buyButton.show()
            buyButton.background = defaultButtonBackground
            defaultConstraints.applyTo(contentLayout)
            buyButton.text = binding.root.context.getString(R.string.tariff_active_action)
            buyButton.setDebouncedClickListener { runTariffAction(listener) }
            secondIcon.setDebouncedClickListener { runRateTooltip(container, this@DepositRateViewHolder, listener) }
        }
        updateRateViews(container)
    }
}
