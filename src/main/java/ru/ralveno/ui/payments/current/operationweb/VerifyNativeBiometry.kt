/*
 * Handles a web page's request for native biometric verification. The JSON request is parsed with
 * Gson and passed to WebAuthnManager.verifyNative along with the fragment's routing. The outcome
 * goes back to the page as JSON through the VERIFY_NATIVE_BIOMETRY_RESULT web method.
 */
package ru.ralveno.ui.payments.current.operationweb

import com.google.gson.Gson
import ru.ralveno.data.models.biometry.VerifyNativeRequest
import ru.ralveno.data.models.biometry.VerifyNativeResult
import ru.ralveno.utils.WebAuthnManager

private fun sendVerifyNativeResult(
    gson: Gson,
    fragment: OperationWebFragment,
    result: VerifyNativeResult?
) {
    // Gson serializes a null result as the text null, so the page still gets a call when
    // verification finishes without data.
    val resultJsonStr = gson.toJson(result)
    fragment.finalBinding.webView.callWebMethod(
        WebMethod.VERIFY_NATIVE_BIOMETRY_RESULT,
        resultJsonStr
    )
}

/**
 * Cancellation sends nothing back to the page.
 */
private fun onVerifyNativeCancelled() {
}

internal fun verifyNativeBiometry(
    json: String?,
    fragment: OperationWebFragment,
    webAuthnManagerLazy: Lazy<WebAuthnManager>,
) {
    try {
        val gson = Gson()
        val request: VerifyNativeRequest = gson.fromJson(json, VerifyNativeRequestTypeToken().type)
        // Reading the lazy value here creates the manager on first use; an exception from that or
        // from parsing also ends in the catch below.
        webAuthnManagerLazy.value.verifyNative(
            request.code,
            request.hash,
            fragment.routing,
            request.description,
            { onVerifyNativeCancelled() },
            { result: VerifyNativeResult? ->
                sendVerifyNativeResult(
                    gson,
                    fragment,
                    result
                )
            }
        )
    } catch (e: Exception) {
        // Any parsing or verification failure is reported to the page as a null result
        fragment.finalBinding.webView.callWebMethod(
            WebMethod.VERIFY_NATIVE_BIOMETRY_RESULT,
            null
        )
    }
}
