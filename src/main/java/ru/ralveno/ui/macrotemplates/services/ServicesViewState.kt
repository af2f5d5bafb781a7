/*
 * Defines a closed set of states the services screen can render, so a when over them can be
 * exhaustive. Each case carries only its own data, and ShowError is non-fatal unless fatal is set.
 */
package ru.ralveno.ui.macrotemplates.services

import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplateRecommendation

sealed class ServicesViewState {

    data class ShowPaymentScreen(val paymentParams: String): ServicesViewState()
    data class ShowError(val requestError: RequestError?, val fatal: Boolean = false): ServicesViewState()
    data object ShowTutorial: ServicesViewState()
    data class SetupServicesView(val services: List<Any>): ServicesViewState()
    data class ShowRecommendations(val recommendations: List<MacroTemplateRecommendation>): ServicesViewState()

}
