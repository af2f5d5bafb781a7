/*
 * Binds one Product to a detailed card row, choosing texts, icons and badges from the container's
 * modelType, its contract fields and the product's info states. Each call to bind first writes
 * defaults and then applies per-type overrides, so later blocks win over earlier ones. For
 * example, the mainState block near the end can hide views that the type switch showed.
 */
package ru.ralveno.ui.detailed.cards

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.AccountContainer
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.ContractState
import ru.ralveno.data.models.containers.contracts.DepositContainer
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.containers.investments.ClientFundContainer
import ru.ralveno.data.models.containers.investments.MutualFundsContainer
import ru.ralveno.data.models.products.Product
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemCardDetailedBinding
import ru.ralveno.utils.IconResourcesUtils
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.show

/**
 * RecyclerView reuses this holder across positions, so anything written for one item stays on the
 * views until bind writes that view again.
 */
class CardViewHolder(private val binding: ItemCardDetailedBinding) : RecyclerView.ViewHolder(binding.root) {

    // Shows the pending text instead of the status row when a text is given
    private fun updateStatusViews(name: String?) {
        binding.titleOne.text = name
        // A null or empty name shows textOne and iconOne and hides titleOne, and any other name
        // does the reverse.
        binding.titleOne.setVisible(!name.isNullOrEmpty())
        binding.textOne.setVisible(name.isNullOrEmpty())
        binding.iconOne.setVisible(name.isNullOrEmpty())
    }

    /**
     * Called from CardsAdapter.onBindViewHolder for each shown position. The steps run in a fixed
     * order: shared titles, the type switch, payment badges, containerTwo, fund profit, the status
     * row, mainState overrides, and the ALFA_CAPITAL_INVEST drawable.
     */
    fun bind(item: Product) {
        binding.cardView.setScrollableText(item.displayName, true)
        // MUTUAL_FUNDS shows textTwo even without a headerTitle, because that type takes a fixed
        // string in place of the title.
        binding.textTwo.setVisible(item.headerTitle != null || item.container.modelType == ContainerType.MUTUAL_FUNDS)
        binding.textTwo.text = when (item.container.modelType) {
            ContainerType.MUTUAL_FUNDS -> itemView.context.getString(R.string.R5)
            else -> item.headerTitle
        }
        // MUTUAL_FUNDS hides both textThree and textFour. Other types show textFour only with a
        // non-null mainSubtitle, though later branches may force it visible.
        binding.textThree.visibility =
            if (item.container.modelType == ContainerType.MUTUAL_FUNDS) View.GONE else View.VISIBLE
        binding.textThree.text = item.mainTitle
        binding.textThree.setTextColorRes(R.color.s)
        binding.textFour.setVisible(item.container.modelType != ContainerType.MUTUAL_FUNDS && item.mainSubtitle != null)
        binding.textFour.text = item.mainSubtitle
        binding.containerOne.setVisible(item.container.modelType == ContainerType.CLIENT_FUND)
        // Resets the pending title before the switch, so a reused holder drops it; only a PENDING
        // deposit sets it again.
        updateStatusViews(null)

        when (item.container.modelType) {
            ContainerType.LOAN,
            ContainerType.POS_CREDIT -> {
                // Each branch fills just one of cardView's two icon slots; a null slot from the
                // getter means no image is set.
                binding.cardView.showContractIconHideCard()
                binding.cardView.getContractIcon()?.setImageResource(R.drawable.D1)
            }
            ContainerType.MFO_LOAN -> {
                binding.cardView.showContractIconHideCard()
                binding.cardView.getContractIcon()?.setImageResource(R.drawable.Y1)
                val container = item.container as LoanContainer
                // Forced visible regardless of mainSubtitle, showing depositAmount converted from
                // minor units by MoneyStringBuilder.
                binding.textFour.visibility = View.VISIBLE
                binding.textFour.text = binding.root.context.getString(
                    R.string.j5,
                    MoneyUtils.MoneyStringBuilder().setAmountFromMinor(container.depositAmount.amount)
                        .build()
                )
            }
            ContainerType.DEPOSIT -> {
                binding.cardView.showContractIconHideCard()
                binding.cardView.getContractIcon()?.setImageResource(R.drawable.J1)
                val dep = item.container as DepositContainer
                // A PENDING deposit shows productInfoString as the title instead of the status
                // row. Any other state keeps the row and, when iszhData is present, shows the rate
                // and amount.
                if (dep.state == ContractState.PENDING) {
                    updateStatusViews(item.productInfoString)
                } else {
                    updateStatusViews(null)

                    if (dep.iszhData != null) {
                        // The amount is divided by 100 before display, so an integer amount of
                        // 150000 appears as 1500.
                        val amount = dep.iszhData?.iszhAmount?.amount?.div(100).toString()
                        binding.textFour.text = binding.root.context.getString(
                            R.string.Y5, dep.activeRate.toString(), amount
                        )
                    }
                }
            }
            ContainerType.GOAL -> {
                binding.cardView.showContractIconHideCard()
                binding.cardView.getContractIcon()?.let {
                    IconUtils.loadProductSvg(
                        it, item.imageName
                    )
                }
            }
            ContainerType.INSURANCES,
            ContainerType.THIRD_PARTY_CARD-> {
                binding.cardView.showCardIconHideContract()
                binding.cardView.getCardIcon()?.let {
                    IconUtils.loadBankLogoSvg(
                        it, item.imageName
                    )
                }
            }
            ContainerType.ALFA_CAPITAL_INVEST -> {
                binding.cardView.showCardIconHideContract()
                binding.cardView.getCardIcon()?.let {
                    IconUtils.loadProductSvg(
                        it, item.imageName
                    )
                }
            }
            ContainerType.ACCOUNT -> {
                val accountContainer = item.container as AccountContainer
                val interestDetails = accountContainer.interestDetails
                // Only a pending active rate changes the card: textFour becomes the label followed
                // by ": —", whatever mainSubtitle held.
                if (interestDetails?.activeRatePending != null) {
                    val str = binding.root.context.getString(R.string.j2)
                    binding.textFour.visibility = View.VISIBLE
                    binding.textFour.text = TextUtils.concat("$str: ", "—").toString()
                }
                binding.cardView.showContractIconHideCard()
                binding.cardView.getContractIcon()?.let { IconUtils.loadProductSvg(it, item.imageName) }
            }
            else -> {
                binding.cardView.showCardIconHideContract()
                binding.cardView.getCardIcon()?.let {
                    IconUtils.loadProductSvg(
                        it, item.imageName
                    )
                }
            }
        }
        // Non-contract containers cast to null, so the elvis below hides iconTwo and the payment
        // badges are skipped; iconTwo is also hidden when cardPaymentSystem is null.
        val baseContractContainer =
            item.container as? BaseContractContainer<BaseModel>
        baseContractContainer?.cardPaymentSystem?.let {
            binding.iconTwo.show()
            binding.iconTwo.setImageDrawable(
                IconResourcesUtils.getCardIcon(
                    binding.root.context,
                    it
                )
            )
        } ?: binding.iconTwo.hide()
        // Hidden first so that a reused holder shows no badge unless a flag is set. The flags are
        // checked in the order Gpay, Spay, Mpay, and only the first true one is shown.
        binding.imageOne.hide()
        baseContractContainer?.let {
            binding.imageOne.hide()
            if (it.isGpayEnabled) {
                binding.imageOne.show()
                binding.imageOne.setImageDrawable(ContextCompat.getDrawable(binding.root.context,
                    R.drawable.s1))
            } else if (it.isSpayEnabled) {
                binding.imageOne.show()
                binding.imageOne.setImageDrawable(ContextCompat.getDrawable(binding.root.context,
                    R.drawable.u1))
            } else if(it.isMpayEnabled){
                binding.imageOne.show()
                binding.imageOne.setImageDrawable(ContextCompat.getDrawable(binding.root.context,
                    R.drawable.t1))
            }
        }
        // MASTER_ACCOUNT decides containerTwo by a non-blank productInfoString, and every other
        // type by a non-null productInfoState.
        if (item.container.modelType == ContainerType.MASTER_ACCOUNT) {
            binding.containerTwo.setVisible(!item.productInfoString.isNullOrBlank())
        } else {
            binding.containerTwo.setVisible(item.productInfoState != null)
        }

        if (item.container.modelType == ContainerType.CLIENT_FUND) {
            val clientFund = item.container as? MutualFundsContainer
            // A CLIENT_FUND item may carry either container class, so both safe casts are tried;
            // profit and percent come from whichever matched, with MutualFundsContainer checked
            // first.
            val alphaCapital = item.container as? ClientFundContainer

            val profit = clientFund?.profit ?: alphaCapital?.profit
            // The percent uses a comma separator and drops its minus, so -3.5 becomes "3,5"; the
            // sign comes from profit instead.
            val percent = (clientFund?.incomeInPercent ?: alphaCapital?.incomeInPercent).toString()
                .replace('.', ',').replace("-", "")

            profit?.let {
                val drawable: Int
                val color: Int
                val prefix: String

                // A profit of zero counts as a gain with "+"; only a negative value switches
                // drawable, color and prefix.
                if (it < 0) {
                    drawable = R.drawable.v3
                    color = R.color.k
                    prefix = "-"
                } else {
                    drawable = R.drawable.w3
                    color = R.color.J
                    prefix = "+"
                }

                binding.imageTwo.setImageResource(drawable)

                // The sign is shown separately, so it is stripped from the formatted amount
                val formattedProfit = MoneyUtils.MoneyStringBuilder()
                    .setAmountFromMinor(it)
                    .build().toString()
                    .replace("-", "")
                    .replace("+", "")
                binding.textFive.setTextColorRes(color)
                // With a negative profit and a percent of -3.5, this yields "- " plus the unsigned
                // formatted amount plus " | 3,5 %".
                binding.textFive.text = "$prefix $formattedProfit | $percent %"
            }
        }

        // textOne always gets productInfoString. Icon and color follow productInfoState, and a
        // null state leaves them as an earlier bind set them.
        binding.textOne.text = item.productInfoString
        when (item.productInfoState) {
            ProductInfoState.OK -> {
                binding.iconOne.setImageResource(R.drawable.Q2)
                binding.textOne.setTextColorRes(R.color.N)
            }
            ProductInfoState.WAITING -> {
                binding.iconOne.setImageResource(R.drawable.W2)
                binding.textOne.setTextColorRes(R.color.v)
            }
            ProductInfoState.ALERT -> {
                binding.iconOne.setImageResource(R.drawable.Y0)
                binding.textOne.setTextColorRes(R.color.j)
            }
            ProductInfoState.NOTIFICATION -> {
                binding.iconOne.setImageResource(R.drawable.P2)
                binding.textOne.setTextColorRes(R.color.E)
            }
            ProductInfoState.INFO -> {
                binding.iconOne.setImageResource(R.drawable.O2)
                binding.textOne.setTextColorRes(R.color.t)
                // An INFO deposit in any state other than OPENED takes the WAITING icon and color
                // s instead of the INFO look.
                if (item.container.modelType == ContainerType.DEPOSIT) {
                    (item.container as? BaseContractContainer<*>).let {
                        if (it?.state != ContractState.OPENED) {
                            binding.iconOne.setImageResource(R.drawable.W2)
                            binding.textOne.setTextColorRes(R.color.s)
                        }
                    }
                }
            }
            ProductInfoState.EXPIRED,
            ProductInfoState.WARNING -> {
                binding.iconOne.setImageResource(R.drawable.Y2)
                binding.textOne.setTextColorRes(R.color.L)
            }
            ProductInfoState.BLOCKED -> {
                binding.iconOne.setImageResource(R.drawable.G2)
                binding.textOne.setTextColorRes(R.color.j)
            }
            ProductInfoState.TEMPORARILY_BLOCKED -> {
                binding.iconOne.setImageResource(R.drawable.U2)
                binding.textOne.setTextColorRes(R.color.K)
            }
            null -> {}
        }

        // Runs after the earlier visibility steps, so a non-null mainState hides textFour, iconTwo
        // and imageOne even if they were shown; textTwo stays for ALFA_CAPITAL_INVEST.
        item.mainState?.let {
            if(item.container.modelType !=  ContainerType.ALFA_CAPITAL_INVEST) {
            binding.textTwo.hide() }
            binding.textFour.hide()
            binding.iconTwo.hide()
            binding.imageOne.hide()
            // Only OK and WAITING recolor textThree; other states keep the color s set at the
            // start of bind.
            when (it) {
                ProductInfoState.OK -> {
                    binding.textThree.setTextColorRes(R.color.N)
                }
                ProductInfoState.WAITING -> {
                    binding.textThree.setTextColorRes(R.color.v)

                }
                else -> {}
            }
        }

        // Compound drawables are cleared in every case except a WAITING ALFA_CAPITAL_INVEST item,
        // so a reused holder never keeps an earlier start icon.
        if(item.container.modelType == ContainerType.ALFA_CAPITAL_INVEST) {
            if (item.mainState == ProductInfoState.WAITING) {
                binding.textThree.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        binding.root.context,
                         R.drawable.V2
                    ),
                    null, null, null
                )
            } else {
                binding.textThree.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null, null, null
                )
            }
        } else {
            binding.textThree.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }
}
