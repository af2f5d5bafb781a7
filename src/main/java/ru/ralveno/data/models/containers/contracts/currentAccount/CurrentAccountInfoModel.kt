/*
 * Models current-account interest data as a list of rate tiers plus optional payout info, built
 * from a JsonObject or left empty. The constructor fills the list from the interestRates array and
 * parses interestPayInfo with Gson. The two getters read the same list: one picks the first tier
 * with a positive rate, and the other sorts the list in place by start amount.
 */
package ru.ralveno.data.models.containers.contracts.currentAccount

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.deposit.InterestPayInfoModel
import ru.ralveno.utils.data.JsonPath
import ru.ralveno.utils.data.validator.JsonValidationException

@Parcelize
data class CurrentAccountInfoModel(
    
    var interestPayInfo: InterestPayInfoModel? = null,
    
    private var interestRateList: MutableList<CurrentAccountInterestRate> = ArrayList()
    
) : BaseModel() {
    
    companion object {
        
        private const val KEY_INTEREST_RATES = "interestRates"
    }
    
    /**
     * Scans in list order and returns the first tier with a base or energy rate above zero. For
     * example, tiers with rates 0.0/0.0 and then 1.5/0.0 give the second tier; the result is null
     * when no tier qualifies.
     */
    val firstLegitStartAmount: CurrentAccountInterestRate?
        get() {
            if (interestRateList.isEmpty()) return null
            
            for (rate in interestRateList) {
                if (rate.baseRate > 0.0 || rate.energyRate > 0.0) {
                    return rate
                }
            }
            return null
        }
    
    /**
     * Returns the backing list itself, so each read reorders it for every later reader, including
     * firstLegitStartAmount.
     */
    val sortedListByStartAmount: List<CurrentAccountInterestRate>
        get() {
            if (interestRateList.size <= 1) {
                return interestRateList
            }
            // Sorts in place; rates without a start amount go last, keeping their relative order
            interestRateList.sortWith(Comparator { rate, rate1 ->
                val startAmount = rate.startAmount
                val startAmount1 = rate1.startAmount
                if (startAmount != null && startAmount1 != null) {
                    startAmount.amount.compareTo(startAmount1.amount)
                } else if (startAmount == null && startAmount1 == null) {
                    0
                } else if (startAmount == null) {
                    1
                } else {
                    -1
                }
            })
            return interestRateList
        }
    
    constructor(sourceObject: JsonObject?) : this() {
        if (sourceObject == null) return
        
        // A missing or non-array value, like an empty array, leaves the list empty.
        if (sourceObject.has(KEY_INTEREST_RATES)
            && sourceObject[KEY_INTEREST_RATES].isJsonArray
        ) {
            val array = sourceObject.getAsJsonArray(KEY_INTEREST_RATES)
            
            if (array.size() > 0) {
                interestRateList = ArrayList()
                
                for (item in array) {
                    // A non-object element makes asJsonObject throw outside the try below, so that
                    // exception propagates unwrapped.
                    val obj: JsonObject = item.asJsonObject
                    
                    interestRateList.add(CurrentAccountInterestRate(jsonObject = obj))
                }
            }
        }
        
        // Gson syntax errors pass through unchanged; any other exception from the path lookup or
        // parsing is wrapped in JsonValidationException.
        try {
            val interestPayInfoJson = JsonPath.get(sourceObject, "interestPayInfo", null)
            
            if (interestPayInfoJson != null) {
                interestPayInfo = Gson().fromJson(
                    interestPayInfoJson.toString(),
                    InterestPayInfoModel::class.java
                )
            }
            
        } catch (e: JsonSyntaxException) {
            throw e
        } catch (ce: Exception) {
            throw JsonValidationException(ce)
        }
    }
}
