/*
 * Drives a certificate request screen where the user picks a date and a period, sees the email the
 * result goes to, and can toggle sending it to a chat. Clicks and dialog results go to the
 * injected view model, which emits view states through viewData; renderState turns each state into
 * view changes, a picker dialog or finishing the activity. The arguments may carry an
 * AvailableDocumentsResponse, which is used only to show a daily limit in the helper text. Short
 * info is reloaded on every resume, so email state is refetched each time the screen comes back.
 */
package ru.ralveno.statements.ui.governmentEmployeeCertificate

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import ru.ralveno.data.models.statements.AvailableDocumentsResponse
import ru.ralveno.statements.R
import ru.ralveno.statements.databinding.FragmentGovernmentEmployeeCertificateBinding
import ru.ralveno.statements.ui.dialogs.EmailTooltipBottomSheetDialog
import ru.ralveno.statements.ui.dialogs.PeriodTooltipBottomSheetDialog
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.dialogs.DatePickerDialog
import ru.ralveno.ui.dialogs.DateRangePickerDialog
import ru.ralveno.ui.dialogs.ItemPickerBottomSheetDialog
import ru.ralveno.ui.dialogs.periodPicker.PeriodPickerBottomSheetDialog
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.finishActivity
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class GovernmentEmployeeCertificateFragment :
    BaseMvvmFragment<FragmentGovernmentEmployeeCertificateBinding>(
        FragmentGovernmentEmployeeCertificateBinding::inflate
    ) {
    override val viewModel: GovernmentEmployeeCertificateViewModel by inject()

    companion object {
        // JvmStatic lets Java callers call this on the class itself; it only delegates to
        // newInstance.
        @JvmStatic
        fun createFragment(bundle: Bundle?): GovernmentEmployeeCertificateFragment {
            return newInstance(bundle)
        }

        fun newInstance(extras: Bundle?): GovernmentEmployeeCertificateFragment {
            val fragment = GovernmentEmployeeCertificateFragment()
            // A null extras bundle becomes an empty one, so arguments is never null for fragments
            // built here.
            fragment.arguments = extras ?: Bundle()
            return fragment
        }

        fun createArguments(availableDocumentsResponse: AvailableDocumentsResponse?) =
            Bundle().apply {
                // With a null response the key is left out, so the delegate later reads null and
                // the helper text stays hidden.
                availableDocumentsResponse?.let { putParcelable(AVAILABLE_DOCUMENTS_RESPONSE_KEY, it) }
            }

        private const val AVAILABLE_DOCUMENTS_RESPONSE_KEY = "availableDocumentsResponseKey"
    }

    // Reads the response from the fragment arguments and fails when the stored value has another type
    private val availableDocumentsResponse: AvailableDocumentsResponse? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(AVAILABLE_DOCUMENTS_RESPONSE_KEY)
        // An absent key gives null without an exception; only a present value of another type
        // throws.
        if (value != null && value !is AvailableDocumentsResponse) {
            throw ClassCastException("Property $AVAILABLE_DOCUMENTS_RESPONSE_KEY has different class type")
        }
        value
    }

    override fun onResume() {
        super.onResume()
        // Called on each resume rather than once at view creation, so the email state is refetched
        // after the user returns.
        viewModel.loadShortInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            calendarInput.datePickerIcon = ContextCompat.getDrawable(requireContext(), R.drawable.c)
            calendarInput.setOnDateClickListener { viewModel.openCalendar() }
            periodPicker.setDebouncedClickListener(block = { viewModel.openPeriodPicker() })
            generateCertificateButton.setDebouncedClickListener(block = { viewModel.requestCertificate() })
            periodAttention.setDebouncedClickListener {
                PeriodTooltipBottomSheetDialog()
                    .show(childFragmentManager, PeriodTooltipBottomSheetDialog::class.java.simpleName)
            }
            // The checkbox has already flipped when the click listener runs, so its current
            // isChecked is the new value.
            checkBox.setOnClickListener {
                viewModel.setSendToChat(checkBox.isChecked)
            }
            textSendToChat.setDebouncedClickListener {
                // Setting isChecked in code does not fire the click listener above, so the view
                // model is told here as well.
                checkBox.isChecked = !checkBox.isChecked
                viewModel.setSendToChat(checkBox.isChecked)
            }
        }
        observeData()
        // Depends only on the arguments, so it needs no view state and runs once per view
        // creation.
        updateHelperText()
    }

    private fun updateHelperText() {
        // Takes the first document with code ACCOUNT_STATEMENT; a missing response, document,
        // limit object or dayLimit gives null and hides the helper.
        val dayLimit = availableDocumentsResponse?.availableDocuments
            ?.firstOrNull { it.code == "ACCOUNT_STATEMENT" }
            ?.orderLimitCount
            ?.dayLimit
        with(binding.helperText) {
            isGone = dayLimit == null
            dayLimit?.let {
                // The limit is converted to Int both to choose the plural form and to fill its
                // placeholder, e.g. 3 is passed as quantity 3 and argument 3.
                val maxCount = it.toInt()
                val quantityString = resources.getQuantityString(R.plurals.a, maxCount, maxCount)
                text = getString(R.string.p, quantityString)
            }
        }
    }

    private fun observeData() {
        viewModel.viewData.observe(viewLifecycleOwner) { viewState ->
            renderState(viewState)
        }
    }

    private fun renderState(viewState: GovernmentEmployeeCertificateViewState) {
        when (viewState) {
            is Close -> finishActivity()
            is EmailConfirmed -> showConfirmedEmail(viewState.email)
            is EmailNotConfirmed -> showEmailNotConfirmed()
            is OpenCalendar -> openCalendar(
                viewState.date,
                viewState.minDate,
                viewState.maxDate
            )

            is OpenPeriodPicker -> showPeriodPicker(viewState.periods)
            is SetDateAndPeriod -> showDateAndPeriod(
                viewState.date,
                viewState.period
            )
        }
    }

    private fun showConfirmedEmail(email: String) {
        with(binding) {
            // Hides the disclaimer and enables the button, undoing what showEmailNotConfirmed
            // sets, so the two states switch the same views.
            disclaimer.hide()
            subtitleText.text = email
            // The tooltip listener is replaced on every render and captures the email of the
            // latest state.
            tooltip.setDebouncedClickListener {
                EmailTooltipBottomSheetDialog(email)
                    .show(childFragmentManager, EmailTooltipBottomSheetDialog::class.java.simpleName)
            }
            emailContainer.show()
            generateCertificateButton.isEnabled = true
        }
    }

    private fun showEmailNotConfirmed() {
        with(binding) {
            emailContainer.hide()
            titleText.text = Html.fromHtml(getString(R.string.h))
            // In the unconfirmed state the title itself becomes the tap target that asks the view
            // model to go back.
            titleText.setDebouncedClickListener(block = { viewModel.goBack() })
            disclaimer.show()
            generateCertificateButton.isEnabled = false
        }
    }

    private fun showDateAndPeriod(date: String, period: Int) {
        binding.calendarInput.setDate(date)
        // The period number is formatted into a string resource before being shown in the picker
        // field.
        binding.periodPicker.setText(getString(R.string.k, period))
    }

    private fun showPeriodPicker(periodList: List<Int>) {
        val title = resources.getString(R.string.j)
        PeriodPickerBottomSheetDialog
            .newInstance(title, periodList) {
                // A null pick is dropped, so the view model only receives actual period values.
                it?.let { viewModel.onPeriodSelected(it) }
            }.show(childFragmentManager, ItemPickerBottomSheetDialog::class.java.simpleName)
    }

    private fun openCalendar(selectedDate: Long?, minDate: Long, maxDate: Long) {
        val title = resources.getString(R.string.g)
        // The view model's onDateSelected is passed as the callback; selectedDate may be null
        // while the min and max bounds are always given.
        DatePickerDialog(title, minDate, maxDate, selectedDate, viewModel::onDateSelected)
            .show(childFragmentManager, DateRangePickerDialog::class.java.simpleName)
    }
}
