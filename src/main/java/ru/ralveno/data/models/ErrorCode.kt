/*
 * Error code enum that Gson reads from JSON and that can be passed as a Parcelable.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ErrorCode(val key: String): Parcelable {
    /**
     * Gson maps the exact string ExpiredPassport here.
     */
    @SerializedName(value = "ExpiredPassport")
    EXPIRED_PASSPORT("ExpiredPassport");
}
