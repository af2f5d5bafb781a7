/*
 * Parcelable choices a filter picker can be opened with, each carrying its options and current
 * selection: all filters, a period between two dates, a product, a bonus product, a sum range, or
 * a search query. Being Parcelable lets a choice be passed in a Bundle.
 */
package ru.ralveno.ui.timeline.selfemployed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.ui.timeline.fastFilterList.FilterItem
import ru.ralveno.ui.timeline.fastFilterList.ItemFilterContainer

sealed class FilterChoiceState : Parcelable {

    @Parcelize
    class AllFiltersChoice(
        val minDate: Long,
        val maxDate: Long,
        val periodFilterItems: List<ItemFilterContainer>,
        val loyaltyProductItems: List<Parcelable>,
        val availableFiltersState: List<FilterItem>,
    ) : FilterChoiceState()

    @Parcelize
    class PeriodFilterChoice(
        val minDate: Long,
        val maxDate: Long,
        val items: List<ItemFilterContainer>,
        val selectedItem: FilterItem?,
    ) : FilterChoiceState()

    @Parcelize
    class ProductFilterChoice(
        val products: List<Parcelable>,
        val selectedProduct: BaseModelContainer<*>?
    ) : FilterChoiceState()

    @Parcelize
    class BonusFilterChoice(
        val products: List<Parcelable>,
        val selectedProduct: BaseModelContainer<*>?
    ) : FilterChoiceState()

    /**
     * Either bound may be null, and both are null by default.
     */
    @Parcelize
    class SumFilterChoice(
        val fromSum: Long? = null,
        val toSum: Long? = null
    ) : FilterChoiceState()

    @Parcelize
    class SearchQueryChoice(val searchQuery: String) : FilterChoiceState()
}
