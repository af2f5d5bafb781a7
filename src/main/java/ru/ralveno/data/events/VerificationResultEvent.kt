/*
 * Deprecated result holder pairing a request id and result state with an optional Bundle and
 * verification type; requestID and resultState are plain Java fields.
 */
package ru.ralveno.data.events

import android.os.Bundle
import ru.ralveno.data.models.verification.VerificationModel

@Deprecated("use - EventTypes.VerificationResult")
class VerificationResultEvent(@JvmField var requestID: Int, @JvmField var resultState: ResultState,
                              var result: Bundle?, var type: VerificationModel.VerificationType
) {

    enum class ResultState {
        SUCCESS,
        FORBIDDEN,
        CANCELED,
        BAD_REQUEST,
        ERROR
    }
}
