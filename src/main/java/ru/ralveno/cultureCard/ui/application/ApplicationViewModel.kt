/*
 * Drives a card application: it collects applicant data through a FlowManager whose input steps
 * are registered under the companion-object keys and read back as LiveData, then validates and
 * submits the order. Validation always comes first; any failure is published as an error state on
 * viewData and stops the action. A submission passes through an authorization-retry wrapper, and
 * the response status is turned into a status screen or a web view, depending on a consent lookup.
 * Age checks depend on settings that arrive asynchronously from the promo config loaded in init.
 */
package ru.ralveno.cultureCard.ui.application

import android.text.InputType
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.ralveno.core.entities.AntifraudOperationType
import ru.ralveno.cultureCard.models.OrderCardModel
import ru.ralveno.cultureCard.models.OrderCardResponse
import ru.ralveno.cultureCard.models.UnsignedDocumentsRequestModel
import ru.ralveno.cultureCard.repository.CultureCardRepository
import ru.ralveno.data.models.config.Settings
import ru.ralveno.data.models.postbankdbo.model.cultureCard.CultureCardApplicationModel
import ru.ralveno.data.models.postbankdbo.model.cultureCard.CultureCardStatus
import ru.ralveno.data.repositories.EndpointRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.products_showcase.repository.ShowCaseInteractor
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.fragmentflow.FlowManager
import ru.ralveno.ui.fragmentflow.inputflowfragments.InputSnilsFlowFragment
import ru.ralveno.ui.fragmentflow.inputflowfragments.InputTextFlowFragment
import ru.ralveno.ui.fragmentflow.inputflowfragments.TextAndCheckboxFlowFragment
import ru.ralveno.ui.fragmentflow.inputflowfragments.inputselector.SelectorFragment
import ru.ralveno.ui.fragmentflow.inputflowfragments.inputselector.SelectorFragmentSingle
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.resumeSingleOnAuthError
import ru.ralveno.utils.extensions.isValidChecksum

internal class ApplicationViewModel(
	private val cultureCardRepository: CultureCardRepository,
	private val routing: Routing,
	private val userRepository: UserRepository,
	private val showCaseInteractor: ShowCaseInteractor,
	private val endpointRepository: EndpointRepository
) : BaseViewModel() {

	/**
	 * Set only when the promo config loads successfully, so code reading it must check
	 * isInitialized or tolerate the exception.
	 */
	private lateinit var settings: Settings
	private val _viewData = MutableLiveData<ApplicationViewState>()
	val viewData: LiveData<ApplicationViewState>
		get() = _viewData
	private val _errorMessage = MutableLiveData<String>()
	val errorMessage: LiveData<String>
		get() = _errorMessage

	/**
	 * Steps are registered under the companion keys, and the LiveData fields below look up values
	 * by those same keys.
	 */
	val flowManager = FlowManager()

	val surname = flowManager.getLiveData(SURNAME)
	val name = flowManager.getLiveData(NAME)
	val patronymic = flowManager.getLiveData(PATRONYMIC)
	val gender = flowManager.getLiveData(GENDER)
	val dateOfBirth = flowManager.getLiveData(DATE_OF_BIRTH)
	val phone = flowManager.getLiveData(PHONE)
	val passportSerial = flowManager.getLiveData(PASSPORT_SERIAL)
	val passportNumber = flowManager.getLiveData(PASSPORT_NUMBER)
	val passportIssuedBy = flowManager.getLiveData(PASSPORT_ISSUED_BY)
	val passportIssuedDate = flowManager.getLiveData(PASSPORT_ISSUED_DATE)
	val passportSubdivisionCode = flowManager.getLiveData(PASSPORT_SUBDIVISION_CODE)
	val passportBirthPlace = flowManager.getLiveData(PASSPORT_BIRTH_PLACE)
	val snils = flowManager.getLiveData(SNILS)

	/**
	 * The order matters: toGenderPair and genderToIndex treat index 0 as female and index 1 as
	 * male.
	 */
	private val genderItems = arrayListOf(
		SelectorFragment.SelectionItem("Женский", null, null, null),
		SelectorFragment.SelectionItem("Мужской", null, null, null)
	)

	init {
		// A failure here is ignored, which leaves settings uninitialized; validation then falls
		// back to AgeValidationError.
		subscribeLoadingSingleSource(cultureCardRepository.getPromoConfig(),
			{
				settings = it.cultureCardConfig.settings
			},
			{ })
	}

	private fun buildMoveUrl() = "${endpointRepository.getConfigId()}/internal/culture-card/move"

	fun loadUnsignedDocuments(model: UnsignedDocumentsRequestModel) {
		// A non-blank inaccessibility message is shown as an error instead of opening the PDF, and
		// a network error offers a retry with the same model.
		subscribeLoadingSingleSource(cultureCardRepository.sendUnsignedDocuments(model),
			{ document ->
				if (!document.inaccessibilityMessage.isNullOrBlank()) {
					_errorMessage.value = document.inaccessibilityMessage.toString()
				} else {
					routing.showPdfFragment(
						document.printedForm.path,
						document.printedForm.name
					)
				}
			},
			{ error -> routing.genericError(onRetryAction = { loadUnsignedDocuments(model) }) })
	}

	fun launchAntifraudCheck(launcher: ActivityResultLauncher<Int>, orderCardModel: OrderCardModel) {
		// validateOrderCard returns true when a check fails, so the antifraud screen is launched
		// only for a complete order.
		if (validateOrderCard(orderCardModel)) return

		// The request is tagged with the current user id and carries REQUEST_ANTIFRAUD as its
		// request code.
		launcher.launch(
			routing.createAntifraudRequest(
				"cultureCard_${userRepository.getUserId()}",
				AntifraudOperationType.CULTURE_CARD,
				false,
				REQUEST_ANTIFRAUD
			)
		)
	}

	fun submitOrderCard(orderCardModel: OrderCardModel) {
		if (validateOrderCard(orderCardModel)) return

		// The first attempt passes a null uid; the same factory is handed to
		// resumeSingleOnAuthError so it can issue the request again.
		val createOrderCard: (String?) -> Single<OrderCardResponse> = { uid ->
			cultureCardRepository.orderCard(uid, orderCardModel)
		}

		subscribeLoadingSingleSource(
			createOrderCard(null)
				.resumeSingleOnAuthError(
					subscriptions, routing, createOrderCard,
					{ _loadingViewState.value = LoadingViewState.Done },
					"Подтвердите выпуск Пушкинской карты"
				)
				.flatMap { orderCardResponse ->
					when (orderCardResponse.status) {
						"OK", "IN_PROGRESS" -> {
							// Refreshes the showcase catalogue on its own subscription with errors
							// swallowed, so a failure there cannot affect the order result.
							showCaseInteractor.loadCatalogue(true).ignoreElement().onErrorComplete().subscribe()
							// Both accepted statuses go through the consent lookup, which may
							// replace the status screen with a web view.
							resolveConsentStatus(
								orderCardResponse,
								if (orderCardResponse.status == "OK") CultureCardStatus.OK else CultureCardStatus.IN_PROGRESS
							)
						}
						"ERROR" -> Single.just(ShowCultureCardStatus(orderCardResponse.cardUid, CultureCardStatus.ERROR))
						"INVALID_PASSPORT" -> Single.just(ShowCultureCardStatus(orderCardResponse.cardUid, CultureCardStatus.INVALID_PASSPORT))
						else -> Single.just(ShowCultureCardStatus(orderCardResponse.cardUid, CultureCardStatus.INVALID))
					}
				},
			{ viewData -> _viewData.setValue(viewData) },
			{
				// Any error not handled in the chain shows the generic error screen, and retrying
				// reruns the whole submission, validation included.
				routing.genericError(onRetryAction = { submitOrderCard(orderCardModel) })
			}
		)
	}

	fun checkScannedPassport(hasScannedPassport: Boolean) {
		// Without a scanned passport the flow starts at the last-name step.
		if (!hasScannedPassport) _viewData.value = ShowLastNameFlowFragment
	}

	fun setupInputs(isFull: Boolean, application: CultureCardApplicationModel?) {
		if (isFull) setupFullInputs(application) else setupLiteInputs()
	}

	/**
	 * Returns true and emits exactly one error state when a check fails, and false only when every
	 * field passes; the first failing check in order wins. The middle name is required only when
	 * hasMiddleName is set.
	 */
	private fun validateOrderCard(orderCardModel: OrderCardModel): Boolean {
		when {
			orderCardModel.lastName.isEmpty() -> _viewData.value = LastNameError
			orderCardModel.firstName.isEmpty() -> _viewData.value = FirstNameError
			orderCardModel.middleName.isEmpty() && orderCardModel.hasMiddleName -> _viewData.value = MiddleNameError
			else -> {
				try {
					if (orderCardModel.birthDate.isEmpty()) {
						_viewData.value = BirthDateError
						return true
					}
					// birthDate must already be in yyyy-MM-dd form, as produced by
					// formatBirthDate; dd.MM.yyyy text fails to parse and lands in the catch
					// block.
					if (!isAgeInRange(orderCardModel.birthDate)) {
						_viewData.value = if (::settings.isInitialized) AgeError(settings) else AgeValidationError
						return true
					}
				} catch (e: Exception) {
					// Дата не разобрана или настройки возраста ещё не загружены
					_viewData.value = if (::settings.isInitialized) AgeError(settings) else AgeValidationError
					return true
				}

				when {
					orderCardModel.gender.isEmpty() -> _viewData.value = GenderError
					orderCardModel.phoneNumber.isEmpty() -> _viewData.value = PhoneError
					orderCardModel.docSeries.isEmpty() -> _viewData.value = DocSeriesError
					orderCardModel.docNumber.isEmpty() -> _viewData.value = DocNumberError
					orderCardModel.issuer.isBlank() -> _viewData.value = IssuerError
					orderCardModel.issueDate.isEmpty() -> _viewData.value = IssueDateError
					orderCardModel.issuerCode.isEmpty() -> _viewData.value = IssuerCodeError
					orderCardModel.snils.isEmpty() -> _viewData.value = SnilsError
					// Non-empty SNILS must also pass isValidChecksum, so the two cases get
					// distinct errors.
					!orderCardModel.snils.isValidChecksum() -> _viewData.value = InvalidSnilsError
					else -> return false
				}
			}
		}

		return true
	}

	private fun setupFullInputs(application: CultureCardApplicationModel?) {
		// Full mode registers only the passport issuer and subdivision-code steps, and SNILS when
		// it is missing.
		flowManager.register(PASSPORT_ISSUED_BY, InputTextFlowFragment.Factory("Кем выдан", regExp = "^[,.—:№а-яА-ЯёЁ0-9\\s\\-\"|\" | \"|«|»“|”‘|’'|']*$"))
		flowManager.register(PASSPORT_SUBDIVISION_CODE, InputTextFlowFragment.Factory("Код подразделения", inputMask = "[000]-[000]"))
		_viewData.postValue(SetInputsForFull)

		// Если СНИЛС в заявке отсутствует - добавляем шаг его ввода
		if (application?.snils == null) {
			flowManager.register(SNILS, InputSnilsFlowFragment.Factory("СНИЛС"))
			_viewData.value = EnableSnilsInput
		}
	}

	fun setupLiteInputs() {

		// Capitalizes each word for name and address fields; the masked numeric fields below do
		// not use it.
		val inputTypeText = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS

		flowManager.register(
			SURNAME,
			InputTextFlowFragment.Factory("Фамилия", regExp = "^[а-яА-ЯёЁ\\-]*$", inputType = inputTypeText)
		)
		flowManager.register(
			NAME,
			InputTextFlowFragment.Factory("Имя", regExp = "^[а-яА-ЯёЁ\\-]*$", inputType = inputTypeText)
		)
		flowManager.register(
			PATRONYMIC,
			TextAndCheckboxFlowFragment.Factory("Отчество", regExp = "^[а-яА-ЯёЁ\\-]*$", checkboxDescription = "Отчество в паспорте отсутствует", inputType = inputTypeText)
		)
		flowManager.register(
			GENDER,
			SelectorFragmentSingle.Factory("Пол", null, null, null, genderItems)
		)
		flowManager.register(
			DATE_OF_BIRTH,
			InputTextFlowFragment.Factory("Дата рождения", hint = "ДД.ММ.ГГГГ", inputMask = "[00].[00].[0000]")
		)
		flowManager.register(
			PASSPORT_SERIAL,
			InputTextFlowFragment.Factory("Серия паспорта", inputMask = "[0000]")
		)
		flowManager.register(
			PASSPORT_NUMBER,
			InputTextFlowFragment.Factory("Номер паспорта", inputMask = "[000000]")
		)

		flowManager.register(
			PASSPORT_ISSUED_BY,
			InputTextFlowFragment.Factory("Кем выдан", regExp = "^[,.—:№а-яА-ЯёЁ0-9\\s\\-\"|\" | \"|«|»“|”‘|’'|']*$", inputType = inputTypeText)
		)
		flowManager.register(
			PASSPORT_ISSUED_DATE,
			InputTextFlowFragment.Factory("Дата выдачи", hint = "ДД.ММ.ГГГГ", inputMask = "[00].[00].[0000]")
		)
		flowManager.register(
			PASSPORT_SUBDIVISION_CODE,
			InputTextFlowFragment.Factory("Код подразделения", inputMask = "[000]-[000]")
		)
		flowManager.register(
			PASSPORT_BIRTH_PLACE,
			InputTextFlowFragment.Factory("Место рождения", regExp = "^[,.—:№а-яА-ЯёЁ0-9\\s\\-\"|\" | \"|«|»“|”‘|’'|']*$", inputType = inputTypeText)
		)

		flowManager.register(
			SNILS,
			InputSnilsFlowFragment.Factory("СНИЛС")
		)

		// Emitted after every step is registered, and it carries the user id for the view.
		_viewData.setValue(SetInputsForLiteAndLiteIdent(userRepository.getUserId()))
	}

	fun onBiometryError() {
		routing.cultureCardStatus(null, CultureCardStatus.BIOMETRY_ERROR)
	}

	private fun resolveConsentStatus(orderCardResponse: OrderCardResponse, status: CultureCardStatus): Single<ApplicationViewState> {
		return cultureCardRepository.getCardOrders()
			.map {
				// A needConsent of "first" or "repeat" opens the move page; any other value, or a
				// failure of getCardOrders, falls back to the status screen with the given status.
				if (listOf("first", "repeat").contains(it.needConsent)) {
					OpenWebView(buildMoveUrl())
				} else {
					ShowCultureCardStatus(
						orderCardResponse.cardUid,
						status
					)
				}
			}
			.onErrorResumeNext {
				Single.just(
					ShowCultureCardStatus(
						orderCardResponse.cardUid,
						status
					)
				)
			}
	}

	/**
	 * Converts dd.MM.yyyy input to yyyy-MM-dd. Blank or unparseable input returns an empty string.
	 */
	fun formatBirthDate(dateString: String): String {
		return try {
			if (dateString.isBlank()) return ""

			val sourceFormat = SimpleDateFormat("dd.MM.yyyy")
			// Non-lenient parsing rejects impossible dates such as day 32 instead of rolling them
			// into the next month.
			sourceFormat.isLenient = false
			val targetFormat = SimpleDateFormat("yyyy-MM-dd")

			val date = sourceFormat.parse(dateString)

			return targetFormat.format(date)
		} catch (e: Exception) {
			""
		}
	}

	private fun isAgeInRange(birthDate: String): Boolean {
		val dateFormat = SimpleDateFormat("yyyy-MM-dd")
		val birthDate = dateFormat.parse(birthDate)
		val birthCalendar = birthDate.toCalendar()
		val today = Calendar.getInstance().time.toCalendar()

		// Starts from the difference in years and subtracts one if this year's birthday is still
		// ahead. For example, a birthday on day 20 of the current month, checked on day 10, turns
		// a difference of 18 into 17.
		var age = today.get(Calendar.YEAR) - birthCalendar.get(Calendar.YEAR)

		// День рождения в этом году ещё не наступил
		if (birthCalendar.get(Calendar.MONTH) > today.get(Calendar.MONTH) ||
			(birthCalendar.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
					birthCalendar.get(Calendar.DAY_OF_MONTH) > today.get(Calendar.DAY_OF_MONTH))) {
			age--
		}

		// Both bounds are inclusive. Reading settings before it is set throws, and the caller
		// turns that into an age error.
		return age >= settings.ageFrom && age <= settings.ageTo
	}

	fun Date?.toCalendar(): Calendar {
		// Uses a Locale.US calendar, so YEAR, MONTH and DAY_OF_MONTH come from the Gregorian
		// fields.
		val calendar = Calendar.getInstance(Locale.US)
		calendar.time = this
		return calendar
	}

	fun toGenderPair(selectedGender: Int?): Pair<String, String> {
		// Index 0 gives ("Женский", "Female"), any other valid index gives the male pair, and a
		// null selection gives two empty strings.
		return selectedGender?.let { index ->
			val title = genderItems[index].title.toString()
			val code = if (title == "Женский") "Female" else "Male"
			title to code
		} ?: ("" to "")
	}

	fun toRussianGender(enGender: String?): String? = when (enGender) {
		"Female" -> "Женский"
		"Male" -> "Мужской"
		else -> null
	}

	/**
	 * Anything other than "Female", including null or an empty string, maps to index 1.
	 */
	fun genderToIndex(enGender: String?): Int = if (enGender == "Female") 0 else 1

	companion object {
		const val SURNAME = "SURNAME"
		const val NAME = "NAME"
		const val PATRONYMIC = "PATRONYMIC"
		const val GENDER = "GENDER"
		const val DATE_OF_BIRTH = "DATE_OF_BIRTH"
		private const val PHONE = "PHONE"
		const val PASSPORT_SERIAL = "PASSPORT_SERIAL"
		const val PASSPORT_NUMBER = "PASSPORT_NUMBER"
		const val PASSPORT_ISSUED_BY = "PASSPORT_ISSUED_BY"
		const val PASSPORT_ISSUED_DATE = "PASSPORT_ISSUED_DATE"
		const val PASSPORT_SUBDIVISION_CODE = "PASSPORT_SUBDIVISION_CODE"
		const val PASSPORT_BIRTH_PLACE = "PASSPORT_BIRTH_PLACE"
		const val SNILS = "SNILS"
		private const val REQUEST_ANTIFRAUD = 10032
	}
}
