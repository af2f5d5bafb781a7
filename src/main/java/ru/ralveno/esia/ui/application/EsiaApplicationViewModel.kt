/*
 * Drives the ESIA application form. Each action first validates the SNILS, issuing authority,
 * subdivision code and email. It then runs a repository call through BaseViewModel's
 * subscribeLoadingSingleSource and posts the outcome as an EsiaApplicationViewState on viewState.
 * createDraft chains into loadPdf to fetch the generated PDF. submitConfirmation wraps its request
 * with resumeSingleOnAuthError, passing routing and a request builder that takes an OTP header.
 */
package ru.ralveno.esia.ui.application

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import java.util.regex.Pattern
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.esia.domain.repository.EsiaRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.isValidChecksum
import ru.ralveno.utils.resumeSingleOnAuthError

class EsiaApplicationViewModel(
	private val esiaRepository: EsiaRepository,
	private val contractsRepository: ContractsRepository,
	private val routing: Routing
) : BaseViewModel() {

	val viewState: MutableLiveData<EsiaApplicationViewState> = MutableLiveData()

	private fun loadPdf(url: String) {
		subscribeLoadingSingleSource(
			contractsRepository.downloadByUrl(url),
			onSuccess = { response ->
				viewState.value = ShowPdf(response)
			},
			onError = {
				viewState.value = ShowPdfError
			}
		)
	}

	/**
	 * Returns true when a field is invalid, not when all fields pass. Checks run in the order
	 * SNILS, issuedBy, subdivisionCode, email and stop at the first failure, so each call posts at
	 * most one error state.
	 */
	private fun validateFields(snils: String,
														 issuedBy: String,
														 subdivisionCode: String,
														 email: String): Boolean {

		if (snils.isEmpty()) {
			viewState.value = ShowEmptySnilsError
			return true

		} else {
			if (!snils.isValidChecksum()) {
				viewState.value = ShowInvalidSnilsError
				return true
			}
		}

		if (issuedBy.isEmpty()) {
			viewState.value = ShowEmptyIssuedByError
			return true

		} else {
			// Accepts Cyrillic letters, digits, whitespace and the listed punctuation; Latin
			// letters fail, so "Police" sets ShowInvalidIssuedByError.
			val pattern = "[а-яА-ЯЁё0-9\\.\\;\\-\\,\\\"(\\)№\\s]*"
			if (!Pattern.compile(pattern).matcher(issuedBy).matches()) {
				viewState.value = ShowInvalidIssuedByError
				return true
			}
		}

		// Only the length is checked: "123-456" (seven characters) passes, "123456" fails.
		if (subdivisionCode.isEmpty() || subdivisionCode.length != 7) {
			viewState.value = ShowInvalidSubdivisionCodeError
			return true
		}

		if (email.isEmpty()) {
			viewState.value = ShowEmptyEmailError
			return true

		} else {
			if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
				viewState.value = ShowInvalidEmailError
				return true
			}
		}

		return false
	}

	fun submitConfirmation(snils: String, issuedBy: String, subdivisionCode: String, email: String) {

		val hasErrors = validateFields(snils, issuedBy, subdivisionCode, email)
		if (hasErrors) return

		val request = { otpHeader: String? ->
			esiaRepository.confirmApplication(otpHeader, snils, issuedBy, subdivisionCode, email)
		}

		// The first attempt is sent without an OTP header
		subscribeLoadingSingleSource(
			request(null).resumeSingleOnAuthError(
				subscriptions,
				routing,
				request,
				dismissListener = { _loadingViewState.value = LoadingViewState.Done },
				title = "Подтвердите заявку"
			),
			onSuccess = {
				viewState.value = SuccessConfirmation
			},
			onError = {
				viewState.value = FailedConfirmation
			}
		)
	}

	fun loadDraft() {
		subscribeLoadingSingleSource(
			esiaRepository.applicationDraft,
			onSuccess = {
				viewState.value = ShowClientInfo(it)
			},
			onError = {
				viewState.value = ShowError
			}
		)
	}

	fun createDraft(snils: String, issuedBy: String, subdivisionCode: String, email: String) {

		val hasErrors = validateFields(snils, issuedBy, subdivisionCode, email)
		// The email is validated, but only snils, issuedBy and subdivisionCode go to the
		// repository.
		if (hasErrors) return

		subscribeLoadingSingleSource(
			esiaRepository.createApplicationDraft(snils, issuedBy, subdivisionCode),
			onSuccess = {
				loadPdf(it.bipPdfPath)
			},
			onError = {
				viewState.value = ShowPdfError
			}
		)
	}

}
