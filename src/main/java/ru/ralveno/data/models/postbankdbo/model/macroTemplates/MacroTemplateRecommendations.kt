/*
 * Wraps the recommendations array; when the key is missing, the list stays empty through the
 * default.
 */
package ru.ralveno.data.models.postbankdbo.model.macroTemplates

import com.google.gson.annotations.SerializedName

data class MacroTemplateRecommendations(
    @SerializedName("recommendations") val recommendations: List<MacroTemplateRecommendation> = emptyList(),
)
