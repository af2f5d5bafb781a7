/*
 * Lets the user pick a new payment date for a credit card contract, checks it, and then submits
 * the change. createArguments builds the arguments that supply the account key and the current due
 * date. setupViews reads them, and tapping the date field opens a picker bounded around that date.
 * Picking a date stores it and asks the view model for a check, whose result fills the document
 * list, the commission caption and the button. The button sends the change, a final-screen result
 * opens an end dialog, and the Error view state returns to the main screen.
 */
package ru.ralveno.ui.creditcards

import android.os.Bundle
import android.os.Parcel
import android.view.View
import androidx.core.os.bundleOf
import ru.ralveno.data.models.agreement.CheckAgreementServicesResponse
import ru.ralveno.data.models.agreement.FinalScreenResponse
import ru.ralveno.data.models.agreement.ResponseType
import ru.ralveno.data.models.agreement.Type
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.FragmentChangePaymentDateBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.creditcards.adapter.DocumentViewHolderDelegate
import ru.ralveno.ui.dialogs.CustomDialogEnd
import ru.ralveno.ui.dialogs.DatePickerDialog
import ru.ralveno.ui.dialogs.DialogAction
import ru.ralveno.ui.dialogs.DialogItem
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.text.DateUtils
import java.util.Calendar
import java.util.Date
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePaymentDateFragmentForCreditCard :
    BaseMvvmFragment<FragmentChangePaymentDateBinding>(
        FragmentChangePaymentDateBinding::inflate
    ) {

    /**
     * Its creditService supplies the label texts and the picker's day range, and its three
     * LiveData streams drive the screen.
     */
    override val viewModel: ChangePaymentDateForCreditCardViewModel by viewModel()
    val routing: Routing by inject()

    /**
     * Tapping a document row opens the PDF at that row's path through routing.
     */
    private val adapter: BaseRecyclerViewAdapter<DocumentViewHolderDelegate.DocumentAdapterType> by IntellijAdapter(DocumentViewHolderDelegate.createDelegate { path ->
        routing.showPdfFragment(path)
    })

    /**
     * Read from arguments in setupViews; while it is null, each request method skips its
     * view-model call.
     */
    var accountKey: AccountKey? = null
        private set
    /**
     * Only onDateSelected sets this, so it stays null, and the button does nothing, until the user
     * picks a date.
     */
    var paymentDate: Date? = null
        private set
    private fun handleErrorState(state: ChangePaymentViewState) {
        when (state) {
            // The Error state sends the user back to the main screen; this when ignores any other
            // state.
            Error -> {
                routing.openMain()
            }
        }
    }

    private fun showDocuments(response: CheckAgreementServicesResponse) {
        // An empty document list keeps whatever the adapter already holds, yet the list, title and
        // commission still become visible.
        if (response.documents.isNotEmpty()) {
            adapter.submitList(response.documents.map { DocumentViewHolderDelegate.DocumentAdapterType(it) })
        }
        binding.secondActionView.setCaption(response.commissionAmount)
        binding.buttonView.setTitle(getString(R.string.I1, response.commissionAmount))
        binding.secondActionView.show()
        binding.titleText.show()
        binding.recyclerView.show()
    }

    private fun showFinalScreen(response: FinalScreenResponse) {
        CustomDialogEnd.show(
            parentFragmentManager, DialogItem(
                title = response.label ?: getString(R.string.J1),
                description = response.sublabel ?: "",
                button = R.string.d3,
                state = if (response.type == Type.ERROR) DialogItem.State.FAILURE
                else DialogItem.State.ACCESS,
                items = if (response.type == Type.ERROR) {
                    // Only an ERROR response gets an action, which resends the last request
                    // through submitFinalAction; any other type shows the dialog with no actions.
                    listOf(object : DialogAction {
                        override fun string() = R.string.G2
                        override fun icon() = R.drawable.v2
                        override fun action(): () -> Unit = {
                            submitFinalAction(response)
                        }

                        override fun describeContents() = 0

                        override fun writeToParcel(dest: Parcel, flags: Int) {}
                    })
                } else {
                    emptyList()
                }, showCloseButton = true
            )
        )
    }

    private fun observeData() {
        viewModel.getFinalScreenResult().observe(viewLifecycleOwner, ::showFinalScreen)
        viewModel.getCheckResult().observe(viewLifecycleOwner, ::showDocuments)
        viewModel.getViewData().observe(viewLifecycleOwner, ::handleErrorState)
    }

    fun setupViews() {
        accountKey = arguments?.getParcelable<AccountKey>(ARG_KEY_CONTAINER_ID)
        val dateString = arguments?.getString(ARG_KEY_PERIOD)
        // This local shadows the paymentDate property, which stays null here; an absent or empty
        // argument leaves the local null, so the caption is not set and the date field click does
        // nothing.
        val paymentDate = dateString?.takeIf { it.isNotEmpty() }?.let { DateUtils.isoDateFormat_.parse(it) }
        viewModel.creditService?.apply {
            binding.footnoteText.setText(label)
            binding.subtitleText.setText(sublabel)
        }
        binding.secondActionView.hide()
        binding.titleText.hide()
        binding.recyclerView.hide()
        binding.recyclerView.adapter = adapter
        paymentDate?.let { binding.firstActionView.setCaption(DateUtils.dayMonthNameFormat_.format(it)) }
        binding.dateInput.setDebouncedClickListener {
            // The picker is always centred on the date from the arguments, not on a date picked
            // earlier.
            paymentDate?.let { openDatePicker(it) }
        }
        binding.buttonView.setDebouncedClickListener { submitDateChange() }
    }

    private fun openDatePicker(paymentDate: Date) {
        // The new date may move the current one by at most the service's length in days
        val days = viewModel.creditService?.length ?: 15
        // calPlus holds the earlier bound and calMinus the later one, and they go to the dialog in
        // that order.
        val calPlus: Calendar = Calendar.getInstance().apply {
            time = paymentDate
            add(Calendar.DATE, -days)
        }
        val calMinus: Calendar = Calendar.getInstance().apply {
            time = paymentDate
            add(Calendar.DATE, days)
        }
        DatePickerDialog(
            getString(R.string.K1),
            calPlus.timeInMillis,
            calMinus.timeInMillis,
            null,
            this::onDateSelected
        ).show(childFragmentManager, DatePickerDialog::class.java.simpleName)
    }

    private fun onDateSelected(timestamp: Long) {
        paymentDate = Date(timestamp)
        binding.dateInput.setText(DateUtils.dayMonthNameFormat_.format(paymentDate))
        val key = accountKey
        if (key != null) {
            // The documents and commission appear only through the observer on getCheckResult.
            viewModel.checkChangePaymentDate(key.contractId, timestamp)
        }
    }

    private fun submitDateChange() {
        val key = accountKey
        if (key != null) {
            val date = paymentDate
            if (date != null) {
                val timestamp = date.time
                viewModel.changePaymentDate(key.contractId, timestamp)
            }
        }
    }

    private fun submitFinalAction(
        response: FinalScreenResponse,
    ) {
        val key = accountKey ?: return
        val date = paymentDate ?: return
        val timestamp = date.time
        // POST repeats the change request and GET repeats the check, both with the stored contract
        // and date.
        when (response.responseType) {

            ResponseType.POST -> {
                viewModel.changePaymentDate(key.contractId, timestamp)
            }
            ResponseType.GET -> {
                viewModel.checkChangePaymentDate(key.contractId, timestamp)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views are hidden and the adapter attached before the observers are registered, so
        // later results can reveal them.
        setupViews()
        observeData()
    }

    companion object {
        const val ARG_KEY_CONTAINER_ID = "KEY_CONTAINER_ID"
        const val ARG_KEY_PERIOD = "KEY_PERIOD"

        /**
         * Stores the key and the due date under the keys setupViews reads back, as a Parcelable
         * and a string parsed with DateUtils.isoDateFormat_.
         */
        fun createArguments(
            container: BaseContractContainer<*>
        ): Bundle =
            bundleOf(
                ARG_KEY_CONTAINER_ID to container.accountKey,
                ARG_KEY_PERIOD to container.contractDbo2Model?.paymentDueDate
            )

        /**
         * Without this bundle, the key and the date stay null.
         */
        @JvmStatic
        fun createFragment(
            bundle: Bundle
        ) = ChangePaymentDateFragmentForCreditCard().apply {
            this.arguments = bundle
        }
    }
}
