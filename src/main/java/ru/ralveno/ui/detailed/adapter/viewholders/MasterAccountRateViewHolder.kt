/*
 * Binds an account's interest-rate row, deciding what the rate rows show and whether the buy and
 * sell buttons appear and with which text. bind first resets every view a previous use may have
 * changed, then fills the rate rows from the interest info items, then hands off to bindAccount.
 * bindAccount sends ACC and ACC_BOX products through its own rate comparison and all other
 * products through bindRateAction, which may call showRateInfo and showActiveEnergy. A click on
 * the buy button reports DetailedAction.TARIFF_ACTIVE to the listener when one is given.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.containers.contracts.AccountContainer
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.models.containers.contracts.ServiceInfoType
import ru.ralveno.data.models.tariffActive.EnergyModel
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemRateBinding
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class MasterAccountRateViewHolder(private val binding: ItemRateBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val context: Context = itemView.context

    /**
     * Read once at construction, before any bind recolors text1, so each bind can restore the
     * layout's own colors on a recycled holder.
     */
    private val defaultRateColors = binding.text1.textColors
    /**
     * Kept for the same reason: showActiveEnergy replaces the background, and bind puts this one
     * back.
     */
    private val defaultButtonBackground = binding.buyButton.background

    /**
     * A null listener makes the click do nothing.
     */
    private fun tariffActiveAction(listener: ((DetailedAction) -> Unit)?) {
        listener?.invoke(DetailedAction.TARIFF_ACTIVE)
    }

    /**
     * Every branch returns early. NO_ENERGY hides the buy button whatever the rates are. Without
     * interestDetails nothing changes, so bind's defaults stay. Example: an active rate of 8.0
     * against a base of 5.0 shows the rate info with a difference of 3.0. Equal rates set the n5
     * text and hide the button.
     */
    private fun bindRateAction(container: AccountContainer) {
        with(binding) {
            if (container.model.energyStatus == ContractDbo2Model.EnergyStatus.NO_ENERGY) {
                buyButton.hide()
                return
            }
            container.interestDetails?.let { interestDetails ->
                val activeRate = interestDetails.activeRate
                val baseRate = interestDetails.baseRate
                if (activeRate > baseRate) {
                    showRateInfo(activeRate, baseRate)
                    // Only reached when the active rate beats the base rate. It adds the active
                    // styling on top of the rate info.
                    if (container.energyModel?.energyState == EnergyModel.EnergyStatus.ACTIVE_NO_CONDITIONS) {
                        showActiveEnergy()
                        return
                    }
                } else {
                    buyButton.text = buyButton.context.getString(R.string.n5)
                    buyButton.hide()
                    return
                }
            }
        }
    }

    /**
     * bind restores the color and the background on the next use and resets the button text to m5.
     */
    private fun showActiveEnergy() {
        with(binding) {
            buyButton.text = context.getString(R.string.C6)
            text1.setTextColorRes(R.color.L)
            buyButton.background =
                ContextCompat.getDrawable(binding.root.context, R.drawable.s)
        }
    }

    /**
     * An active HONOR_PACKAGE hides the buy button here, and nothing later in this method shows it
     * again. Text set afterwards only changes a hidden button.
     */
    private fun bindAccount(container: AccountContainer) {
        with(binding) {
            container.model.getServiceInfo(ServiceInfoType.HONOR_PACKAGE)?.takeIf { it.isActive }?.let {
                buyButton.hide()
            }
            // This is an exact string match on productType. Any other value goes to
            // bindRateAction.
            if (listOf("ACC", "ACC_BOX").contains(container.model.productType)) {
                if (container.energyModel?.energyState == EnergyModel.EnergyStatus.ACTIVE_NO_CONDITIONS) {
                    buyButton.hide()
                    sellButton.hide()
                    return
                }
                // Missing interest details count as a rate of 0.
                val activeRate = container.interestDetails?.activeRate ?: 0f
                val baseRate = container.interestDetails?.baseRate ?: 0f
                val listInterest = container.interestDetails?.getInterestRates()
                val availableLimitAmount = container.availableLimitAmount?.amount
                listInterest?.map { it.minDays }
                // Takes the rate of the first tier whose minSum..maxSum range holds the available
                // limit, with a missing limit counted as 0, and whose rate is at least the base
                // rate. It is 0 when no tier fits. Example: an available limit of 50000 and a tier
                // of 0..100000 at 6.0 against a base of 5.0 gives 6.0.
                val ratActual = listInterest?.find {
                    (availableLimitAmount ?: 0) >= it.minSum &&
                        (availableLimitAmount ?: 0) <= it.maxSum &&
                        it.rate >= baseRate
                }?.rate ?: 0f

                // With more than one info item the second row is visible, so the text goes on
                // sellButton instead of buyButton.
                if (ratActual > baseRate && activeRate > baseRate) {
                    val value = context.getString(R.string.m5)
                    val infoSize = container.interestDetails?.getInfo()?.size ?: 0
                    if (infoSize > 1) {
                        group.visibility = View.VISIBLE
                        sellButton.text = value
                    } else {
                        group.visibility = View.GONE
                        buyButton.text = value
                    }
                    return
                } else if (ratActual > baseRate && activeRate <= baseRate) {
                    val value = context.getString(R.string.n5)
                    val infoSize = container.interestDetails?.getInfo()?.size ?: 0
                    if (infoSize > 1) {
                        group.visibility = View.VISIBLE
                        sellButton.text = value
                    } else {
                        group.visibility = View.GONE
                        buyButton.text = value
                    }
                }
                // Reached by every ACC path except the two early returns.
                text1.setTextColorRes(R.color.I)
            } else {
                bindRateAction(container)
            }
        }
    }

    /**
     * The difference is formatted with Float.toString, so 8.0 minus 5.0 puts "3.0" into the o5
     * string.
     */
    private fun showRateInfo(activeRate: Float, baseRate: Float) {
        with(binding) {
            text1.setTextColorRes(R.color.I)
            buyButton.text = context.getString(R.string.m5)
            firstRow.show()
            subtitleText.text = context.getString(
                R.string.o5,
                (activeRate - baseRate).toString()
            )
        }
    }

    /**
     * The reset must come first. The later steps hide views but never show the buttons again, so a
     * recycled holder would otherwise keep the last account's hidden buttons and colors.
     */
    fun bind(container: AccountContainer, listener: ((DetailedAction) -> Unit)?) {
        with(binding) {
            buyButton.show()
            sellButton.show()
            group.visibility = View.GONE
            text1.setTextColor(defaultRateColors)
            buyButton.background = defaultButtonBackground
            divider.hide()
            text2.hide()
            text4.hide()
            firstRow.hide()
            secondRow.hide()
            buyButton.text = context.getString(R.string.m5)
            buyButton.setDebouncedClickListener { tariffActiveAction(listener) }
            container.interestDetails?.getInfo()?.firstOrNull()?.let {
                binding.text1.text = "${it.rate} %"
                binding.text1.text = it.text
            }
            // The second row is filled from the last item only when there are at least two items.
            // A single item fills only text1.
            if ((container.interestDetails?.getInfo()?.size ?: 0) > 1) {
                container.interestDetails?.getInfo()?.lastOrNull()?.let {
                    binding.group.visibility = View.VISIBLE
                    labelText.text = "${it.rate} %"
                    text3.text = it.text
                }
            }
            bindAccount(container)
        }
    }
}
