/*
 * Models interest-related values such as the next payment date and sum, rates, prolongation flags,
 * pending values and rate tiers as a parcelable data class. It can be built from
 * primary-constructor defaults or from a Gson JsonObject. The JSON constructor reads each scalar
 * through JsonUtils with a fallback, builds a BetterRateModel from a nested object, and maps two
 * arrays element by element with Gson. The two list properties are private and reached only
 * through their getters.
 */
package ru.ralveno.data.models.containers.contracts

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class InterestModel(
        var nextPayDate: String? = null,
        var nextPaySum: Long = 0,
        var betterRate: BetterRateModel? = null,
        var returnSum: Long = 0,
        var isProlongationAllowed: Boolean = false,
        var isProlongationActive: Boolean = false,
        var energyBegDate: String? = null,
        var energyEndDate: String? = null,
        var activeRate: Float = 0.0F,
        var energyRate: Float = 0.0F,
        var baseRate: Float = 0.0F,
        var status: String? = null,
        var notification: String? = null,
        var activeRatePending: String? = null,
        var nextPaySumPending: String? = null,
        var lastDayOfMonth: Boolean = false,
        var updateCashRateDuration: Long? = 0,
        private var info: List<InterestDetailsInfoModel>? = null,
        var notificationId: String? = null,
        private var interestRates: List<InterestRates> = emptyList()
) : BaseModel() {

    /**
     * Starts from the primary constructor's defaults and then overwrites every property, so a
     * missing key gives the fallback passed here. For example, nextPayDate becomes an empty string
     * instead of null, while status stays null.
     */
    constructor (sourceObject: JsonObject) : this() {
        nextPayDate = JsonUtils.getStringOrDefault(sourceObject, "nextPayDate", "")
        nextPaySum = JsonUtils.getLongOrDefault(sourceObject, "nextPaySum", 0)
        activeRate = JsonUtils.getFloatOrDefault(sourceObject, "activeRate", 0F)
        // When the "betterRate" object is absent, betterRate keeps its default of null.
        val betterRateObject = JsonUtils.getJsonObjectOrDefault(sourceObject, "betterRate", null)
        if (betterRateObject != null)
            betterRate = BetterRateModel(betterRateObject)
        returnSum = JsonUtils.getLongOrDefault(sourceObject, "returnSum", 0)
        // The JSON keys "prolongationAllowed" and "prolongationActive" have no "is" prefix, unlike
        // the properties they fill.
        isProlongationAllowed = JsonUtils.getBooleanOrDefault(sourceObject, "prolongationAllowed", false)
        isProlongationActive = JsonUtils.getBooleanOrDefault(sourceObject, "prolongationActive", false)
        energyBegDate = JsonUtils.getStringOrDefault(sourceObject, "energyBegDate", "")
        energyEndDate = JsonUtils.getStringOrDefault(sourceObject, "energyEndDate", "")
        energyRate = JsonUtils.getFloatOrDefault(sourceObject, "energyRate", 0F)
        baseRate = JsonUtils.getFloatOrDefault(sourceObject, "baseRate", 0F)
        status = JsonUtils.getStringOrDefault(sourceObject, "status", null)
        notification = JsonUtils.getStringOrDefault(sourceObject, "notification", null)
        activeRatePending = JsonUtils.getStringOrDefault(sourceObject, "activeRatePending", null)
        nextPaySumPending = JsonUtils.getStringOrDefault(sourceObject, "nextPaySumPending", null)
        lastDayOfMonth = JsonUtils.getBooleanOrDefault(sourceObject, "lastDayOfMonth", false)
        updateCashRateDuration = JsonUtils.getLongOrDefault(sourceObject, "updateCashRateDuration", 0)
        notificationId = JsonUtils.getStringOrDefault(sourceObject, "notificationId", null)
        // When the "info" array is missing, info stays null rather than empty.
        val infoArray = JsonUtils.getJsonArrayOrDefault(sourceObject, "info", null)
        if (infoArray != null) {
            // A fresh ArrayList is assigned so the cast to MutableList below can add to it.
            info = ArrayList()
            // Each element is parsed by a new Gson instance against InterestDetailsInfoModel, in
            // array order.
            infoArray.forEach { jsonElement ->
                run {
                    (info as MutableList<InterestDetailsInfoModel>?)?.add(Gson().fromJson(jsonElement, InterestDetailsInfoModel::class.java))
                }
            }
        }
        // When "interestRates" is missing, the list stays the default empty list, never null.
        val interestRatesArray = JsonUtils.getJsonArrayOrDefault(sourceObject, "interestRates", null)
        if (interestRatesArray != null) {
            // A fresh ArrayList is needed here because the cast below targets ArrayList.
            interestRates = ArrayList()
            interestRatesArray.forEach { jsonElement ->
                run {
                    (interestRates as ArrayList<InterestRates>).add(Gson().fromJson(jsonElement, InterestRates::class.java))
                }
            }
        }
    }

    /**
     * Returns the stored list itself, which can be null when the JSON had no "info" array.
     */
    fun getInfo(): List<InterestDetailsInfoModel>? = info

    fun getInterestRates(): List<InterestRates> = interestRates

    /**
     * One rate tier, filled by Gson from an "interestRates" element; each SerializedName matches
     * its JSON key.
     */
    @Parcelize
    data class InterestRates(
            @SerializedName("maxSum") var maxSum: Long = 0,
            @SerializedName("minSum") var minSum: Long = 0,
            @SerializedName("minDays") var minDays: Int = 0,
            @SerializedName("isActive") var isActive: Boolean = false,
            @SerializedName("isEarly") var isEarly: Boolean = false,
            @SerializedName("isParty") var isParty: Boolean = false,
            @SerializedName("rate") var rate: Float = 0.0F,
            @SerializedName("energyRate") var energyRate: Float = 0.0F,
            @SerializedName("baseRate") var baseRate: Float = 0.0F
    ) : BaseModel()
}
