/*
 * Renders a bonus-programme banner card from a DashboardBannerMultiBonus, choosing its layout by
 * the parsed status string. bind skips all work when the data hash and balance visibility match
 * the previous call. Otherwise it stores the data and resets the three text views and the badge
 * image to defaults. It then applies the background and colours and the notification icon, and
 * finally calls the single binder for the status, which fills only the views it uses. The action
 * click listener reads the stored data at click time, and balance masking swaps amounts for a
 * default subtitle or masked text.
 */
package ru.ralveno.presentation.widgets

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import ru.ralveno.data.models.config.DashboardBannerMultiBonus
import ru.ralveno.data.models.personalservices.LoyaltyStatus
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ProductsViewMultibonusBannerBinding
import ru.ralveno.utils.extensions.applyForegroundColor
import ru.ralveno.utils.extensions.applyTextAppearance
import ru.ralveno.utils.extensions.clearDrawables
import ru.ralveno.utils.extensions.colorRange
import ru.ralveno.utils.extensions.formatNumber
import androidx.core.content.ContextCompat.getColor
import ru.ralveno.utils.extensions.getDrawableCompat
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setBackgroundTint
import ru.ralveno.utils.extensions.setDrawables
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextOrHide
import ru.ralveno.utils.text.DateUtils

class DashboardMultiBonusBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.cardview.R.attr.cardViewStyle
) : CardView(context, attrs, defStyleAttr) {

    private val binding = ProductsViewMultibonusBannerBinding
        .inflate(LayoutInflater.from(context), this)
    private val defaultSubtitle = context.getString(R.string.M5)
    /**
     * Captured in pixels at construction so resetViews can undo the 10sp size that bindConnected
     * applies.
     */
    private val defaultActionTextSize = binding.textView3.textSize
    private var balanceIsVisible = true

    /**
     * Null until the first bind, which forces a full render on that call.
     */
    private var lastDataHash: Int? = null
    private var currentState: DashboardBannerMultiBonus? = null

    fun getCurrentState() = currentState

    /**
     * Does nothing while no data has been bound, so a click before the first bind never reaches
     * the listener.
     */
    private inline fun withCurrentState(onLet: (DashboardBannerMultiBonus) -> Unit) =
        currentState?.let(onLet)

    fun setActionClickListener(clickListener: ((DashboardBannerMultiBonus) -> Unit)?) {
        if (clickListener != null) {
            // The listener is not captured with data; it gets whatever currentState holds when
            // clicked, so later binds need no new listener.
            binding.textView3.setDebouncedClickListener { withCurrentState(clickListener) }
        } else {
            binding.textView3.setOnClickListener(null)
        }
    }

    fun bind(data: DashboardBannerMultiBonus, balanceIsVisible: Boolean) {
        val dataHash = data.hashCode()
        // Can use cache only if the data has the same hash and balance visibility state wasn't changed
        if (this.balanceIsVisible != balanceIsVisible || lastDataHash == null || dataHash != lastDataHash) {
            currentState = data
            lastDataHash = dataHash
            this.balanceIsVisible = balanceIsVisible
            // Must run before the binders, which rely on textView2, textView3 and imageView2
            // starting hidden; for UNKNOWN they simply stay hidden.
            resetViews()
            setLoyaltyBackground(data)
            setCashbackNotification(data)
            // parseStatus gives UNKNOWN for any string that names no constant.
            when (parseStatus(data.multiBonus.status)) {
                LoyaltyStatus.ERROR -> setError(data)
                LoyaltyStatus.UNKNOWN -> {}
                LoyaltyStatus.NOT_AVAILABLE,
                LoyaltyStatus.CONNECTABLE -> bindConnectable(data)
                LoyaltyStatus.PENDING -> bindPending(data)
                LoyaltyStatus.PENDING_CAN_SPEND -> bindPendingCanSpend(data)
                LoyaltyStatus.CONNECTED -> bindConnected(data)
                LoyaltyStatus.CONNECTABLE_CAN_SPEND,
                LoyaltyStatus.NOT_AVAILABLE_CAN_SPEND -> bindCanSpend(data)
            }
        }
    }

    private fun setCashbackNotification(data: DashboardBannerMultiBonus) {
        // Both checks compare against explicit values, so null in either field counts as neither
        // and hides the icon.
        val visibility = if (data.multiBonus.cashbackSelection == true || data.multiBonus.isCategorical == false)
            VISIBLE
        else
            GONE

        binding.imageView1.visibility = visibility
    }

    private fun setError(data: DashboardBannerMultiBonus) {
        // Throws IllegalArgumentException if called for another status; bind's dispatch always
        // passes a matching one.
        require(parseStatus(data.multiBonus.status) == LoyaltyStatus.ERROR)

        binding.textView1.text = data.mainLabel
        binding.textView2.setTextOrHide(context.getString(R.string.Q5))
    }

    private fun bindConnectable(data: DashboardBannerMultiBonus) {
        require(
            parseStatus(data.multiBonus.status).let { status ->
                status == LoyaltyStatus.CONNECTABLE ||
                        status == LoyaltyStatus.NOT_AVAILABLE
            }
        )
        val smallImageSize = context.resources.getDimensionPixelSize(R.dimen.b)

        binding.textView1.maxLines = 3
        binding.textView1.text = data.multiBonus.title
        binding.textView2.hide()
        binding.textView3.setDrawables(end = R.drawable.p3)
        binding.textView3.compoundDrawablePadding = smallImageSize
        binding.textView3.setTextOrHide(data.multiBonus.buttonName)
    }

    private fun bindPending(data: DashboardBannerMultiBonus) {
        require(parseStatus(data.multiBonus.status) == LoyaltyStatus.PENDING)

        // Builds a two-line label: style a covers indices 0 up to the label length, and style b
        // covers the rest, including the newline. For example, a five-character label gives spans
        // 0–5 and 5–end.
        binding.textView1.text = SpannableStringBuilder(data.mainLabel)
            .append("\n")
            .append(data.multiBonus.statusDescription)
            .also {
                it.setSpan(
                    TextAppearanceSpan(context, R.style.a),
                    0,
                    data.mainLabel.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                it.setSpan(
                    TextAppearanceSpan(context, R.style.b),
                    data.mainLabel.length,
                    it.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            .applyForegroundColor(getColor(context, R.color.a0))
        binding.textView1.maxLines = 3

        // In this state the title is shown in the action view, textView3, not in textView1.
        binding.textView3.setTextOrHide(data.multiBonus.title)
        binding.textView2.hide()
    }

    private fun bindPendingCanSpend(data: DashboardBannerMultiBonus) {
        require(parseStatus(data.multiBonus.status) == LoyaltyStatus.PENDING_CAN_SPEND)

        val smallImageSpacing = context.resources.getDimensionPixelSize(R.dimen.c)
        val verticalSpacing = context.resources.getDimensionPixelSize(R.dimen.d)
        val imageSpacing = context.resources.getDimensionPixelSize(R.dimen.e)

        binding.textView1.text = data.mainLabel

        // A null balance passes null to setTextOrHide; otherwise formatBalance applies masking and
        // number formatting.
        binding.textView2.setTextOrHide(data.multiBonus.balance?.let(::formatBalance))

        binding.textView3.setTextOrHide(
            data.multiBonus.statusDescription?.applyTextAppearance(
                context,
                R.style.c
            )?.applyForegroundColor(
                getColor(context, R.color.w)
            )
        )
        // Turns the action into a padded, tinted pill with a start icon; resetViews removes
        // padding, background, tint and drawables on the next full bind.
        binding.textView3.setPadding(
            smallImageSpacing,
            verticalSpacing,
            smallImageSpacing,
            verticalSpacing
        )
        binding.textView3.compoundDrawablePadding = imageSpacing
        binding.textView3.background = context.getDrawableCompat(R.drawable.l)
        binding.textView3.setBackgroundTint(getColor(context, R.color.b))
        binding.textView3.setDrawables(start = R.drawable.q3)
    }

    private fun bindCanSpend(data: DashboardBannerMultiBonus) {
        require(
            parseStatus(data.multiBonus.status).let { status ->
                status == LoyaltyStatus.CONNECTABLE_CAN_SPEND ||
                        status == LoyaltyStatus.NOT_AVAILABLE_CAN_SPEND
            }
        )
        val smallImageSize = context.resources.getDimensionPixelSize(R.dimen.b)

        binding.textView1.text = data.mainLabel
        binding.textView2.setTextOrHide(data.multiBonus.balance?.let(::formatBalance))
        binding.textView3.setTextOrHide(data.multiBonus.buttonName)
        binding.textView3.setDrawables(end = R.drawable.p3)
        binding.textView3.compoundDrawablePadding = smallImageSize
    }

    private fun bindConnected(data: DashboardBannerMultiBonus) {
        require(parseStatus(data.multiBonus.status) == LoyaltyStatus.CONNECTED)
        binding.textView1.text = data.mainLabel
        binding.imageView2.visibility = if (data.multiBonus.isCategorical == false) VISIBLE else GONE
        with(binding.textView3) {
            if (data.multiBonus.cashbackSelection == true || data.multiBonus.isCategorical == false) {
                // The single-argument setTextSize uses sp units, while resetViews restores the
                // original size in pixels.
                setTextSize(10F)
            }
        }
        when {
            // Branch order matters: a hidden balance wins over the title case, so
            // cashbackSelection true with a hidden balance still shows defaultSubtitle. A null
            // balance in the last branch shows "0".
            !balanceIsVisible ->
                binding.textView2.setTextOrHide(defaultSubtitle)
            data.multiBonus.cashbackSelection == true
                    || data.multiBonus.isCategorical == false ->
                binding.textView2.setTextOrHide(data.multiBonus.title)
            else ->
                binding.textView2.setTextOrHide(data.multiBonus.balance?.let(::formatBalance) ?: "0")

        }
        // The payout line needs a balance that parses as a positive number and a non-blank
        // bonusSum, and excludes the non-categorical and cashback-selection cases. A balance of
        // "0" or a non-numeric one falls through to the button-name branch.
        if (data.multiBonus.balance?.toDoubleOrNull()?.let { it > 0.0 } == true
            && !data.multiBonus.bonusSum.isNullOrBlank()
            && data.multiBonus.isCategorical != false
            && data.multiBonus.cashbackSelection != true
        ) {
            val payDateText = data.multiBonus.payDate?.let {
                DateUtils.dayMonthDotFormat_.format(
                    DateUtils.Parse.parseAny(it)
                )
            }?.colorRange(getColor(context, R.color.v))
            // With the balance visible, a numeric bonusSum is formatted with the "+" argument, and
            // a non-numeric one is shown as is. With it hidden, the masked string N5 is used
            // instead.
            val bonusText = when (balanceIsVisible) {
                true -> data.multiBonus.bonusSum?.toDoubleOrNull()?.formatNumber("+")
                    ?: data.multiBonus.bonusSum
                false -> context.getString(R.string.N5)
            }?.colorRange(getColor(context, R.color.s))
            // Both parts are required; a missing or unparsed payDate hides textView3 rather than
            // showing the bonus alone.
            if (!payDateText.isNullOrBlank() && !bonusText.isNullOrBlank()) {
                binding.textView3.setTextOrHide(
                    SpannableStringBuilder()
                        .append(payDateText)
                        .append(" ")
                        .append(bonusText)
                )
            } else {
                binding.textView3.hide()
            }
        } else {
            binding.textView3.setTextOrHide(
                data.multiBonus.buttonName?.colorRange(getColor(context, R.color.s))
            )
        }
    }

    private fun formatBalance(balance: String): CharSequence {
        // A hidden balance always yields defaultSubtitle. Otherwise a numeric string is formatted
        // and anything else is returned unchanged, so "12.5" gets formatted and "n/a" stays "n/a".
        return if (!balanceIsVisible) defaultSubtitle else balance.toDoubleOrNull()
            ?.formatNumber()
            ?: balance
    }

    private fun parseStatus(status: String?) = LoyaltyStatus.getValueOf(status)

    /**
     * Restores maxLines, the visibility of textView2, textView3 and imageView2, and textView3's
     * size, padding, background, tint and drawables. Binders can therefore set only what their
     * status needs.
     */
    private fun resetViews() {
        with(binding) {
            textView1.maxLines = 1
            textView2.hide()
            textView3.hide()
            imageView2.visibility = GONE
            textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultActionTextSize)
            // Reset container styles
            textView3.setPadding(0, 0, 0, 0)
            textView3.background = null
            textView3.setBackgroundTint(null)
            textView3.clearDrawables()
        }
    }

    private fun setLoyaltyBackground(data: DashboardBannerMultiBonus) {
        // CONNECTED and PENDING_CAN_SPEND get drawable g with X and T text colours. Every other
        // status, including ERROR and UNKNOWN, gets drawable i3 with one colour on all three text
        // views.
        when (parseStatus(data.multiBonus.status)) {
            LoyaltyStatus.CONNECTED,
            LoyaltyStatus.PENDING_CAN_SPEND -> {
                setBackgroundResource(R.drawable.g)
                binding.textView1.setTextColor(getColor(context, R.color.X))
                binding.textView2.setTextColor(getColor(context, R.color.T))
                binding.textView3.setTextColor(getColor(context, R.color.X))
            }
            else -> {
                setBackgroundResource(R.drawable.i3)
                val color = getColor(context, R.color.a0)
                binding.textView1.setTextColor(color)
                binding.textView2.setTextColor(color)
                binding.textView3.setTextColor(color)
            }
        }
    }
}
