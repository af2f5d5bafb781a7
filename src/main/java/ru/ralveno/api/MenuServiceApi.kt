/*
 * Fetches the list of payment menu regions with a single GET.
 */
package ru.ralveno.api

import io.reactivex.Single

import retrofit2.http.GET

import ru.ralveno.data.models.postbankdbo.model.payments.menu.Region

interface MenuServiceApi {
    @GET("menuservice/api/v1/regions")
    fun getRegions(): Single<List<Region>>
}
