/*
 * Wraps a mutable Format read from the JSON key formats.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * The JSON key formats fills the property format.
 */
@Parcelize
data class FormModel(
    @SerializedName("formats")
    var format: Format
) : BaseModel()
