/*
 * Keeps widget settings in prefs and loads widget product data from DashboardApi. The list id and
 * selected product of each widget are stored in prefs under its widget id. loadWidgetData first
 * adds the widget_session cookie for the auth-widget URL and then requests the widgets. A
 * synchronized companion hands out one shared instance.
 */
package ru.ralveno.data.repositories

import android.content.Context
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.lantero.Prometheus.app.App
import ru.ralveno.api.DashboardApi
import ru.ralveno.data.models.appwidgets.SelectedWidgetProduct
import ru.ralveno.data.models.widgets.WidgetProducts
import java.net.HttpCookie
import java.util.Date

class AppWidgetRepository(
    context: Context,
    private val dashboardApi: DashboardApi?
) : AppBaseRepository(context), WidgetRepository {

    override fun setWidgetList(widgetId: Int, listId: Int) {
        prefs.setWidgetProductListId(widgetId, listId)
    }

    override fun clearWidgets() {
        // Only stamps the update date with the current time; stored widget entries are left in
        // place.
        prefs.widgetUpdateDate = Date()
    }

    override fun getWidgetSettings(): HashMap<Int, SelectedWidgetProduct> {
        return prefs.getWidgetIdProductMap()
    }

    override fun getWidgetUpdateDate(): Date {
        return prefs.widgetUpdateDate
    }

    override fun setWidgetProducts(widgetProducts: WidgetProducts) {
        prefs.setWidgetProducts(widgetProducts)
    }

    override fun setSelectedProduct(widgetId: Int, product: SelectedWidgetProduct) {
        prefs.setWidgetProduct(widgetId, product)
    }

    override fun updateWidgets(widgetIds: IntArray?) {
        // A null array is ignored; otherwise the stored entries for the given ids are removed.
        widgetIds?.let { ids ->
            prefs.removeWidgets(ids)
        }
    }

    override fun getWidgetListId(widgetId: Int): Int {
        return prefs.getWidgetProductListId(widgetId)
    }

    override fun loadWidgetData(cookie: String?): Single<WidgetProducts> {
        // The cookie URI is taken from the request built by getAuthWidget; it is null when no API
        // was passed.
        val uri =
            dashboardApi?.getAuthWidget()?.request()?.url?.toUri()
        // The cookie is added before getWidgets is called, so it is already in the cookie store
        // when that request is made.
        App.requireCookieManager().cookieStore.add(
            uri,
            HttpCookie("widget_session", cookie)
        )
        // With a null API the call returns an error Single carrying NotImplementedError instead of
        // throwing.
        return dashboardApi?.getWidgets(cookie)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?: Single.error(NotImplementedError("Не передан апи в конструктор"))
    }

    override fun getWidgetProducts(): WidgetProducts? {
        return prefs.getWidgetListProductsNew()
    }

    companion object {
        /**
         * The first call's context and API decide the instance; arguments passed to later calls
         * are ignored.
         */
        private var widgetRepository: WidgetRepository? = null

        @Synchronized
        fun getOrCreateRepository(context: Context, dashboardApi: DashboardApi?): WidgetRepository {
            if (widgetRepository == null) {
                widgetRepository = AppWidgetRepository(context, dashboardApi)
            }
            return widgetRepository as WidgetRepository
        }
    }
}
