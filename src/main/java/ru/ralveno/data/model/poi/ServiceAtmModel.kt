/*
 * Converts an API JSON object into availability states for five ATM services, each held as an
 * AtmService value. The secondary constructor reads boolean flags for the RUB, USD and EUR
 * cash-outs and for payments, and reads a string key for RUB cash-in, which it resolves through
 * AtmService.fromKey. Any exception raised while reading is rethrown wrapped in
 * JsonValidationException, so callers handle a single failure type.
 */
package ru.ralveno.data.model.poi

import com.google.gson.JsonObject
import java.util.Locale
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.validator.JsonValidationException

/**
 * Class that represents available ATM services.
 *
 * @property cashOutRUB Cash-out RUB
 * @property cashOutUSD Cash-out USD
 * @property cashOutEUR Cash-out EUR
 * @property payments Payments
 * @property cashInRUB Cash-in RUB
 */
class ServiceAtmModel(
    /** Cash-out RUB */
    private var cashOutRUB: AtmService? = null,
    /** Cash-out USD */
    private var cashOutUSD: AtmService? = null,
    /** Cash-out EUR */
    private var cashOutEUR: AtmService? = null,
    /** Payments */
    private var payments: AtmService? = null,
    /** Cash-in RUB */
    private var cashInRUB: AtmService? = null
) {

    /**
     * Cash-outs (withdrawal) in ATM availability services.
     */
    enum class AtmService(private val mKey: String) {
        /**
         * Can't get relevant status.
         */
        kUndefined(""),

        /**
         * Service available.
         */
        kA("a"),

        /**
         * Service not available.
         */
        kNA("na");

        /**
         * Returns the key the constant was built with, which is the same text fromKey matches
         * against.
         */
        override fun toString(): String {
            return mKey
        }

        companion object {

            /**
             * Filled on the first fromKey call and reused by later calls.
             */
            private var mValuesMap: MutableMap<String, AtmService>? = null

            /**
             * Get service by value(key).
             */
            fun fromKey(value: String?): AtmService {
                if (mValuesMap == null) {
                    mValuesMap = HashMap()
                    for (service in AtmService.values()) {
                        mValuesMap?.put(service.mKey, service)
                    }
                }
                // Null or empty input skips the lookup. Other input is lowercased with the default
                // locale, so "NA" matches kNA, and an unknown key such as "yes" finds nothing and
                // ends up as kUndefined.
                val service = if (value.isNullOrEmpty())
                    null
                else
                    mValuesMap?.get(value.lowercase(Locale.getDefault()))
                return service ?: kUndefined
            }
        }
    }

    /**
     * Constructor
     *
     * @param sourceObject JsonObject from API
     */
    @Throws(JsonValidationException::class)
    constructor(sourceObject: JsonObject) : this() {
        try {
            // A cash-out flag that is false or absent gives kUndefined; when it is true, the
            // matching availability flag picks kA or kNA. For example, cashOutRUB true with
            // rurOutAvailable missing gives kNA.
            cashOutRUB = if (JsonUtils.getBooleanOrDefault(sourceObject, "cashOutRUB", false)) {
                if (JsonUtils.getBooleanOrDefault(sourceObject, "rurOutAvailable", false))
                    AtmService.kA
                else
                    AtmService.kNA
            } else {
                AtmService.kUndefined
            }
            cashOutUSD = if (JsonUtils.getBooleanOrDefault(sourceObject, "cashOutUSD", false)) {
                if (JsonUtils.getBooleanOrDefault(sourceObject, "usdOutAvailable", false))
                    AtmService.kA
                else
                    AtmService.kNA
            } else {
                AtmService.kUndefined
            }
            cashOutEUR = if (JsonUtils.getBooleanOrDefault(sourceObject, "cashOutEUR", false)) {
                if (JsonUtils.getBooleanOrDefault(sourceObject, "eurOutAvailable", false))
                    AtmService.kA
                else
                    AtmService.kNA
            } else {
                AtmService.kUndefined
            }
            // Payments has no presence flag, so a missing paymentAvailable gives kNA rather than
            // kUndefined.
            payments =
                if (JsonUtils.getBooleanOrDefault(sourceObject, "paymentAvailable", false))
                    AtmService.kA
                else
                    AtmService.kNA
            // Cash-in is read as a string key instead: "A" gives kA, and a missing field falls
            // back to the empty default and so to kUndefined.
            cashInRUB = AtmService.fromKey(
                JsonUtils.getStringOrDefault(
                    sourceObject, "cashInRUB", ""
                )
            )
        } catch (e: Exception) {
            throw JsonValidationException(e)
        }

    }


}
