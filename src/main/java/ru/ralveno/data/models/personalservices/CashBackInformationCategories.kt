/*
 * Describes one basic cashback category with its display name, a numeric value and an icon image
 * string, as listed in CashBackInformation.basicCategories.
 */
package ru.ralveno.data.models.personalservices

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class CashBackInformationCategories (
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: Double,
    @SerializedName("iconImage")
    val iconImage: String
) : BaseModel(), Parcelable
