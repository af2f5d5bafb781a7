/*
 * Owns the code word screen state and performs the save flow. A blank submit only sets a
 * validation error. A non-blank submit shows loading for five seconds, then stores the text,
 * clears the error and raises the dialog flag. The flag is lowered again at once. The dialog's
 * action routes through navController to the digital profile page.
 */
package ru.ralveno.profile.ui.codeword

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.navcontroller.NavController
import ru.ralveno.profile.R
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState

class ChangeCodeWordViewModel(
    private val navController: NavController,
    private val configRepository: ConfigRepository,
) : BaseViewModel(),
    KoinComponent {
    /**
     * Only this class writes the state; the fragment reads it through asStateFlow.
     */
    private val stateFlow = MutableStateFlow(ChangeCodeWordViewState())

    fun asStateFlow(): StateFlow<ChangeCodeWordViewState> {
        return this.stateFlow.asStateFlow()
    }

    /**
     * Opens an OPEN_PAGE reference described entirely by the key/value parameters below.
     */
    fun openDigitalProfile() {
        navController.openReference(
            type = ReferenceType.OPEN_PAGE,
            arrayListOf(
                Parameter("ibUrl", "/digital-profile"),
                Parameter("url", "/webview/digital-profile"),
                Parameter("navigationWebView", "false"),
                Parameter("itemKey", "digital_profile"),
                Parameter("enableToolbar", "false")),
        )
    }

    fun saveCodeWord(text: String) {
        if (text.hasText()) {
            viewModelScope.launch {
                _loadingViewState.value = LoadingViewState.Loading
                delay(5000)
                _loadingViewState.value = LoadingViewState.Done
                // Setting the flag and then clearing it on the next line makes it act as a
                // one-shot signal rather than a lasting state.
                stateFlow.update {
                    it.copy(
                        codeWordText = text,
                        isShowErrorDialog = true,
                        errorRes = null
                    )
                }
                stateFlow.update { it.copy(isShowErrorDialog = false) }
            }
        } else {
            // For example "   " fails the check, so no loading starts and codeWordText keeps its
            // previous value.
            stateFlow.update {
                it.copy(
                    errorRes = R.string.n
                )
            }
        }
    }

    /**
     * Whitespace-only input counts as empty.
     */
    private fun String.hasText(): Boolean {
        return isNotBlank()
    }
}
