/*
 * Lets the user enter a new email and sends the trimmed input to ChangeEmailViewModel, then
 * renders each ChangeEmailViewState the view model emits. The view model is built through Koin
 * from a Parcelable that createArguments stores in the fragment arguments under a private key.
 * Focus on the input field decides which of two buttons is visible, and both buttons send the same
 * request. A failure opens ChangeEmailFailDialog, whose retry resends the current input. A success
 * shows a message through routing and finishes the activity. The views are bound in onViewCreated
 * before any listener or observer can touch them.
 */
package ru.ralveno.profile.ui.email

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import ru.ralveno.profile.R
import ru.ralveno.profile.databinding.FragmentInputEmailBinding
import ru.ralveno.profile.ui.email.dialogs.ChangeEmailFailDialog
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.widgets.textinput.TextInputView
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.extensions.finishActivity
import ru.ralveno.utils.extensions.setFragmentStatusBar

class ChangeEmailFragment :
        BaseMvvmFragment<FragmentInputEmailBinding>(FragmentInputEmailBinding::inflate),
        KoinComponent {

    private val routing by inject<Routing>()

    /**
     * These are assigned in onViewCreated; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var emailInputFieldView: TextInputView
    private lateinit var emailInputDescription: TextView
    private lateinit var buttonSave: Button
    private lateinit var buttonConfirm: MaterialButton

    /**
     * The parameter is null when the arguments or the key are missing, and it is passed on to the
     * view model definition unchanged.
     */
    override val viewModel: ChangeEmailViewModel by viewModel {
        parametersOf(
            arguments?.getParcelable<Parcelable?>(EMAIL_VERIFICATION_STATUS_MODEL_KEY)
        )
    }

    private fun checkAndSaveSendEmail() {
        viewModel.requestEmailVerification(emailInputFieldView.editText.text.toString().trim())
    }

    /**
     * While the field is focused, the confirm button replaces the save button; both run the same
     * request.
     */
    private fun updateButtonsVisibility(hasFocus: Boolean) {
        if (hasFocus) {
            ViewUtil.hide(buttonSave)
            ViewUtil.show(buttonConfirm)
        } else {
            ViewUtil.show(buttonSave)
            ViewUtil.hide(buttonConfirm)
        }
    }

    private fun updateViewState(state: ChangeEmailViewState) {
        when (state) {
            is ShowEmail -> {
                emailInputFieldView.setText(state.currentEmail)
                emailInputDescription.setText(state.emailDescription)
                buttonSave.text = state.mainActionTitle
                emailInputFieldView.showFilledState()
                ViewUtil.hide(emailInputDescription)
                ViewUtil.hide(buttonConfirm)
                ViewUtil.show(buttonSave)
            }
            // Only the field's error text changes; the other views keep their state.
            ShowEmailNotValid -> emailInputFieldView.setError(getString(R.string.x))
            is StartInput -> {
                emailInputDescription.setText(state.mainLabel)
                buttonSave.text = state.buttonName
                emailInputFieldView.requestEditFocus()
            }
            SendingEmail -> {
                // Only input focus is dropped here; the texts and buttons stay as they are.
                emailInputFieldView.clearEditFocus()
            }
            is ShowSuccess -> {
                // The success text is shown through routing before the hosting activity is
                // finished.
                routing.showMessage(state.successText)
                finishActivity()
            }
            ShowFail -> {
                // The dialog is shown only while the fragment is attached, because
                // childFragmentManager needs a host.
                if (activity != null) {
                    ChangeEmailFailDialog.newInstance(::checkAndSaveSendEmail)
                            .show(childFragmentManager, ChangeEmailFailDialog::class.java.simpleName)
                }
            }
            CloseScreen -> finishActivity()
        }
    }

    private fun observeData() {
        // Tied to viewLifecycleOwner, the observer stops when the view is destroyed and is
        // registered again with a recreated view.
        viewModel.getState().observe(viewLifecycleOwner) { state -> updateViewState(state) }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the light status bar comes back after returning from
        // another screen.
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emailInputFieldView = binding.emailInput
        emailInputDescription = binding.hintText
        buttonSave = binding.secondaryButton
        buttonConfirm = binding.primaryButton
        ViewUtil.setOnClick(buttonSave) { checkAndSaveSendEmail() }
        ViewUtil.setOnClick(buttonConfirm) { checkAndSaveSendEmail() }
        emailInputFieldView.editTextFocusState.observe(viewLifecycleOwner) { focusState ->
            updateButtonsVisibility(focusState.hasFocus)
        }
        // Observing starts last, so every lateinit view is set before the first state arrives.
        observeData()
    }

    companion object {
        private const val EMAIL_VERIFICATION_STATUS_MODEL_KEY = "emailVerificationStatusModelKey"

        @JvmStatic
        fun createFragment(bundle: Bundle) = newInstance(bundle)

        fun newInstance(bundle: Bundle) = ChangeEmailFragment().apply { arguments = bundle }
        /**
         * The Parcelable is stored under the same key that the viewModel delegate reads.
         */
        fun createArguments(verificationStatusModel: Parcelable) =  Bundle().apply {
            putParcelable(EMAIL_VERIFICATION_STATUS_MODEL_KEY, verificationStatusModel)
        }
    }
}
