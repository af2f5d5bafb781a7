/*
 * Declares Retrofit endpoints of the catalogue service, each returning an RxJava Single that emits
 * one parsed response or an error. The lite call takes no parameters, the group and detail calls
 * take one key each, and the v2 call sends every map entry as a query parameter.
 */
package ru.ralveno.products_showcase.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueResponse
import ru.ralveno.data.models.show_case_lite.ShowCaseLiteResponse

interface CatalogueApiService {
    @GET("catalogueservice/api/catalogueLite")
    fun getLiteCatalogue() : Single<ShowCaseLiteResponse>

    @GET("catalogueservice/api/catalogueGroup")
    fun getCatalogueGroup(@Query("groupKey") key: String) : Single<CatalogueResponse>

    @GET("catalogueservice/api/v2/catalogue")
    fun getCatalogueV2(@QueryMap fields: Map<String, String>) : Single<CatalogueResponse>

    @GET("catalogueservice/api/catalogueDetail")
    fun getCatalogueDetail(@Query("itemKey") key: String) : Single<CatalogueResponse>
}
