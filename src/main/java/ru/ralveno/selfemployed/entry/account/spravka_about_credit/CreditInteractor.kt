/*
 * Passes a year and a statement type straight to the repository's getStatement and returns its
 * result unchanged.
 */
package ru.ralveno.selfemployed.entry.account.spravka_about_credit

import ru.ralveno.repository.SelfEmployedRepository

class CreditInteractor(private val selfEmployedRepository: SelfEmployedRepository) {

    fun loadStatement(requestYear: String, statementType: String) =
        selfEmployedRepository.getStatement(requestYear, statementType)
}
