/*
 * Declares one Retrofit GET that loads dashboard insurance data as a single RxJava result.
 */
package ru.ralveno.data.api

import io.reactivex.Single
import retrofit2.http.GET
import ru.ralveno.data.model.DashboardInsuranceResponse

interface CardInsuranceApi {
    @GET("dashboardservice/dashboard/service/insurance")
    fun fetchInsurance(): Single<DashboardInsuranceResponse>
}
