/*
 * Turns the configured store link into a view state. The state holds either a parsed URI for the
 * fragment to open, or the error state when the link is missing or handling it fails.
 */
package ru.ralveno.ui.tokenize_card

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.utils.AppMetricUtils

class TokenizeCardViewModel(private val configRepository: ConfigRepository) : BaseViewModel() {

    private val _viewData = MutableLiveData<TokenizeCardViewState>()

    val viewData: LiveData<TokenizeCardViewState> = _viewData

    /**
     * The exception is not inspected, so every failure collapses into the single ShowError state.
     */
    fun postError(e: Exception) {
        _viewData.value = ShowError
    }

    fun openMarketLink() {
        AppMetricUtils.logEvent("MirPay_Tokenize_download_click")
        val androidConfig = configRepository.getAndroidConfig()
        val marketLink = androidConfig?.mirPayMarketLink
        // Covers both a null Android config and a link that is null, empty or only whitespace.
        if (marketLink.isNullOrBlank()) {
            _viewData.value = ShowError
            return
        }
        try {
            val uri = Uri.parse(marketLink)
            _viewData.value = OpenUrl(uri)
        } catch (e: Exception) {
            postError(e)
        }
    }

}
