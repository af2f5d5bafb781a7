/*
 * Holds the mutable list of FormatCode values under the JSON key format.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * The key format fills the property formats.
 */
@Parcelize
data class Format(
    @SerializedName("format")
    var formats: List<FormatCode>
) : BaseModel()
