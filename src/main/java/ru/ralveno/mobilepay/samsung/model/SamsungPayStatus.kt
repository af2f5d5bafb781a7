/*
 * Carries the Samsung Pay availability state from a status query, with optional error text and
 * error bundle. walletInfo and cards are mutable, so they can be set after construction.
 */
package ru.ralveno.mobilepay.samsung.model

import android.os.Bundle
import com.samsung.android.sdk.samsungpay.v2.card.Card
import ru.ralveno.data.models.pays.SamsungPayState

class SamsungPayStatus(val status: SamsungPayState, private val error: String?, val errorData: Bundle?) {

    var walletInfo: SamsungWalletInfo? = null
    var cards: List<Card> = ArrayList()

    init {
        // Reading a key unparcels the bundle's contents
        errorData?.getInt("")
    }

    /**
     * Each wallet identifier getter delegates to walletInfo and returns null until walletInfo is
     * assigned.
     */
    val walletDMId: String?
        get() = if (walletInfo != null) walletInfo!!.walletDMId else null

    val walletUserId: String?
        get() = if (walletInfo != null) walletInfo!!.walletUserId else null

    val deviceId: String?
        get() = if (walletInfo != null) walletInfo!!.deviceId else null

    /**
     * Reads the int under errorReason from the error bundle, falling back to 0 when the bundle is
     * null or lacks the key.
     */
    val errorReason: Int
        get() = if (errorData != null) errorData.getInt("errorReason", 0) else 0

    override fun toString(): String {
        return "SamsungPayStatus{" +
                "mStatus=" + status +
                ", mError='" + error + '\''.toString() +
                ", mErrorData=" + errorData +
                ", mWalletInfo=" + walletInfo +
                ", cards=" + cards +
                '}'.toString()
    }

}
