package ru.ralveno.data.repositories

import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Single

import ru.ralveno.data.models.AddressTypes
import ru.ralveno.data.models.CardDesign
import ru.ralveno.data.models.DeliveryAddress
import ru.ralveno.data.models.MakeOrderRequestModel
import ru.ralveno.data.models.OrderCardDetails
import ru.ralveno.data.models.card_order.CardTypes
import ru.ralveno.data.models.card_order.ConfirmApplicationRequestModel
import ru.ralveno.data.models.card_order.CreateApplicationRequestModel
import ru.ralveno.data.models.card_order.ReissueAvailability

/**
 * Mixes mutable order state (product, design, address, cardholder) with server calls. Each reset
 * and clear method is a separate entry point, so callers pick the one matching the state they
 * drop.
 */
interface OrderCardRepository {
    var cardProductId: String?
    var cardDesign: CardDesign?
    fun resetCardProduct()
    fun resetCardDesign()
    fun getCardCatalogue(cardCatalogueKeyId: String): Single<JsonObject>
    fun getAgreementInfo(agreeId: String): Single<JsonObject>
    fun loadCardKey(keyId: String, agreeId: String): Single<JsonObject>
    fun sendCardRequest(jsonObject: JsonObject): Single<JsonObject>
    var deliveryAddress: DeliveryAddress?
    var addressType: AddressTypes?
    val orderDetails: OrderCardDetails

    /**
     * orderDetails is read-only on this interface, so it is replaced only through this setter.
     */
    fun setOrderDetails(details: OrderCardDetails)
    fun makeOrder(makeOrderRequestModel: MakeOrderRequestModel): Single<*>
    fun clearDeliveryAddress()
    fun resetCardSelection()
    /**
     * This check returns its result synchronously instead of as a Single, unlike the other
     * server-facing calls here.
     */
    fun checkReissueAvailability(reasonCode: String, cardProductId: String): ReissueAvailability
    fun reissueCard(cardUuid: String, reasonCode: String, cardProductId: String): Single<JsonObject?>

    val cardType: CardTypes
    fun cancelApplication(applicationId: String, source: String): Completable
    /**
     * This returns nothing, while cancelApplication returns a Completable that reports completion
     * or error.
     */
    fun removeApplication(applicationId: String)
    var cardholderName: String?
    val applicationId: String?
    fun createApplication(createApplicationRequestModel: CreateApplicationRequestModel): Single<JsonObject>
    fun submitOrder(makeOrderRequestModel: MakeOrderRequestModel): Single<JsonObject>
    var address: String?

    fun resetOrder()
    fun clearOrderState()
    fun clearOrderCache()
    fun setReissueCommissions(reissueCommissions: Map<*, *>)
    fun clearReissueState()
    /**
     * The OTP-confirmed calls take the OTP header first, ahead of the request model.
     */
    fun confirmApplication(otpHeader: String, confirmApplicationRequestModel: ConfirmApplicationRequestModel): Single<JsonObject>
    fun getApplicationInfo(applicationId: String): Single<JsonObject>
    fun getApplicationStatus(applicationId: String): Single<JsonObject>
    fun getApplicationDetails(applicationId: String): Single<JsonObject>
    fun getCardByUid(cardUid: String): Single<*>
    fun makeOrderWithOtp(otpHeader: String, makeOrderRequestModel: MakeOrderRequestModel): Single<JsonObject>
    fun placeOrderWithOtp(otpHeader: String, makeOrderRequestModel: MakeOrderRequestModel): Single<JsonObject>
}
