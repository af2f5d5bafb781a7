// Stand-in for the Mir Pay SDK (ru.jalnovio.mirpay.sdk.ipc, present only in part): the payment requests and their JSON form.
package ru.jalnovio.mirpay.sdk.ipc.requestoperation.payment.model

import org.json.JSONObject

data class CreatePaymentIntentRequest(val paymentToken: String)

data class InitializePaymentClientRequest(val merchantToken: String, val minVersion: Int, val maxVersion: Int)

object CreatePaymentIntentRequestSerializer {
    fun serialize(request: CreatePaymentIntentRequest): String =
        JSONObject().put("paymentToken", request.paymentToken).toString()
}

object InitializePaymentClientRequestSerializer {
    fun serialize(request: InitializePaymentClientRequest): String = JSONObject()
        .put("merchantToken", request.merchantToken)
        .put("minVersion", request.minVersion)
        .put("maxVersion", request.maxVersion)
        .toString()
}
