/*
 * Carries a map from operation keys to Boolean flags for OTP confirmation settings, plus string
 * constants that callers can use as keys in that map. The map is the only primary constructor
 * property, so it is the only state Parcelize writes and restores. The deprecated JsonObject
 * constructor does not read its argument and leaves settingsOtp as an empty HashMap.
 */
package ru.ralveno.data.models.postbankdbo.request.settings

import com.google.gson.JsonObject

import java.util.HashMap

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class SettingsConfirmationOtpModel(var settingsOtp: MutableMap<String, Boolean> = mutableMapOf()) : BaseModel() {

    @Deprecated("Deprecated in Java")
    constructor(jsonObject: JsonObject?) : this() {
        settingsOtp = HashMap()
    }

    /**
     * The map accepts any string as a key, so nothing here checks that callers use these
     * constants.
     */
    companion object {
        const val JSON_ENTRANCE = "entrance"
        const val JSON_REGISTRATION = "registration"
        const val JSON_CHANGE_PASSWORD = "changePassword"
        const val JSON_CHANGE_LOGIN = "changeLogin"
        const val JSON_CARD_DETAILS = "cardDetails"
        const val JSON_PAYMENTS_AND_TRANSFERS = "paymentsAndTransfers"
        const val JSON_TRANSACTION = "transaction"
        const val JSON_CREDIT_SERVICES = "creditServices"
        const val JSON_OPEN_DEPOSIT = "openDeposit"
        const val JSON_CLOSE_DEPOSIT = "closeDeposit"
        const val JSON_ONLINE_SHOPPING = "onlineShopping"
        const val JSON_OPEN_VIRTUAL_CARD = "openVirtualCard"
        const val JSON_REISSUE_CARD = "reissueCard"
        const val JSON_BLOCK_CARD = "blockCard"
        const val JSON_OPEN_GOAL = "openGoal"
        const val JSON_CLOSE_GOAL = "closeGoal"
        const val JSON_PROLONGATION_GOAL = "prolongationGoal"
        const val JSON_PAYMENT_SCHEDULE_OPERATION = "paymentScheduleOperation"
        const val JSON_AUTOPAYMENT_OPERATION = "autopaymentOperation"
        const val JSON_ORDER_CARD = "orderCard"
        const val JSON_PUSH_SUBSCRIPTION = "pushSubscription"
        const val JSON_ISSUANCE_CREDIT = "issuanceCredit"
        const val JSON_CHANGE_LIMITS = "changeLimits"
        const val JSON_OPEN_ACCOUNT = "openAccout"
    }
}
