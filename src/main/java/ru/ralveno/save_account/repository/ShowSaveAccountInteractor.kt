/*
 * Exposes the account name and an optional safe account model to the save-account view model.
 */
package ru.ralveno.save_account.repository

import ru.ralveno.data.models.postbankdbo.model.products_showcase.SafeAccountModel

interface ShowSaveAccountInteractor {

    fun getAccountName(): String

    fun getSafeAccount(): SafeAccountModel?
}
