/*
 * Implements ClientRepository by returning the API's short-info call unchanged, without scheduler
 * changes.
 */
package ru.ralveno.statements.data.repository

import org.koin.core.component.KoinComponent
import ru.ralveno.statements.data.api.ClientApiService

class AppClientRepository(private val spiService: ClientApiService) : ClientRepository,
    KoinComponent {

    override fun fetchClient() = spiService.getShortInfo()
}
