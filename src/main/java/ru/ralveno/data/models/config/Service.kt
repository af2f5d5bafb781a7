/*
 * Names the known services. Each constant's id repeats its @SerializedName value, so Gson maps the
 * JSON string to the constant, and id gives the same string back in code.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName

enum class Service(val id: String) {
    @SerializedName("p2pTransfer")
    P2P_TRANSFER("p2pTransfer"),

    @SerializedName("spareWallet")
    SPARE_WALLET("spareWallet"),

    @SerializedName("qr")
    QR("qr"),

    @SerializedName("qrAndPhoto")
    QR_AND_PHOTO("qrAndPhoto"),

    @SerializedName("phoneTransfer")
    PHONE_TRANSFER("phoneTransfer"),

    /**
     * The constant's name differs from its JSON string, so lookups by string must use id, not
     * name.
     */
    @SerializedName("investAlfaCapital")
    ALFA_CAPITAL_PAYMENT("investAlfaCapital"),

    @SerializedName("me2meIncomingTransferRequest")
    ME2ME_INCOMING_TRANSFER_REQUEST("me2meIncomingTransferRequest");
}
