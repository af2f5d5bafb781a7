/*
 * Declares card-design access as Rx sources. Singles read the design set, read a printed form for
 * a chosen design, or load an activation response, and a Completable saves a design together with
 * an address.
 */
package ru.ralveno.data.repositories

import io.reactivex.Completable
import io.reactivex.Single

import ru.ralveno.data.models.IndividualCardDesign
import ru.ralveno.data.models.PrintedFormModel
import ru.ralveno.data.models.card_order.CardActivationResponse
import ru.ralveno.data.models.postbankdbo.model.common.AddressModel

interface CardDesignRepository {

    fun getCardDesigns(): Single<IndividualCardDesign>

    fun getCardDesignDetails(type: String, designId: String, agreeId: String): Single<PrintedFormModel>

    fun loadCardDesigns(otpHeader: String?, quartile: String, applicationId: String?, source: String?): Single<CardActivationResponse>

    /**
     * otpHeader is nullable, so a save can be requested without it; the Completable only completes
     * or errors.
     */
    fun saveCardDesign(otpHeader: String?, cardModel: IndividualCardDesign, addressModel: AddressModel): Completable
}
