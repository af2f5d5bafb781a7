/*
 * Holds extra contract parameters as nullable strings, which Gson fills from the JSON key named in
 * each SerializedName and which Parcelize makes parcelable.
 */
package ru.ralveno.data.models.containers.contracts

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Because every field is nullable, a key missing from the JSON simply leaves its field null.
 */
@Parcelize
data class AdditionalParameters(
    @SerializedName("id")
    val id: String?,
    @SerializedName("packageStatus")
    val packageStatus: String?,
    @SerializedName("packageCode")
    val packageCode: String?,
    @SerializedName("rejectionReason")
    val rejectionReason: String?,
    @SerializedName("condition")
    val condition: String?,
    @SerializedName("insName")
    val insName: String?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("labelIcon")
    val labelIcon: String?,
    @SerializedName("applicationId")
    val applicationId: String?,
    @SerializedName("imageName")
    val imageName: String?
) : BaseModel()
