/*
 * Answers both interactor queries by delegating straight to ConfigRepository, returning the config
 * id as the account name and passing through a possibly null safe account.
 */
package ru.ralveno.save_account.repository

import ru.ralveno.data.models.postbankdbo.model.products_showcase.SafeAccountModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.OrderCardRepository

class AppShowSaveAccountInteractor(
        private val configRepository: ConfigRepository,
        private val orderCardRepository: OrderCardRepository
) : ShowSaveAccountInteractor{

    override fun getAccountName(): String = configRepository.getConfigId()

    override fun getSafeAccount(): SafeAccountModel? = configRepository.getSafeAccount()
}
