/*
 * Wraps the JSON "services" array as a list of MacroTemplateService objects.
 */
package ru.ralveno.data.models.postbankdbo.model.macroTemplates

import com.google.gson.annotations.SerializedName

data class MacroTemplateServicesResponse(
    @SerializedName("services") val services: List<MacroTemplateService> = emptyList()
)
