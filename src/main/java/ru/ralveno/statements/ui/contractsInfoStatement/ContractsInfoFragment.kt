/*
 * Drives the screen where the user orders a contracts-info certificate to be sent by email. Each
 * time the fragment resumes, the view model reloads the short info and posts a state through
 * LiveData. renderState then shows either the email block or the confirm block, and enables the
 * continue button only once the email is confirmed. A Close state finishes the hosting activity.
 * The arguments must carry an AvailableDocumentsResponse under AVAILABLE_DOCUMENTS_RESPONSE, built
 * with createArguments and passed to createFragment, because onViewCreated reads it straight away
 * for the day-limit helper.
 */
package ru.ralveno.statements.ui.contractsInfoStatement

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.data.models.statements.AvailableDocumentsResponse
import ru.ralveno.statements.R
import ru.ralveno.statements.databinding.FragmentContractsInfoBinding
import ru.ralveno.statements.ui.dialogs.EmailTooltipBottomSheetDialog
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.finishActivity
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setFragmentStatusBar

class ContractsInfoFragment :
    BaseMvvmFragment<FragmentContractsInfoBinding>(FragmentContractsInfoBinding::inflate) {

    override val viewModel: ContractsInfoViewModel by viewModel()
    private var continueButton: Button? = null
    private var emailBlock: LinearLayout? = null
    private var emailText: TextView? = null
    private var emailIcon: ImageView? = null
    private var confirmBlock: ConstraintLayout? = null
    private var sendCertificateText: TextView? = null

    /**
     * Runs on every resume, not just the first, so the email state is fetched again whenever the
     * screen comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadShortInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
        continueButton = binding.continueButton
        emailBlock = binding.emailBlock
        emailText = binding.emailText
        emailIcon = binding.emailIcon
        confirmBlock = binding.confirmBlock
        sendCertificateText = binding.sendCertificateText
        updateDayLimitHelper()
        continueButton?.setDebouncedClickListener {
            requestCertificate()
        }
        // A click fires after the box has toggled, so isChecked already holds the new value.
        binding.checkBox.setOnClickListener {
            viewModel.setSendToChat(binding.checkBox.isChecked)
        }
        // Changing isChecked in code does not fire the checkbox's click listener, so the label
        // updates the view model itself.
        binding.textSendToChat.setDebouncedClickListener {
            binding.checkBox.isChecked = !binding.checkBox.isChecked
            viewModel.setSendToChat(binding.checkBox.isChecked)
        }
        observeData()
    }

    private fun requestCertificate() {
        viewModel.requestCertificate()
    }

    /**
     * Takes the limit from the ACCOUNT_STATEMENT entry. With dayLimit 3, the helper is shown and
     * the plural day_limit_count is picked with quantity 3 and formatted with 3. If there is no
     * such entry or no dayLimit, the helper is hidden and its text is left as it was.
     */
    private fun updateDayLimitHelper() {
        val accountStatement = availableDocumentsResponse.availableDocuments.find {
            it.code == "ACCOUNT_STATEMENT"
        }
        val dayLimit = accountStatement?.orderLimitCount?.dayLimit
        binding.helperText.visibility = dayLimit?.let { View.VISIBLE } ?: View.GONE
        dayLimit?.let {
            binding.helperText.text = getString(
                R.string.contracts_info_day_limit_helper,
                resources.getQuantityString(R.plurals.day_limit_count, dayLimit, dayLimit)
            )
        }
    }

    private fun observeData() {
        viewModel.getViewData().observe(viewLifecycleOwner) {
            renderState(it)
        }
    }

    /**
     * The when is exhaustive over the sealed ContractsInfoViewState, so adding a new state forces
     * a branch here.
     */
    private fun renderState(viewState: ContractsInfoViewState) {
        when (viewState) {
            is ContractsInfoViewState.EmailNotConfirmed -> {
                showEmailNotConfirmed()
            }
            is ContractsInfoViewState.EmailConfirmed -> showEmailConfirmed(viewState.email)
            is ContractsInfoViewState.Close -> finishActivity()
        }
    }

    /**
     * Shows the confirm block in place of the email block and blocks the request. Tapping the
     * explanatory text closes the whole flow through the view model, not just this activity.
     */
    private fun showEmailNotConfirmed() {
        confirmBlock?.let {
            it.show()
        }
        sendCertificateText?.let {
            it.text = Html.fromHtml(getString(R.string.contracts_info_email_not_confirmed))
            it.setDebouncedClickListener {
                viewModel.closeScreen()
            }
        }

        emailBlock?.let {
            it.gone()
        }
        continueButton?.isEnabled = false
    }

    /**
     * Reverses showEmailNotConfirmed. The icon opens a tooltip dialog for the given address, added
     * to the child fragment manager and tagged with the dialog's class name.
     */
    private fun showEmailConfirmed(email: String) {
        emailBlock?.let {
            it.show()
        }
        emailText?.let {
            it.text = email
        }
        emailIcon?.let {
            it.setDebouncedClickListener {
                EmailTooltipBottomSheetDialog(email).show(
                    childFragmentManager, EmailTooltipBottomSheetDialog::class.java.simpleName
                )
            }
        }
        confirmBlock?.let {
            it.gone()
        }
        continueButton?.isEnabled = true
    }

    // Reads the response from the fragment arguments; fails if it is missing or of another type
    private val availableDocumentsResponse: AvailableDocumentsResponse by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(AVAILABLE_DOCUMENTS_RESPONSE)
        // Only a non-null value of the wrong type reaches this check. A missing value passes it
        // and then fails on the cast below.
        if (value != null && value !is AvailableDocumentsResponse) {
            throw ClassCastException("Property $AVAILABLE_DOCUMENTS_RESPONSE has different class type")
        }
        value as AvailableDocumentsResponse
    }

    companion object {

        internal const val AVAILABLE_DOCUMENTS_RESPONSE = "availableDocumentsResponseKey"

        /**
         * Builds the argument bundle that the availableDocumentsResponse delegate reads back under
         * the same key.
         */
        fun createArguments(availableDocumentsResponse: AvailableDocumentsResponse) =
            Bundle().apply {
                putParcelable(AVAILABLE_DOCUMENTS_RESPONSE, availableDocumentsResponse)
            }

        @JvmStatic
        fun createFragment(extras: Bundle?): Fragment = ContractsInfoFragment().apply {
            // A null bundle becomes an empty one. That avoids null arguments, but the response is
            // still absent, so the delegate's cast fails when it is read.
            arguments = extras ?: Bundle()
        }
    }
}
