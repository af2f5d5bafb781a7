/*
 * Carries optional texts for a delivery screen: tips, an error variant of the second tip, an
 * expiry note, contacts text and link, and a button label. Every field defaults to null, and the
 * secondary constructor fills them from a JSON object.
 */
package ru.ralveno.data.models.config.loan

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class DeliveryScreenModel(
    var tipsHeader: String? = null,
    var tipOne: String? = null,
    var tipTwo: String? = null,
    var tipTwoError: String? = null,
    var expired: String? = null,
    var contactsText: String? = null,
    var contactsLink: String? = null,
    var button: String? = null
) : BaseModel() {

    /**
     * Reads each field from the key of the same name, passing null as the default, so a field
     * whose key is absent stays null, as with the primary defaults.
     */
    constructor(jsonObject: JsonObject?) : this(
        JsonUtils.getStringOrDefault(jsonObject, "tipsHeader", null),
        JsonUtils.getStringOrDefault(jsonObject, "tipOne", null),
        JsonUtils.getStringOrDefault(jsonObject, "tipTwo", null),
        JsonUtils.getStringOrDefault(jsonObject, "tipTwoError", null),
        JsonUtils.getStringOrDefault(jsonObject, "expired", null),
        JsonUtils.getStringOrDefault(jsonObject, "contactsText", null),
        JsonUtils.getStringOrDefault(jsonObject, "contactsLink", null),
        JsonUtils.getStringOrDefault(jsonObject, "button", null)
    )
}
