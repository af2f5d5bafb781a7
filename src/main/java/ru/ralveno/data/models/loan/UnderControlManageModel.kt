/*
 * Carries a list of UnderControlManageService items; services has no default value and may be
 * null.
 */
package ru.ralveno.data.models.loan

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class UnderControlManageModel(
    @SerializedName("services") val services: List<UnderControlManageService>?
) : BaseModel()
