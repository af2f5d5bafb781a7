/*
 * Parcelable application view read from JSON, holding a template string and required main content.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Neither field is nullable.
 */
@Parcelize
data class ApplicationView(
    @SerializedName("template")
    val template: String,
    @SerializedName("mainContent")
    val mainContent: MainContent
) : BaseModel()
