/*
 * Parcelable outcome of ESIA authentication: success with code, state and result URL; an error
 * with codes and a description; or cancellation.
 */
package ru.ralveno.esiaauth.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class EsiaAuthResult : Parcelable {

    @Parcelize
    data class Success(
        val code: String,
        val state: String,
        val resultUrl: String
    ) : EsiaAuthResult()

    @Parcelize
    data class Error(
        val esiaCode: String,
        val code: Int?,
        val description: String
    ) : EsiaAuthResult()

    @Parcelize
    object Cancel : EsiaAuthResult()
}
