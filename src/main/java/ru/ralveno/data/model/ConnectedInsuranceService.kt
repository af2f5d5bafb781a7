/*
 * Describes one connected insurance service as seven strings, read by Gson and passed on as a
 * Parcelable.
 */
package ru.ralveno.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Every parameter defaults to an empty string, so Kotlin also generates a no-argument constructor.
 */
@Parcelize
data class ConnectedInsuranceService(
    @SerializedName("agreeId")
    val agreeId: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("icon")
    val icon: String = "",
    @SerializedName("insName")
    val insName: String = "",
    @SerializedName("state")
    val state: String = "",
    @SerializedName("note")
    val note: String = "",
    @SerializedName("noteIcon")
    val noteIcon: String = "",
) : BaseModel()
