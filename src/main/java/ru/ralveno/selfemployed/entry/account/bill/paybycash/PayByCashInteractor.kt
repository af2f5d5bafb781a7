/*
 * Wraps repository calls for this screen: building and sending a bill request, and downloading a
 * file with a .jpg extension, with each result cast to its expected type.
 */
package ru.ralveno.selfemployed.entry.account.bill.paybycash

import java.util.Date

import ru.ralveno.model.request.BillBodyRequest
import ru.ralveno.model.response.SelfEmployedMakeBillResponse
import ru.ralveno.repository.SelfEmployedRepository

class PayByCashInteractor(
    private val repository: SelfEmployedRepository
) {

    fun downloadImage(url: String, name: String) = repository.downloadFile(url, name, ".jpg").map { it as String }

    /**
     * The bill type travels as its toString text, and a response that is not a
     * SelfEmployedMakeBillResponse fails the cast.
     */
    fun createBill(
        date: Date?,
        customerInn: String?,
        clientInn: String?,
        sumType: BillBodyRequest.BillType,
        customerName: String?,
        services: List<BillBodyRequest.ServiceData>?,
        cashless: Boolean?
    ) = repository.sendBill(
        BillBodyRequest(
            date, sumType.toString(), services, customerInn, customerName, cashless
        )
    ).map { it as SelfEmployedMakeBillResponse }
}
