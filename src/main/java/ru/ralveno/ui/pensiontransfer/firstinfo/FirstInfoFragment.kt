package ru.ralveno.ui.pensiontransfer.firstinfo

import android.os.Bundle
import android.text.Editable
import android.view.View
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentTransferPensionStartBinding
import ru.ralveno.ui.base.fragment.multistep.BaseMultiStepFragment
import ru.ralveno.ui.listeners.AfterTextChangeWatcher
import ru.ralveno.ui.pensiontransfer.personalinfo.PersonalInfoFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.setDebouncedClickListener

/**
 * Первый шаг перевода пенсии: СНИЛС и проверка учетной записи на Госуслугах. The continue button
 * leads to the personal data step when the pension flow through ESIA is on, otherwise to the
 * standard Gosuslugi flow.
 */
class FirstInfoFragment : BaseMultiStepFragment<FirstInfoView, FirstInfoPresenter, FragmentTransferPensionStartBinding>(
    FragmentTransferPensionStartBinding::inflate
), FirstInfoView {

    private val routing: Routing by inject()

    override fun isNextButtonVisible(): Boolean = false

    override fun createPresenter(): FirstInfoPresenter = FirstInfoPresenter(get(), get())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(R.string.title_pension_transfer)
        binding.titleText.setText(R.string.pension_first_info_title)
        // The SNILS goes to the presenter once the mask is full ("XXX-XXX-XXX XX").
        binding.snilsInput.editText.addTextChangedListener(object : AfterTextChangeWatcher() {
            override fun afterTextChanged(s: Editable) {
                val snils = binding.snilsInput.getText()
                if (snils.length == SNILS_LENGTH) presenter?.onSnilsEntered(snils)
            }
        })
    }

    private fun showMessage(text: CharSequence) {
        binding.loadingBar.visibility = View.GONE
        binding.loadingText.visibility = View.GONE
        binding.bodyText.visibility = View.VISIBLE
        binding.bodyText.text = text
    }

    override fun showLoading() {
        binding.bodyText.visibility = View.GONE
        binding.loadingBar.visibility = View.VISIBLE
        binding.loadingText.visibility = View.VISIBLE
        binding.loadingText.setText(R.string.pension_first_info_loading)
    }

    override fun showTrustedStatus() = showMessage(getString(R.string.pension_first_info_trusted))

    override fun showLoadError() = showMessage(getString(R.string.pension_first_info_load_error))

    override fun setContinueEnabled(isEnabled: Boolean) {
        binding.actionButton.isEnabled = isEnabled
    }

    override fun showWrongPassport() = showMessage(getString(R.string.pension_first_info_wrong_passport))

    override fun showSnilsNotFound(snils: String) = showMessage(getString(R.string.pension_first_info_snils_not_found, snils))

    override fun showWrongPersonalData() = showMessage(getString(R.string.pension_first_info_wrong_personal_data))

    override fun showEmptySnilsError() {
        binding.snilsInput.setError(getString(R.string.pension_first_info_empty_snils))
    }

    override fun showSnilsVerified(snils: String) = showMessage(getString(R.string.pension_first_info_snils_verified, snils))

    override fun showWrongPhone() = showMessage(getString(R.string.pension_first_info_wrong_phone))

    override fun showPensionContinue() {
        binding.actionButton.setText(R.string.action_next)
        binding.actionButton.setDebouncedClickListener {
            replaceFragmentIfResumed(PersonalInfoFragment.newInstance(Bundle()))
        }
    }

    override fun showUnverifiedAccount() = showMessage(getString(R.string.pension_first_info_unverified))

    override fun showInvalidSnilsError() {
        binding.snilsInput.setError(getString(R.string.pension_first_info_invalid_snils))
    }

    override fun showAccountCreating(snils: String) = showMessage(getString(R.string.pension_first_info_account_creating, snils))

    override fun showMultipleAccounts() = showMessage(getString(R.string.pension_first_info_multiple_accounts))

    override fun showStandardEsiaFlow() {
        binding.actionButton.setText(R.string.action_next)
        binding.actionButton.setDebouncedClickListener { routing.openGosuslugiInstruction() }
    }

    companion object {
        private const val SNILS_LENGTH = 14

        fun newInstance(): FirstInfoFragment = FirstInfoFragment()

        @JvmStatic
        fun createFragment(): FirstInfoFragment = newInstance()
    }
}
