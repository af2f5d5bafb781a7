/*
 * Handles the buttons of a yes/no dialog for a contract. Only a positive answer acts: it asks the
 * fragment's view model to load the promo status for the container's contract id. Negative, cancel
 * and dismiss do nothing.
 */
package ru.ralveno.ui.detailed.info

import android.content.DialogInterface
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.ui.base.fragment.DialogFragmentManager

class InfoAdapterYesNoListener(
    private val fragment: ContractInfoFragment,
    private val container: BaseContractContainer<*>
) : DialogFragmentManager.YesNoDialogListener {

    /**
     * The view model is read from the fragment when the button is pressed, not when the listener
     * is created.
     */
    override fun onPositive(dialog: DialogInterface?) = fragment.viewModel.run {
        loadPromoStatus(container.contractId)
    }

    override fun onNegative(dialog: DialogInterface?) = Unit

    override fun onCancel(dialog: DialogInterface) = Unit

    override fun onDismiss(dialog: DialogInterface) = Unit
}
