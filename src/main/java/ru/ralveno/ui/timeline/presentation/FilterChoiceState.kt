/*
 * Models a filter choice as a closed set of Parcelable variants, each carrying only its own data:
 * a merchant filter count, a sum range, products with a selection, period bounds with items, or
 * all of these together. Parcelize generates the parcel code, so every field type must be one it
 * can write.
 */
package ru.ralveno.ui.timeline.presentation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.ui.timeline.fastFilterList.FilterItem
import ru.ralveno.ui.timeline.fastFilterList.ItemFilterContainer

sealed class FilterChoiceState : Parcelable {

    @Parcelize
    class SearchQueryChoice(
        val activeMerchantFiltersCount: Int
    ) : FilterChoiceState()

    /**
     * Both bounds default to null, so an instance built with no arguments carries no sum range.
     */
    @Parcelize
    class SumFilterChoice(
        val fromSum: Long? = null,
        val toSum: Long? = null
    ) : FilterChoiceState()

    @Parcelize
    class ProductFilterChoice(
        val products: List<BaseModelContainer<*>>,
        val selectedProduct: BaseModelContainer<*>?
    ) : FilterChoiceState()

    /**
     * It has the same fields as ProductFilterChoice, so only the subtype tells the two apart.
     */
    @Parcelize
    class BonusFilterChoice(
        val products: List<BaseModelContainer<*>>,
        val selectedProduct: BaseModelContainer<*>?
    ) : FilterChoiceState()

    @Parcelize
    class PeriodFilterChoice(
        val minDate: Long,
        val maxDate: Long,
        val items: List<ItemFilterContainer>,
        val selectedItem: FilterItem?
    ) : FilterChoiceState()

    @Parcelize
    class AllFiltersChoice(
        val minDate: Long,
        val maxDate: Long,
        val periodFilterItems: List<ItemFilterContainer>,
        val loyaltyProductItems: List<BaseModelContainer<*>>,
        val availableFiltersState: List<FilterItem>
    ) : FilterChoiceState()
}
