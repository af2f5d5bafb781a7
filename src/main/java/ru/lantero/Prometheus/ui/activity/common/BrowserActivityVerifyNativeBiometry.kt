/*
 * Parses the page's JSON request, hands it to the lazily created WebAuthnManager for native
 * verification, and sends the outcome back through callWebMethod with
 * VERIFY_NATIVE_BIOMETRY_RESULT as JSON; any exception sends null instead.
 */
package ru.lantero.Prometheus.ui.activity.common

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.ralveno.data.models.biometry.VerifyNativeRequest
import ru.ralveno.ui.payments.current.operationweb.WebMethod
import ru.ralveno.utils.WebAuthnManager

internal suspend fun BrowserActivity.verifyNativeBiometry(requestJson: String, activity: BrowserActivity, lazy: Lazy<WebAuthnManager>) {
    var request: VerifyNativeRequest?
    try {
        val gson = Gson()
        request = gson.fromJson<VerifyNativeRequest?>(requestJson, object : TypeToken<VerifyNativeRequest>() {}.type)
        // A null parse result makes request!! throw, so it also ends in the null reply.
        lazy.value.verifyNative(request!!.code, request.hash, activity.routing, request.description, {
        }, {
            activity.callWebMethod(WebMethod.VERIFY_NATIVE_BIOMETRY_RESULT, gson.toJson(it))
        })
    } catch (exception: Exception) {
        activity.callWebMethod(WebMethod.VERIFY_NATIVE_BIOMETRY_RESULT, null)
    }
}
