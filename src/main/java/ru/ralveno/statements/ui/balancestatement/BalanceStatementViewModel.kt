/*
 * Drives the balance statement screen. loadShortInfo fetches the user's short info, and a
 * confirmed email is stored in email and reported through viewData. requestStatement then asks the
 * repository for a PDF statement sent to that address, and to chat if setSendToChat was given
 * true. Every outcome becomes a BalanceStatementViewState value on mutableViewData, except a short
 * info failure, which goes to routing. requestStatement does nothing until loadShortInfo has found
 * a confirmed email.
 */
package ru.ralveno.statements.ui.balancestatement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.api.error.RequestResponseError
import ru.ralveno.data.models.Statements
import ru.ralveno.data.models.statements.StatementRequestModel
import ru.ralveno.data.models.statements.StatementResponseModel
import ru.ralveno.data.repositories.StatementRepository
import ru.ralveno.statements.data.interactor.StatementInteractor
import ru.ralveno.statements.data.model.ShortInfoModel
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extractRequestError

class BalanceStatementViewModel(
    private val interactor: StatementInteractor,
    private val repository: StatementRepository,
    private val routing: Routing
) : BaseViewModel() {

    val viewData: LiveData<BalanceStatementViewState>
        get() = mutableViewData

    /**
     * Stays blank until onShortInfoLoaded finds a confirmed address, so requestStatement is
     * skipped until then.
     */
    private var email = ""
    /**
     * Read only when requestStatement builds the request, so set it before calling
     * requestStatement.
     */
    private var sendToChat = false
    private val mutableViewData = MutableLiveData<BalanceStatementViewState>()

    fun setSendToChat(isSendToChat: Boolean) {
        this.sendToChat = isSendToChat
    }

    private fun onStatementLoaded(response: StatementResponseModel) {
        // The deeplink's type and params become a pair. A response without a deeplink gives null,
        // and the screen gets no copy-in-chat link.
        val deeplink = response.deeplink?.let {
            Pair(it.type, it.params)
        }
        mutableViewData.value = ShowBalanceStatementFinal(
            email = email,
            copyInChatDeeplink = deeplink,
            statementType = Statements.BALANCE
        )
    }

    private fun onStatementError(e: Throwable) {
        val requestError = e.extractRequestError()
        // Only CONTENT errors reach the final screen, with statementType ERROR. Any other error
        // type gives ShowError, as does a throwable with no extractable request error, which gives
        // ShowError(null).
        if (requestError?.errorType == RequestError.RequestErrorType.CONTENT) {
            // The cause's message is used only when the cause is a RequestResponseError of type
            // WARNING_MESSAGE. A cause of another class or type leaves errorMessage null.
            val warningMessage = (requestError.cause as? RequestResponseError).let {
                if (it?.type == RequestResponseError.RequestResponseErrorType.WARNING_MESSAGE) {
                    it.message
                } else {
                    null
                }
            }
            mutableViewData.value = ShowBalanceStatementFinal(
                email = email,
                copyInChatDeeplink = null,
                statementType = Statements.ERROR,
                errorMessage = warningMessage
            )
        } else {
            mutableViewData.value = ShowError(requestError)
        }
    }

    private fun onShortInfoLoaded(info: ShortInfoModel) {
        val emailAddress = info.emailAddress

        // A confirmed flag with a null address is still treated as not confirmed, and email stays
        // as it was.
        if (info.emailConfirmed && emailAddress != null) {
            this.email = emailAddress
            mutableViewData.value = EmailConfirmed(email)
        } else {
            mutableViewData.value = EmailNotConfirmed
        }
    }

    private fun onShortInfoError(e: Throwable) {
        // The throwable is not used. The generic error screen's close action emits Close, and its
        // retry action reruns loadShortInfo.
        routing.genericError(onCloseAction = { onClose() }, onRetryAction = { onRetry() })
    }

    private fun onClose() {
        mutableViewData.value = Close
    }

    private fun onRetry() {
        loadShortInfo()
    }

    fun requestStatement() {
        // With no confirmed email, no request is made and no state is emitted.
        if (email.isNotBlank()) {
            subscribeLoadingSingleSource(
                repository.requestStatement(
                    StatementRequestModel(
                        agreeId = "",
                        language = "RUSSIAN",
                        email = email,
                        reportType = "pdf",
                        sendToChat = sendToChat
                    )
                ), ::onStatementLoaded, ::onStatementError
            )
        }
    }

    fun loadShortInfo() {
        subscribeLoadingSingleSource(interactor.getShortInfo(), ::onShortInfoLoaded, ::onShortInfoError)
    }

    fun goBack() {
        routing.back()
    }
}
