/*
 * Drives the first step of the pension transfer. On attach it disables continue and loads the
 * user's details. If those details carry a confirmationEsiaAvailable flag, it may request the ESIA
 * account status for the stored SNILS. handleAccountStatus turns each status into a view message,
 * and every outcome ends in showEsiaResult, which enables or disables continue and picks the flow
 * button. A SNILS typed by the user is checked by checksum, saved to esiaRepository and, if the
 * flag was true, starts a new status request.
 */
package ru.ralveno.ui.pensiontransfer.firstinfo

import ru.ralveno.esia.data.models.response.pension.EsiaAccountStatus
import ru.ralveno.esia.data.models.response.pension.PensionTransferEsiaAccountStatusResponse
import ru.ralveno.esia.domain.repository.EsiaRepository
import ru.ralveno.profile.data.repository.ProfileRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.utils.subscribeLoadingSingle
import ru.ralveno.utils.extensions.isValidChecksum

class FirstInfoPresenter(
        private val esiaRepository: EsiaRepository,
        private val profileRepository: ProfileRepository
) : RxPresenter<FirstInfoView>() {

    //Признак доступности подтверждения через ЕСИА, приходит в персональных данных
    private var confirmationEsiaAvailable = false
    /**
     * These three flags are read from esiaRepository once, when the presenter is built, so later
     * changes in the repository are not seen here.
     */
    private val pensionEsiaEnabled = esiaRepository.isApplicationSent
    private val snilsRequired = esiaRepository.isSnilsVerified
    private val esiaAvailableFlag = esiaRepository.isEmailConfirmed

    /**
     * Every branch calls showEsiaResult, so only an ok status can leave the continue button
     * enabled.
     */
    private fun handleAccountStatus(accountStatus: EsiaAccountStatus) {
        when (accountStatus) {
            EsiaAccountStatus.NOT_FOUND -> {
                view?.showSnilsNotFound(esiaRepository.snils ?: "")
                showEsiaResult(false)
            }
            EsiaAccountStatus.UNVERIFIED -> {
                view?.showUnverifiedAccount()
                showEsiaResult(false)
            }
            EsiaAccountStatus.TRUSTED -> {
                view?.showTrustedStatus()
                showEsiaResult(true)
            }
            EsiaAccountStatus.VERIFIED,
            EsiaAccountStatus.READY_TO_CONFIRM -> {
                view?.showSnilsVerified(esiaRepository.snils ?: "")
                showEsiaResult(false)
            }
            EsiaAccountStatus.MULTI -> {
                view?.showMultipleAccounts()
                showEsiaResult(false)
            }
            EsiaAccountStatus.CREATING -> {
                view?.showAccountCreating(esiaRepository.snils ?: "")
                showEsiaResult(false)
            }
            EsiaAccountStatus.WRONG_PASSPORT -> {
                view?.showWrongPassport()
                showEsiaResult(false)
            }
            EsiaAccountStatus.WRONG_PHONE -> {
                view?.showWrongPhone()
                showEsiaResult(false)
            }
            EsiaAccountStatus.WRONG_PERSONAL_DATA -> {
                view?.showWrongPersonalData()
                showEsiaResult(false)
            }
        }
    }

    private fun showEsiaResult(esiaOk: Boolean) {
        val canBeOk = esiaOk
        // Continue needs both pensionEsiaEnabled and esiaOk. With pensionEsiaEnabled true and a
        // TRUSTED status it is enabled; with pensionEsiaEnabled false it stays disabled even for
        // TRUSTED.
        view?.setContinueEnabled(pensionEsiaEnabled && canBeOk)
        if (pensionEsiaEnabled) {
            view?.showPensionContinue()
        } else {
            view?.showStandardEsiaFlow()
        }
    }

    /**
     * Запрашивает статус учетной записи ЕСИА по сохраненному СНИЛС
     */
    fun loadAccountStatus() {
        view?.showLoading()
        val request = esiaRepository
                .requestSnilsStatus(esiaRepository.snils)

        // The response is cast to PensionTransferEsiaAccountStatusResponse to read its status. If
        // the request fails, the load error is shown and continue is disabled through
        // showEsiaResult(false).
        addDisposable(request
                .map { (it as PensionTransferEsiaAccountStatusResponse).status }
                .subscribe(
                        { status ->
                            handleAccountStatus(status)
                        },
                        {
                            view?.showLoadError()
                            showEsiaResult(false)
                        }

                )
        )
    }

    fun onConfirmationAvailable(confirmationEsiaAvailable: Boolean) {
        // The parameter shadows the field of the same name. With snilsRequired false and no SNILS
        // stored, only the empty SNILS error is shown and no status is requested.
        if (!snilsRequired && esiaRepository.snils == null) {
            view?.showEmptySnilsError()
        } else if (confirmationEsiaAvailable) {
            loadAccountStatus()
        }
    }

    override fun attachView(view: FirstInfoView) {
        super.attachView(view)
        // showEsiaResult(false) runs before the personal data request, so continue starts disabled
        // until a status arrives.
        this.view?.showLoading()
        showEsiaResult(false)
        loadPersonalData()

    }

    private fun loadPersonalData() {
        subscribeLoadingSingle(
                single = profileRepository.getUserDetails(),
                onSuccess = { data ->
                    data.confirmationEsiaAvailable?.let { available ->
                        onConfirmationAvailable(available)
                        // Stored after the call so that onSnilsEntered can later decide whether to
                        // request the status. A null flag in the details leaves the field false.
                        confirmationEsiaAvailable = available
                    }
                },
                onSubscribe = {
                    view?.showProgress()
                },
                onComplete = {
                    view?.hideProgress()
                },
                onError = {
                    view?.showLoadError()
                }
        )
    }

    //Валидация СНИЛС
    fun onSnilsEntered(snils: String) {
        // An invalid SNILS shows both error messages and is not saved, so esiaRepository keeps its
        // previous value.
        if (!snils.isValidChecksum()) {
            view?.showEmptySnilsError()
            view?.showInvalidSnilsError()
        } else {
            esiaRepository.snils = snils
            if (confirmationEsiaAvailable) loadAccountStatus()
        }
    }
}
