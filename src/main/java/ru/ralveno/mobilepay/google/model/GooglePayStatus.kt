/*
 * Carries a Google Pay result: an active flag, a code, wallet and device IDs, and an optional list
 * that only the secondary constructor fills.
 */
package ru.ralveno.mobilepay.google.model

class GooglePayStatus(
    val isActive: Boolean,
    val code: Int = 0,
    val walletId: String? = null,
    var deviceId: String? = null
) {

    var listPayStatus: List<*>? = null
        private set

    constructor(
        isActive: Boolean,
        code: Int,
        walletID: String,
        deviceId: String?,
        listPayStatus: List<*>?
    ) : this(isActive, code, walletID, deviceId) {

        this.listPayStatus = listPayStatus
    }

    override fun toString(): String {
        return "GooglePayStatus{" +
                "isActive=" + isActive +
                ", code=" + code +
                ", walletId='" + walletId + '\''.toString() +
                ", deviceId='" + deviceId + '\''.toString() +
                ", listPayStatus=" + listPayStatus +
                '}'.toString()
    }
}
