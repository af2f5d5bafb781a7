/*
 * Declares one Rx call that turns a static printed-form request into a Single emitting a list of
 * printed documents.
 */
package ru.ralveno.data.repositories

import io.reactivex.Single

import ru.ralveno.data.models.StaticPrintedFormRequestModel
import ru.ralveno.data.models.card_order.PrintedDoc

interface CardOrderRepository {

    fun getStaticPrintedForm(staticRequestModel: StaticPrintedFormRequestModel): Single<List<PrintedDoc>>
}
