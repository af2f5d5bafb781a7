/*
 * Shows the client's personal data step of a multi-step flow and passes user input to
 * PersonalInfoPresenter, which Koin injects and createPresenter hands to the base class. The
 * presenter pushes data and button state through the PersonalInfoView methods. The fragment fills
 * read-only birth place fields, or, after showEditablePlace, swaps them for buttons that open
 * SelectBirthPlaceFragment and a free-text region field. The region text watcher is attached in
 * onResume and removed in onPause, so edits reach the presenter only while the fragment is
 * resumed. Every navigation goes through replaceFragmentIfResumed.
 */
package ru.ralveno.ui.pensiontransfer.personalinfo

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.view.isVisible
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentTransferPensionClientInfoBinding
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.fragment.multistep.BaseMultiStepFragment
import ru.ralveno.ui.listeners.AfterTextChangeWatcher
import ru.ralveno.ui.pensiontransfer.pfrselection.PfrSelectionFragment
import ru.ralveno.ui.pensiontransfer.selectbirthplace.SelectBirthPlaceFragment
import ru.ralveno.ui.pensiontransfer.stepstatus.StepStatusFragment
import ru.ralveno.ui.pensiontransfer.stepstatus.StepStatusViewState
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.showInvisible

class PersonalInfoFragment : BaseMultiStepFragment<PersonalInfoView, PersonalInfoPresenter, FragmentTransferPensionClientInfoBinding>(FragmentTransferPensionClientInfoBinding::inflate), PersonalInfoView {

    /**
     * Resolved lazily through Koin on first access, which happens when the base class calls
     * createPresenter.
     */
    private val presenterLazy: PersonalInfoPresenter by inject()

    /**
     * Forwards region text only while the field is visible, so text changes made while it is
     * hidden never reach the presenter. showPersonalInfo hides the field, and showEditablePlace
     * shows it only when showRegion is false.
     */
    private val birthRegionWatcher = object : AfterTextChangeWatcher() {
        override fun afterTextChanged(s: Editable) {
            if (binding.birthRegionNameText.isVisible) {
                presenter?.setBirthRegionName(s.toString())
            }
        }
    }

    /**
     * Opens the status step in the CHANGE_PERSONAL_DATA state, with null as the second argument.
     */
    private fun openChangePersonalDataStep() {
        val newFragment = StepStatusFragment.newInstance(
                StepStatusFragment.createArguments(
                        StepStatusViewState.CHANGE_PERSONAL_DATA,
                        null
                )
        )
        replaceFragmentIfResumed(newFragment)
    }

    fun openPfrSelection() {
        replaceFragmentIfResumed(PfrSelectionFragment.createInstance())
    }

    override fun statusBarColor(): Int = R.color.bg_app

    /**
     * Hides the base class's next button; this step drives its own nextBtn through setNextEnabled
     * instead.
     */
    override fun isNextButtonVisible() = false

    override fun setNextEnabled(enable: Boolean) {
        binding.nextBtn.isEnabled = enable
    }

    override fun setTermsAccepted(isAccepted: Boolean) {
        binding.checkBox.isChecked = isAccepted
    }

    /**
     * Each birth place value goes both to a hint view and to a read-only field. The city row is
     * hidden when the city is null or empty. In the presenter's showDraft, updateNextButton runs
     * right after this call, so the enabled state set here is overridden at once.
     */
    override fun showPersonalInfo(clientInfo: PersonalInfoViewModel) {
        with(binding) {
            buttonCaption.text = clientInfo.name
            footerNote.text = clientInfo.phone
            contentTitle.text = clientInfo.snils
            footerTitle.text = clientInfo.passportNumber
            footerText.text = clientInfo.passportOrganizationCode
            footerLink.text = clientInfo.regAddress
            secondRowHint.text = clientInfo.birthCountry
            firstRowHint.text = clientInfo.birthCity
            inputFieldError.text = clientInfo.birthRegion

            birthCountryReadOnlyEt.text = clientInfo.birthCountry
            birthCityReadOnlyEt.text = clientInfo.birthCity
            birthRegionReadOnlyEt.text = clientInfo.birthRegion
            birthCityReadOnlyTil.setVisible(!clientInfo.birthCity.isNullOrEmpty())
            birthRegionNameText.gone()
            nextBtn.isEnabled = true
        }
    }

    /**
     * With showRegion true, meaning the presenter saw country code RUS, the city and region
     * buttons are shown and the free-text field is hidden. With false, the field is shown holding
     * place. In both cases every read-only field and its layout is gone.
     */
    override fun showEditablePlace(showRegion: Boolean, place: String?) {
        with(binding) {
            birthCountryButton.showInvisible()
            birthCityButton.setVisible(showRegion)
            birthRegionButton.setVisible(showRegion)

            birthRegionNameText.apply {
                setText(place)
                setVisible(!showRegion)
            }

            // Place type passed to the selection screen: 1 - country, 2 - city, 3 - region
            birthCityButton.setDebouncedClickListener { replaceFragmentIfResumed(SelectBirthPlaceFragment.newInstance(2)) }
            birthCountryButton.setDebouncedClickListener { replaceFragmentIfResumed(SelectBirthPlaceFragment.newInstance(1)) }
            birthRegionButton.setDebouncedClickListener { replaceFragmentIfResumed(SelectBirthPlaceFragment.newInstance(3)) }

            birthCountryReadOnlyEt.gone()
            birthCityReadOnlyEt.gone()
            birthRegionReadOnlyEt.gone()

            birthCountryReadOnlyTil.gone()
            birthCityReadOnlyTil.gone()
            birthRegionReadOnlyTil.gone()
        }
    }

    override fun showProgress() {
        dialogManager?.showProgressDialog(false)
    }

    /**
     * Called by the presenter when the registration address is blank or pfrName is blank; it hides
     * the registration address field.
     */
    override fun showLoading() {
        with(binding) {
            registrationAddressTil.gone()
            noRegAddressText.showInvisible()
        }
    }

    override fun hideProgress() {
        dialogManager?.dismissDialog()
    }

    /**
     * Dismisses any open progress dialog before showing the retry prompt. OK reloads through the
     * presenter, while quitting or cancelling finishes the host activity. A plain dismiss does
     * nothing.
     */
    override fun showErrorDialog() {
        dialogManager?.dismissDialog()
        dialogManager?.showConfirmation(DialogFragmentManager.ConfirmationTitleMessage(getString(R.string.error_default), getString(R.string.error_are_you_wanna_retry), getString(R.string.label_ok), getString(R.string.label_quit)), object : DialogFragmentManager.YesNoDialogListener {
            override fun onPositive(dialog: DialogInterface?) {
                presenter?.reload()
            }

            override fun onNegative(dialog: DialogInterface?) {
                activity?.finish()
            }

            override fun onCancel(dialogInterface: DialogInterface) {
                activity?.finish()
            }

            override fun onDismiss(dialogInterface: DialogInterface) = Unit

        })
    }

    override fun createPresenter(): PersonalInfoPresenter = presenterLazy

    override fun onResume() {
        super.onResume()
        // Paired with the removal in onPause so the watcher is never registered twice across
        // resume cycles.
        binding.birthRegionNameText.addAfterTextChangeListener(birthRegionWatcher)
    }

    override fun onPause() {
        super.onPause()
        binding.birthRegionNameText.removeAfterTextChangeListener(birthRegionWatcher)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(R.string.header_title_pension_transfer)

        with(binding) {
            nextBtn.apply {
                setText(R.string.action_next)
                setDebouncedClickListener { openPfrSelection() }
            }

            changePersonalInfo.setDebouncedClickListener { openChangePersonalDataStep() }
            // The checkbox is not toggled here: the presenter gets the negated state and writes it
            // back through setTermsAccepted. It skips that write while the registration address is
            // missing, so the box then stays unchanged.
            checkBoxParent.setDebouncedClickListener { presenter?.setAcceptance(!checkBox.isChecked) }

            birthRegionNameText.setTitle(getString(R.string.transfer_pension_birth_region))
        }
    }

    companion object {

        /**
         * Stores the bundle as the fragment arguments; createFragment below is the same call
         * exposed as a static method for Java callers.
         */
        fun newInstance(bundle: Bundle): PersonalInfoFragment = PersonalInfoFragment().apply { arguments = bundle }

        @JvmStatic
        fun createFragment(bundle: Bundle) = newInstance(bundle)
    }
}
