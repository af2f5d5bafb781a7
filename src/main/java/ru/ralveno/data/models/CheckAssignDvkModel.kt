/*
 * Holds the result of a DVK assignment check: a nullable flag defaulting to false, a reason, the
 * printed forms read from JSON key pf, and an optional inaccessibility message.
 */
package ru.ralveno.data.models

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.containers.contracts.dvk.Reason

@Parcelize
data class CheckAssignDvkModel(
    @SerializedName("result")
    val result: Boolean? = false,

    @SerializedName("reason")
    val reason: Reason?,

    @SerializedName("pf")
    val printedForms: List<PrintedFormModel>?,

    @SerializedName("inaccessibilityMessage")
    val inaccessibilityMessage: String? = null
) : BaseModel()
