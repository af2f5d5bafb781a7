/*
 * Gson config for salary: an enabled flag plus optional params holding a detail-button flag and a
 * landing URL.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class Salary(
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("params") val params: Params?
) : BaseModel() {

    /**
     * Fields map from JSON keys of the same name.
     */
    @Parcelize
    data class Params(
        @SerializedName("detailButtonEnabled") val detailButtonEnabled: Boolean,
        @SerializedName("landingUrl") val landingUrl: String
    ) : BaseModel()

}
