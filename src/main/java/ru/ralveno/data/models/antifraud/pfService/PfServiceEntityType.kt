/*
 * Maps antifraud entity types to their string keys and back. toString returns each constant's key.
 * fromString looks a string up, ignoring case, in a lookup table that is built on its first call,
 * and falls back to UNDEFINED when nothing matches.
 */
package ru.ralveno.data.models.antifraud.pfService

import java.util.Locale

enum class PfServiceEntityType(private val mKey: String) {
    MASTER_ACCOUNT_APPLICATION("masterAccountApplication"),
    CLOSE_DEPOSIT_APPLICATION("closeDepositApplication"),
    PAYMENT("payment"),
    CREDIT_APPLICATION("creditApplication"),
    CLIENT("client"),
    CULTURE_CARD("cultureCard"),
    CLIENT_PROFILE_SERVICE("clientProfileService"),
    UNDEFINED("");

    override fun toString(): String {
        return mKey
    }

    companion object {

        private var mValuesMap: MutableMap<String, PfServiceEntityType> = HashMap()

        fun fromString(value: String): PfServiceEntityType {
            // The table is filled only once, on first use. Both the stored keys and the input are
            // lowercased, so "Payment" and "PAYMENT" both resolve to PAYMENT.
            if (mValuesMap.isEmpty()) {
                // заранее заполняем мап типами, чтобы обращаться к нему по ключу
                mValuesMap = HashMap()
                values().forEach {
                    val key = it.toString().lowercase(Locale.getDefault())
                    mValuesMap[key] = it
                }
            }
            return if (value.isEmpty()) {
                UNDEFINED
            } else {
                mValuesMap[value.lowercase(Locale.getDefault())] ?: UNDEFINED
            }
        }
    }
}
