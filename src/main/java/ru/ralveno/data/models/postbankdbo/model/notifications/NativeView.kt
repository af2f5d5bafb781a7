/*
 * Pairs the template read from "template" with the MainContent read from "mainContent"; both are
 * required, with no defaults.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class NativeView(
    @SerializedName("template")
    val template: NativeViewTemplateType,
    @SerializedName("mainContent")
    val mainContent: MainContent,
) : BaseModel()
