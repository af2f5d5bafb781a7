/*
 * Drives the antifraud verification screen. setupVerification stores the operation context and
 * offered methods; onMethodSelected and handleResult react to taps and numeric result codes;
 * sendVerification posts the choice through the repository. Every step edits one shared
 * confirmationTypes list before handing it to the view, so setupVerification must run first. For
 * PHOTO, server replies are mapped back into handleResult codes.
 */
package ru.ralveno.antifraud.presentation.ui.antifraud

import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.antifraud.data.models.AntiFraudVerificationRequestModel
import ru.ralveno.antifraud.data.models.VerificationResultResponse
import ru.ralveno.antifraud.domain.repository.AntiFraudRepository
import ru.ralveno.data.models.contract.antifraud.VerifyMethodModel
import ru.ralveno.ui.base.mvp.RxPresenter

class AntifraudPresenter :
    RxPresenter<AntifraudView>(),
    KoinComponent {

    private var choiceRequired = false
    private var operationType: String = ""
    private var depositName: String = ""
    /**
     * After setupVerification this is the caller's own list, so in-place edits reach it until a
     * PHOTO response swaps in a copy.
     */
    private var confirmationTypes: MutableList<VerifyMethodModel> = mutableListOf()
    private var requestId: String = ""

    private val repository by inject<AntiFraudRepository>()

    @Suppress("MagicNumber")
    private fun handleVerificationResult(
        verifyMethod: VerifyMethodModel.VerifyMethod,
        response: VerificationResultResponse,
    ) {
        view?.setInProgress(true)
        view?.hideProgress()

        if (verifyMethod == VerifyMethodModel.VerifyMethod.VISIT) {
            view?.showVisitInfo()
            view?.finish()
        } else if (verifyMethod == VerifyMethodModel.VerifyMethod.PHOTO) {
            val result = response.result
            // The server's required methods replace the local list before branching;
            // showDefaultMethods then clears it for the neutral outcomes.
            confirmationTypes = response.requiredVerificationMethod.toMutableList()

            // Example: "retry" re-enters handleResult with 208, adding BIOMETRY_RETRY; "fallback"
            // uses 209, whose fallback is the primary entry of the server list just stored. Any
            // other string matches no branch.
            when {
                result.isEmpty() || result == "pending" || result == "completed" -> {
                    showDefaultMethods()
                }
                result == "failed" || result == "retry" -> handleResult(208, null)
                result == "fallback" -> handleResult(209, null)
            }
        }
    }

    private fun sendVerification(verifyMethod: VerifyMethodModel.VerifyMethod, photoUrl: String?) {
        // Without choiceRequired nothing is sent; only VISIT still shows visit info and closes.
        if (!choiceRequired) {
            view?.hideProgress()
            if (verifyMethod == VerifyMethodModel.VerifyMethod.VISIT) {
                view?.setInProgress(true)
                view?.showVisitInfo()
                view?.finish()
            }
            return
        }
        // The method travels as the enum's toString() text, and photoUrl is null for every
        // non-photo method.
        val requestModel = AntiFraudVerificationRequestModel(
            requestId,
            AntiFraudVerificationRequestModel.VerificationMethod(verifyMethod.toString()),
            AntiFraudVerificationRequestModel.VerificationData(
                photoUrl
            )
        )

        // Results are observed on the main thread because the handlers touch the view;
        // doOnSubscribe and doFinally bracket the request with the progress indicator.
        val request = repository.updateUserAction(requestModel)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showProgress() }
            .doFinally { view?.hideProgress() }
            .subscribe({
                handleVerificationResult(verifyMethod, it)
            }, {
                view?.setInProgress(false)
                view?.hideProgress()
                view?.showError("Произошла ошибка при выборе способа верификации")
                view?.finish()
            })
        addDisposable(request)
    }

    private fun showDefaultMethods() {
        confirmationTypes.clear()
        confirmationTypes.add(VerifyMethodModel(VerifyMethodModel.VerifyMethod.CLOSE, false))
        view?.showMethods(operationType, depositName, confirmationTypes)
    }

    fun setupVerification(
        operationType: String?,
        confirmationTypes: MutableList<VerifyMethodModel>,
        displayName: String?,
        id: String?,
        choiceRequired: Boolean,
    ) {
        // toString() turns a null argument into the text "null", so these fields are never null.
        this.operationType = operationType.toString()
        this.depositName = displayName.toString()
        this.confirmationTypes = confirmationTypes
        requestId = id.toString()
        this.choiceRequired = choiceRequired

        // Only a list holding exactly one VISIT goes to visit confirmation in POI-only mode; any
        // other list, empty included, shows the back confirmation.
        if (confirmationTypes.size == 1 && confirmationTypes[0].type == VerifyMethodModel.VerifyMethod.VISIT) {
            view?.showConfirmationTypes(confirmationTypes, true)
        } else {
            view?.showBackConfirmation(operationType, confirmationTypes)
        }
    }

    @Suppress("MagicNumber")
    fun handleResult(resultCode: Int, photoUrl: String?) {
        when (resultCode) {
            201 -> sendVerification(VerifyMethodModel.VerifyMethod.PHOTO, photoUrl)
            202 -> view?.finish()
            // A primary BIOMETRY_RETRY entry is appended after the removeByKey calls, and the
            // edited list is shown with no fallback method.
            203,
            206,
            208,
            -> {
                VerifyMethodModel.removeByKey(confirmationTypes, VerifyMethodModel.VerifyMethod.PHOTO)
                VerifyMethodModel.removeByKey(confirmationTypes, VerifyMethodModel.VerifyMethod.BIOMETRY_RETRY)
                confirmationTypes.add(
                    VerifyMethodModel(
                        VerifyMethodModel.VerifyMethod.BIOMETRY_RETRY,
                        true
                    )
                )
                view?.showResult(resultCode, operationType, depositName, confirmationTypes, null)
            }
            204,
            209,
            -> {
                // For 209, the fallback is the first isPrimary type, read before clearing (null if
                // none); 204 leaves only CLOSE, 209 shows an empty list.
                val fallbackMethod = if (resultCode == 209) {
                    confirmationTypes.find { it.isPrimary }?.type
                } else {
                    null
                }
                confirmationTypes.clear()
                if (resultCode == 204) {
                    confirmationTypes.add(VerifyMethodModel(VerifyMethodModel.VerifyMethod.CLOSE, false))
                }
                view?.showResult(resultCode, operationType, depositName, confirmationTypes, fallbackMethod)
            }
            207 -> view?.showBackConfirmation(operationType, confirmationTypes)
            else -> view?.finish()
        }
    }

    fun onMethodSelected(method: VerifyMethodModel) {
        when (method.type) {
            // Each call option narrows the offered list to CLOSE, shows the call screen, then
            // sends the request.
            VerifyMethodModel.VerifyMethod.OUTGOING_CALL -> {
                confirmationTypes.clear()
                confirmationTypes.add(VerifyMethodModel(VerifyMethodModel.VerifyMethod.CLOSE, false))

                view?.showOutgoingCall(operationType, confirmationTypes)
                sendVerification(VerifyMethodModel.VerifyMethod.OUTGOING_CALL, null)
            }
            VerifyMethodModel.VerifyMethod.INCOMING_CALL -> {
                confirmationTypes.clear()
                confirmationTypes.add(VerifyMethodModel(VerifyMethodModel.VerifyMethod.CLOSE, false))

                view?.showIncomingCall(operationType, confirmationTypes)
                sendVerification(VerifyMethodModel.VerifyMethod.INCOMING_CALL, null)
            }
            // Photo options only open capture; the request goes out when handleResult later
            // receives 201 with the photo URL.
            VerifyMethodModel.VerifyMethod.PHOTO,
            VerifyMethodModel.VerifyMethod.BIOMETRY_RETRY,
            -> {
                view?.showPhotoVerification(requestId, operationType)
            }
            VerifyMethodModel.VerifyMethod.CLOSE -> {
                view?.finish()
            }
            VerifyMethodModel.VerifyMethod.BACK -> {
                view?.showBackConfirmation(operationType, confirmationTypes)
            }
            VerifyMethodModel.VerifyMethod.VISIT -> {
                // A lone VISIT submits at once; otherwise a fresh BACK plus primary FIND_POI list
                // is shown and the stored list stays unchanged.
                if (confirmationTypes.size == 1 && confirmationTypes[0].type == VerifyMethodModel.VerifyMethod.VISIT) {
                    sendVerification(VerifyMethodModel.VerifyMethod.VISIT, null)
                } else {
                    val allConfirmationTypes = mutableListOf<VerifyMethodModel>()
                    allConfirmationTypes.add(VerifyMethodModel(VerifyMethodModel.VerifyMethod.BACK, false))
                    allConfirmationTypes.add(
                        VerifyMethodModel(
                            VerifyMethodModel.VerifyMethod.FIND_POI,
                            true
                        )
                    )
                    view?.showConfirmationTypes(allConfirmationTypes, false)
                }
            }
            VerifyMethodModel.VerifyMethod.FIND_POI -> {
                // FIND_POI is submitted as VISIT.
                sendVerification(VerifyMethodModel.VerifyMethod.VISIT, null)
            }
            else -> Unit
        }
    }
}
