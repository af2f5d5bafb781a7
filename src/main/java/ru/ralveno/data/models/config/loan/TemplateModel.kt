/*
 * Holds a notification template code and an optional template model. The JSON constructor fills
 * the code, and the class is parcelable so it can pass between Android components.
 */
package ru.ralveno.data.models.config.loan

import android.os.Parcelable
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationsTemplateModel
import ru.ralveno.utils.data.getStringOrDefault

@Parcelize
data class TemplateModel(
    var templateCode :String? = null,
    var template :NotificationsTemplateModel? = null
) :BaseModel(), Parcelable {

    constructor(jsonObject :JsonObject?) : this() {
        // Only templateCode is read from JSON, with "" as the fallback, while template keeps its
        // null default.
        this.templateCode = jsonObject.getStringOrDefault("templateCode", "")
    }
}
