/*
 * Wraps a nullable error message that Gson reads from the "error" JSON key, and makes it
 * parcelable.
 */
package ru.ralveno.data.models.loan.cdp

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoanCDPErrorResponseModel(
        @SerializedName("error")
        val error: String?
) : Parcelable
