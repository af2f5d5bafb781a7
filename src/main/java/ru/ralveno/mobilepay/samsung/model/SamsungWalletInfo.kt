/*
 * Wraps a wallet-info bundle, or an error name and error bundle when the lookup failed. It exposes
 * the three wallet strings by key.
 */
package ru.ralveno.mobilepay.samsung.model

import android.os.Bundle

class SamsungWalletInfo(private val walletData: Bundle?, val error: String?, private val errorData: Bundle?) {

    init {
        // Reading a key unparcels the bundles' contents
        walletData?.get("")
        errorData?.getInt("")
    }

    /**
     * Each getter returns null when walletData is null or has no string under its key.
     */
    val walletDMId: String?
        get() = walletData?.getString("walletDMId")

    val walletUserId: String?
        get() = walletData?.getString("walletUserId")

    val deviceId: String?
        get() = walletData?.getString("deviceId")

    /**
     * True only when no wallet bundle was given, as on the failure path.
     */
    val isWalletDataEmpty: Boolean
        get() = walletData == null

    override fun toString(): String {
        return "SamsungWalletInfo{" +
                "mWalletData=" + walletData +
                ", mError='" + error + '\''.toString() +
                ", mErrorData=" + errorData +
                '}'.toString()
    }
}
