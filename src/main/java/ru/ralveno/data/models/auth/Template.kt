/*
 * Gson target for one JSON object holding controls, errors, display texts, a version, a TemplateId
 * tag and user and settings models.
 */
package ru.ralveno.data.models.auth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ru.ralveno.data.models.postbankdbo.model.user.FakturaSettingsModel
import ru.ralveno.data.models.postbankdbo.model.user.UserInfoModel

/**
 * Missing keys arrive as null: Gson builds this class without running its constructor, so the
 * ArrayList default applies only in Kotlin calls.
 */
@Keep
data class Template(
    @SerializedName("controls")
    val controls: List<Control>? = ArrayList(),

    @SerializedName("order")
    @Keep
    val order: Int?,

    @SerializedName("name")
    @Keep
    val name: String?,

    @SerializedName("errors")
    val errors: List<Error>?,

    @SerializedName("header")
    @Keep
    val header: String?,

    @SerializedName("version")
    @Keep
    val version: String?,

    @SerializedName("template")
    @Keep
    val templateId: TemplateId?,

    @SerializedName("user")
    val user: UserInfoModel?,

    @SerializedName("fakturaSettings")
    val fakturaSettings: FakturaSettingsModel?,

    @SerializedName("inaccessibilityMessage")
    @Keep
    val inaccessibilityMessage: String? = null
)
