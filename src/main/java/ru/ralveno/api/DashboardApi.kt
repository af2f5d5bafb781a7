/*
 * Reads dashboard services and widgets; getServices always adds the header x-channel: MB, and
 * getWidgets sends the given cookie, omitted when null.
 */
package ru.ralveno.api

import io.reactivex.Single

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

import ru.ralveno.data.models.dashboard.ServicesModel
import ru.ralveno.data.models.widgets.WidgetProducts

interface DashboardApi {
    @GET("dashboardservice/v2/services")
    @Headers("x-channel: MB")
    fun getServices(): Single<ServicesModel>

    @GET("dashboardservice/widgetV3")
    fun getWidgets(@Header("Cookie") cookie: String?): Single<WidgetProducts>

    /**
     * Returns a plain Call, sent only on execute or enqueue; its Void body is discarded.
     */
    @GET("auth/widget")
    fun getAuthWidget(): Call<Void>
}
