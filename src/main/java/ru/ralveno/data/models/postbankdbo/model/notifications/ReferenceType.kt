/*
 * Maps the string keys that name in-app destinations in notification payloads onto enum constants
 * in two ways. Gson reads a JSON string into a constant through each entry's SerializedName, and
 * fromString resolves a raw string at runtime through a lowercased key map. The companion map is
 * the only shared state: the first fromString call builds it from values() and later calls only
 * read it. Both routes use the same text as the constructor key, and toString returns that key. So
 * a constant written out as a string can be looked up again, except for the shared key noted at
 * OPEN_STORY.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications

import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * key is the wire text for the constant: fromString matches it ignoring case and toString returns
 * it unchanged, so it has to stay equal to the SerializedName value for Gson and fromString to
 * agree.
 */
enum class ReferenceType(private val key: String) {

    @SerializedName("chatHeadsPopUp") CHAT_HEADS_POP_UP("chatHeadsPopUp"),

    @SerializedName("tokenizeMirPay") TOKENIZE_MIR_PAY("tokenizeMirPay"),
    @SerializedName("cancelFromFNS") CANCEL_FROM_FNS("cancelFromFNS"),


    @SerializedName("receiptList") RECEIPT_LIST("receiptList"),
    /**
     * Lookups go by key, not by constant name, so fromString("depositNativeCalculator") gives
     * CALC_DEPOSIT while fromString("CALC_DEPOSIT") gives UNDEFINED.
     */
    @SerializedName("depositNativeCalculator") CALC_DEPOSIT("depositNativeCalculator"),
    @SerializedName("taxInfo") TAX_INFO("taxInfo"),
    @SerializedName("svoedelo") SVOE_DELO("svoedelo"),

    /**
     * Gson accepts either catalogueDetailedPage or catalogueDetail for this constant, but
     * fromString knows only the key, so fromString("catalogueDetail") returns UNDEFINED.
     */
    @SerializedName(value = "catalogueDetailedPage", alternate = ["catalogueDetail"]) CATALOGUE_DETAILED_PAGE("catalogueDetailedPage"),
    @SerializedName("catalogueGroup") CATALOGUE_GROUP("catalogueGroup"),
    @SerializedName("detailedPage") DETAILED_PAGE("detailedPage"),
    @SerializedName("loyaltyCatalogue") LOYALTY_CATALOGUE("loyaltyCatalogue"),

    @SerializedName("credit-settings") CREDIT_SETTINGS("credit-settings"),
    @SerializedName("map") MAP("map"),
    @SerializedName("deposit") DEPOSIT("deposit"),
    @SerializedName("safeAccount") SAVE_ACCOUNT("safeAccount"),

    @SerializedName("openCategory") OPEN_CATEGORY("openCategory"),
    @SerializedName("openUrl") OPEN_URL("openUrl"),
    @SerializedName("service") SERVICE("service"),
    @SerializedName("svc") SVC("svc"),
    @SerializedName("openPage") OPEN_PAGE("openPage"),
    @SerializedName("p2pCyberplat") P2P_CYBERPLAT("p2pCyberplat"),
    @SerializedName("individualDesignCard") OPEN_INDIVIDUAL_DESIGN_CARD("individualDesignCard"),
    @SerializedName("usefulVideo") OPEN_USEFUL_VIDEO("usefulVideo"),
    @SerializedName("openAddChild") OPEN_ADD_CHILD("openAddChild"),
    @SerializedName("close") CLOSE("close"),
    @SerializedName("simpleIdentification") SIMPLE_IDENTIFICATION("simpleIdentification"),
    @SerializedName("openEbs") OPEN_EBS("openEbs"),
    @SerializedName("tutor") SHOW_TUTORIAL("tutor"),
    @SerializedName("repeatPayment") REPEAT_PAYMENT("repeatPayment"),
    @SerializedName("paymentWithAttr") PAYMENT_WITH_ATTR("paymentWithAttr"),
    @SerializedName("openPensionTransfer") OPEN_PENSION_TRANSFER("openPensionTransfer"),
    @SerializedName("installGooglePay") INSTALL_GOOGLE_PAY("installGooglePay"),
    @SerializedName("multibonus") MULTIBONUS("multibonus"),
    @SerializedName("poll") POLL("poll"),
    /**
     * Shares its key "notification" with OPEN_STORY further down, which decides what fromString
     * returns for that text.
     */
    @SerializedName("notification") NOTIFICATION("notification"),
    @SerializedName("ipsSettings") IPS_SETTINGS("ipsSettings"),
    @SerializedName("openGoal") OPEN_GOAL("openGoal"),
    @SerializedName("selectSubscriptionProvider") SELECT_SUBSCRIPTION_PROVIDER("selectSubscriptionProvider"),
    @SerializedName("parcelTracking") PARCEL_TRACKING("parcelTracking"),
    @SerializedName("orderVirtualCard") ORDER_VIRTUAL_CARD("orderVirtualCard"),
    @SerializedName("orderDebitVirtualCard") ORDER_DEBIT_VIRTUAL_CARD("orderDebitVirtualCard"),
    @SerializedName("tokenizeCard") TOKENIZE_CARD("tokenizeCard"),
    @SerializedName("clientDataUpdate") CLIENT_DATA_UPDATE("clientDataUpdate"),
    @SerializedName("openProductCard") OPEN_PRODUCT_CARD("openProductCard"),
    @SerializedName("call") CALL("call"),
    @SerializedName("payAndTransfer") PAY_AND_TRANSFER("payAndTransfer"),
    @SerializedName("timeline") TIMELINE("timeline"),
    @SerializedName("chats") CHATS("chats"),

    @SerializedName("requisites") REQUISITES("requisites"),
    @SerializedName("paymentSchedule") PAYMENT_SCHEDULE("paymentSchedule"),
    @SerializedName("earlyRepayment") EARLY_REPAYMENT("earlyRepayment"),
    @SerializedName("templates") TEMPLATES("templates"),
    @SerializedName("catalogue") CATALOGUE("catalogue"),

    @SerializedName("orderCardScenario") ORDER_CARD_SCENARIO("orderCardScenario"),
    @SerializedName("blockCard") BLOCK_CARD("blockCard"),
    @SerializedName("limits") LIMITS("limits"),
    @SerializedName("skipPayment") SKIP_PAYMENT("skipPayment"),
    @SerializedName("changePaymentDate") CHANGE_PAYMENT_DATE("changePaymentDate"),
    @SerializedName("reducePay") REDUCE_PAY("reducePay"),
    @SerializedName("changePin") CHANGE_PIN("changePin"),
    @SerializedName("smsNotifications") SMS_NOTIFICATIONS("smsNotifications"),
    @SerializedName("openEsiaConfirmation") ESIA_CONFIRMATION("openEsiaConfirmation"),
    @SerializedName("autoPayCardReserve") AUTO_PAY_CARD_RESERVE("autoPayCardReserve"),
    @SerializedName("postCardReserve") POST_CARD_RESERVE("postCardReserve"),

    @SerializedName("honorCustomer") HONOR_CUSTOMER("honorCustomer"),

    @SerializedName("loyaltyList") LOYALTY_LIST("loyaltyList"),

    @SerializedName("GooglePayByCard") GOOGLE_PAY_BY_CARD("GooglePayByCard"),
    @SerializedName("statements") STATEMENTS("statements"),
    @SerializedName("packService") PACK_SERVICE("packService"),
    @SerializedName("shopper") SHOPPER("shopper"),
    @SerializedName("creditPhoto") LOAN_PHOTO_EDIT("creditPhoto"),
    @SerializedName("documents") DOCUMENTS("documents"),
    @SerializedName("myContracts") MY_CONTRACTS("myContracts"),
    @SerializedName("sendStatement") SEND_STATEMENT("sendStatement"),

    @SerializedName("getDeeplink") GET_DEEPLINK("getDeeplink"),
    @SerializedName("cultureCard") CULTURE_CARD("cultureCard"),
    @SerializedName("cultureCardFinal") CULTURE_CARD_FINAL("cultureCardFinal"),
    @SerializedName("letoCardVirtual") LETO_CARD_VIRTUAL("letoCardVirtual"),
    @SerializedName("chatRoom") CHAT_ROOM("chatRoom"),
    @SerializedName("selfEmployedReg") SELF_EMPLOYED_REG("selfEmployedReg"),
    @SerializedName("governmentLetters") GOVERNMENTS_LETTERS("governmentLetters"),
    @SerializedName("openDocument") OPEN_DOCUMENT("openDocument"),
    @SerializedName("withdrawСash") WITHDRAW_CASH("withdrawСash"),
    @SerializedName("closeCard") CLOSE_CARD("closeCard"),
    @SerializedName("rename") RENAME("rename"),
    @SerializedName("hideShowBalance") HIDE_SHOW_BALANCE("hideShowBalance"),
    @SerializedName("hideShowProduct") HIDE_SHOW_PRODUCT("hideShowProduct"),
    @SerializedName("hiddenAndArchived") HIDE_AND_ARCHIVED("hiddenAndArchived"),
    @SerializedName("viewDocuments") VIEW_DOCUMENTS("viewDocuments"),
    @SerializedName("spareWallet") SPARE_WALLET("spareWallet"),

    @SerializedName("cardReserveRegistration") CARD_RESERVE_REGISTRATION("cardReserveRegistration"),

    @SerializedName("TopUpCashNewAgreement") TOP_UP_CASH_NEW_AGREEMENT("TopUpCashNewAgreement"),

    /**
     * Stored in the map as "cash", so fromString("cash") and fromString("CASH") both reach this
     * constant even though the key starts with a capital.
     */
    @SerializedName("Cash") CASH("Cash"),
    @SerializedName("CashNotPreapproved") CASH_NOT_PRE_APPROVED("CashNotPreapproved"),
    @SerializedName("CardPreapproved") CARD_PRE_APPROVED("CardPreapproved"),
    @SerializedName("CardNotPreapproved") CARD_NOT_PRE_APPROVED("CardNotPreapproved"),
    @SerializedName("settings") SETTINGS("settings"),
    @SerializedName("AdditionalCardOrder") ADDITIONAL_CARD_ORDER("AdditionalCardOrder"),

    @SerializedName("depositCalc") DEPOSIT_CALC("depositCalc"),
    @SerializedName("letter") LETTER("letter"),
    @SerializedName("forwardMessage") FORWARD_MESSAGE("forwardMessage"),
    @SerializedName("dashboard") DASHBOARD("dashboard"),
    @SerializedName("replenish") REPLENISH("replenish"),

    @SerializedName("payBill") PAY_BILL("payBill"),
    @SerializedName("partnersOffers") OFFERS("partnersOffers"),
    /**
     * Gson maps an empty string or "none" here, while fromString returns it for empty input and
     * for any text missing from its map, so that route gives UNDEFINED instead of null. Gson given
     * a string that no entry lists leaves the field null rather than choosing this constant.
     */
    @SerializedName(value = "", alternate = ["none"]) UNDEFINED(""),
    @SerializedName("authIb") AUTHIB("authIb"),

    @SerializedName("supportCall") SUPPORT_CALL("supportCall"),
    @SerializedName("profile") PROFILE("profile"),
    @SerializedName("operations") OPERATIONS("operations"),
    @SerializedName("createTemplate") CREATE_TEMPLATE("createTemplate"),
    @SerializedName("mySubscriptions") MY_SUBSCRIPTIONS("mySubscriptions"),
    @SerializedName("changeAuthPassword") CHANGE_AUTH_PASSWORD("changeAuthPassword"),
    @SerializedName("changeAuthPin") CHANGE_AUTH_PIN("changeAuthPin"),
    @SerializedName("userPushSubscription") USER_PUSH_SUBSCRIPTION("userPushSubscription"),
    @SerializedName("userPersonalDesign") USER_PERSONAL_DESIGN("userPersonalDesign"),
    @SerializedName("openFundraise") OPEN_FUNDRAISE("openFundraise"),
    @SerializedName("more") MORE("more"),
    @SerializedName("partners") PARTNERS("partners"),
    @SerializedName("fundraise") FUNDRAISE("fundraise"),
    @SerializedName("goToContractDetail") CONTRACT_DETAIL("goToContractDetail"),
    @SerializedName("totalBalance") TOTAL_BALANCE_SETTINGS("totalBalance"),
    @SerializedName("security") SECURITY_SETTINGS("security"),
    @SerializedName("Push") PUSH_SETTINGS("Push"),
    @SerializedName("password") PASSWORD_SETTINGS("password"),
    @SerializedName("login") LOGIN_SETTINGS("login"),
    @SerializedName("CodeWord") CODE_WORD_SETTINGS("CodeWord"),
    @SerializedName("billNotifications") BILL_NOTIFICATIONS("billNotifications"),

    @SerializedName("sharePromoCode") SHARE_PROMO_CODE("sharePromoCode"),
    @SerializedName("selfEmployedMain") SELF_EMPLOYED_MAIN("selfEmployedMain"),
    /**
     * Same key as NOTIFICATION: fromString fills its map in declaration order, so this later entry
     * overwrites the earlier one and fromString("notification") returns OPEN_STORY, never
     * NOTIFICATION.
     */
    @SerializedName("notification") OPEN_STORY("notification"),


    /**
     * Lowercases to "skippay", which differs from "skippayment" of SKIP_PAYMENT, so the two do not
     * collide in the case-insensitive map, and fromString("SKIPPAY") returns this constant.
     */
    @SerializedName("SkipPay") SKIP_PAY("SkipPay"),
    @SerializedName("ChangePayDate") CHANGE_PAY_DATE("ChangePayDate"),
    @SerializedName("EasyPay") EASY_PAY("EasyPay");

    companion object {
        /**
         * Lowercased key to constant; it stays empty until the first fromString call and is only
         * read afterwards.
         */
        private var valuesMap = mutableMapOf<String, ReferenceType>()

        // Case-insensitive lookup by key; unknown or empty values map to UNDEFINED
        fun fromString(value: String): ReferenceType {
            // isEmpty is the only guard, and since values() is never empty the fill runs on the
            // first call alone.
            if (valuesMap.isEmpty()) {
                values().forEach {
                    valuesMap[it.key.lowercase(Locale.getDefault())] = it
                }
            }

            // Empty input returns UNDEFINED before the map is consulted.
            return if (value.isEmpty()) {
                UNDEFINED
            } else {
                // Both the stored keys and the input are lowercased with the same default locale,
                // which makes matching case-insensitive: "TAXINFO" and "taxInfo" both reach
                // TAX_INFO, and unmatched text falls back to UNDEFINED.
                valuesMap[value.lowercase(Locale.getDefault())] ?: UNDEFINED
            }
        }
    }

    /**
     * Returns the wire key rather than the constant name, so TAX_INFO prints as taxInfo and that
     * text feeds straight back into fromString.
     */
    override fun toString(): String {
        return key
    }
}
