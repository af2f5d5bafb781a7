/*
 * Holds the state shared between loading the user's short info and ordering the certificate: the
 * confirmed email and the send-to-chat flag. loadShortInfo has to succeed with a confirmed address
 * first, because requestCertificate does nothing while the email is blank. Each outcome is pushed
 * to viewData or handed to Routing. After a result screen opens, Close is posted so the fragment
 * finishes its activity.
 */
package ru.ralveno.statements.ui.contractsInfoStatement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.Statements
import ru.ralveno.data.models.statements.CertificateRequestModel
import ru.ralveno.data.models.statements.ResultScreenConfiguration
import ru.ralveno.statements.data.interactor.StatementInteractor
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

class ContractsInfoViewModel(
    private val statementInteractor: StatementInteractor,
    private val routing: Routing
) : BaseViewModel() {

    private val viewData = MutableLiveData<ContractsInfoViewState>()
    private var email = ""
    private var sendToChat = false

    fun setSendToChat(isSendToChat: Boolean) {
        sendToChat = isSendToChat
    }

    /**
     * Sends a fixed CONTRACTS_INFO request in pdf format along with the current chat flag. Success
     * opens the result screen with the returned configuration and a (type, params) pair from the
     * deeplink, if any. Failure opens the ERROR result screen with the same email.
     */
    fun requestCertificate() {
        if (email.isNotBlank()) {
            subscribeLoadingSingleSource(
                statementInteractor.sendCertificate(
                    CertificateRequestModel(
                        null,
                        null,
                        null,
                        null,
                        "CONTRACTS_INFO",
                        null,
                        null,
                        "pdf",
                        true,
                        sendToChat
                    )
                ),
                {
                    openResultScreen(
                        email,
                        Statements.CONTRACTS_INFO,
                        it.resultScreenConfiguration,
                        it.deeplink?.let { deeplink -> Pair(deeplink.type, deeplink.params) }
                    )
                },
                {
                    openResultScreen(email, Statements.ERROR)
                }
            )
        }
    }

    fun loadShortInfo() {
        subscribeLoadingSingleSource(
            statementInteractor.getShortInfo(),
            {
                // The email is stored only when it is confirmed and present. Otherwise the view
                // switches to the unconfirmed state and the stored email stays as it was.
                if (it.emailConfirmed && it.emailAddress != null) {
                    email = it.emailAddress
                    viewData.value = ContractsInfoViewState.EmailConfirmed(it.emailAddress)
                } else {
                    viewData.value = ContractsInfoViewState.EmailNotConfirmed
                }
            },
            {
                // On failure, the generic error screen's close action posts Close and its retry
                // action runs the whole load again.
                routing.genericError(onCloseAction = {
                    viewData.value = ContractsInfoViewState.Close
                }, onRetryAction = {
                    loadShortInfo()
                })
            }
        )
    }

    fun getViewData(): LiveData<ContractsInfoViewState> = viewData

    private fun openResultScreen(
        email: String,
        statement: Statements,
        resultScreenConfiguration: ResultScreenConfiguration? = null,
        copyInChatDeeplink: Pair<*, *>? = null
    ) {
        // Navigation is triggered first. The Close posted next makes the fragment finish its
        // activity behind the result screen.
        routing.finalStatement(email, statement, copyInChatDeeplink, resultScreenConfiguration)
        viewData.value = ContractsInfoViewState.Close
    }

    /**
     * Ends the flow through routing and posts no state, so the fragment does not call
     * finishActivity itself.
     */
    fun closeScreen() {
        routing.closeFlow()
    }
}
