/*
 * Binds one loyalty-program row with an icon, a summary text, a balance with its unit or an error
 * warning, and an optional action button, each laid out according to the loyalty code. bind runs
 * bindIcon, bindSummary, bindAmount and bindButton in that order, and later steps can undo earlier
 * ones. For example, bindAmount hides the image that bindIcon just showed when a TS5 or MAGNIT
 * entry has no balance. Views keep their state between recycled rows, so each step sets the
 * visibility of the views it uses on every bind.
 */
package ru.ralveno.ui.personalservices.loyalties.main.adapter.viewholders

import android.text.SpannableStringBuilder
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import ru.ralveno.data.models.personalservices.EnterLoyalty
import ru.ralveno.data.models.personalservices.LoyaltyCode
import ru.ralveno.personalservices.R
import ru.ralveno.personalservices.databinding.ItemConvertBonusesMainLoyaltyBinding
import ru.ralveno.utils.extensions.colorRange
import ru.ralveno.utils.extensions.formatNumber
import ru.ralveno.utils.extensions.getColorCompat
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.removeAll
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.text.DateUtils

class ConvertViewHolder(private val binding: ItemConvertBonusesMainLoyaltyBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * With a balance, shows the number and its unit and hides the warning. Without one, hides the
     * number; for TS5 and MAGNIT it also shows bonusErrorText as a warning when that text is
     * non-empty.
     */
    private fun bindAmount(loyalty: EnterLoyalty) {
        val amount = loyalty.balance
        if (loyalty.balance != null) {
            binding.amount.show()
            binding.amountHint.show()
            binding.warningIcon.hide()
            binding.warning.hide()
            val plural: String?
            when (loyalty.loyaltyCode) {
                LoyaltyCode.MULTIBONUS, LoyaltyCode.MAGNIT -> {
                    // amount is non-null here because of the check above. toInt truncates the
                    // balance before the plural form is picked, so 2.7 selects the form for 2.
                    plural = itemView.context?.resources?.getQuantityString(R.plurals.bonuses, amount!!.toInt())
                }
                LoyaltyCode.TS5 -> {
                    plural = itemView.context?.resources?.getQuantityString(R.plurals.ts5_points, amount!!.toInt())
                }
                LoyaltyCode.GT -> {
                    // GT uses a fixed unit string instead of a plurals resource.
                    plural = "шт."
                }
                else -> {
                    plural = ""
                }
            }

            binding.amount.text = loyalty.balance?.formatNumber()
            binding.amountHint.text = plural
        } else {
            when (loyalty.loyaltyCode) {
                LoyaltyCode.TS5, LoyaltyCode.MAGNIT -> {
                    binding.amount.hide()
                    // Also hides the logo that bindIcon showed, so these rows show only the
                    // warning or nothing.
                    binding.image.hide()
                    binding.amountHint.hide()
                    if (loyalty.commonParameters?.bonusErrorText.isNullOrEmpty().not()) {
                        binding.warningIcon.show()
                        binding.warning.show()
                        binding.warning.text = loyalty.commonParameters?.bonusErrorText
                    } else {
                        binding.warningIcon.hide()
                        binding.warning.hide()
                    }
                }
                else -> {
                    binding.amount.hide()
                    binding.amountHint.hide()
                    binding.warning.hide()
                    binding.warningIcon.hide()
                }
            }
        }
    }

    /**
     * The listener is attached before visibility is decided, so a recycled button always reports
     * the loyalty of its current row. The button stays hidden unless a matching menu parameter has
     * non-blank buttonText.
     */
    private fun bindButton(loyalty: EnterLoyalty, action: (EnterLoyalty) -> Unit) {

        binding.btnConvert.setDebouncedClickListener {
            invokeAction(action, loyalty)
        }

        binding.btnConvert.hide()

        when (loyalty.loyaltyCode) {
            LoyaltyCode.MULTIBONUS -> {
                binding.warning.hide()
                binding.warningIcon.hide()
                // MULTIBONUS takes the first menu parameter whose action is a conversion.
                val validIcon = loyalty.loyaltyMainMenuParameters.firstOrNull { it.action.isConvertation }

                validIcon?.let {
                    it.buttonText?.takeIf { !it.isBlank() }?.let {
                        binding.btnConvert.text = it
                        binding.btnConvert.show()
                    }
                }
            }
            LoyaltyCode.TS5, LoyaltyCode.MAGNIT -> {
                // TS5 and MAGNIT look for an open-app action instead.
                val validIcon = loyalty.loyaltyMainMenuParameters.firstOrNull { it.action.isOpenApp }

                validIcon?.let {
                    it.buttonText?.takeIf { !it.isBlank() }?.let {
                        binding.btnConvert.text = it
                        binding.btnConvert.show()
                    }
                }
            }
            LoyaltyCode.GT -> binding.btnConvert.hide()
            else -> binding.btnConvert.hide()
        }
    }

    private fun invokeAction(action: (EnterLoyalty) -> Unit, loyalty: EnterLoyalty) {
        action.invoke(loyalty)
    }

    private fun bindIcon(loyalty: EnterLoyalty) {
        val icon = when (loyalty.loyaltyCode) {
            LoyaltyCode.MULTIBONUS -> R.drawable.ic_loyalty_multibonus
            LoyaltyCode.TS5 -> R.drawable.ic_loyalty_ts5
            LoyaltyCode.MAGNIT -> R.drawable.ic_loyalty_magnit
            LoyaltyCode.GT -> R.drawable.ic_loyalty_gt
            else -> R.drawable.ic_loyalty_multibonus
        }
        binding.image.setImageResource(icon)
        binding.image.show()
    }

    /**
     * summary and hintTitle are visible only when the summary list is non-empty and the code is
     * neither TS5 nor MAGNIT. The text set below is not shown for TS5, because the view is hidden.
     */
    private fun bindSummary(loyalty: EnterLoyalty) {

        // A new builder on every bind keeps entries from an earlier row out of this one.
        var spannableText = SpannableStringBuilder()
        if (loyalty.loyalitiesSummaryList.isNullOrEmpty() ||
            loyalty.loyaltyCode == LoyaltyCode.TS5 ||
            loyalty.loyaltyCode == LoyaltyCode.MAGNIT) {
            binding.summary.hide()
            binding.hintTitle.hide()
        } else {
            binding.summary.show()
            binding.hintTitle.show()
        }

        when (loyalty.loyaltyCode) {
            LoyaltyCode.MULTIBONUS -> {
                appendSummaries(loyalty, this, spannableText, binding, true)
            }
            LoyaltyCode.GT -> {
                binding.summary.text = "Посажено деревьев"
            }
            LoyaltyCode.TS5 -> {
                val discountTitle = loyalty.discount?.let {
                    "Ваша скидка составит ${loyalty.discountFormatted(it)} ₽"
                } ?: ""
                // The line break is added only when both parts exist. A discount plus a date gives
                // two lines; either one alone gives a single line.
                val brackets = if (loyalty.discount != null && loyalty.actualDate != null) "\n" else ""
                val date = loyalty.actualDate?.let {
                    "Данные на ${loyalty.actualDate}"
                } ?: ""
                binding.summary.text = "$discountTitle$brackets$date"
            }
            else -> {}
        }
    }

    /**
     * For each summary entry, appends a coloured date and a coloured signed amount followed by ",
     * ", then rewrites the summary text. The last write therefore holds all entries. A null
     * payDate or null colorRange returns from the whole method, because forEach is inline, so the
     * remaining entries are skipped.
     */
    private fun appendSummaries(loyalty: EnterLoyalty, holder: ConvertViewHolder, spannableText: SpannableStringBuilder,
                                binding: ItemConvertBonusesMainLoyaltyBinding, isPurchase: Boolean) {
        loyalty.loyalitiesSummaryList?.forEach {
            val builder = spannableText
            val context = holder.itemView.context
            val color: Int = context.getColorCompat(R.color.summary_date)
            val line = it.payDate ?: return
            // Parses payDate in any supported format, then reformats it with the short-month
            // pattern; dots are removed on the next line.
            val onlyBonuses = DateUtils.shortMonthFormat_.format(DateUtils.Parse.parseAny(line))
            val date = onlyBonuses.removeAll(".").colorRange(color) ?: return
            // A null bonusSum counts as 0; other values are truncated to Int.
            val money = it.bonusSum?.toInt() ?: 0
            val plural: String? = if (isPurchase) {
                holder.itemView.context?.resources?.getQuantityString(R.plurals.bonuses, money)
            } else {
                "₽"
            }
            val separate = ", "
            // money 50 gives "+50 <unit>, ", money -20 gives "-20 <unit>, ", and 0 gives "+0
            // <unit>, ".
            val bonusValue = "${(if (money >= 0) "+$money" else "-${abs(money)}")} $plural$separate"
            val value = bonusValue.colorRange(holder.itemView.context.getColorCompat(R.color.summary_bonus))
            // With a builder of length 20 ending in ", ", trim leaves 19 characters ending in ",",
            // and subSequence(0, 18) drops that comma as well.
            builder.append(date, " ", value)
            // Cut the trailing separator after the last entry
            binding.summary.text = builder.trim().subSequence(0, builder.length - separate.length)
        }
    }

    /**
     * The order matters because bindAmount and bindButton override visibility set by bindIcon and
     * bindSummary.
     */
    fun bind(enterLoyalty: EnterLoyalty, action: (EnterLoyalty) -> Unit) {
        bindIcon(enterLoyalty)
        bindSummary(enterLoyalty)
        bindAmount(enterLoyalty)
        bindButton(enterLoyalty, action)
    }
}
