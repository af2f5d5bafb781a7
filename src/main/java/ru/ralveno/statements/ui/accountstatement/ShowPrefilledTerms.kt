package ru.ralveno.statements.ui.accountstatement

import ru.ralveno.data.models.statements.Term

/**
 * Posted with the ready-made periods the fragment shows as bubbles.
 */
data class ShowPrefilledTerms(val terms: List<Term>) : AccountStatementViewState()
