// Stand-in for the Mir Pay SDK's result check (ru.jalnovio.mirpay.sdk.api, present only in part): a call the service did not
// answer with SUCCESS fails.
package ru.jalnovio.mirpay.sdk.api

import com.ekassir.mirpaysdk.ipc.ServiceCall

fun checkResultType(resultType: ServiceCall.ResultType) {
    if (resultType != ServiceCall.ResultType.SUCCESS) throw MirPayException.ServiceError("Mir Pay service answered $resultType")
}
