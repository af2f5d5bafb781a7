/*
 * Passes the static printed form request unchanged to the card order API, runs the call on the io
 * scheduler and delivers the document list on the main thread.
 */
package ru.ralveno.data.repositories

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralveno.api.CardOrderApi
import ru.ralveno.data.models.StaticPrintedFormRequestModel
import ru.ralveno.data.models.card_order.PrintedDoc

class AppCardOrderRepository(
    private val cardOrderApi: CardOrderApi,
) : CardOrderRepository {

    override fun getStaticPrintedForm(
        staticRequestModel: StaticPrintedFormRequestModel,
    ): Single<List<PrintedDoc>> {
        return cardOrderApi.getStaticPrintedForms(staticRequestModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
