/*
 * Shows the first registration step, filling its fields from the client data published by
 * FirstStepViewModel and letting the user edit the INN. The view model's response LiveData fills
 * the text views, reveals the firstStep container and re-checks the continue button. Each edit of
 * editText re-checks the button too. Pressing the button stores the entered INN through the view
 * model and then navigates on. Two helper views open a bottom sheet dialog, and a back-stack value
 * of 1 makes the screen go back.
 */
package ru.ralveno.selfemployed.entry.registration.first

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.koin.android.ext.android.inject
import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.databinding.FragmentSelfEmployedFirstStepBinding
import ru.ralveno.selfemployed.entry.account.bill.history.detailed.getBackStackLiveData
import ru.ralveno.selfemployed.entry.account.main.RootSelfEmployedScreen
import ru.ralveno.selfemployed.entry.account.main.navigate
import ru.ralveno.selfemployed.entry.registration.dialog.SelfEmployedBottomSheetDialog
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.setDebouncedClickListener
class FirstStepFragment : RootSelfEmployedScreen<FirstStepViewModel, FragmentSelfEmployedFirstStepBinding>(FragmentSelfEmployedFirstStepBinding::inflate, R.string.J, R.string.N) {

    private val routing by inject<Routing>()


    override val viewModel by inject<FirstStepViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.also {
            // The step's own layout is nested inside the base screen's secondFrame, and only when
            // the base class returned a non-null view.
            rootBinding.secondFrame.addView(binding.root)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            viewModel.response.observe { response ->
                editText.setText(response.inn, TextView.BufferType.SPANNABLE)
                // Series and number are joined with one space, so "1234" and "567890" show as
                // "1234 567890".
                eighthText.text = "${response.docSeries} ${response.docNumber}"
                fourthText.text = response.phoneNumber
                ninthText.text = response.account
                sixthText.text = response.agreeId
                // firstStep is made visible here, only once a response has been delivered.
                firstStep.visibility = View.VISIBLE
                updateContinueButton()
            }

            editText.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    updateContinueButton()
                }
            })

            button.setDebouncedClickListener {
                // A null text is sent as an empty string, and the interactor ignores the call if
                // nothing is cached yet.
                viewModel.updateInn(binding.editText.text?.toString() ?: "")
                // The interactor posts the INN update with postValue, so the cached value may
                // change only after this navigation has started.
                navigate(R.id.x)
            }
            // The trailing positional arguments 1 and false are passed after the named ones in the
            // order buildArgs declares.
            secondText.setDebouncedClickListener {
                navigate(
                    id = R.id.w,
                    bundle = SelfEmployedBottomSheetDialog.buildArgs(
                        title = getString(R.string.q),
                        description = getString(R.string.r),
                        button = getString(R.string.F),
                        1,
                        false
                    )
                )
            }
            // This dialog sets only title, description and closeOnButton, and leaves the other
            // buildArgs parameters at their defaults.
            sberSchetHelper.setDebouncedClickListener {
                navigate(
                    id = R.id.w,
                    bundle = SelfEmployedBottomSheetDialog.buildArgs(
                        title = getString(R.string.Z),
                        description = getString(R.string.a0),
                        closeOnButton = true
                    )
                )
            }

            // Only a back-stack value of 1 closes this screen through routing, and any other value
            // is ignored.
            getBackStackLiveData().observe {
                if (it == 1) routing.back()
            }
        }
    }

    // The continue button is only enabled while an INN is entered
    private fun updateContinueButton() {
        // A null editable counts as empty, which leaves the button disabled.
        binding.button.isEnabled = binding.editText.editableText?.isNotEmpty() ?: false
    }

    companion object
}
