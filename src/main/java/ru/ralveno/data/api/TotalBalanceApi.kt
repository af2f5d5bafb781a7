/*
 * Declares Retrofit calls that load total balance settings and save changed user settings. Saving
 * returns only completion.
 */
package ru.ralveno.data.api

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import ru.ralveno.data.models.products.total_balance.TotalBalanceSettingsResponseModel
import ru.ralveno.data.models.widgets.WidgetsUserSettingsSaveModel

interface TotalBalanceApi {
    @GET("dashboardservice/v2/totalBalance")
    fun fetchTotalBalanceSettings(): Single<TotalBalanceSettingsResponseModel>

    /**
     * The settings model is sent as the request body, and no reply body is read.
     */
    @POST("dashboardservice/changeUserSettings")
    fun changeUserSettings(@Body widgetsUserSettingsSaveModel: WidgetsUserSettingsSaveModel): Completable
}
