/*
 * Top-level notification details parsed by Gson. It holds a content type string that defaults to
 * empty and a required Content object.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class NotificationDetailsModel(
    @SerializedName("contentType")
    val contentType: String = "",
    @SerializedName("content")
    val content: Content
) : BaseModel()
