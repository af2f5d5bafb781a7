/*
 * Wraps the card design service. Each method builds a request from its arguments, calls the API on
 * the io scheduler and delivers the result on the main thread. saveCardDesign assembles the order
 * body from the selected design, the agreement, the cardholder name and the address.
 * getCardDesignDetails turns the unsigned documents response into a PrintedFormModel.
 */
package ru.ralveno.data.repositories

import android.content.Context
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralveno.api.CardDesignServiceApi
import ru.ralveno.data.models.IndividualCardDesign
import ru.ralveno.data.models.PrintedFormModel
import ru.ralveno.data.models.card_order.CardActivationResponse
import ru.ralveno.data.models.postbankdbo.model.common.AddressModel

open class AppCardDesignRepository(
    context: Context,
    cardDesignServiceApi: CardDesignServiceApi,
) : AppBaseRepository(context), CardDesignRepository {

    private val cardDesignApi: CardDesignServiceApi = cardDesignServiceApi

    override fun saveCardDesign(
        otpHeader: String?,
        cardModel: IndividualCardDesign,
        addressModel: AddressModel,
    ): Completable {
        val selectedAgreementObject = cardModel.getSelectedAgreementObject()

        val json = JsonObject().also {
            it.addProperty("picId", cardModel.selectedDesignId())
            // A name that contains a dot has all its spaces removed, so "A. B" becomes "A.B", and
            // other names are sent unchanged.
            val name = cardModel.fullName().let { name ->
                if (name.contains(".")) name.replace(" ".toRegex(), "")
                else name
            }

            // paymentSystem is sent only when an agreement object is selected, while agreeId is
            // added either way and may be null.
            if (selectedAgreementObject != null) {
                it.addProperty("paymentSystem", selectedAgreementObject.paymentSystem)
            }
            it.addProperty("name", name)
            it.addProperty("agreeId", cardModel.selectedAgreementId)
            it.add("address", addressModel.toJson())
        }

        return cardDesignApi.createOrder(otpHeader, json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getCardDesigns(): Single<IndividualCardDesign> {
        return cardDesignApi.checkOrder()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun loadCardDesigns(
        otpHeader: String?,
        quartile: String,
        applicationId: String?,
        source: String?,
    ): Single<CardActivationResponse> {
        // Gson's addProperty stores a null applicationId or source as a JSON null entry rather
        // than leaving the key out.
        val json = JsonObject().also {
            it.addProperty("quartile", quartile)
            it.addProperty("applicationId", applicationId)
            it.addProperty("source", source)
        }
        return cardDesignApi.activateCard(otpHeader, json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getCardDesignDetails(
        type: String,
        designId: String,
        agreeId: String,
    ): Single<PrintedFormModel> {
        // The map runs before observeOn, so PrintedFormModel is built on the io thread.
        return cardDesignApi.getUnsignedDocuments(type, designId, agreeId)
            .map { PrintedFormModel(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
