/*
 * Shows a step in a multi-step flow. The presenter gives it a registration address and a selected
 * fund name, and its own Next button sends the application through the presenter. A fragment
 * result under "address" clears the current selection and passes the chosen AddressModel to the
 * presenter. While a search runs, a progress bar and status text replace the note text. While
 * sending, the dialog manager shows a progress dialog. Success opens the finish fragment; an error
 * asks the user either to send again or to close the activity.
 */
package ru.ralveno.ui.pensiontransfer.pfrselection

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentTransferPensionPfrSelectionBinding
import ru.ralveno.data.models.postbankdbo.model.common.AddressModel
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.fragment.multistep.BaseMultiStepFragment
import ru.ralveno.ui.pensiontransfer.finish.PensionFinishFragment
import ru.ralveno.ui.pensiontransfer.selectbirthplace.SelectBirthPlaceFragment
import ru.ralveno.utils.extensions.setDebouncedClickListener

internal class PfrSelectionFragment :
    BaseMultiStepFragment<PfrSelectionView, PfrSelectionPresenter, FragmentTransferPensionPfrSelectionBinding>(
        FragmentTransferPensionPfrSelectionBinding::inflate
    ),
    PfrSelectionView {

    private fun navigateToBirthPlace() {
        // Opens SelectBirthPlaceFragment in place of this step through the base class helper; both
        // showData and showAddress make a tap on the info text call this.
        replaceFragmentIfResumed(SelectBirthPlaceFragment.newInstance(4))
    }

    companion object {
        /**
         * Needs no arguments, so the fragment is created without a bundle.
         */
        fun createInstance(): PfrSelectionFragment {
            return PfrSelectionFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.transfer_pension_btn)

        // Only results posted under "address" reach the body; the inner check repeats the
        // registration key.
        setFragmentResultListener("address") { requestKey, bundle ->
            if (requestKey == "address") {
                // API 33+ has a typed getParcelable overload
                val address: AddressModel? = if (bundle.containsKey("address")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelable("address", AddressModel::class.java)
                    } else {
                        // Older APIs offer only the untyped getter, so the value is cast safely
                        // and anything that is not an AddressModel becomes null.
                        @Suppress("DEPRECATION")
                        bundle.getParcelable<Parcelable>("address") as? AddressModel
                    }
                } else {
                    // A missing key gives null, which skips the update below.
                    null
                }
                address?.let {
                    // Clears the old fund name and disables Next before the presenter resolves the
                    // new city, so the previous fund cannot be sent meanwhile.
                    resetSelection()
                    presenter?.selectCity(address)
                }
            }
        }
    }

    override fun hideLoading() {
        // Closes whatever dialog the manager is currently showing.
        dialogManager?.dismissDialog()
    }

    override fun showData(registrationAddress: String, selectedPfr: String, nextMonth: String) {
        // Enables Next without checking the fund name and binds both click listeners, but leaves
        // the info text's visibility as it is.
        binding.pensionInfoText.setDebouncedClickListener { navigateToBirthPlace() }
        binding.noteText.text = selectedPfr
        binding.firstText.text = nextMonth
        binding.itemTitle.text = registrationAddress
        binding.nextBtn.isEnabled = true
        binding.nextBtn.setDebouncedClickListener { presenter?.sendApplication() }
    }

    override fun showValidationError() {
        Toast.makeText(requireContext(), R.string.pension_finish_validation_error, Toast.LENGTH_LONG).show()
    }

    /**
     * This step uses nextBtn from its own layout, so the base class button stays hidden.
     */
    override fun isNextButtonVisible(): Boolean = false

    /**
     * Undoes showSearchProgress, bringing the note text back.
     */
    override fun hideSearchProgress() {
        binding.progressBar.isVisible = false
        binding.statusText.isVisible = false
        binding.noteText.isVisible = true
    }

    override fun statusBarColor(): Int = R.color.bg_white

    override fun createPresenter(): PfrSelectionPresenter = PfrSelectionPresenter()

    /**
     * Leaves nothing to send: note empty, Next disabled, and the info text hidden until
     * showAddress shows it again.
     */
    fun resetSelection() {
        hideSearchProgress()
        binding.noteText.text = ""
        binding.nextBtn.isEnabled = false
        binding.pensionInfoText.isVisible = false
    }

    override fun showError() {
        // Closes the current dialog first. The positive button sends again, while cancel or
        // negative finishes the hosting activity.
        dialogManager?.dismissDialog()
        dialogManager?.showConfirmation(
            DialogFragmentManager.ConfirmationTitleMessage(
                getString(R.string.template_general_error),
                getString(R.string.error_add_product_general_error),
                getString(R.string.ok_btn),
                getString(R.string.try_again_later_btn)
            ),
            object : DialogFragmentManager.YesNoDialogListener {

                // A plain dismissal does nothing; only cancel and negative close the screen.
                override fun onDismiss(dialogInterface: DialogInterface) {}

                override fun onCancel(dialogInterface: DialogInterface) {
                    activity?.finish()
                }

                override fun onPositive(dialog: DialogInterface?) {
                    this@PfrSelectionFragment.presenter?.sendApplication()
                }

                override fun onNegative(dialog: DialogInterface?) {
                    activity?.finish()
                }
            }
        )
    }

    /**
     * Same effect as showData, but it also makes the info text visible again after resetSelection
     * hid it.
     */
    override fun showAddress(address: String, pfrName: String) {
        hideSearchProgress()
        binding.noteText.text = pfrName
        binding.itemTitle.text = address
        binding.nextBtn.isEnabled = true
        binding.pensionInfoText.isVisible = true
        binding.nextBtn.setDebouncedClickListener { presenter?.sendApplication() }
    }

    override fun showSendProgress() {
        // hideLoading, showError and showSuccess each close this dialog.
        dialogManager?.showProgressDialog()
    }

    override fun showSearchProgress() {
        binding.progressBar.isVisible = true
        binding.statusText.isVisible = true
        binding.noteText.isVisible = false
    }

    override fun showSuccess() {
        // Closes the send progress dialog, then moves to the finish step with its default bundle.
        dialogManager?.dismissDialog()
        openMvvmStepFragment(
            PensionFinishFragment.newInstance(PensionFinishFragment.createBundle()),
            true
        )
    }

    override fun showPfr(name: String) {
        // An empty name disables Next, so nothing can be sent without a fund; any other name, for
        // example "A", enables it.
        binding.nextBtn.isEnabled = name.isNotEmpty()
        binding.noteText.text = name
    }
}
