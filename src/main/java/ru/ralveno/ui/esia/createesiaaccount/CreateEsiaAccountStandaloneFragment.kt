package ru.ralveno.ui.esia.createesiaaccount

import android.os.Bundle
import android.view.View
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentEsiaCreateBinding
import ru.ralveno.esia.routing.EsiaRouting
import ru.ralveno.esia.ui.final_.EsiaFinalFragment
import ru.ralveno.esia.ui.model.ResponseType
import ru.ralveno.ui.base.fragment.BaseFragmentView
import ru.ralveno.utils.extensions.finishActivity

/**
 * Creating a Gosuslugi (ESIA) account from the bank: the status is loaded on open; a client ready
 * to connect confirms the SNILS (prefilled from the status or the arguments), an existing account
 * goes to the ESIA success screen, a pending or refused one is shown here with a close button.
 */
class CreateEsiaAccountStandaloneFragment :
    BaseFragmentView<CreateEsiaView, CreateEsiaPresenter, FragmentEsiaCreateBinding>(FragmentEsiaCreateBinding::inflate),
    CreateEsiaView {

    private val esiaRouting: EsiaRouting by inject()

    override fun createPresenter() = CreateEsiaPresenter(get(), get())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setNavigationOnClickListener { finishActivity() }
            codeInput.setMask(SNILS_MASK, true)
            codeInputLayout.hint = getString(R.string.snils_label)
            arguments?.getString(EXTRA_SNILS)?.takeIf { it.isNotBlank() }?.let { codeInput.setText(it) }
            titleText.text = getString(R.string.title_ebs_ident_esia)
            subtitleText.text = getString(R.string.description_ebs_ident_esia)
            setInputVisible(false)
        }
        if (savedInstanceState == null) presenter?.loadAccountStatus()
    }

    override fun showSnils(snils: String) {
        with(binding) {
            if (snils.isNotBlank()) codeInput.setText(snils)
            setInputVisible(true)
            submitButton.text = getString(R.string.button_continue)
            submitButton.setOnClickListener {
                codeInputLayout.error = null
                presenter?.submitSnils(codeInput.text.toString())
            }
        }
    }

    override fun showInvalidSnils() {
        binding.codeInputLayout.error = getString(R.string.esia_create_invalid_snils)
    }

    override fun showExistingAccount() {
        esiaRouting.openFinal(EsiaFinalFragment.createArguments(ResponseType.SUCCESS, false))
        finishActivity()
    }

    override fun showWait() {
        showResult(getString(R.string.esia_create_wait_title), getString(R.string.esia_create_wait_text))
    }

    override fun showError(text: String?, title: String?) {
        showResult(
            title.takeUnless { it.isNullOrBlank() } ?: getString(R.string.default_error_title),
            text.takeUnless { it.isNullOrBlank() } ?: getString(R.string.default_error_message)
        )
    }

    /** A final state of this screen: its texts, no input, and the button closes it. */
    private fun showResult(title: String, text: String) {
        with(binding) {
            titleText.text = title
            subtitleText.text = text
            setInputVisible(false)
            submitButton.visibility = View.VISIBLE
            submitButton.text = getString(R.string.close)
            submitButton.setOnClickListener { finishActivity() }
        }
    }

    private fun setInputVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        with(binding) {
            codeInputLayout.visibility = visibility
            codeInput.visibility = visibility
            hintText.visibility = visibility
            submitButton.visibility = visibility
        }
    }

    companion object {
        private const val EXTRA_SNILS = "snils"
        private const val SNILS_MASK = "[000]-[000]-[000] [00]"

        /** [snils] prefills the SNILS field; blank leaves it to the account status. */
        @JvmStatic
        fun createArgs(snils: String): Bundle = Bundle().apply {
            putString(EXTRA_SNILS, snils)
        }
    }
}
