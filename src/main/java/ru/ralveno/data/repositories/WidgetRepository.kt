/*
 * Links home-screen widget ids to list ids and selected products. It stores and loads
 * WidgetProducts, loading with a nullable cookie, and updates the given widget ids or clears all
 * widgets.
 */
package ru.ralveno.data.repositories

import io.reactivex.Single

import java.util.Date
import java.util.HashMap

import ru.ralveno.data.models.appwidgets.SelectedWidgetProduct
import ru.ralveno.data.models.widgets.WidgetProducts

interface WidgetRepository {

    fun setWidgetList(widgetId: Int, listId: Int)
    fun getWidgetListId(widgetId: Int): Int
    fun setWidgetProducts(widgetProducts: WidgetProducts)
    fun setSelectedProduct(widgetId: Int, product: SelectedWidgetProduct)
    fun getWidgetProducts(): WidgetProducts?
    fun loadWidgetData(cookie: String?): Single<WidgetProducts>
    /**
     * updateWidgets accepts a nullable IntArray of widget ids.
     */
    fun updateWidgets(widgetIds: IntArray?)
    fun clearWidgets()

    /**
     * The settings map each widget id to the products selected for it.
     */
    fun getWidgetSettings(): HashMap<Int, SelectedWidgetProduct>
    fun getWidgetUpdateDate(): Date
}
