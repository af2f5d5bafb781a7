/*
 * Loads the client info by casting the value of the repository's payment-documents stream to the
 * client info response type.
 */
package ru.ralveno.selfemployed.entry.account.info

import ru.ralveno.model.response.SelfEmployedClientInfoFromFNSResponse
import ru.ralveno.repository.SelfEmployedRepository

internal class InfoViewInteractor(
    private val selfEmployedRepository: SelfEmployedRepository
) {

    fun loadInfo() =
        selfEmployedRepository.getPaymentDocuments().map { it as SelfEmployedClientInfoFromFNSResponse }
}
