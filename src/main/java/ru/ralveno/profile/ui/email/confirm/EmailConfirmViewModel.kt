/*
 * Drives the email confirmation screen by building a list of action items from the status model at
 * construction and republishing that list as the user acts. Header text goes to mainData once,
 * while viewState carries the action list and the outcome of each click. onActionClick is the only
 * public method. A resend click calls the repository, and its success swaps the resend item for a
 * countdown item; a countdown click swaps it back. actionItems is shared by all these paths and
 * edited in place, with each replacement keeping its position.
 */
package ru.ralveno.profile.ui.email.confirm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.profile.R
import ru.ralveno.profile.data.models.email.EmailVerificationStatusMenuActionType
import ru.ralveno.profile.data.models.email.EmailVerificationStatusModel
import ru.ralveno.profile.data.models.email.SendEmailModel
import ru.ralveno.profile.data.models.email.SendEmailOperType
import ru.ralveno.profile.data.models.email.SendEmailParameters
import ru.ralveno.profile.data.repository.ProfileRepository
import ru.ralveno.profile.ui.email.confirm.model.EmailConfirmActionData
import ru.ralveno.profile.ui.email.confirm.model.EmailConfirmActionItem
import ru.ralveno.profile.ui.email.confirm.model.EmailConfirmActionType
import ru.ralveno.profile.ui.email.confirm.model.OptionalDataSendUrlAgainCounter
import ru.ralveno.ui.base.mvvm.BaseViewModel

class EmailConfirmViewModel(
    val statusModel: EmailVerificationStatusModel,
    private val profileRepository: ProfileRepository,
    private val resourceRepository: ResourceRepository
) : BaseViewModel() {

    /**
     * Set only by a successful send; while it is null, requestSendUrl skips the attempts check and
     * always sends.
     */
    private var latestStatus: EmailVerificationStatusModel? = null
    private val _mainData = MutableLiveData<EmailConfirmViewState>()
    val mainData: LiveData<EmailConfirmViewState> get() = _mainData
    private val _viewState = MutableLiveData<EmailConfirmViewState>()
    val viewState: LiveData<EmailConfirmViewState> get() = _viewState

    /**
     * Built in init, then edited in place by onSendSuccess and onActionClick; replacements reuse
     * the removed item's index so the shown order stays stable.
     */
    private val actionItems: MutableList<EmailConfirmActionItem> = mutableListOf()

    init {
        // showActionButton is true when no menu action has type RESEND: with menuActions null, any
        // yields null and null != true gives true, while a RESEND entry gives false. Nothing is
        // posted when screenSettings is null.
        statusModel.screenSettings?.let { settings ->
            _mainData.postValue(
                ShowMainData(
                    settings.email ?: "",
                    settings.menuActions?.any { it.type == EmailVerificationStatusMenuActionType.RESEND } != true,
                    settings.mainLabel,
                    settings.text,
                    settings.buttonName
                )
            )
        }

        // A positive blocked timer, such as 30, adds a countdown item first, so it sits at index
        // 0; zero, a negative value or null adds nothing.
        statusModel.resendTimerBlocked?.toInt()?.let { timer ->
            if (timer > 0) {
                actionItems.add(
                    EmailConfirmActionItem(
                        EmailConfirmActionType.SEND_URL_AGAIN_COUNTER,
                        EmailConfirmActionData(resourceRepository.getString(R.string.p), ""),
                        OptionalDataSendUrlAgainCounter(R.string.o, timer)
                    )
                )
            }
        }
        // Menu actions are mapped in their given order after any countdown item.
        statusModel.screenSettings?.menuActions?.forEach { item ->
            when (item.type) {
                EmailVerificationStatusMenuActionType.RESEND -> {
                    // A running resend countdown already stands in for the resend action
                    if (actionItems.any { it.type == EmailConfirmActionType.SEND_URL_AGAIN_COUNTER }) {
                        return@forEach
                    }
                    actionItems.add(
                        EmailConfirmActionItem(
                            EmailConfirmActionType.SEND_URL_AGAIN,
                            EmailConfirmActionData(item.label, item.iconImage)
                        )
                    )
                }
                EmailVerificationStatusMenuActionType.NEW_EMAIL -> {
                    actionItems.add(
                        EmailConfirmActionItem(
                            EmailConfirmActionType.CHANGE_EMAIL,
                            EmailConfirmActionData(item.label, item.iconImage)
                        )
                    )
                }
            }
        }
        // Posted even when the list is empty, so the view always gets an initial action list.
        _viewState.postValue(ShowActions(actionItems))
    }

    private fun requestSendUrl() {
        val status = latestStatus
        // Only after a successful send does the remaining attempt count gate the request: 0 or
        // less posts failure without calling the repository. requireNotNull throws if that count
        // is null.
        if (status != null && requireNotNull(status.maxResendAttempts).toInt() <= 0) {
            _viewState.postValue(ShowSendUrlFail)
        } else {
            // Sends to the email from screenSettings, or to an empty string when it is absent; the
            // result goes to onSendSuccess or onSendError.
            subscribeLoadingSingleSource(
                profileRepository.sendEmail(
                    SendEmailModel(
                        SendEmailOperType.EMAIL_VALIDATION,
                        SendEmailParameters(statusModel.screenSettings?.email ?: ""),
                        true
                    )
                ), ::onSendSuccess, ::onSendError
            )
        }
    }

    private fun onSendSuccess(t: EmailVerificationStatusModel) {
        // Storing the new status first lets the next resend click check its maxResendAttempts.
        latestStatus = t
        val currentAction =
            actionItems.firstOrNull { it.type == EmailConfirmActionType.SEND_URL_AGAIN }
        // Only a present SEND_URL_AGAIN item becomes a countdown, at the same index and using
        // resendInterval from the response; without one the list is unchanged but success is still
        // posted.
        if (currentAction != null) {
            val currentIndex = actionItems.indexOf(currentAction)
            actionItems.remove(currentAction)
            actionItems.add(
                currentIndex, EmailConfirmActionItem(
                    EmailConfirmActionType.SEND_URL_AGAIN_COUNTER,
                    EmailConfirmActionData(resourceRepository.getString(R.string.p), ""),
                    OptionalDataSendUrlAgainCounter(R.string.o, t.resendInterval)
                )
            )

        }
        _viewState.postValue(ShowSendUrlSuccess(actionItems))
    }

    /**
     * Every error maps to the same fail state, and the throwable is not inspected.
     */
    private fun onSendError(it: Throwable) {
        _viewState.postValue(ShowSendUrlFail)
    }

    fun onActionClick(actionItem: EmailConfirmActionItem) {
        when (actionItem.type) {
            EmailConfirmActionType.SEND_URL_AGAIN -> requestSendUrl()
            EmailConfirmActionType.CHANGE_EMAIL -> _viewState.postValue(ShowChangeEmail)
            // Turns the first countdown item back into a SEND_URL_AGAIN item at the same index,
            // labelled from R.string.p with no icon.
            EmailConfirmActionType.SEND_URL_AGAIN_COUNTER -> {
                val currentCounterAction =
                    actionItems.firstOrNull { it.type == EmailConfirmActionType.SEND_URL_AGAIN_COUNTER }
                if (currentCounterAction != null) {
                    val index = actionItems.indexOf(currentCounterAction)
                    actionItems.remove(currentCounterAction)
                    actionItems.add(
                        index, EmailConfirmActionItem(
                            EmailConfirmActionType.SEND_URL_AGAIN,
                            EmailConfirmActionData(resourceRepository.getString(R.string.p), "")
                        )
                    )
                }
                // Unlike the other posts, this sets the value synchronously, so this branch must
                // run on the main thread; StopResendTimer is sent even when no countdown item was
                // found.
                _viewState.value = StopResendTimer(actionItems)
            }
        }
    }

}
