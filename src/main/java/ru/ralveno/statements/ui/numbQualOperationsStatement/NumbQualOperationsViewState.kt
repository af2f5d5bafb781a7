/*
 * A closed set of screen states for period selection, email confirmation, certificate button
 * enablement, prefilled terms and closing, so a `when` over them can be exhaustive.
 */
package ru.ralveno.statements.ui.numbQualOperationsStatement

import ru.ralveno.data.models.statements.Term

sealed class NumbQualOperationsViewState {
    /**
     * Unlike ShowPeriodsDialog, periods arrive here as ready strings rather than nullable Long
     * values.
     */
    data class ShowPeriods(val periodFrom: String, val periodTo: String) : NumbQualOperationsViewState()
    data class EmailConfirmed(val email: String) : NumbQualOperationsViewState()

    object GenerateCertificateButtonEnabled : NumbQualOperationsViewState()
    object GenerateCertificateButtonDisabled : NumbQualOperationsViewState()

    object UncheckPrefilledTermsButtons: NumbQualOperationsViewState()
    object EmailNotConfirmed : NumbQualOperationsViewState()
    /**
     * Null period bounds mean no selection yet; minDate and maxDate limit the dialog's range.
     */
    data class ShowPeriodsDialog(
        val periodFrom: Long?,
        val periodTo: Long?,
        val minDate: Long,
        val maxDate: Long
    ) : NumbQualOperationsViewState()

    /**
     * termsList may be null, which a renderer must handle apart from an empty list.
     */
    data class ShowPrefilledTerms(val termsList: List<Term>?) : NumbQualOperationsViewState()
    object HidePrefilledTermsContainer: NumbQualOperationsViewState()

    object Close: NumbQualOperationsViewState()

    object ShowPeriodEmptyError : NumbQualOperationsViewState()
}
