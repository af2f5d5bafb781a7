/*
 * Declares the ticket service's Retrofit endpoints, each returning an RxJava Single that runs its
 * request when subscribed to.
 */
package ru.ralveno.tickets.api

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import ru.ralveno.data.models.postbankdbo.model.tickets.DeleteEventRequestModel
import ru.ralveno.data.models.postbankdbo.model.tickets.TicketsOrder

interface TicketsApiService {

    @POST("/dbo/ticketservice/api/hiddenInformationMenu")
    fun getHiddenInformationMenu(): Single<ResponseBody>

    @PATCH("/dbo/ticketservice/api/hiddenTickets")
    fun hideTickets(@Body deleteEventRequestModel: DeleteEventRequestModel?): Single<ResponseBody>

    @GET("/dbo/ticketservice/api/ticketPDF")
    @Streaming
    fun getTicketPdf(@Query("orderId") orderId: Long?): Single<ResponseBody>

    /**
     * Each map entry becomes one query parameter, appended in the map's iteration order.
     */
    @GET("/dbo/ticketservice/api/tickets")
    fun getTickets(@QueryMap params: Map<String, String>): Single<TicketsOrder>
}
