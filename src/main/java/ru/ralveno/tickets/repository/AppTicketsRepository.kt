/*
 * Implements TicketsRepository by forwarding each call to TicketsApiService and adapting arguments
 * or results along the way. getTickets turns its arguments into a query map, and getTicketByOrder
 * reads the streamed PDF response into a byte array. Results stay as Singles, so no request runs
 * until a caller subscribes.
 */
package ru.ralveno.tickets.repository

import android.content.Context
import io.reactivex.Single
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import ru.ralveno.data.models.postbankdbo.model.tickets.DeleteEventRequestModel
import ru.ralveno.data.models.postbankdbo.model.tickets.TicketsOrder
import ru.ralveno.data.repositories.TicketsRepository
import ru.ralveno.tickets.api.TicketsApiService

class AppTicketsRepository(
    context: Context,
    private val apiService: TicketsApiService) : TicketsRepository, KoinComponent {

    override fun getAllTickets(): Single<ResponseBody> {
        return apiService.getHiddenInformationMenu()
    }

    override fun getTickets(source: String, orderId: Long?): Single<TicketsOrder> {
        // LinkedHashMap keeps source ahead of orderId, e.g. source "app" and id 42 give
        // source=app&orderId=42; a null id sends only source=app.
        val params: MutableMap<String, String> = LinkedHashMap()
        params[PARAM_SOURCE] = source
        orderId?.let {
            params[PARAM_ORDER_ID] = orderId.toString()
        }
        return apiService.getTickets(params)
    }

    override fun deleteTicketEvent(deleteEventRequestModel: DeleteEventRequestModel): Single<ResponseBody> {
        return apiService.hideTickets(deleteEventRequestModel)
    }

    override fun getTicketByOrder(orderId: Long): Single<ByteArray> {
        // bytes() reads the whole body into memory; an I/O failure thrown inside flatMap reaches
        // subscribers as the Single's error.
        return apiService.getTicketPdf(orderId).flatMap { Single.just(it.bytes()) }
    }

    private companion object {
        private const val PARAM_SOURCE = "source"
        private const val PARAM_ORDER_ID = "orderId"
    }
}
