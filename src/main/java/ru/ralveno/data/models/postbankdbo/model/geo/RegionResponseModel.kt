/*
 * Carries the single "constituent" value of a region response; Gson may leave it null.
 */
package ru.ralveno.data.models.postbankdbo.model.geo

import com.google.gson.annotations.SerializedName

data class RegionResponseModel(
    @SerializedName("constituent") val constituent: String?
)
