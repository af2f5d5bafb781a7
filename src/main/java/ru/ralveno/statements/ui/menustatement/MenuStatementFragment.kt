/*
 * Shows a menu of statement documents described by an AvailableDocumentsResponse passed in the
 * fragment arguments, plus up to three radio-button filters built from that response's document
 * groups. onViewCreated builds the filters, then fills the list with every document sorted by
 * order. Checking a filter swaps the adapter's items for the documents in that group, and tapping
 * an item routes by its code. The arguments are meant to be built with createArguments and handed
 * to createFragment, since the delegated property reads the response under the same key.
 */
package ru.ralveno.statements.ui.menustatement

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import ru.ralveno.data.models.statements.AvailableDocumentsResponse
import ru.ralveno.data.models.statements.Statement
import ru.ralveno.data.models.statements.StatementGroup
import ru.ralveno.statements.R
import ru.ralveno.statements.databinding.FragmentMenuStatementBinding
import ru.ralveno.statements.ui.menustatement.adapter.MenuStatementAdapter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.view.binding.viewBinding

class MenuStatementFragment : Fragment(R.layout.fragment_menu_statement) {

    private val bindingDelegate = viewBinding(FragmentMenuStatementBinding::bind)
    private val binding by bindingDelegate

    // Read from the fragment arguments; a value of another type is rejected
    private val availableDocumentsResponse: AvailableDocumentsResponse by BundleExtractorDelegate { thisRef ->
        val value: Any? = thisRef.arguments?.get(AVAILABLE_DOCUMENTS_RESPONSE_KEY)
        // A null value passes this check but then fails at the non-null cast below, so a missing
        // argument still throws when the property is first read.
        if (value != null && value !is AvailableDocumentsResponse) {
            throw ClassCastException("Property $AVAILABLE_DOCUMENTS_RESPONSE_KEY has different class type")
        }
        value as AvailableDocumentsResponse
    }
    private val routing: Routing by inject()

    /**
     * Created with the fragment instead of the view, so the same adapter is reattached each time
     * the view is rebuilt; clicks go to onMenuItemClick.
     */
    private val menuAdapter: MenuStatementAdapter = MenuStatementAdapter { onMenuItemClick(it) }

    private fun bindFilterOption(
        documentGroups: List<StatementGroup>?,
        elementPosition: Int,
        radioButton: RadioButton
    ) {
        // A null group list leaves the button untouched, and an index at or past the list size
        // would throw, so callers pass only indices below the size.
        documentGroups?.get(elementPosition)?.let { statementGroup ->
            radioButton.text = statementGroup.groupName
            // Only a checked state triggers filtering, so unchecking a button when another is
            // selected leaves the list as the newly checked one sets it.
            radioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) filterList(statementGroup)
            }
        }
    }

    private fun buildFilters() {
        // Sorting by order fixes which group lands on which button: groups with orders 2 and 1 put
        // the order-1 group on filterAll and the order-2 group on filterByAccount.
        val documentGroups = availableDocumentsResponse.documentGroups
            ?.sortedBy { it.order }
        // With no groups, the whole filter strip is hidden and no listeners are set.
        if (documentGroups.isNullOrEmpty()) {
            binding.tabScroll.isGone = true
            return
        }

        // Unused buttons are hidden. With more than three groups, no branch matches, so none of
        // the buttons gets a group or a listener.
        when (documentGroups.size) {
            1 -> {
                bindFilterOption(documentGroups, 0, binding.filterAll)
                binding.filterByAccount.isGone = true
                binding.filterByLoan.isGone = true
            }
            2 -> {
                bindFilterOption(documentGroups, 0, binding.filterAll)
                bindFilterOption(documentGroups, 1, binding.filterByAccount)
                binding.filterByLoan.isGone = true
            }
            3 -> {
                bindFilterOption(documentGroups, 0, binding.filterAll)
                bindFilterOption(documentGroups, 1, binding.filterByAccount)
                bindFilterOption(documentGroups, 2, binding.filterByLoan)
            }
        }
    }

    private fun buildMenu() {
        binding.itemsList.adapter = menuAdapter

        // The first list is not filtered by group: every available document is shown, sorted by
        // order.
        val availableDocuments = availableDocumentsResponse.availableDocuments.sortedBy { it.order }
        // An empty list swaps the filters and list for the no-products hint and the button that
        // opens the card list.
        if (availableDocuments.isEmpty()) {
            binding.filtersContainer.hide()
            binding.itemsList.hide()

            binding.textNoProducts.show()
            binding.hintContainer.show()
            binding.buttonOpenCard.show()
        } else {
            menuAdapter.updateItems(availableDocuments)
        }
    }

    private fun filterList(documentGroup: StatementGroup) {
        // A document with null groupCodes is treated as having none, so it never appears under any
        // filter. A document with codes ["A", "B"] shows under the groups coded A and B.
        val sortedItems = availableDocumentsResponse.availableDocuments
            .filter { it.groupCodes.orEmpty().contains(documentGroup.groupCode) }
            .sortedBy { it.order }

        menuAdapter.updateItems(sortedItems)
    }

    private fun onMenuItemClick(statement: Statement) {
        // Codes not listed here do nothing when tapped. BALANCE_STATEMENT is the only route that
        // opens without the response.
        when (statement.code) {
            "DEBT_INFO" -> routing.debtInfoCertificate(availableDocumentsResponse = availableDocumentsResponse)
            "BALANCE_STATEMENT" -> routing.accountStatement()
            "CLOSE_CONTRACT_INFO" -> routing.openCloseContractInfo(
                availableDocumentsResponse
            )
            "CONTRACTS_INFO" -> routing.openContractsInfo(availableDocumentsResponse)
            "ACCOUNT_STATEMENT" -> routing.accountStatement(
                availableDocumentsResponse = availableDocumentsResponse
            )
            "SUPERRATE_STATEMENT" -> routing.superRateStatement(
                availableDocumentsResponse = availableDocumentsResponse
            )
            "NUMB_QUAL_OPERATIONS" -> routing.openNumbQualOperations(
                availableDocumentsResponse
            )
            "GOVERNMENT_EMPLOYEE_CERTIFICATE" -> routing.openGovernmentEmployeeCertificate(
                availableDocumentsResponse
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
        buildFilters()
        buildMenu()
        binding.buttonOpenCard.setDebouncedClickListener { routing.openCardList(false) }
    }

    companion object {
        private const val AVAILABLE_DOCUMENTS_RESPONSE_KEY = "availableDocumentsResponseKey"

        /**
         * Stores the response under the same key the delegated property reads, so it must be
         * Parcelable.
         */
        fun createArguments(availableDocumentsResponse: AvailableDocumentsResponse) = Bundle().apply {
            putParcelable(AVAILABLE_DOCUMENTS_RESPONSE_KEY, availableDocumentsResponse)
        }

        @JvmStatic
        fun createFragment(extras: Bundle?): Fragment {
            val fragment = MenuStatementFragment()
            // Null extras become an empty bundle, so the fragment is still created, but reading
            // the response later fails because its key is absent.
            val args = extras ?: Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
