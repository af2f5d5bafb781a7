/*
 * Keeps card-order and reissue state as typed values in the inherited cache, each under a fixed
 * string key, and forwards network calls to OrderCardApiService. Each setter stores its value with
 * the same validPeriod, and the matching getter reads the same key back with a safe cast, so a
 * missing entry or a value of another type yields null. Most API methods only add
 * subscribeOn(Schedulers.io()) and leave the observing thread to the caller. Each reset or clear
 * method removes exactly one key, named at that method below.
 */
package ru.ralveno.data.repositories

import android.content.Context
import com.google.gson.JsonObject
import com.lorlatec.falcon.models.Duration
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import ru.ralveno.card_order.data.api.OrderCardApiService
import ru.ralveno.data.models.AddressTypes
import ru.ralveno.data.models.CardDesign
import ru.ralveno.data.models.DeliveryAddress
import ru.ralveno.data.models.MakeOrderRequestModel
import ru.ralveno.data.models.OrderCardDetails
import ru.ralveno.data.models.card_order.CardTypes
import ru.ralveno.data.models.card_order.ConfirmApplicationRequestModel
import ru.ralveno.data.models.card_order.CreateApplicationRequestModel
import ru.ralveno.data.models.card_order.ReissueAvailability

class AppOrderCardRepository(
    context: Context,
    private val apiService: OrderCardApiService
) : AppBaseRepository(context), OrderCardRepository, KoinComponent {
    /**
     * Passed as the validity period to every cache.put in this class: ten minutes each time.
     */
    private val validPeriod = Duration(10L, TimeUnit.MINUTES)
    override fun getAddress(): String? {
        // Reads the key written by setAddress; the DeliveryAddress object from setDeliveryAddress
        // is stored under a separate key.
        return cache.get("deliveryAddressString") as? String
    }

    override fun getAddressType(): AddressTypes? {
        // The key is spelled "adressType" here and in setAddressType and clearReissueState, so all
        // three must change together.
        return cache.get("adressType") as? AddressTypes
    }

    override fun setAddressType(type: AddressTypes) {
        cache.put("adressType",type, validPeriod )
    }

    override fun setOrderDetails(details: OrderCardDetails) {
        cache.put("details", details, validPeriod)
    }

    override fun getOrderDetails(): OrderCardDetails? {
        return cache.get("details") as? OrderCardDetails
    }

    override fun setDeliveryAddress(address: DeliveryAddress) {
        cache.put("deliveryAddress", address, validPeriod)
    }

    override fun getDeliveryAddress(): DeliveryAddress? {
        return cache.get("deliveryAddress") as? DeliveryAddress
    }

    override fun setAddress(address: String) {
        cache.put("deliveryAddressString", address, validPeriod)
    }

    override fun getCardholderName(): String? {
        return cache.get("translitName") as? String
    }

    override fun getCardType(): CardTypes? {
        return cache.get("cardType") as? CardTypes
    }

    override fun setCardType(type: CardTypes) {
        cache.put("cardType", type, validPeriod)
    }

    override fun getApplicationId(): String? {
        return cache.get("application_id") as? String
    }

    override fun removeApplication(applicationId: String) {
        // Stores applicationId under "application_id", the key that getApplicationId reads, rather
        // than deleting anything.
        cache.put("application_id", applicationId, validPeriod)
    }

    override fun setCardProductId(id: String) {
        cache.put("imageId", id, validPeriod)
    }

    override fun getCardProductId(): String? {
        return cache.get("imageId") as? String
    }

    override fun setCardDesign(designType: CardDesign) {
        cache.put("designType", designType, validPeriod)
    }

    override fun getCardDesign(): CardDesign? {
        return cache.get("designType") as? CardDesign
    }

    /**
     * checkReissueAvailability expects this map to be keyed by Pair(reasonCode, cardProductId)
     * with ReissueAvailability values.
     */
    override fun setReissueCommissions(reissueCommissions: Map<*, *>) {
        cache.put("card_commission", reissueCommissions, validPeriod)
    }

    // Commissions are keyed by the (reasonCode, cardProductId) pair
    override fun checkReissueAvailability(
        reasonCode: String,
        cardProductId: String
    ): ReissueAvailability? {
        (cache.get("card_commission") as? Map<*, *>)
            ?.let { map ->
                map.get(Pair(reasonCode, cardProductId))?.let { reissue ->
                    return reissue as ReissueAvailability
                }
            }
        // Reached when no map is cached or the pair has no entry; a found entry of another type
        // fails the hard cast above with ClassCastException instead.
        return null
    }

    override fun getApplicationInfo(applicationId: String) =
        apiService.getDebitApplications(applicationId)
            .subscribeOn(Schedulers.io())


    override fun getCardByUid(cardUid: String) = apiService.getReissueInfo(cardUid).subscribeOn(Schedulers.io())

    override fun makeOrder(makeOrderRequestModel: MakeOrderRequestModel) =
        apiService.printVirtualDoc(makeOrderRequestModel)

    override fun makeOrderWithOtp(
        otpHeader: String?,
        makeOrderRequestModel: MakeOrderRequestModel
    ) = apiService.makeOrderV2(otpHeader, makeOrderRequestModel)
        .subscribeOn(Schedulers.io())

    override fun submitOrder(makeOrderRequestModel: MakeOrderRequestModel) =
        apiService.printOrderCardDoc(makeOrderRequestModel).subscribeOn(Schedulers.io())

    override fun placeOrderWithOtp(
        otpHeader: String?,
        makeOrderRequestModel: MakeOrderRequestModel
    ) =
        apiService.makeVirtualOrder(otpHeader, makeOrderRequestModel).subscribeOn(Schedulers.io())


    override fun getApplicationStatus(applicationId: String) =
        apiService.getVirtualOrderStatus(applicationId).subscribeOn(Schedulers.io())

    override fun getCardCatalogue(cardCatalogueKeyId: String?) =
        apiService.getOrderCardDetails(cardCatalogueKeyId).subscribeOn(Schedulers.io())

    override fun getApplicationDetails(applicationId: String) =
        apiService.getOrderStatusV2(applicationId).subscribeOn(Schedulers.io())

    /**
     * Returns null without calling the API when either keyId or agreeId is null; otherwise it
     * returns the request for both ids, subscribed on io.
     */
    override fun loadCardKey(
        keyId: String?, agreeId: String?
    ) = keyId?.let { key ->
        agreeId?.let { agree ->
            apiService.getVirtualCardDetails(key, agree)
                .subscribeOn(Schedulers.io())
        }
    }

    override fun setCardholderName(name: String) {
        cache.put("translitName", name, validPeriod )
    }


    override fun getAgreementInfo(agreeId: String?) =
        apiService.getAvailableAgreements(agreeId)
            .subscribeOn(Schedulers.io())

    override fun sendCardRequest(jsonObject: JsonObject?) =
        apiService.suggestAddress(jsonObject).subscribeOn(Schedulers.io())

    override fun createApplication(createApplicationRequestModel: CreateApplicationRequestModel) =
        apiService.createReissueApplication(createApplicationRequestModel)
            .subscribeOn(Schedulers.io())

    override fun confirmApplication(
        otpHeader: String?,
        confirmApplicationRequestModel: ConfirmApplicationRequestModel
    ) = apiService.confirmReissueApplication(otpHeader, confirmApplicationRequestModel)
        .subscribeOn(Schedulers.io())

    override fun reissueCard(cardUuid: String, reasonCode: String, cardProductId: String) =
        apiService.checkReissueAvailable(cardUuid, reasonCode, cardProductId)
            .subscribeOn(Schedulers.io())

    override fun cancelApplication(applicationId: String, source: String?) =
        apiService.hideApplication(applicationId, source).subscribeOn(Schedulers.io())

    /**
     * Removes only "deliveryAddressString", the text stored by setAddress.
     */
    override fun resetOrder() {
        cache.remove("deliveryAddressString")
    }

    /**
     * Removes "application_id", so getApplicationId returns null afterwards.
     */
    override fun resetCardProduct() {
        cache.remove("application_id")
    }

    /**
     * Removes "designType", the value behind getCardDesign.
     */
    override fun resetCardDesign() {
        cache.remove("designType")
    }

    /**
     * Drops the commission map, after which checkReissueAvailability returns null for every pair.
     */
    override fun resetCardSelection() {
        cache.remove("card_commission")
    }

    /**
     * Removes "translitName", so getCardholderName returns null afterwards.
     */
    override fun clearOrderState() {
        cache.remove("translitName")
    }

    /**
     * Removes "imageId", the card product id stored by setCardProductId.
     */
    override fun clearDeliveryAddress() {
        cache.remove("imageId")
    }

    /**
     * Removes "adressType", the value behind getAddressType.
     */
    override fun clearReissueState() {
        cache.remove("adressType")
    }

    /**
     * Removes "deliveryAddress", the DeliveryAddress object; the address string stays in the
     * cache.
     */
    override fun clearOrderCache() {
        cache.remove("deliveryAddress")
    }

}
