/*
 * Holds a reply with a status and an optional rejection text. It is Parcelable and Serializable,
 * so it can be passed in Android bundles and intents.
 */
package ru.ralveno.data.models.postbankdbo.model.selfemployed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class SelfEmployedIsSelfEmployedResponse(
    @SerializedName("description")
    val rejectionDescription: String?,
    @SerializedName("status")
    val status: Statuses
) : Parcelable, Serializable {
    /**
     * Each constant is serialized under its own name, so Gson matches the JSON status string to
     * the constant of the same spelling.
     */
    @Parcelize
    enum class Statuses: Parcelable {
        @SerializedName("NEW")
        NEW,

        @SerializedName("IN_PROGRESS")
        IN_PROGRESS,

        @SerializedName("COMPLETED")
        COMPLETED,

        @SerializedName("FAILED")
        FAILED,

        @SerializedName("TECH_FAILED")
        TECH_FAILED,

        @SerializedName("NEED_TO_ACCEPT")
        NEED_TO_ACCEPT
    }
}
