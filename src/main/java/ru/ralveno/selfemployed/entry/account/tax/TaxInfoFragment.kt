/*
 * Lists the user's tax summary and opens payment document details for the row the user picks.
 * loadContent observes the view model's info. showTaxInfo then either routes to the empty-taxes
 * screen or turns each response into a row for the adapter. The view holder factory gets two
 * callbacks: setAmountToRepay stores a row's amount as text, and handleNavigate requests payment
 * documents and observes the single result with the handler for the chosen kind. That handler
 * navigates to the detailed screen for each document whose money equals the stored amount. This
 * screen's own binding root is placed inside the base layout's secondFrame.
 */
package ru.ralveno.selfemployed.entry.account.tax

import ru.ralveno.ui.recyclerview.AdapterType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.android.ext.android.inject
import ru.ralveno.model.response.TaxInfo
import ru.ralveno.model.response.TaxInfoResponse
import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.databinding.FragmentTaxInfoBinding
import ru.ralveno.selfemployed.entry.account.main.RootSelfEmployedScreen
import ru.ralveno.selfemployed.entry.account.main.navigate
import ru.ralveno.selfemployed.entry.account.tax.detailed.DetailedTaxFragment
import ru.ralveno.selfemployed.entry.account.tax.detailed.TaxInfoViewHolder
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.IntellijAdapter

class TaxInfoFragment : RootSelfEmployedScreen<TaxInfoViewModel, FragmentTaxInfoBinding>(
    FragmentTaxInfoBinding::inflate,
    R.string.tax_info_title
) {

    private lateinit var amountToRepay: String

    override val viewModel: TaxInfoViewModel by inject()

    private val adapter: BaseRecyclerViewAdapter<AdapterType> by IntellijAdapter(
        TaxInfoViewHolder.create(::handleNavigate, ::setAmountToRepay)
    )

    private fun handleNavigate(navigate: TaxInfoViewHolder.Navigate) {
        // Clears the observer left by an earlier choice, so the next documents result reaches only
        // the handler picked below.
        viewModel.documents.removeObservers(viewLifecycleOwner)
        // Any name other than TAX or DEBT falls to the penalty handler. All three branches load
        // the same documents and open the same destination.
        when (navigate.name) {
            "TAX" -> {
                viewModel.loadDocuments()
                viewModel.documents.observe(::openTaxDetails)
            }
            "DEBT" -> {
                viewModel.loadDocuments()
                viewModel.documents.observe(::openDebtDetails)
            }
            else -> {
                viewModel.loadDocuments()
                viewModel.documents.observe(::openPenaltyDetails)
            }
        }
    }

    // Opens the details of every document whose amount equals the selected amount
    private fun openTaxDetails(taxes: List<TaxInfoViewHolder.TaxViewItem>) {
        // The comparison uses parsed doubles, so "1500.50" and "1500.5" both give 1500.5 and
        // match. If several documents match, navigate runs once per match.
        taxes.forEach { item ->
            if (item.money.toDouble() == amountToRepay.toDouble()) {
                navigate(R.id.action_taxInfo_to_detailedTax, DetailedTaxFragment.newArguments(item.paymentDocumentsResponse))
            }
        }
    }

    /**
     * Same matching as openTaxDetails. Only the handler chosen in handleNavigate differs.
     */
    private fun openDebtDetails(debts: List<TaxInfoViewHolder.TaxViewItem>) {
        debts.forEach { item ->
            if (item.money.toDouble() == amountToRepay.toDouble()) {
                navigate(R.id.action_taxInfo_to_detailedTax, DetailedTaxFragment.newArguments(item.paymentDocumentsResponse))
            }
        }
    }
    private fun openPenaltyDetails(penalties: List<TaxInfoViewHolder.TaxViewItem>) {
        penalties.forEach { item ->
            if (item.money.toDouble() == amountToRepay.toDouble()) {
                navigate(R.id.action_taxInfo_to_detailedTax, DetailedTaxFragment.newArguments(item.paymentDocumentsResponse))
            }
        }
    }

    private fun setAmountToRepay(it: String) {
        this.amountToRepay = it
    }

    /**
     * Throws if the binding is null. onCreateView calls it right after the base class has built
     * the views.
     */
    private fun requireBinding() = binding!!

    private fun showTaxInfo(taxInfoResponse: TaxInfo) {
        // An empty list routes to the empty-taxes screen, yet the method goes on and still submits
        // the empty list.
        if (taxInfoResponse.taxInfo.isEmpty()) navigate(R.id.action_taxInfo_to_emptyTaxes)
        taxInfoResponse.taxInfo.forEach { response ->
            if (response.sum == 0.0 && response.debt == 0.0 && response.penalties == 0.0) {
                navigate(R.id.action_taxInfo_to_emptyTaxes)
            }
        }
        submitTaxItems(taxInfoResponse.taxInfo)
    }

    private fun submitTaxItems(list: List<TaxInfoResponse>) {
        // A null sum, penalties or overpayment becomes 0.0, and a null period becomes an empty
        // string. dueDate and debt are passed on unchanged.
        val tax = list.map { response ->
            TaxInfoViewHolder.TaxInfoResponse(
                response.sum ?: 0.0,
                response.period ?: "",
                response.dueDate,
                response.debt,
                response.penalties ?: 0.0,
                response.overpayment ?: 0.0
            )
        }
        adapter.submitList(tax)
    }

    override fun setupContent() {
        // With ?. the adapter assignment is skipped when the binding or its list is null.
        binding?.list?.adapter = adapter
    }

    override fun loadContent() {
        viewModel.info.observe(::showTaxInfo)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class builds the shared root, and this screen's binding root is added into its
        // secondFrame. Null is returned only when the base returns no view.
        super.onCreateView(inflater, container, savedInstanceState)?.let { rootView ->
            rootBinding.secondFrame.addView(requireBinding().root)
            return rootView
        }
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
