/*
 * Builds the single InitScreen state once, at construction, from the footer description's
 * screenDescription, and exposes it read-only through viewData.
 */
package ru.ralveno.ui.lite.already_client

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.lite.LiteFooterDescription
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel

class LiteAlreadyClientViewModel(
    liteFooterDescription: LiteFooterDescription,
    private val userRepository: UserRepository
) : BaseViewModel() {
    private val screenState = MutableLiveData<LiteAlreadyClientUiState>()

    /**
     * Set in init, so observers attaching later receive this state at once.
     */
    init {
        screenState.value = InitScreen(liteFooterDescription.screenDescription.header, liteFooterDescription.screenDescription.description,liteFooterDescription.screenDescription.imageName, liteFooterDescription.screenDescription.mainButton, liteFooterDescription.screenDescription.secondaryButton)
    }

    /**
     * Returns userRepository.isFirstLogin(); the fragment skips the logout dialog when this is
     * true.
     */
    fun isRegistered(): Boolean {
        return userRepository.isFirstLogin()
    }

    val viewData: LiveData<LiteAlreadyClientUiState>
        get() = screenState
}
