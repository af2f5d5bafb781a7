/*
 * State asking the screen to explain contacts access, with a privacy policy link that may be null.
 */
package ru.ralveno.presentation.ui.fundraise.main

internal data class ShowDialogForExplanationCheckReadContacts(
    internal val privacyPolicyUrl: String?
) : FundraiseViewState()
