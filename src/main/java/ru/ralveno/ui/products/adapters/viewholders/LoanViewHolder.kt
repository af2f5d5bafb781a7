/*
 * Loan card built on the shared contract card holder: super.bind fills the common card, then the
 * loan-specific parts are laid on top. The status text is always shown, and the second line is
 * replaced while the loan waits for delivery. When an auto-cash collateral is present, its block
 * gets an icon, a text colour and a message for each status. The overlay image and the reset title
 * of the second button come from the two overrides.
 */
package ru.ralveno.ui.products.adapters.viewholders

import android.view.View
import androidx.annotation.DrawableRes
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.contracts.AutoCashStatus
import ru.ralveno.data.models.containers.contracts.CollateralAutoCashModel
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemCardBinding
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.show

class LoanViewHolder(binding: ItemCardBinding) : BaseContractViewHolder(binding) {

    private val binding: ItemCardBinding = binding

    @DrawableRes
    override fun getOverlayImageRes(): Int = R.drawable.D1

    private fun bindAutoCash(autoCash: CollateralAutoCashModel) {
        binding.baseContent.run {
            additionalStatusContainer.show()
            // Statuses other than the three listed leave the icon and text as they were, while the
            // container is still shown.
            when (autoCash.status) {
                AutoCashStatus.COLLATERAL_ACCEPT -> {
                    headerIcon.setImageResource(R.drawable.Q2)
                    additionalStatusText.setTextColorRes(R.color.N)
                    additionalStatusText.text = root.context.getString(R.string.B1)
                }
                AutoCashStatus.COLLATERAL_WAITING -> {
                    headerIcon.setImageResource(R.drawable.Y2)
                    additionalStatusText.setTextColorRes(R.color.L)
                    // The collateral end date fills the placeholder of this message.
                    additionalStatusText.text = root.context.getString(R.string.C1, autoCash.endDate)
                }
                AutoCashStatus.COLLATERAL_EXPIRED -> {
                    headerIcon.setImageResource(R.drawable.M2)
                    additionalStatusText.setTextColorRes(R.color.j)
                    additionalStatusText.text = root.context.getString(R.string.D1)
                }
                else -> {
                }
            }
        }
    }

    override fun resetTitle() = binding.buttons.titleTwo.setText(R.string.a6)

    override fun bind(
        model: BaseContainer,
        listener: ProductsListener,
        collapsed: Boolean,
        balanceHidden: Boolean,
    ) {
        // The common bind runs first, and the loan-specific changes below are applied after it.
        super.bind(model, listener, collapsed, balanceHidden)
        model as LoanContainer
        this.model = model
        binding.baseContent.seventhText.visibility = View.VISIBLE
        if (model is LoanContainer && model.isWaitingForDelivery) {
            binding.baseContent.secondText.setText(R.string.I7)
        }
        model.collateralAutoCash?.let(this::bindAutoCash)
    }
}
