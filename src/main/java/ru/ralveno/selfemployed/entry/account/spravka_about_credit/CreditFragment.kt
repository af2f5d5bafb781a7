/*
 * Screen where the user picks a statement form and a year, orders the statement, then opens,
 * downloads or shares the returned file. Clicks and dialog results go to CreditViewModel, which
 * answers through LiveData events. This fragment turns those events into navigation to the
 * chooser, calendar and confirmation dialogs, or into file actions. Two LiveData values, the
 * selected form and the year, drive the input texts and whether the order button is enabled.
 * setupContent wires the inputs and dialog results, and loadContent wires the view model outputs.
 */
package ru.ralveno.selfemployed.entry.account.spravka_about_credit

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import org.koin.android.ext.android.inject
import ru.ralveno.selfemployed.CustomDialogEnd
import ru.ralveno.selfemployed.DialogItem
import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.SelfEmployedCalendarYearSheetDialog
import ru.ralveno.selfemployed.databinding.CreditFragmentBinding
import ru.ralveno.selfemployed.entry.account.bill.history.detailed.getPreviousBackStackLiveData
import ru.ralveno.selfemployed.entry.account.bill.history.detailed.getSingleChooserResult
import ru.ralveno.selfemployed.entry.account.bill.history.detailed.SingleChooserDialog
import ru.ralveno.selfemployed.entry.account.bill.paybycash.saveToDownloads
import ru.ralveno.selfemployed.entry.account.main.RootSelfEmployedScreen
import ru.ralveno.selfemployed.entry.account.main.navigate
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.FileMimeType
import ru.ralveno.utils.FileOperationUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
class CreditFragment : RootSelfEmployedScreen<CreditViewModel, CreditFragmentBinding>(
    CreditFragmentBinding::inflate,
    R.string.e0
) {

    override val viewModel: CreditViewModel by inject()

    private val routing: Routing by inject()

    /**
     * Puts this screen's own binding root inside rootBinding.secondFrame, touching binding and
     * rootBinding only after super has returned a view; a null from super is passed on without
     * using either.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentBinding = super.onCreateView(inflater, container, savedInstanceState) ?: return null
        rootBinding.secondFrame.addView(binding.root)
        return fragmentBinding
    }

    override fun setupContent() {
        with(binding) {
            clickVid.setDebouncedClickListener { viewModel.openFormChooser() }
            actionButton.setDebouncedClickListener { viewModel.requestStatement() }
            valueText.setDebouncedClickListener { viewModel.openCalendar() }

            // The action picked in the result dialog arrives under the key RESULT, and
            // selectAction pairs it with the stored request result.
            getPreviousBackStackLiveData<DialogActions>("RESULT").observe(viewModel::selectAction)

            // The calendar sheet's chosen year comes back as an Int under CalendarDataResult and
            // becomes the view model's year.
            getPreviousBackStackLiveData<Int>("CalendarDataResult").observe(viewModel::selectData)

            getSingleChooserResult<Preference>().observe(viewModel::selectForm)

        }
    }

    override fun loadContent() {
        with(viewModel) {
            // statementRequested fires only after a successful request and opens the confirmation
            // dialog with fixed text.
            statementRequested.observe(showOrderedDialog())
            yearPicker.observe(showCalendarDialog())
            formChooser.observe(showPreferenceChooser())
            actionRequest.observe(handleDialogAction())

            with(binding) {
                // Form is observed before year, and both handlers write actionButton.isEnabled;
                // the form handler bases it on valueText, which the year handler fills.
                selectedFormData.observe(updateFormView())
                yearData.observe(updateYearView())
            }
        }
    }

    /**
     * Year 0 means no year picked, so the field is emptied and ordering is disabled; any other
     * value is shown as its digits and enables the button.
     */
    private fun CreditFragmentBinding.updateYearView(): (Int) -> Unit = { year ->
        valueText.setText(if (year == 0) "" else year.toString())
        actionButton.isEnabled = year != 0
    }

    /**
     * With no form, the year field is hidden. The button is enabled only when valueText already
     * holds a year, so choosing a form after a year keeps ordering possible.
     */
    private fun CreditFragmentBinding.updateFormView(): (Preference?) -> Unit = { formData ->
        inputField.text = formData?.title ?: ""
        valueText.isVisible = formData != null
        actionButton.isEnabled = valueText.text.isNotEmpty()
    }

    /**
     * Opens the year sheet with the current year as its argument, which is 0 if none was picked
     * yet.
     */
    private fun showCalendarDialog(): (Int) -> Unit = { year ->
        navigate(
            R.id.n,
            SelfEmployedCalendarYearSheetDialog.createArguments(year)
        )
    }

    private fun showOrderedDialog(): (Unit) -> Unit = {
        navigate(
            R.id.o,
            CustomDialogEnd.createArguments(
                DialogItem(
                    "Вы заказали справку",
                    "Справка появится в ЛК самозанятого в разделе «Готовые справки» в течение 1 часа.\nДополнительно мы оповестим вас о готовности справки в центре уведомлений.",
                    R.string.n0,
                    DialogItem.State.ACCESS
                )
            )
        )
    }

    /**
     * The second element, named year here, is the string stored by the last successful request. It
     * is opened as a URL for viewing, parsed as a URI for download, or handed to the share helper
     * as a PDF.
     */
    private fun handleDialogAction(): (Pair<DialogActions, String>) -> Unit = { (action, year) ->
        when (action) {
            DialogActions.SEE_ACTION -> routing.openUrl(year)
            DialogActions.DOWNLOAD_ACTION -> {
                saveToDownloads(
                    Uri.parse(year),
                    requireContext(),
                    "Файл успешно скачан",
                    FileMimeType.PDF.type
                )
            }
            // The share title uses R.string.d0, the same resource DialogActions gives as the label
            // of SHARE_ACTION.
            DialogActions.SHARE_ACTION -> FileOperationUtils(requireContext()).shareFile(
                year, FileMimeType.PDF, R.string.d0
            )
        }

    }

    /**
     * Passes every Preference constant along with the current choice, which is null at first.
     */
    private fun showPreferenceChooser(): (Preference?) -> Unit = { preference ->
        navigate(
            R.id.m,
            SingleChooserDialog.createArguments(
                R.string.l0,
                R.string.u,
                Preference.values().toList(),
                preference
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
