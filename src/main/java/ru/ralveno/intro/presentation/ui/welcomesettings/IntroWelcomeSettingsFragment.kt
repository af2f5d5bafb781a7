/*
 * Shows the custom welcome settings screen: a switch that turns the custom welcome on or off, and
 * a text field for its text. Every edit and switch click goes to the injected view model, which
 * owns the settings. The fragment only renders the UI model that the view model publishes back.
 * The save button hides the keyboard before asking the view model to save.
 */
package ru.ralveno.intro.presentation.ui.welcomesettings

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import org.koin.android.ext.android.inject
import ru.ralveno.intro.databinding.IntroFragmentWelcomeSettingsBinding
import ru.ralveno.intro.presentation.base.BaseIntroFragment
import ru.ralveno.intro.presentation.ui.welcomesettings.models.IntroWelcomeSettingsUiModel
import ru.ralveno.intro.presentation.base.BaseIntroViewModel
import ru.ralveno.utils.extensions.hideKeyboard
import ru.ralveno.utils.extensions.setDebouncedClickListener
class IntroWelcomeSettingsFragment :
    BaseIntroFragment<IntroFragmentWelcomeSettingsBinding>(IntroFragmentWelcomeSettingsBinding::inflate) {

    private val introViewModel: IntroWelcomeSettingsViewModel by inject()

    override val viewModel: BaseIntroViewModel get() = introViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Caps input at 40 characters, so pasting 50 keeps only the first 40 before the view
            // model ever sees the text.
            textInput.editText.filters = arrayOf(InputFilter.LengthFilter(40))
            textInput.editText.maxLines = 1
            textInput.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Forwards every change as a plain string, with null turned into an empty one;
                    // the view model ignores values equal to what it already holds.
                    introViewModel.updateText(text?.toString().orEmpty())
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            actionSwitch.setDebouncedClickListener { toggleCustomWelcome() }
            button.setDebouncedClickListener { onSaveClicked() }
        }
        // Observation starts only after the listeners are wired, and it is bound to the view
        // lifecycle, so updates stop when the view is destroyed.
        observeModel()
    }

    private fun IntroFragmentWelcomeSettingsBinding.onSaveClicked() {
        button.hideKeyboard()
        introViewModel.saveSettings()
    }

    private fun IntroFragmentWelcomeSettingsBinding.toggleCustomWelcome() {
        // Asks for the opposite of the switch's current checked state; the switch is then set from
        // the published state in renderState.
        introViewModel.updateEnabled(actionSwitch.isChecked.not())
    }

    private fun observeModel() {
        introViewModel.uiState.observe(viewLifecycleOwner) { state ->
            binding.apply {
                renderState(state)
            }
        }
    }

    private fun IntroFragmentWelcomeSettingsBinding.renderState(uiState: IntroWelcomeSettingsUiModel) {
        textInput.setError(uiState.textError)
        // Avoid resetting the cursor while the user is typing
        if (textInput.editText.text.toString() != uiState.text) {
            // setText fires onTextChanged again, but updateText receives the same string and
            // returns early, so no update loop forms.
            textInput.editText.setText(uiState.text)
        }
        actionSwitch.isChecked = uiState.isEnabled
        textInput.editText.isEnabled = uiState.textIsEditable
        // Visibility and editability follow the same flag, so the field can never be hidden yet
        // still editable.
        textInput.isVisible = uiState.textIsEditable
    }

}
