/*
 * Lets the user add a contact by hand from a phone number and a name. Text watchers push every
 * edit into AddCustomUserViewModel, and both the header text and the button call submit. LiveData
 * observers show or clear the phone error. On a ToBackResult event they return the contact to the
 * host activity as an OK result, then press back. Views are captured in onViewCreated before the
 * watchers and observers that use them are registered.
 */
package ru.ralveno.presentation.ui.users.custom

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.fundraise.R
import ru.ralveno.fundraise.databinding.FragmentAddCustomUserBinding
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.widgets.common.MaskedEditText
import ru.ralveno.ui.widgets.textinput.TextInputView
import ru.ralveno.ui.widgets.textinput.TextInputViewPhoneNumber
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.extensions.finishActivity

/**
 * The constructor stays public so the fragment manager can recreate the fragment; callers use
 * the companion factories, which attach the arguments bundle.
 */
class AddCustomUserFragment :
    BaseMvvmFragment<FragmentAddCustomUserBinding>(FragmentAddCustomUserBinding::inflate),
    ColoredStatusBar {

    /**
     * Koin supplies the view model, scoped to this fragment, so it survives view recreation.
     */
    override val viewModel: AddCustomUserViewModel by viewModel()

    /**
     * These alias binding views and are assigned in onViewCreated. Reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var numberInputView: TextInputViewPhoneNumber
    private lateinit var nameInputView: TextInputView
    private lateinit var confirmButtonView: Button
    private lateinit var closeTextView: TextView
    private lateinit var saveTextView: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nameInputView = binding.textInput
        confirmButtonView = binding.submitButton
        numberInputView = binding.phoneNumberInput
        saveTextView = binding.hintText
        closeTextView = binding.titleText

        // Focus starts on the number, the field that gets validated.
        numberInputView.requestFocus()

        numberInputView.addTextWatcher(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The country prefix is prepended to the field's maskedText rather than the raw
                // Editable. The cast assumes the phone input's editText is a MaskedEditText, and
                // fails otherwise.
                viewModel.setPhoneNumber("+7" + (numberInputView.editText as MaskedEditText).maskedText)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        nameInputView.addTextWatcher(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The name is passed untrimmed; any cleanup belongs to the view model.
                viewModel.setUserName(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // Closing finishes the activity without setting a result.
        ViewUtil.setClickListenerWithDelay(closeTextView) {
            finishActivity()
        }

        // The header action and the button both route through submit, so validation and the route
        // event come from one place.
        ViewUtil.setClickListenerWithDelay(saveTextView) {
            viewModel.submit()
        }

        ViewUtil.setClickListenerWithDelay(confirmButtonView) {
            viewModel.submit()
        }
        // These observers are registered after the views are assigned, because their callbacks
        // touch numberInputView.
        subscribeRouteState()
        observeValidationState()
    }

    /**
     * This supplies the status bar color required by ColoredStatusBar.
     */
    override fun statusBarColor() = R.color.status_bar

    private fun observeValidationState() {
        // The observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
        // and not duplicated when it is recreated.
        viewModel.getPhoneValid().observe(viewLifecycleOwner) { phoneValid ->
            applyNumberValidation(phoneValid)
        }
    }

    private fun applyNumberValidation(phoneValidState: Boolean) {
        if (phoneValidState) {
            // Passing null clears any error shown earlier.
            numberInputView.setError(null)
        } else
            numberInputView.setError(
                getString(R.string.invalid_phone_number_error))
    }

    private fun subscribeRouteState() {
        // Each route state emitted while the view is alive is dispatched to handleRouteState.
        viewModel.routeState.observe(viewLifecycleOwner) { handleRouteState(it) }
    }

    private fun handleRouteState(event: AddCustomUserRouteState) {
        when (event) {
            is AddCustomUserRouteState.ToBackResult -> {
                // If the fragment is detached, activity is null and the result is dropped. The
                // result is set before back is pressed so it is in place if that finishes the
                // activity.
                activity?.apply {
                    val intent = Intent()
                    // The caller must read the same key. This putExtra overload requires
                    // PhoneContactUser to be Parcelable or Serializable.
                    intent.putExtra("custom_user_data", event.contact)
                    setResult(Activity.RESULT_OK, intent)
                    onBackPressed()
                }
            }
        }
    }

    companion object {

        /**
         * JvmStatic and JvmOverloads let Java call createFragment() with no arguments, which then
         * gets an empty bundle.
         */
        @JvmStatic
        @JvmOverloads
        fun createFragment(extras: Bundle? = createEmptyBundle()): Fragment {
            return newInstance(extras)
        }

        fun createEmptyBundle(): Bundle {
            return Bundle()
        }

        /**
         * Passing null extras leaves arguments null instead of empty.
         */
        fun newInstance(extras: Bundle?): Fragment {
            return AddCustomUserFragment().apply {
                arguments = extras
            }
        }
    }
}
