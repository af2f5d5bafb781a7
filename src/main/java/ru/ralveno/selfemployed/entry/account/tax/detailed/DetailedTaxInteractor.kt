/*
 * Holds a SelfEmployedRepository for the detailed tax screen and declares no methods.
 */
package ru.ralveno.selfemployed.entry.account.tax.detailed

import ru.ralveno.repository.SelfEmployedRepository

class DetailedTaxInteractor(
    private val selfEmployedRepository: SelfEmployedRepository
){
}
