/*
 * Screen where the user turns quick pay for a bill on or off. Clicks on either row reach the view
 * model. The view model writes the status to the repository and posts a state back through
 * stateLiveData. renderState then either leaves the screen or shows an error dialog that closes
 * the whole activity once it is dismissed.
 */
package ru.ralveno.ui.quickpay.billselection

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.FragmentQuickPayBillSelectionBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.dialogs.ConfirmActionDialog
import ru.ralveno.utils.extensions.setDebouncedClickListener
internal class QuickPayBillSelectionFragment :
    BaseMvvmFragment<FragmentQuickPayBillSelectionBinding>(FragmentQuickPayBillSelectionBinding::inflate) {

    override val viewModel: QuickPayBillSelectionViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // LiveData replays its latest value to a new observer, so after the view is recreated
            // the last posted state is rendered again.
            stateLiveData.observe(viewLifecycleOwner, ::renderState)
        }
        binding.layoutBillItem.setDebouncedClickListener(block = ::onBillSelectClicked)
        // The no-bank row changes nothing by itself; it opens a confirmation dialog, and only the
        // positive button deselects.
        binding.layoutNoBankItem.setDebouncedClickListener(block = ::showNoBankDialog)
    }

    private fun renderState(state: BillSelectionViewState) {
        // Success of both select and deselect leads to navigateUp, because the view model posts
        // the same BillSelected object in either case.
        when (state) {
            is BillLoadingError -> dialogManager.showTextMessageWithListener(getString(R.string.c), false, ::finishOnErrorDismiss)
            is BillSelected -> findNavController().navigateUp()
        }
    }

    /**
     * Dismissing the error dialog ends the hosting activity, not just this fragment; the dialog
     * passed in is ignored.
     */
    private fun finishOnErrorDismiss(di: DialogInterface) {
        activity?.finish()
    }

    private fun onBillSelectClicked() {
        viewModel.selectBill()
    }

    /**
     * The dialog is shown through childFragmentManager, tagged with its class simple name.
     */
    private fun showNoBankDialog() {
        ConfirmActionDialog.createWithAction(
            textTopic = getString(R.string.d),
            messageText = getString(R.string.Q),
            buttonOkText = getString(R.string.s),
            posAction = ::deselectBill
        ).show(childFragmentManager, ConfirmActionDialog::class.java.simpleName)
    }

    private fun deselectBill() {
        viewModel.deselectBill()
    }
}
