/*
 * Renders one deposit offer card. bind first sets the advertisement badge and the card's stroke,
 * divider and rate colours, then chooses one of two modes: a list of description lines where a tap
 * sends the product code to clickAction, or a calculated block of interest and end value where a
 * tap sends the amount, term text, days, product code and rate to itemActionClickListener. The
 * fields depositAmount and total hold state across calls. bindCalculatedInfo sets depositAmount
 * before it calls calculateInterest. calculateInterest sets total, which calculateTotal then
 * reads. findRate and the tap handler read depositAmount when the tap happens, so they use the
 * amount from the last calculated bind.
 */
package ru.ralveno.calculate.ui.deposit.adapter.delegates.offers_delegates

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import java.math.BigDecimal
import ru.ralveno.calculate.domain.DepositFilterModel
import ru.ralveno.calculate.tools.ToolsHelper
import ru.ralveno.data.models.deposit_calc.DepositInfo
import ru.ralveno.deposit_calc.R
import ru.ralveno.deposit_calc.databinding.DepositsCalcWrapperItemBinding
import ru.ralveno.deposit_calc.databinding.DepositsListContentAdditionalItemBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.extensions.setDebouncedClickListener
class ContentOffersViewHolderDelegate(
    private val binding: DepositsCalcWrapperItemBinding,
    private val itemActionClickListener: (
        summ: Long,
        depositLength: String,
        days: Int,
        productCDR: String,
        interest: String,
    ) -> Unit,
    private val clickAction: (String) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<ContentOffersViewHolderDelegate.ContentAdapterType>(binding.root) {

    data class ContentAdapterType(
        var deposit: DepositInfo,
        val filters: DepositFilterModel,
        val showGeneralInformation: Boolean = false
    ) : AdapterType {

        companion object {
            val VIEW_TYPE: Int = AdapterType.nextId()

            fun getViewType() = VIEW_TYPE
        }

        override fun viewType(): Int = VIEW_TYPE
    }

    /**
     * total holds the interest from the last calculateInterest call. depositAmount holds the
     * filter sum from the last bindCalculatedInfo call. Both stay on the holder and are reused
     * after it is recycled.
     */
    private var total = 0.0
    private var depositAmount = 0.0
    /**
     * Uses simple interest on a 365-day year and reads the rates of the first deposit item only.
     * If the amount fits the first matching tier, the result is amount × rate × days / 365: for
     * example, 100000 at 5% for 180 days gives about 2465.75. If the amount is 150000 and the
     * first tier is capped at 100000 at 5% for 365 days, that tier adds 5000. A second matching
     * tier at 6% whose cap covers the amount then adds 0.06 × 50000 = 3000, for a total of 8000.
     */
    private fun calculateInterest(item: ContentAdapterType): CharSequence {
        val list = ArrayList<Double>()
        var depositPeriod = 0.0
        var i = 0
        var depositRemainder = 0.0
        var depositMaxSum = 0.0
        var rate = 0.0
        val c = item.filters.depositLength
        // The first matching tier is capped at its max sum; the remainder above it earns the next tier's rate
        item.deposit.items.firstOrNull()?.depositInterestRates?.run {
            // The sequence is lazy, so list.size is checked as each rate is reached. Once two
            // entries are recorded, later rates are skipped.
            asSequence()
                .filter { it.days == c && list.size < 2 }
                .forEach {
                    depositMaxSum = it.maxSum

                    // Rates are stored as percentages, so 5.0 becomes 0.05.
                    rate = it.rate / 100
                    depositPeriod = c.toDouble()

                    if (depositAmount > depositMaxSum) {
                        // i counts the matched tiers, not the recorded entries. The first tier
                        // takes the capped or full amount, and later tiers are charged only on the
                        // remainder.
                        if (i == 0) {
                            depositRemainder = depositAmount - depositMaxSum
                            list.add(depositMaxSum * rate * depositPeriod / 365)
                        }
                    } else {
                        if (i == 0) list.add(depositAmount * rate * depositPeriod / 365)
                        if (i > 0) list.add(rate * depositRemainder * depositPeriod / 365)
                    }
                    i += 1
                }
        }
        // The entries of all matched tiers are summed, and the value is zero if nothing matched.
        // Going through toString keeps the short decimal form instead of the double's exact
        // binary expansion.
        val value = list.fold(BigDecimal.ZERO) { acc, entry -> acc.add(BigDecimal(entry.toString())) }
        list.clear()
        // The formatted text is returned, and total is stored as a side effect. calculateTotal
        // relies on this call running first.
        return MoneyUtils.MoneyStringBuilder().setAmountFromString(value.toString()).build()
            .also { total = value.toDouble() }
    }

    /**
     * The end value is the deposit plus the interest. Both go through BigDecimal built from
     * strings, so 150000.0 + 8000.0 is formatted as 158000.0 with no binary rounding noise.
     */
    private fun calculateTotal(): CharSequence {
        val accura = BigDecimal(total.toString())
        val summ = accura.add(BigDecimal(depositAmount.toString()))
        return MoneyUtils.MoneyStringBuilder().setAmountFromString(summ.toString()).build()
    }

    /**
     * Returns false when there is no label, as well as when isMain is false or null.
     */
    private fun isMainAdvertisement(depositInfo: DepositInfo) =
        depositInfo.advertisementLabel?.isMain == true

    /**
     * Scans the rates of all deposit items, not just the first one, and both bounds are inclusive.
     * A later matching tier overwrites an earlier one, so an amount equal to one tier's maxSum and
     * the next tier's minSum takes the later tier's rate. Returns "0.0" if no tier matches.
     */
    private fun findRate(item: ContentAdapterType): String {
        var rate = 0.0
        item.deposit.items.map { deposit ->
            deposit.depositInterestRates.map { dI ->
                if (
                    item.filters.depositLength == dI.days &&
                    depositAmount >= dI.minSum &&
                    depositAmount <= dI.maxSum
                ) {
                    rate = dI.rate
                }
            }
        }
        return "$rate"
    }

    private fun bindAdvertisement(item: ContentAdapterType) {
        binding.card.let { cardContent ->

            val bestChoiceTextView = cardContent.bestChoice.root
            val defaultChoiceTextView = cardContent.defaultChoice.root
            // A label that is present but disabled is treated like a missing one, and both badge
            // views are hidden.
            val advertisement = item.deposit.advertisementLabel?.takeIf { it.enabled }

            if (advertisement == null) {
                bestChoiceTextView.hide()
                defaultChoiceTextView.hide()
                return
            }

            when {
                isMainAdvertisement(item.deposit) -> {
                    defaultChoiceTextView.hide()
                    bestChoiceTextView.show()

                    // The newer colour fields take precedence and fall back to the older ones when
                    // null. Color.parseColor throws IllegalArgumentException for a string it
                    // cannot parse.
                    bestChoiceTextView.background = ToolsHelper.createRoundedRect(
                        advertisement.newBackgroundColor ?: advertisement.backgroundColor
                    )
                    bestChoiceTextView.text = advertisement.text
                    val primaryColor: Int = Color.parseColor(
                        advertisement.newColour ?: advertisement.colour
                    )
                    bestChoiceTextView.setTextColor(primaryColor)
                    // mutate() gives this view its own drawable state, so the tint does not spread
                    // to other drawables loaded from ic_diamond.
                    val diamondDrawable: Drawable? =
                        ContextCompat.getDrawable(
                            bestChoiceTextView.context,
                            R.drawable.ic_diamond
                        )?.mutate()
                    diamondDrawable?.colorFilter = BlendModeColorFilterCompat
                        .createBlendModeColorFilterCompat(primaryColor, BlendModeCompat.SRC_ATOP)
                    bestChoiceTextView.setCompoundDrawablesWithIntrinsicBounds(
                        diamondDrawable,
                        null,
                        null,
                        null
                    )

                }

                else -> {
                    // A non-main label uses the default badge with a fixed text colour, and only
                    // its older colour field is used for the background.
                    bestChoiceTextView.visibility = View.GONE
                    defaultChoiceTextView.show()

                    defaultChoiceTextView.text = advertisement.text
                    defaultChoiceTextView.setTextColor(
                        ContextCompat.getColor(
                            defaultChoiceTextView.context,
                            R.color.advertisement_label_text
                        )
                    )
                    defaultChoiceTextView.background =
                        ToolsHelper.createRoundedRect(advertisement.colour)
                }
            }
        }
    }

    /**
     * The accent colour is used for the stroke, divider and rate title only when the deposit has a
     * main advertisement and depositRate.newColour is set. In every other case the resource
     * defaults are applied, so a recycled card never keeps a previous deposit's colours.
     */
    private fun bindDepositInfo(item: ContentAdapterType) {
        binding.card.content.apply {
            with(item.deposit) {
                val depositTextInfo = depositTextInfo
                val isMainAdvertisement = isMainAdvertisement(item.deposit)

                val defaultStrokeColor = ContextCompat.getColor(context, R.color.deposit_card_stroke)
                val defaultTextColor = ContextCompat.getColor(context, R.color.deposit_rate_text)
                val advertisementColor = depositTextInfo.depositRate.newColour
                    ?.run { Color.parseColor(this) }

                card.strokeColor = when {
                    isMainAdvertisement && advertisementColor != null -> advertisementColor
                    else -> defaultStrokeColor
                }

                divider.background = ColorDrawable(
                    when {
                        isMainAdvertisement && advertisementColor != null -> advertisementColor
                        else -> defaultStrokeColor
                    }
                )

                subtitle.text = depositTextInfo.depositName.mainName
                title.text = depositTextInfo.depositRate.text
                title.setTextColor(
                    when {
                        isMainAdvertisement && advertisementColor != null -> advertisementColor
                        else -> defaultTextColor
                    }
                )
            }
        }
    }

    /**
     * removeAllViews runs first because the holder is recycled, and without it the description
     * lines of earlier deposits would accumulate. Each line is inflated with attachToParent set to
     * true, so it is already added to depositDescription when its text is set.
     */
    private fun bindAdditionalInfo(depositInfo: DepositInfo) {
        binding.card.content.apply {
            depositDescription.removeAllViews()
            depositInfo.depositTextInfo.depositAdditionalTextInfo.forEach {
                DepositsListContentAdditionalItemBinding.inflate(
                    LayoutInflater.from(context),
                    depositDescription, true
                ).text.text = it.text
            }
            // In this mode a tap reports only the product code through clickAction.
            itemView.setDebouncedClickListener { onProductClicked(depositInfo) }
            depositDescription.requestLayout()
        }
    }

    /**
     * depositAmount must be assigned before calculateInterest runs. The interest row must be
     * filled before the header because calculateTotal reads the total that calculateInterest sets.
     */
    private fun bindCalculatedInfo(item: ContentAdapterType) {
        binding.card.content.apply {
            depositAmount = item.filters.sum
            rateInfo.apply {
                label.text = item.deposit.depositCalculatedInfo.interestLabel
                value.text = calculateInterest(item).toString()

                label.setTextColor(ContextCompat.getColor(context, R.color.deposit_interest_text))
                value.setTextColor(ContextCompat.getColor(context, R.color.deposit_interest_text))
            }

            header.apply {
                label.text = item.deposit.depositCalculatedInfo.valueByDepositEndLabel
                value.text = calculateTotal().toString()
            }
            itemView.setDebouncedClickListener { onItemActionClicked(item) }
        }
    }

    private fun onProductClicked(depositInfo: DepositInfo) {
        clickAction.invoke(depositInfo.productCDRCode)
    }

    /**
     * The amount is truncated by toLong, so 150000.75 is sent as 150000. The rate is looked up at
     * tap time by findRate, which can pick a tier from a different item than the first-item rates
     * used for the displayed interest.
     */
    private fun onItemActionClicked(item: ContentAdapterType) {
        itemActionClickListener.invoke(
            depositAmount.toLong(),
            item.filters.depositText,
            item.filters.depositLength,
            item.deposit.productCDRCode,
            findRate(item)
        )
    }

    /**
     * The advertisement and the colours are bound in both modes. showGeneralInformation then shows
     * either the description list or the profit block and hides the other one.
     */
    override fun bind(item: ContentAdapterType) {
        super.bind(item)
        bindAdvertisement(item)
        bindDepositInfo(item)

        binding.card.content.let { context ->
            when (item.showGeneralInformation) {
                true -> {
                    context.profitContainer.hide()
                    context.depositDescription.show()
                    bindAdditionalInfo(item.deposit)
                }

                else -> {
                    context.profitContainer.show()
                    context.depositDescription.hide()
                    bindCalculatedInfo(item)
                }
            }
        }
    }

    companion object {
        /**
         * Same pattern as the other delegates: the view type is paired with a factory that
         * inflates the card into the adapter's parent and builds a holder with both callbacks.
         */
        fun createDelegatePair(
            itemActionClickListener: (
                summ: Long,
                depositLength: String,
                days: Int,
                productCDR: String,
                interest: String,
            ) -> Unit,
            clickAction: (String) -> Unit
        ): Pair<Int, (ViewGroup) -> ContentOffersViewHolderDelegate> =
            ContentAdapterType.getViewType() to { parent ->
                createViewHolder(
                    itemActionClickListener,
                    clickAction,
                    parent,
                )
            }

        private fun createViewHolder(
            itemActionClickListener: (
                summ: Long,
                depositLength: String,
                days: Int,
                productCDR: String,
                interest: String,
            ) -> Unit,
            clickAction: (String) -> Unit,
            parent: ViewGroup
        ): ContentOffersViewHolderDelegate {
            val binding = parent.createBinding(DepositsCalcWrapperItemBinding::inflate)

            return ContentOffersViewHolderDelegate(binding, itemActionClickListener, clickAction)
        }
    }
}
