/*
 * Screen that shows the client's registration details and lets them end self-employed
 * registration. The view model loads the client info and raises an event once cancellation
 * succeeds; the fragment binds the info into its views and answers the event by navigating to a
 * success dialog. Cancellation starts from the two direct buttons or from a case picked in the
 * chooser dialog, and every path ends in viewModel.cancelRegistration.
 */
package ru.ralveno.selfemployed.entry.account.deregister

import android.view.View
import org.koin.android.ext.android.inject
import ru.ralveno.model.response.SelfEmployedClientInfoFromFNSResponse
import ru.ralveno.selfemployed.CustomDialogEnd
import ru.ralveno.selfemployed.DialogItem
import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.databinding.FragmentSelfEmployedDeregisterBinding
import ru.ralveno.selfemployed.entry.account.bill.history.detailed.SingleChooserDialog
import ru.ralveno.selfemployed.entry.account.bill.history.detailed.singleChooserResult
import ru.ralveno.selfemployed.entry.account.main.navigate
import ru.ralveno.selfemployed.entry.registration.dialog.SelfEmployedBottomSheetDialog
import ru.ralveno.utils.extensions.setDebouncedClickListener
internal class DeregisterFragment :
    RootDeregisterScreen<DeregisterViewModel, FragmentSelfEmployedDeregisterBinding>(
        customLayout = FragmentSelfEmployedDeregisterBinding::inflate,
        titleRes = R.string.deregister_title
    ) {

    override val viewModel: DeregisterViewModel by inject()

    private fun showDeregisterCaseChooser() {
        // Every DeregisterCase entry becomes a choice, so adding an enum entry adds an item to
        // this dialog.
        val args = SingleChooserDialog.createArguments(
            title = R.string.deregister_case_chooser_title,
            description = R.string.deregister_case_chooser_message,
            items = DeregisterCase.values().toList(),
            buttonText = R.string.deregister_case_chooser_select
        )
        // The picked case comes back through singleChooserResult, which is observed in
        // onContentReady.
        navigate(R.id.action_deregister_to_case_chooser, args)
    }

    private fun showSberSchetHelpSheet() {
        navigate(
            R.id.action_deregister_to_sber_schet_help,
            SelfEmployedBottomSheetDialog.buildArgs(
                title = getString(R.string.sber_schet_help_title),
                description = getString(R.string.sber_schet_help_message),
                closeOnButton = true
            )
        )
    }

    /**
     * Direct path that skips the chooser and always sends the application cancellation code.
     */
    private fun deregisterFromBank() = viewModel.cancelRegistration(DeregisterCase.CANCELFROMAPPLICATION)

    private fun deregisterFromFns() = viewModel.cancelRegistration(DeregisterCase.CANCELFROMFNS)

    override fun onSetupListeners() {
        // Each info value the view model posts rebinds all fields.
        viewModel.state.observe {
            bindClientInfo(it)
        }
        // The Unit payload is ignored; only the arrival of the event matters.
        viewModel.events.observe { showDeregisteredDialog() }
    }

    private fun bindClientInfo(info: SelfEmployedClientInfoFromFNSResponse) {
        // Response fields are written into views whose names do not describe them, so check the
        // layout before renaming anything here.
        binding.noteText.text = info.data.personalInformation.inn
        binding.statusText.text = info.data.personalInformation.phone
        binding.sectionTwoText.text = info.data.personalInformation.account
        binding.detailText.text = info.data.personalInformation.agreeId
        // Activity names are joined with ", ", so an empty activity list gives an empty caption.
        val acts = info.data.selfEmployedActivity.activities.map { it.name }.joinToString(", ")
        binding.buttonCaption.text = acts
        // The region is nullable, and a missing region leaves this text empty.
        binding.hintText.text = info.data.selfEmployedActivity.region?.name
        // Content is made visible only here, after the info has been bound.
        binding.mainContent.visibility = View.VISIBLE
    }

    private fun showDeregisteredDialog() {
        navigate(
            R.id.action_deregister_to_done_dialog,
            CustomDialogEnd.createArguments(
                DialogItem(
                    title = "Вы успешно снялись с учета",
                    description = "Вы по прежнему можете вернуться на учет или просматривать свою историю",
                    button = R.string.deregister_done_ok,
                    state = DialogItem.State.ACCESS,
                    returnIdRes = R.id.deregister_return_destination
                )
            )
        )
    }

    /**
     * Click handlers are attached only once the content is ready, and the chooser result observer
     * is registered at the same point.
     */
    override fun onContentReady() {
        binding.continueButton.setDebouncedClickListener {
            showDeregisterCaseChooser()
        }
        binding.sberSchetHelper.setDebouncedClickListener {
            showSberSchetHelpSheet()
        }
        binding.deregisterFromBankButton.setDebouncedClickListener {
            deregisterFromBank()
        }
        binding.deregisterFromFnsButton.setDebouncedClickListener {
            deregisterFromFns()
        }
        // Case picked in the chooser dialog
        singleChooserResult<DeregisterCase>(this).observe { action ->
            viewModel.cancelRegistration(action)
        }
    }
}
