/*
 * Holds contact phones, email and social links from configuration. It is built either field by
 * field or from a Gson JsonObject through the secondary constructor.
 */
package ru.ralveno.data.models.config

import com.google.gson.JsonObject

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class ContactsConfigurationModel(
    var phone: String? = null,
    var alterPhone: String? = null,
    var webLink: String? = null,
    var email: String? = null,
    var facebookLink: String? = null,
    var okLink: String? = null,
    var vkLink: String? = null,
    var instaLink: String? = null,
    var twitterLink: String? = null,
    val telegramLink: String?
) : BaseModel() {

    /**
     * Several JSON keys differ from the property names: for example, "alternativePhone" fills
     * alterPhone and "fb" fills facebookLink. Both phones fall back to the same fixed number, the
     * links and email to an empty string, and only telegramLink to null.
     */
    constructor(obj: JsonObject?) : this(
        phone = JsonUtils.getStringOrDefault(obj, "phone", "+7 000 555-01-00"),
        alterPhone = JsonUtils.getStringOrDefault(obj, "alternativePhone", "+7 000 555-01-00"),
        webLink = JsonUtils.getStringOrDefault(obj, "web", ""),
        email = JsonUtils.getStringOrDefault(obj, "email", ""),
        facebookLink = JsonUtils.getStringOrDefault(obj, "fb", ""),
        okLink = JsonUtils.getStringOrDefault(obj, "ok", ""),
        vkLink = JsonUtils.getStringOrDefault(obj, "vk", ""),
        instaLink = JsonUtils.getStringOrDefault(obj, "instagram", ""),
        twitterLink = JsonUtils.getStringOrDefault(obj, "twitter", ""),
        telegramLink = JsonUtils.getStringOrDefault(obj, "telegram", null)
    )
}
