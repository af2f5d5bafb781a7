/*
 * Binds one fast filter chip in either of two layouts, giving it a title, a small icon button and
 * a selected or unselected look. bind picks the visual state and builds the title from the filter
 * type and its model. It then wires the icon through handleClick and the whole chip to
 * selectAction. setSelectedState swaps the background and icon and can also be called on its own
 * to restyle the chip.
 */
package ru.ralveno.ui.timeline.fastFilterList

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.text.NumberFormat
import java.util.Currency
import ru.ralveno.data.models.config.ConfigPersonalServiceType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.timeline.R
import ru.ralveno.timeline.databinding.ItemFastFilterBinding
import ru.ralveno.timeline.databinding.SelfEmployedItemFastFilterBinding
import ru.ralveno.ui.timeline.filter.simple.period.PeriodFilterType
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.setDebouncedClickListener
class FastFilterViewHolder(
    private var binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun invokeAction(action: (FilterItem) -> Unit, item: FilterItem) {
        action.invoke(item)
    }

    private fun bindNameAndButton(
        binding: ViewBinding,
        fastFilterNameText: String?,
        item: FilterItem,
        disableAction: (FilterItem) -> Unit,
        selectAction: (FilterItem) -> Unit,
        titleTextView: TextView,
        iconImageView: ImageView
    ) {
        titleTextView.text = fastFilterNameText
        // The icon button goes through handleClick, which may disable the filter, while a tap
        // elsewhere on the chip always selects it.
        iconImageView.setDebouncedClickListener {
            handleClick(item, disableAction, selectAction)
        }
    }

    // An enabled filter is reset by the button, except the current-month period which is always reselected
    private fun handleClick(
        item: FilterItem,
        disableAction: (FilterItem) -> Unit,
        selectAction: (FilterItem) -> Unit
    ) {
        // For every non-period type this is true, so disabled items always call selectAction and
        // enabled ones call disableAction. For example, an enabled SUM filter is disabled and a
        // disabled one is selected.
        val isPeriodValidate = if (item.filterType == FilterType.PERIOD) {
            item.filterModel.filterModel.periodFilterModel?.periodType != PeriodFilterType.CURRENT_MONTH
        } else {
            true
        }
        if (item.isEnabled && isPeriodValidate) {
            invokeAction(disableAction, item)
        } else {
            invokeAction(selectAction, item)
        }
    }

    /**
     * Replaces only the top padding, which is given in dp and converted by dpToPx. Start, end and
     * bottom padding are kept.
     */
    private fun applyIcon(binding: ViewBinding, iconImageView: ImageView, padding: Int, periodIcon: Int) {
        iconImageView.setImageResource(periodIcon)
        iconImageView.setPaddingRelative(
            iconImageView.paddingStart,
            padding.dpToPx(),
            iconImageView.paddingEnd,
            iconImageView.paddingBottom
        )
    }

    fun bind(
        item: FilterItem,
        selectAction: (FilterItem) -> Unit,
        disableAction: (FilterItem) -> Unit
    ) {
        val filterModel = item.filterModel.filterModel
        // A current-month period always looks unselected even when enabled. This matches
        // handleClick, which reselects such a period instead of disabling it.
        val isCurrentMonthPeriod = if (item.filterType == FilterType.PERIOD) {
            item.filterModel.filterModel.periodFilterModel?.periodType == PeriodFilterType.CURRENT_MONTH
        } else {
            false
        }
        when (isCurrentMonthPeriod) {
            true -> setSelectedState(false)
            false -> setSelectedState(item.isEnabled)
        }

        // While a filter is disabled, the chip shows the type's title string. Once enabled, it
        // shows the chosen value, which can be null and leave the title empty.
        val fastFilterNameText = when (item.filterType) {
            FilterType.PERIOD -> {
                if (item.isEnabled) {
                    // Uses the period model's toString as the label. A missing model gives null.
                    filterModel.periodFilterModel?.toString()
                } else {
                    binding.root.resources.getString(item.filterType.title)
                }
            }

            FilterType.PRODUCT -> {
                // Only a BaseContractContainer product yields a display name. Any other product
                // gives null.
                if (item.isEnabled) {
                    (filterModel.product as? BaseContractContainer)?.displayName
                } else {
                    binding.root.resources.getString(item.filterType.title)
                }
            }

            FilterType.BONUS -> {
                // Only the multibonus choice has its own label. Any other enabled bonus still
                // shows the type title.
                if (item.isEnabled && filterModel.bonus == ConfigPersonalServiceType.MULTIBONUS)
                    "Мультибонус"
                else binding.root.resources.getString(item.filterType.title)
            }

            FilterType.SUM -> {
                if (item.isEnabled) {
                    // Ruble currency format with no fraction digits. The symbol and digit grouping
                    // follow the device's default locale.
                    val suffixStringCurrencyFormatter =
                        NumberFormat.getCurrencyInstance().apply {
                            maximumFractionDigits = 0
                            currency = Currency.getInstance("RUB")
                        }

                    var valueFrom: String? = null
                    var valueTo: String? = null

                    // The bounds are converted to Long before formatting, so no fractional part
                    // appears in the label.
                    if (filterModel.sumFrom != null) valueFrom =
                        suffixStringCurrencyFormatter.format(filterModel.sumFrom.toLong())
                    if (filterModel.sumTo != null) valueTo =
                        suffixStringCurrencyFormatter.format(filterModel.sumTo.toLong())

                    // With no bounds the label is null. With only sumTo it is "до X", with only
                    // sumFrom "от X", and with equal bounds a single value. Otherwise it is "X -
                    // Y", e.g. from 1000 to 5000 gives the two formatted amounts joined by a dash.
                    if (valueFrom == null && valueTo == null)
                        null
                    else if (valueFrom == null)
                        "до $valueTo"
                    else if (valueTo == null)
                        "от $valueFrom"
                    else if (valueFrom == valueTo)
                        valueTo
                    else "$valueFrom - $valueTo"
                } else {
                    binding.root.resources.getString(item.filterType.title)
                }
            }

        }

        // binding is a var property, so Kotlin cannot smart-cast it after the is check, hence the
        // explicit casts. Any other binding type gets no title and no icon listener.
        when (binding) {
            is SelfEmployedItemFastFilterBinding -> {
                bindNameAndButton(
                    binding,
                    fastFilterNameText,
                    item,
                    disableAction,
                    selectAction,
                    (binding as SelfEmployedItemFastFilterBinding).fastFilterName,
                    (binding as SelfEmployedItemFastFilterBinding).fastFilterButton
                )
            }

            is ItemFastFilterBinding -> {
                bindNameAndButton(
                    binding,
                    fastFilterNameText,
                    item,
                    disableAction,
                    selectAction,
                    (binding as ItemFastFilterBinding).fastFilterName,
                    (binding as ItemFastFilterBinding).fastFilterButton
                )
            }
        }

        // The whole chip always selects, whatever the current state.
        binding.root.setDebouncedClickListener {
            invokeAction(selectAction, item)
        }
    }

    /**
     * Selected uses the selected background and icon with 0 dp top padding. Unselected uses the
     * unselected background and icon with 3 dp top padding. Both layouts expose fastFilterButton,
     * so their branches do the same thing.
     */
    fun setSelectedState(isSelected: Boolean) {
        when (isSelected) {
            true -> {
                binding.root.background = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_fast_filter_selected)

                when (binding) {
                    is SelfEmployedItemFastFilterBinding -> {
                        applyIcon(
                            binding,
                            (binding as SelfEmployedItemFastFilterBinding).fastFilterButton,
                            0,
                            R.drawable.ic_fast_filter_selected
                        )
                    }

                    is ItemFastFilterBinding -> {
                        applyIcon(
                            binding,
                            (binding as ItemFastFilterBinding).fastFilterButton,
                            0,
                            R.drawable.ic_fast_filter_selected
                        )
                    }
                }
            }

            false -> {
                binding.root.background = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_fast_filter_unselected)

                when (binding) {
                    is SelfEmployedItemFastFilterBinding -> {
                        applyIcon(
                            binding,
                            (binding as SelfEmployedItemFastFilterBinding).fastFilterButton,
                            3,
                            R.drawable.ic_fast_filter_unselected
                        )
                    }

                    is ItemFastFilterBinding -> {
                        applyIcon(
                            binding,
                            (binding as ItemFastFilterBinding).fastFilterButton,
                            3,
                            R.drawable.ic_fast_filter_unselected
                        )
                    }
                }
            }
        }
    }
}
