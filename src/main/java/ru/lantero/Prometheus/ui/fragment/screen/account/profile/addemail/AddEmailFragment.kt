/*
 * Lets the user enter an email address and request a verification message for it. The trimmed
 * input goes to AddEmailViewModel, and the fragment renders each AddEmailViewState it emits: a
 * field error for an invalid address, a hidden keyboard while sending, a retry dialog on failure,
 * and routing to email verification on success. The UI is wired in onViewCreated before the state
 * is observed, and observation is tied to the view lifecycle.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.addemail

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lantero.Prometheus.databinding.FragmentAddemailBinding
import ru.ralveno.profile.ui.email.dialogs.ChangeEmailFailDialog
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.finishActivity
import ru.ralveno.utils.extensions.hideKeyboard
import ru.ralveno.utils.extensions.showKeyboard
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.extensions.setDebouncedClickListener
class AddEmailFragment : BaseMvvmFragment<FragmentAddemailBinding>(FragmentAddemailBinding::inflate) {

    override val viewModel by viewModel<AddEmailViewModel>()
    private val routing by inject<Routing>()

    companion object {
        @JvmStatic
        fun createFragment(bundle: Bundle) = newInstance(bundle)

        // Returns an empty Bundle, which createFragment and newInstance then attach as the
        // fragment's arguments.
        fun createArguments(): Bundle {
            val args = Bundle()
            return args
        }

        fun newInstance(bundle: Bundle) =
            AddEmailFragment().apply {
                arguments = bundle
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        observeViewState()
    }

    private fun initUi() = with(binding) {
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)

        imageButton.setDebouncedClickListener {
            finishActivity()
        }

        saveEmailBtn.setDebouncedClickListener {
            checkAndSaveSendEmail()
        }

        // The keyboard opens at once, so the user can start typing without tapping the field.
        emailInput.showKeyboard()
        emailInput.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Save is enabled only while the field is non-empty, and any edit clears the last
            // error. A "not valid" message therefore disappears as soon as the user types again.
            override fun afterTextChanged(s: Editable?) {
                saveEmailBtn.isEnabled = !s.isNullOrEmpty()
                binding.emailInput.setError("")
            }
        })

    }

    private fun checkAndSaveSendEmail() {
        viewModel.sendEmailVerification(binding.emailInput.editText.text.toString().trim())
    }

    private fun observeViewState() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. A
        // recreated view receives the latest state again.
        viewModel.getViewState().observe(viewLifecycleOwner) { viewState ->
            handleViewState(viewState)
        }
    }

    private fun handleViewState(viewState: AddEmailViewState) {
        when (viewState) {
            is AddEmailViewState.ShowSuccess -> showSuccess(viewState)
            is AddEmailViewState.ShowFail -> showFail()
            is AddEmailViewState.ShowEmailNotValid -> showEmailError()
            is AddEmailViewState.SendingEmail -> binding.emailInput.hideKeyboard()
        }
    }

    private fun showEmailError() {
        binding.emailInput.setError(getString(ru.ralveno.profile.R.string.profile_email_field_error))
    }

    private fun showFail() {
        // The dialog is shown only while the fragment has an activity. Its retry callback reads
        // the field again, so a retry sends whatever text is in the field at that moment.
        activity?.let {
            ChangeEmailFailDialog.newInstance {
                checkAndSaveSendEmail()
            }.show(childFragmentManager, ChangeEmailFailDialog::class.java.simpleName)
        }
    }

    private fun showSuccess(viewState: AddEmailViewState.ShowSuccess) {
        // Opens email verification with the returned status, then closes the activity that hosts
        // this screen.
        routing.emailVerification(viewState.verificationStatusModel)
        finishActivity()
    }
}
