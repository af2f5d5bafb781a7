/*
 * Keeps LoyaltyInfo values in memory by code; putting an existing code replaces its value, and get
 * gives null for unknown codes.
 */
package ru.ralveno.utills

import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.LoyaltyInfo

class CacheLegacyPersonalServices {
    private val cache: HashMap<String, LoyaltyInfo> = HashMap()

    fun put(code: String, loyaltyInfo: LoyaltyInfo){
       cache[code] = loyaltyInfo
    }

    fun get(code: String): LoyaltyInfo?{
        return cache[code]
    }
}
