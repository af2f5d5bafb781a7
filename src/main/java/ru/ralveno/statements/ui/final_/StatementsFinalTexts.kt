package ru.ralveno.statements.ui.final_

import ru.ralveno.data.models.StatementButtonAction
import ru.ralveno.data.models.Statements
import ru.ralveno.statements.R

/**
 * Texts of the final screen for the statement types that carry no result screen configuration
 * (BALANCE and ERROR): every other type is drawn from resultScreenConfiguration.
 */
val Statements.finalTitle: Int
    get() = if (this == Statements.ERROR) R.string.statement_final_error_title else R.string.statement_final_title

/** The description takes the e-mail the statement was sent to as its format argument. */
val Statements.finalDescription: Int
    get() = if (this == Statements.ERROR) R.string.statement_final_error_description else R.string.statement_final_description

val Statements.finalLink: Int?
    get() = null

val Statements.finalButton: Int
    get() = R.string.statement_final_button

val Statements.finalSecondButton: Int?
    get() = null

val Statements.finalSecondButtonAction: StatementButtonAction?
    get() = null
