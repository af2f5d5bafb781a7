/*
 * Holds fundraising settings that Gson fills from the JSON keys limits and shareLink; Parcelize
 * generates its parcel code, and shareLink may be null.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class FundraiseConfigModel(
    @SerializedName("limits")
    val limits: FundraiseLimitsModel,
    @SerializedName("shareLink")
    val shareLink : String?,
): BaseModel()
