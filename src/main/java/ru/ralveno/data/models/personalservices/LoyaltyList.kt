/*
 * Groups the full and active loyalty lists and their header texts into one parcelable model, with
 * each property read by Gson from the JSON key named in its SerializedName annotation.
 */
package ru.ralveno.data.models.personalservices

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Every property is nullable, so a key missing from the JSON leaves that property null rather than
 * failing.
 */
@Parcelize
data class LoyaltyList(
    @SerializedName("allLoyalties") val allLoyalties: List<LoyaltyInfo>?,
    @SerializedName("activeLoyalties") val activeLoyalties: List<LoyaltyInfo>?,
    @SerializedName("allLoyaltiesHeader") val allLoyaltiesHeader: String?,
    @SerializedName("activeLoyaltiesHeader") val activeLoyaltiesHeader: String?,
    @SerializedName("connectedDescription") val connectedDescription: String?,
    @SerializedName("headerText") val headerText: String?
): BaseModel(), Parcelable
