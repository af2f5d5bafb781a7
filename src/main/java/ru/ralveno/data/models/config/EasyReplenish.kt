/*
 * Wraps the credit actions screen config read by Gson, and is parcelized through the Parcelable
 * BaseModel it extends.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class EasyReplenish(
    @SerializedName("creditActionsScreen") val creditActionsScreen: CreditActionsScreen,
) : BaseModel()
