/*
 * Exposes alterPhone from the common config, read afresh on each access; null hides the fragment's
 * call row.
 */
package ru.ralveno.ui.showCaseLite

import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel

class ShowCaseLiteViewModel(
    private val configRepository: ConfigRepository
   ): BaseViewModel() {
    val alterPhone : String?
        get() = configRepository.getCommonConfig().contactsConfig.alterPhone
}
