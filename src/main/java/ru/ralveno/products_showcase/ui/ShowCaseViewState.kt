package ru.ralveno.products_showcase.ui

import ru.ralveno.ui.recyclerview.AdapterType

/**
 * States of the products showcase screen: ShowCaseViewModel publishes them
 * and ShowCaseFragment renders them.
 */
sealed class ShowCaseViewState

data class ShowCaseResultSuccess(
    val offerCardsItems: List<AdapterType>,
    val allProductsItems: List<AdapterType>
) : ShowCaseViewState()

object ShowCaseResultError : ShowCaseViewState()

data class SuccessChatUnreadMessages(val showChatUnreadMessagesNotify: Boolean) : ShowCaseViewState()

data class SuccessQr(val qrData: String) : ShowCaseViewState()

data class SuccessLiteLockScreen(val isEbsOpenAccountEnabled: Boolean) : ShowCaseViewState()

object ShowCatError : ShowCaseViewState()

data class ShowBestChoiceData(val bestChoices: List<AdapterType>) : ShowCaseViewState()

data class BestChoiceLoadingState(val placeholders: List<AdapterType>) : ShowCaseViewState()

data class ShowCaseLoadingViewState(
    val offerCardPlaceholders: List<AdapterType>,
    val productsPlaceholders: List<AdapterType>
) : ShowCaseViewState()

data class SuccessOpenWebView(
    val url: String,
    val title: Int,
    val isNeedCloseAfterRedirect: Boolean = false,
    val isNeedToolbar: Boolean
) : ShowCaseViewState()
