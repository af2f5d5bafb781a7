/*
 * Holds one identification application as Gson parses it from JSON, with the statusId key filling
 * status. It can pass between Android components as a Parcelable or through Java serialization.
 */
package ru.ralveno.data.models.postbankdbo.model.identification

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IdentificationApplication(
    @SerializedName("statusId")
    val status: IdentificationApplicationStatus,
    @SerializedName("applicationId")
    val applicationId: String,
    @SerializedName("statusUrl")
    val statusUrl: String?,
    @SerializedName("dashboardText")
    val dashboardText: String,
    @SerializedName("imageName")
    val imageName: String?,
) : Parcelable, Serializable
