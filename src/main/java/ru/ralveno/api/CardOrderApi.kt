/*
 * Retrofit interface that posts a request model and receives the card order's static printed
 * documents as a list.
 */
package ru.ralveno.api

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

import ru.ralveno.data.models.StaticPrintedFormRequestModel
import ru.ralveno.data.models.card_order.PrintedDoc

interface CardOrderApi{

    @POST("cardorderservice/api/orderCard/staticPrintedForms")
    fun getStaticPrintedForms(@Body staticRequestModel: StaticPrintedFormRequestModel?): Single<List<PrintedDoc>>
}
