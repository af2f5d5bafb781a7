package ru.ralveno.cultureCard.ui.application

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import java.text.SimpleDateFormat
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.cultureCard.models.OrderCardModel
import ru.ralveno.data.models.postbankdbo.model.cultureCard.CultureCardApplicationModel
import ru.ralveno.data.models.postbankdbo.model.cultureCard.ScannedPassportModel
import ru.ralveno.pushkin.R
import ru.ralveno.pushkin.databinding.FragmentCultureCardApplicationBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.fragmentflow.Utils.bindFlowDataCheckbox
import ru.ralveno.ui.fragmentflow.Utils.bindFlowDataString
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.widgets.textinput.TextInputView
import ru.ralveno.utils.extensions.argument
import ru.ralveno.utils.extensions.setDebouncedClickListener

/**
 * The culture card's application form: filled from the scanned passport or the bank's application, each field
 * edited in its step of the view model's flow, sent with submitOrderCard.
 */
internal class CultureCardApplicationFragment :
    BaseMvvmFragment<FragmentCultureCardApplicationBinding>(FragmentCultureCardApplicationBinding::inflate) {

    override val viewModel: ApplicationViewModel by viewModel()
    private val routing: Routing by inject()

    private val scannedPassport: ScannedPassportModel? by argument("scannedPassport")
    private val application: CultureCardApplicationModel? by argument("application")
    private val clientIsFull: Boolean by argument("clientIsFull", false)

    /**
     * The form's fields by their flow keys; the binding's ids name other fields.
     */
    private val fields: Map<String, TextInputView>
        get() = with(binding) {
            linkedMapOf(
                ApplicationViewModel.SURNAME to surnameInput,
                ApplicationViewModel.NAME to nameInput,
                ApplicationViewModel.PATRONYMIC to emailInput,
                ApplicationViewModel.GENDER to cityInput,
                ApplicationViewModel.DATE_OF_BIRTH to streetInput,
                ApplicationViewModel.PASSPORT_SERIAL to houseInput,
                ApplicationViewModel.PASSPORT_NUMBER to flatInput,
                ApplicationViewModel.PASSPORT_ISSUED_BY to commentInput,
                ApplicationViewModel.PASSPORT_ISSUED_DATE to amountInput,
                ApplicationViewModel.PASSPORT_SUBDIVISION_CODE to zipInput,
                ApplicationViewModel.PASSPORT_BIRTH_PLACE to addressInput,
                ApplicationViewModel.SNILS to cardInput
            )
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.flowManager.attach(this)
        binding.toolbar.setTitle(R.string.culture_card_form_title) // Toolbar2 reads no title from its layout
        // Each field shows its step's text; the gender step keeps the chosen item's position
        fields.filterKeys { it != ApplicationViewModel.GENDER }
            .forEach { (key, input) -> bindFlowDataString(viewModel.flowManager.getLiveData(key), TEXT, input.editText) }
        bindFlowDataString(viewModel.phone, TEXT, binding.phoneInput.editText)
        bindFlowDataCheckbox(viewModel.patronymic, IS_CHECKED, binding.controlView)
        viewModel.gender.observe(viewLifecycleOwner) { binding.cityInput.setText(viewModel.toGenderPair(genderPosition()).first) }
        // Only the fields whose steps the view model registers are opened for editing
        (fields.values + binding.phoneInput).forEach { it.isEnabled = false }
        binding.controlView.isEnabled = false
        binding.submitButton.setDebouncedClickListener { submit() }
        viewModel.viewData.observe(viewLifecycleOwner, ::handleState)

        viewModel.setupInputs(clientIsFull, application)
        application?.run {
            fill(lastName, firstName, middleName, hasMiddleName, gender, birthDate.toFormDate(), birthPlace, passport.series,
                passport.number, passport.issuedBy, passport.issueDate.toFormDate(), passport.issueId, mobile, snils)
        }
        scannedPassport?.run {
            fill(lastName, firstName, middleName, middleName.isNotEmpty(), gender, birthDate, birthPlace, series, number,
                issuedBy, issueDate, issueId, null, null)
        }
    }

    private fun fill(lastName: String?, firstName: String?, middleName: String?, hasMiddleName: Boolean, gender: String?,
                     birthDate: String?, birthPlace: String?, series: String?, number: String?, issuedBy: String?,
                     issueDate: String?, issueId: String?, mobile: String?, snils: String?) = with(viewModel) {
        surname.value = bundleOf(TEXT to lastName)
        name.value = bundleOf(TEXT to firstName)
        patronymic.value = bundleOf(TEXT to middleName, IS_CHECKED to !hasMiddleName)
        this.gender.value = bundleOf(POSITION to genderToIndex(gender))
        dateOfBirth.value = bundleOf(TEXT to birthDate)
        passportBirthPlace.value = bundleOf(TEXT to birthPlace)
        passportSerial.value = bundleOf(TEXT to series)
        passportNumber.value = bundleOf(TEXT to number)
        passportIssuedBy.value = bundleOf(TEXT to issuedBy)
        passportIssuedDate.value = bundleOf(TEXT to issueDate)
        passportSubdivisionCode.value = bundleOf(TEXT to issueId)
        mobile?.let { phone.value = bundleOf(TEXT to it) }
        snils?.let { this.snils.value = bundleOf(TEXT to it) }
    }

    private fun handleState(state: ApplicationViewState) {
        when (state) {
            is SetInputsForFull -> {
                edit(ApplicationViewModel.PASSPORT_ISSUED_BY)
                edit(ApplicationViewModel.PASSPORT_SUBDIVISION_CODE)
            }
            is EnableSnilsInput -> edit(ApplicationViewModel.SNILS)
            is SetInputsForLiteAndLiteIdent -> {
                binding.phoneInput.setText(state.userId)
                fields.keys.forEach(::edit)
                binding.controlView.isEnabled = true
                viewModel.checkScannedPassport(scannedPassport != null)
            }
            is ShowLastNameFlowFragment -> viewModel.flowManager.showSelected(ApplicationViewModel.SURNAME)
            is LastNameError -> showError(ApplicationViewModel.SURNAME)
            is FirstNameError -> showError(ApplicationViewModel.NAME)
            is MiddleNameError -> showError(ApplicationViewModel.PATRONYMIC)
            is BirthDateError -> showError(ApplicationViewModel.DATE_OF_BIRTH)
            is AgeError -> showError(ApplicationViewModel.DATE_OF_BIRTH,
                getString(R.string.culture_card_form_age, state.settings.ageFrom, state.settings.ageTo))
            is AgeValidationError -> showError(ApplicationViewModel.DATE_OF_BIRTH, getString(R.string.culture_card_form_age_unknown))
            is GenderError -> showError(ApplicationViewModel.GENDER)
            is PhoneError -> showError(binding.phoneInput, getString(R.string.culture_card_form_required))
            is DocSeriesError -> showError(ApplicationViewModel.PASSPORT_SERIAL)
            is DocNumberError -> showError(ApplicationViewModel.PASSPORT_NUMBER)
            is IssuerError -> showError(ApplicationViewModel.PASSPORT_ISSUED_BY)
            is IssueDateError -> showError(ApplicationViewModel.PASSPORT_ISSUED_DATE)
            is IssuerCodeError -> showError(ApplicationViewModel.PASSPORT_SUBDIVISION_CODE)
            is SnilsError -> showError(ApplicationViewModel.SNILS)
            is InvalidSnilsError -> showError(ApplicationViewModel.SNILS, getString(R.string.culture_card_form_snils_invalid))
            is OpenWebView -> {
                routing.webViewWithTitleRes(state.url, R.string.culture_card_form_title, false)
                activity?.finish()
            }
            is ShowCultureCardStatus -> {
                routing.cultureCardStatus(state.cardUid, state.status)
                activity?.finish()
            }
            is ShowFactAddressInputs, is HideFactAddressInputs -> Unit
        }
    }

    /**
     * A tap on the field opens its step of the flow.
     */
    private fun edit(key: String) {
        fields.getValue(key).apply {
            isEnabled = true
            setClickAsButton { viewModel.flowManager.showSelected(key) }
        }
    }

    private fun showError(key: String, message: String = getString(R.string.culture_card_form_required)) =
        showError(fields.getValue(key), message)

    private fun showError(input: TextInputView, message: String) {
        input.setError(message)
        binding.scrollArea.smoothScrollTo(0, input.top)
    }

    private fun submit() {
        (fields.values + binding.phoneInput).forEach { it.setError(null) }
        viewModel.submitOrderCard(
            OrderCardModel(
                phoneNumber = binding.phoneInput.editText.text.toString(),
                firstName = text(ApplicationViewModel.NAME),
                middleName = text(ApplicationViewModel.PATRONYMIC),
                hasMiddleName = !binding.controlView.isChecked,
                lastName = text(ApplicationViewModel.SURNAME),
                birthDate = viewModel.formatBirthDate(text(ApplicationViewModel.DATE_OF_BIRTH)),
                birthPlace = text(ApplicationViewModel.PASSPORT_BIRTH_PLACE),
                gender = viewModel.toGenderPair(genderPosition()).second,
                docSeries = text(ApplicationViewModel.PASSPORT_SERIAL),
                docNumber = text(ApplicationViewModel.PASSPORT_NUMBER),
                issuer = text(ApplicationViewModel.PASSPORT_ISSUED_BY),
                issueDate = viewModel.formatBirthDate(text(ApplicationViewModel.PASSPORT_ISSUED_DATE)),
                issuerCode = text(ApplicationViewModel.PASSPORT_SUBDIVISION_CODE),
                snils = text(ApplicationViewModel.SNILS)
            )
        )
    }

    private fun text(key: String) = fields.getValue(key).editText.text.toString()

    /**
     * The chosen gender item, null while none is chosen.
     */
    private fun genderPosition(): Int? = viewModel.gender.value?.getInt(POSITION, -1)?.takeIf { it >= 0 }

    /**
     * The bank's dates (yyyy-MM-dd) as the date steps take them (dd.MM.yyyy); anything else as it is.
     */
    private fun String?.toFormDate(): String? =
        runCatching { SimpleDateFormat("dd.MM.yyyy").format(SimpleDateFormat("yyyy-MM-dd").parse(this!!)!!) }.getOrDefault(this)

    companion object {
        /**
         * The keys the flow's steps keep their values under.
         */
        private const val TEXT = "TEXT"
        private const val IS_CHECKED = "IS_CHECKED"
        private const val POSITION = "SELECTED_ITEM_POSITION"

        fun createArguments(
            scannedPassportModel: ScannedPassportModel?,
            application: CultureCardApplicationModel?,
            clientIsFull: Boolean
        ): Bundle = Bundle().apply {
            scannedPassportModel?.let { putParcelable("scannedPassport", it) }
            application?.let { putParcelable("application", it) }
            putBoolean("clientIsFull", clientIsFull)
        }

        @JvmStatic
        fun createFragment(bundle: Bundle): CultureCardApplicationFragment = CultureCardApplicationFragment().apply {
            arguments = bundle
        }
    }
}
