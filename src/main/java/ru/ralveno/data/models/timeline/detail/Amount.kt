/*
 * Money value read by Gson: a Long amount and a currency code.
 */
package ru.ralveno.data.models.timeline.detail

import com.google.gson.annotations.SerializedName

class Amount {
    @SerializedName("amount")
    var amount: Long = 0
        /**
         * Gson writes the backing field by reflection; other code uses setAmount.
         */
        private set
    @SerializedName("currencyCode")
    var currencyCode: String = ""

    /**
     * Widens an Int to Long, e.g. 500 becomes 500L.
     */
    fun setAmount(amount: Int) {
        this.amount = amount.toLong()
    }
}
