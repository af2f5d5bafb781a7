/*
 * Holds a push content reply that Gson fills from the isSuccess and contentModel keys;
 * contentModel is nullable and can be absent.
 */
package ru.ralveno.data.models.wings

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationDetailsModel

@Parcelize
data class PushContentModel(
    @SerializedName("isSuccess") val isSuccess: Boolean,
    @SerializedName("contentModel") val contentModel: NotificationDetailsModel?
): BaseModel()
