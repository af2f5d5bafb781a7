/*
 * Renders an active fundraise row with a name, a headline money amount, and either a footer
 * showing the remaining amount or an actions layout. If the target amountNeed parses to a positive
 * number, the headline shows the target. The footer then shows target minus paid until paid
 * reaches the target, at which point the actions appear instead. Otherwise the headline shows the
 * paid amount, and the actions appear only for CLOSED. Comparisons use BigDecimal at SCALE places,
 * while the positive-target test uses a Double parse. A tap anywhere on the row reaches
 * onContainerHide only when the listener is a ProductsListener.
 */
package ru.ralveno.ui.products.adapters.viewholders

import androidx.core.content.ContextCompat
import java.math.BigDecimal
import java.math.RoundingMode
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.FundraiseContainer
import ru.ralveno.data.models.fundraise.Status
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemFundraiseBinding
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewHolder
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewListener
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.ViewUtil

class FundraiseViewHolder(
    private val bindingVH: ItemFundraiseBinding
) : BaseViewHolder<BaseContainer, BaseViewListener, ItemFundraiseBinding>(bindingVH) {
    // region Public Methods
    fun bind(
        model: BaseContainer,
        listener: BaseViewListener,
        collapsed: Boolean,
        balanceHidden: Boolean
    ) {
        val fundraiseModel = model as FundraiseContainer
        val context = itemView.context

        bindingVH.valueText.text = fundraiseModel.fundraiseGeneral.name

        // textColor is used for fractions and currency symbols, and textColorPrimary for the
        // accent and main digits.
        val textColor: Int = ContextCompat.getColor(context, R.color.v)
        val textColorPrimary = ContextCompat.getColor(context, R.color.f)
        val actionsLayout = bindingVH.actionLayout

        val percentTextView = bindingVH.footerText

        // The paid amount must be a numeric string, because `BigDecimal(String)` throws
        // `NumberFormatException` otherwise; an unparseable target counts as zero. Values are
        // rounded half up to two places, for example "12.345" becomes 12.35.
        val fundraiseSum = (fundraiseModel.fundraiseGeneral.amountNeed.toBigDecimalOrNull() ?: BigDecimal.ZERO)
            .setScale(SCALE, RoundingMode.HALF_UP)

        val fundraisePaid = BigDecimal(fundraiseModel.fundraiseGeneral.amountPaid)
            .setScale(SCALE, RoundingMode.HALF_UP)

        // An unparseable, zero or negative target switches the row to paid-amount mode.
        val needSum = fundraiseModel.fundraiseGeneral.amountNeed.toDoubleOrNull() ?: 0.0
        if (needSum > 0) {
            bindingVH.titleText.text = MoneyUtils.MoneyStringBuilder()
                .setAmountFromString(fundraiseModel.fundraiseGeneral.amountNeed)
                .setAccentColor(textColorPrimary)
                .setPrimaryColor(textColorPrimary)
                .setFractionColor(textColor)
                .setSymbolColor(textColor)
                .build()

            // BigDecimal comparison ignores scale differences. Example: need "500" and paid "500"
            // become 500.00 >= 500.00, so the actions show and the footer hides.
            if (fundraisePaid >= fundraiseSum) {
                ViewUtil.show(actionsLayout)
                ViewUtil.hide(percentTextView)
            } else {
                ViewUtil.hide(actionsLayout)
                ViewUtil.show(percentTextView)
                // Example: need "1000" and paid "250.5" give the remaining string "749.50", which
                // is passed to the money builder.
                val remain = fundraiseSum.subtract(fundraisePaid).toString()
                val moneyPaid = MoneyUtils.MoneyStringBuilder()
                    .setAmountFromString(remain)
                    .setAccentColor(textColorPrimary)
                    .setPrimaryColor(textColorPrimary)
                    .setFractionColor(textColor)
                    .setSymbolColor(textColor)
                    .build()
                // String concatenation puts only the built amount's toString() form into the
                // footer.
                percentTextView.text = "Осталось " + moneyPaid
            }
        } else {
            // No usable target: the footer is hidden and the headline shows the paid amount
            // instead.
            ViewUtil.hide(percentTextView)
            val moneyPaid = MoneyUtils.MoneyStringBuilder()
                .setAmountFromString(fundraiseModel.fundraiseGeneral.amountPaid)
                .setAccentColor(textColorPrimary)
                .setPrimaryColor(textColorPrimary)
                .setFractionColor(textColor)
                .setSymbolColor(textColor)
                .build()
            bindingVH.titleText.text = moneyPaid

            // Without a target, completion cannot be measured, so the actions depend only on the
            // CLOSED status.
            if (fundraiseModel.fundraiseGeneral.status == Status.CLOSED) {
                ViewUtil.show(actionsLayout)
            } else {
                ViewUtil.hide(actionsLayout)
            }
        }
        // The whole row is the click target, not just the actions layout.
        ViewUtil.setDebouncedClick(itemView) { onRecreateClick(listener, fundraiseModel) }
        setItemVisible(collapsed)
    }

    override fun setDecorationVisible(
        showShadow: Boolean,
        showDivider: Boolean,
    ) {
        ViewUtil.setVisible(bindingVH.shadowView, showShadow)
        ViewUtil.setVisible(bindingVH.divider, showDivider)
    }
    // endregion Public Methods

    // region Private Methods
    private fun onRecreateClick(
        listener: BaseViewListener,
        model: FundraiseContainer,
    ) {
        (listener as? ProductsListener)?.onContainerHide(model)
    }

    companion object {
        /**
         * Two decimal places, used when rounding both the target and the paid amounts.
         */
        private const val SCALE = 2
    }
    // endregion Private Methods
}
