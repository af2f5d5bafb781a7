/*
 * Holds the values of one JSON object, which Gson maps onto mutable properties by the key in each
 * @SerializedName annotation rather than by the Kotlin name. Every property has an initializer and
 * the class has a no-argument constructor, so Gson can build it through that constructor. Any key
 * missing from the JSON keeps its default: an empty string, zero, false, or null for the one list.
 * Nothing here reads or checks the values, so callers get whatever the JSON held.
 */
package ru.ralveno.data.models.timeline.detail

import com.google.gson.annotations.SerializedName

/**
 * No equals, hashCode or toString is declared, so two instances holding the same values compare by
 * identity, not by content.
 */
class CreditContract {
    @SerializedName("type")
    var type: String = ""

    @SerializedName("id")
    var id: String = ""

    /**
     * Gson's string adapter turns a JSON boolean true into the text "true" and a number such as 1
     * into "1", so this String property accepts either without failing.
     */
    @SerializedName("hidden")
    var hidden: String = ""

    @SerializedName("state")
    var state: String = ""

    @SerializedName("displayName")
    var displayName: String = ""

    @SerializedName("paymentTerms")
    var paymentTerms: String = ""

    /**
     * Gson reads Int properties with an integer parse, so a whole number such as 3 is set
     * directly, while a fractional value such as 3.5 makes the parse throw instead of rounding.
     */
    @SerializedName("sortOrder")
    var sortOrder: Int = 0

    @SerializedName("originalInterestRate")
    var originalInterestRate: String = ""

    @SerializedName("imageName")
    var imageName: String = ""

    @SerializedName("productId")
    var productId: String = ""

    @SerializedName("fullImagePath")
    var fullImagePath: String = ""

    @SerializedName("contractNumber")
    var contractNumber: String = ""

    /**
     * A JSON null under any Int key here leaves the zero default, because Gson does not write null
     * into primitive fields.
     */
    @SerializedName("graceAmount")
    var graceAmount: Int = 0

    @SerializedName("closingDate")
    var closingDate: String = ""

    @SerializedName("creditAmount")
    var creditAmount: Int = 0

    @SerializedName("graceAmountRest")
    var graceAmountRest: Int = 0

    @SerializedName("holdAmount")
    var holdAmount: Int = 0

    @SerializedName("paymentDueAmount")
    var paymentDueAmount: Int = 0

    @SerializedName("paymentDueDate")
    var paymentDueDate: String = ""

    @SerializedName("paymentDueAmountRest")
    var paymentDueAmountRest: Int = 0

    @SerializedName("payedAmount")
    var payedAmount: Int = 0

    @SerializedName("maxExpenseAmount")
    var maxExpenseAmount: Int = 0

    @SerializedName("fullPaymentDate")
    var fullPaymentDate: String = ""

    @SerializedName("fullPaymentAmount")
    var fullPaymentAmount: Int = 0

    /**
     * A quoted "true" under a Boolean key is parsed to true, but any other string, such as "yes",
     * becomes false. A JSON null leaves the false default.
     */
    @SerializedName("isHasLimitAmount")
    var isHasLimitAmount: Boolean = false

    @SerializedName("goalSum")
    var goalSum: Int = 0

    @SerializedName("maxCashoutAmount")
    var maxCashoutAmount: Int = 0

    @SerializedName("debtDueAmount")
    var debtDueAmount: Int = 0

    @SerializedName("goalId")
    var goalId: String = ""

    @SerializedName("availableLimitAmount")
    var availableLimitAmount: Int = 0

    @SerializedName("isHasDueClaim")
    var isHasDueClaim: Boolean = false

    @SerializedName("maxTopUpAmount")
    var maxTopUpAmount: Int = 0

    @SerializedName("limitClosingDate")
    var limitClosingDate: String = ""

    @SerializedName("minTopUpAmount")
    var minTopUpAmount: Int = 0

    @SerializedName("originalDebtAmount")
    var originalDebtAmount: Int = 0

    @SerializedName("isArchive")
    var isArchive: Boolean = false

    @SerializedName("graceDate")
    var graceDate: String = ""

    @SerializedName("accountNo")
    var accountNo: String = ""

    @SerializedName("openedDate")
    var openedDate: String = ""

    /**
     * Unlike the is-prefixed Boolean properties around it, this one is a String, so a JSON false
     * arrives as the non-empty text "false".
     */
    @SerializedName("isDebitCard")
    var isDebitCard: String = ""

    @SerializedName("isHasOverdue")
    var isHasOverdue: Boolean = false

    @SerializedName("paymentDueEventId")
    var paymentDueEventId: String = ""

    @SerializedName("debtAmount")
    var debtAmount: Int = 0

    @SerializedName("statementDate")
    var statementDate: String = ""

    @SerializedName("isHasDepositAmount")
    var isHasDepositAmount: Boolean = false

    /**
     * This is the only nullable property, and it stays null when the key is absent. When the key
     * is present, Gson builds a new list, and each element is parsed as an Int under the same
     * rules as the amount fields.
     */
    @SerializedName("feesDueAmounts")
    var feesDueAmounts: List<Int>? = null

    @SerializedName("interestDueAmount")
    var interestDueAmount: Int = 0

    /**
     * This property, like the others such as topUpMethods, accounts and cards, takes only scalar
     * JSON values. A JSON array or object under its key makes deserialization of the whole object
     * throw.
     */
    @SerializedName("services")
    var services: String = ""

    @SerializedName("topUpMethods")
    var topUpMethods: String = ""

    @SerializedName("accounts")
    var accounts: String = ""

    @SerializedName("productType")
    var productType: String = ""

    @SerializedName("pendingAmount")
    var pendingAmount: Int = 0

    @SerializedName("maxGraceCount")
    var maxGraceCount: Int = 0

    @SerializedName("isLimitClosed")
    var isLimitClosed: Boolean = false

    @SerializedName("pendingAmountRest")
    var pendingAmountRest: Int = 0

    @SerializedName("limitAmount")
    var limitAmount: Int = 0

    @SerializedName("superRate")
    var superRate: String = ""

    @SerializedName("username")
    var username: String = ""

    @SerializedName("backgroundImageName")
    var backgroundImageName: String = ""

    @SerializedName("gracePeriodInfo")
    var gracePeriodInfo: String = ""

    @SerializedName("paymentsSchedule")
    var paymentsSchedule: String = ""

    @SerializedName("cards")
    var cards: String = ""

    @SerializedName("maxDepositAmount")
    var maxDepositAmount: Int = 0

    @SerializedName("depositAmount")
    var depositAmount: Int = 0

    @SerializedName("interestRate")
    var interestRate: String = ""

    @SerializedName("depositInfo")
    var depositInfo: String = ""

    @SerializedName("closedDate")
    var closedDate: String = ""

    @SerializedName("overdueInfo")
    var overdueInfo: String = ""

    @SerializedName("fullImagePathHd")
    var fullImagePathHd: String = ""

    @SerializedName("limitBlocked")
    var limitBlocked: String = ""

    @SerializedName("contractPrintedForms")
    var contractPrintedForms: String = ""

    @SerializedName("withdrawalAvailable")
    var withdrawalAvailable: String = ""

    @SerializedName("selectedCardId")
    var selectedCardId: String = ""

    @SerializedName("goalDate")
    var goalDate: String = ""

    @SerializedName("transferAvailable")
    var transferAvailable: String = ""

    @SerializedName("backgroundImage")
    var backgroundImage: String = ""

    @SerializedName("cashOutAvailable")
    var cashOutAvailable: String = ""

    @SerializedName("name")
    var name: String = ""

    @SerializedName("depositTerm")
    var depositTerm: String = ""

    @SerializedName("customBackgroundImage")
    var customBackgroundImage: String = ""

    @SerializedName("signingDate")
    var signingDate: String = ""

    @SerializedName("creditUrl")
    var creditUrl: String = ""

    @SerializedName("productUrl")
    var productUrl: String = ""

    /**
     * Date values such as this one are kept as the raw strings from the JSON, and no date parsing
     * or format check happens in this class.
     */
    @SerializedName("pendingDate")
    var pendingDate: String = ""
}
