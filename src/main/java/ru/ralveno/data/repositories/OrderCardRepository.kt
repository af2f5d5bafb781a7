/*
 * Holds the card-order flow's working state and its Rx operations. Synchronous getter and setter
 * pairs keep the current choices: product id, design, card type, delivery address, address type,
 * cardholder name, plain address string and order details. Each getter is nullable while its
 * setter takes a non-null value, so callers must handle an absent choice. Single methods deliver
 * one result or an error, and Completable ones report only success or failure. Several reset and
 * clear methods take no arguments and drop stored state, while the OTP-aware calls take a nullable
 * otpHeader next to their request model.
 */
package ru.ralveno.data.repositories

import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Single

import ru.ralveno.data.models.AddressTypes
import ru.ralveno.data.models.AvailableAgreementsResponse
import ru.ralveno.data.models.CardDesign
import ru.ralveno.data.models.DeliveryAddress
import ru.ralveno.data.models.MakeOrderRequestModel
import ru.ralveno.data.models.MakeOrderResponse
import ru.ralveno.data.models.OrderCardDetails
import ru.ralveno.data.models.PrintedDocResponse
import ru.ralveno.data.models.card_order.CardTypes
import ru.ralveno.data.models.card_order.ConfirmApplicationRequestModel
import ru.ralveno.data.models.card_order.ConfirmApplicationResponseModel
import ru.ralveno.data.models.card_order.CreateApplicationRequestModel
import ru.ralveno.data.models.card_order.CreateApplicationResponseModel
import ru.ralveno.data.models.card_order.DebitApplicationsModel
import ru.ralveno.data.models.card_order.ReissueAvailability
import ru.ralveno.data.models.card_order.ReissueInfoModel

interface OrderCardRepository {
    fun getCardProductId(): String?
    fun setCardProductId(id: String)
    fun getCardDesign(): CardDesign?
    fun setCardDesign(designType: CardDesign)
    fun resetCardProduct()
    fun resetCardDesign()
    fun getCardCatalogue(cardCatalogueKeyId: String?): Single<OrderCardDetails>
    fun getAgreementInfo(agreeId: String?): Single<AvailableAgreementsResponse>
    /**
     * Unlike its neighbours, loadCardKey returns a nullable Single, so a caller must check for
     * null before subscribing.
     */
    fun loadCardKey(keyId: String?, agreeId: String?): Single<OrderCardDetails>?
    fun sendCardRequest(jsonObject: JsonObject?): Single<JsonObject>
    fun getDeliveryAddress(): DeliveryAddress?
    fun setDeliveryAddress(address: DeliveryAddress)
    fun getAddressType(): AddressTypes?
    fun setAddressType(type: AddressTypes)
    fun getOrderDetails(): OrderCardDetails?

    fun setOrderDetails(details: OrderCardDetails)
    /**
     * makeOrder and submitOrder share the same request type and both yield a PrintedDocResponse.
     */
    fun makeOrder(makeOrderRequestModel: MakeOrderRequestModel): Single<PrintedDocResponse>
    fun clearDeliveryAddress()
    fun resetCardSelection()
    /**
     * checkReissueAvailability answers synchronously with a nullable value, while reissueCard
     * delivers a ReissueAvailability through a Single and also needs the card's uuid.
     */
    fun checkReissueAvailability(reasonCode: String, cardProductId: String): ReissueAvailability?
    fun reissueCard(cardUuid: String, reasonCode: String, cardProductId: String): Single<ReissueAvailability>

    fun getCardType(): CardTypes?
    fun setCardType(type: CardTypes)
    /**
     * cancelApplication signals completion or failure; removeApplication returns nothing, so it
     * cannot report an error to its caller.
     */
    fun cancelApplication(applicationId: String, source: String?): Completable
    fun removeApplication(applicationId: String)
    fun getCardholderName(): String?
    fun setCardholderName(name: String)
    fun getApplicationId(): String?
    fun createApplication(createApplicationRequestModel: CreateApplicationRequestModel): Single<CreateApplicationResponseModel>
    fun submitOrder(makeOrderRequestModel: MakeOrderRequestModel): Single<PrintedDocResponse>
    fun getAddress(): String?
    fun setAddress(address: String)

    fun resetOrder()
    fun clearOrderState()
    fun clearOrderCache()
    /**
     * The map is typed Map<*, *>, so neither keys nor values are checked at compile time.
     */
    fun setReissueCommissions(reissueCommissions: Map<*, *>)
    fun clearReissueState()
    /**
     * otpHeader is nullable here, in line with the other OTP-taking calls in this interface.
     */
    fun confirmApplication(otpHeader: String?, confirmApplicationRequestModel: ConfirmApplicationRequestModel): Single<ConfirmApplicationResponseModel>
    fun getApplicationInfo(applicationId: String): Single<DebitApplicationsModel>
    /**
     * getApplicationStatus and getApplicationDetails share one signature and both yield a
     * MakeOrderResponse.
     */
    fun getApplicationStatus(applicationId: String): Single<MakeOrderResponse>
    fun getApplicationDetails(applicationId: String): Single<MakeOrderResponse>
    fun getCardByUid(cardUid: String): Single<ReissueInfoModel>
    /**
     * makeOrderWithOtp and placeOrderWithOtp share one signature and yield a MakeOrderResponse,
     * not the PrintedDocResponse of makeOrder and submitOrder.
     */
    fun makeOrderWithOtp(otpHeader: String?, makeOrderRequestModel: MakeOrderRequestModel): Single<MakeOrderResponse>
    fun placeOrderWithOtp(otpHeader: String?, makeOrderRequestModel: MakeOrderRequestModel): Single<MakeOrderResponse>
}
