/*
 * Shows the account statement request screen, where the user picks a product, a period, a
 * prefilled term and delivery by email or to chat, then asks for the statement to be generated.
 * User actions call view model methods. The view model publishes AccountStatementViewState values
 * through viewData, and renderState turns each one into a view update. The screen's two inputs, an
 * account key and an available documents response, come from the arguments bundle built by
 * createArguments and are read on demand by the two delegates. The ids in
 * binding.flow.referencedIds are the shared list of term bubbles: bindPrefilledTerms fills it, the
 * check and uncheck logic walks it, and clearMarkerBubbles empties it.
 */
package ru.ralveno.statements.ui.accountstatement

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.statements.AvailableDocumentsResponse
import ru.ralveno.data.models.statements.Term
import ru.ralveno.statements.R
import ru.ralveno.statements.databinding.FragmentAccountStatementBinding
import ru.ralveno.statements.ui.dialogs.EmailTooltipBottomSheetDialog
import ru.ralveno.statements.ui.dialogs.StatementItemPickerBottomSheetDialog
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.dialogs.DateRangePickerDialog
import ru.ralveno.ui.widgets.controls.Bubble
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.finishActivity
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

internal class AccountStatementFragment :
    BaseMvvmFragment<FragmentAccountStatementBinding>(FragmentAccountStatementBinding::inflate) {

    override val viewModel: AccountStatementViewModel by viewModel()

    // Reads the value from the fragment arguments and checks its type
    private val availableDocumentsResponse: AvailableDocumentsResponse? by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "availableDocumentsResponseKey"
        val value = thisRef.arguments?.get(key)
        // A missing argument yields null and passes this check. Only a present value of another
        // type throws, so the property is null whenever the key is absent.
        if (value != null && value !is AvailableDocumentsResponse) {
            throw ClassCastException("Property $key has different class type")
        }
        value
    }

    private val accountKeyProduct: AccountKey? by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "account_key"
        val value = thisRef.arguments?.get(key)
        // As above, a missing account key becomes null and is later passed as null to loadProduct.
        if (value != null && value !is AccountKey) {
            throw ClassCastException("Property $key has different class type")
        }
        value
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only on creation, so the email state is asked for again
        // each time the screen returns to the foreground.
        viewModel.loadEmailInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
        binding.toolbar.setTitle(R.string.title_statement)

        setupDatePicker()

        binding.itemPicker.setDebouncedClickListener(block = viewModel::loadProducts)

        binding.generateStatementButton.setDebouncedClickListener(block = ::refreshData)

        binding.checkBox.setOnClickListener {
            // The listener runs after the checkbox has toggled itself, so isChecked already holds
            // the new value.
            viewModel.setSendToChat(binding.checkBox.isChecked)
        }

        binding.textSendToChat.setDebouncedClickListener {
            // Tapping the label flips the checkbox in code, because a programmatic change does not
            // fire the click listener above, so the view model is told here as well.
            binding.checkBox.isChecked = !binding.checkBox.isChecked
            viewModel.setSendToChat(binding.checkBox.isChecked)
        }

        updateHelperText()

        // Observation starts before loadProduct, so renderState is already attached when the load
        // begins publishing states.
        observeData()
        viewModel.loadProduct(accountKeyProduct)
        // The first prefilled term is applied here with no bubble id, before observeCheckedTerm
        // starts syncing bubble states.
        selectFirstPrefilledTerm()
        observeCheckedTerm()
    }

    private fun bindPrefilledTerms(termsList: List<Term>) {
        // An empty list only hides the container and leaves any existing bubbles and referenced
        // ids in place.
        if (termsList.isEmpty()) {
            binding.footerContainer.visibility = View.GONE
            return
        }

        // Old bubbles are removed first, so repeated calls replace the set rather than stacking
        // duplicates.
        clearMarkerBubbles()
        binding.footerContainer.visibility = View.VISIBLE

        val bubbleIds = mutableListOf<Int>()
        // apply changes the caller's list and marks the first term in incoming order, not the
        // lowest order. For example, with orders [2, 1] the order-2 term is checked but appears
        // second after sorting.
        val termsWithCheckedFirstTerm = termsList.apply { firstOrNull()?.checked = true }

        termsWithCheckedFirstTerm
            .sortedBy(Term::order)
            .forEach { term ->
                val bubble = createTermBubble(term)
                binding.footerContainer.addView(bubble)
                bubbleIds.add(bubble.id)
            }

        // Flow lays out only the views whose ids are listed here, and the other methods use the
        // same array to find the bubbles.
        binding.flow.referencedIds = bubbleIds.toIntArray()
    }

    private fun createTermBubble(term: Term): Bubble {
        return Bubble(
            ContextThemeWrapper(requireContext(), R.style.TermBubble),
            defStyleAttr = R.style.TermBubble
        ).apply {
            // Each bubble gets a fresh id, so Flow can reference it and the id passed to
            // applyPrefilledTerm can later match getCheckedButtonId.
            id = View.generateViewId()
            text = term.name
            isChecked = term.checked
            setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    viewModel.applyPrefilledTerm(term, buttonView.id)
                }
            }
            animated = true
            toggleEnabled = false
        }
    }

    private fun selectFirstPrefilledTerm() {
        // firstOrNull yields null when no ACCOUNT_STATEMENT document exists, as in
        // updateHelperText. If there are no prefilled terms, minByOrNull yields
        // null and nothing is applied.
        availableDocumentsResponse
            ?.availableDocuments?.firstOrNull { it.code == "ACCOUNT_STATEMENT" }
            ?.prefilledTerms?.minByOrNull { it.order }
            ?.let { viewModel.applyPrefilledTerm(term = it, selection = null) }
    }

    private fun refreshData() {
        viewModel.generateCertificate()
    }

    private fun observeCheckedTerm() {
        // The bubble whose id equals the emitted id is checked and every other bubble is
        // unchecked. An id that matches no bubble unchecks them all.
        viewModel.getCheckedButtonId().observe { checkedButtonId ->
            binding.flow.referencedIds.forEach { buttonId ->
                binding.footerContainer.findViewById<View>(buttonId).let {
                    // The type check skips any referenced view that is not a Bubble.
                    if (it is Bubble) {
                        it.isChecked = buttonId == checkedButtonId
                    }
                }
            }
        }
    }


    private fun setupDatePicker() {
        binding.dateInput.apply {
            datePickerIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_calendar)
            setOnDateClickListener { viewModel.requestPeriodsDialog() }
            // Both the calendar icon and the field itself open the same period request.
            setDebouncedClickListener { viewModel.requestPeriodsDialog() }
            // Helper text is set only when the view model returns text for this response.
            viewModel.getCertificateText(availableDocumentsResponse)?.let { setHelperText(it) }
        }
    }

    private fun showEmailConfirmed(email: String) {
        binding.disclaimer.hide()
        binding.labelEnd.text = email
        // The tooltip dialog gets the same email shown in labelEnd.
        binding.tooltip.setDebouncedClickListener {
            EmailTooltipBottomSheetDialog(email)
                .show(childFragmentManager, EmailTooltipBottomSheetDialog::class.java.simpleName)
        }
        binding.emailContainer.show()
    }

    private fun showProduct(container: BaseContractContainer<*>?) {
        container?.let {
            binding.itemPicker.apply {
                setText(it.displayName)
                binding.cardContainer.show()
                binding.cardIcon.show()
                IconUtils.loadProductSvg(binding.cardIcon, it.imageName)
            }
        }
        // This runs even when the container is null, leaving the view model to decide which terms,
        // if any, to show.
        viewModel.showPrefilledTerms(container, availableDocumentsResponse)
    }

    private fun showDatePickerDialog(
        periodFrom: Long?,
        periodTo: Long?,
        minDate: Long,
        maxDate: Long
    ) {
        // The chosen range goes back through applyPeriodSelection. The length limit and its error
        // text come from the view model.
        DateRangePickerDialog(
            title = getString(R.string.date_range_picker_title),
            minDate = minDate,
            maxDate = maxDate,
            periodFrom = periodFrom,
            periodTo = periodTo,
            buttonDoneAction = viewModel::applyPeriodSelection,
            maxDaysPermitted = viewModel.getMaxPermittedDays(),
            maxDaysHelperText = viewModel.getCertificateErrorText(availableDocumentsResponse)

        ).show(childFragmentManager, DateRangePickerDialog::class.java.simpleName)
    }

    private fun showEmailNotConfirmed() {
        binding.emailContainer.hide()
        binding.titleText.apply {
            text = Html.fromHtml(getString(R.string.title_email_not_confirmed_html))
            setDebouncedClickListener {
                viewModel.navigateBack()
            }
        }
        binding.disclaimer.show()
        // In this file, only the EnableGenerateCertificateButton state turns the button back on.
        binding.generateStatementButton.isEnabled = false
    }

    private fun observeData() {
        viewModel.viewData.observe(viewLifecycleOwner) { renderState(it) }
    }

    private fun showProductPicker(list: List<BaseContractContainer<*>>, selectedItem: BaseContractContainer<*>?) {
        StatementItemPickerBottomSheetDialog.create(
            title = resources.getString(R.string.choice_account_title),
            buttonText = resources.getString(R.string.choice_account_description),
            list = list,
            selectedProduct = selectedItem
        ) { container ->
            container?.let {
                viewModel.selectProduct(it)
            }
        }.show(childFragmentManager, StatementItemPickerBottomSheetDialog::class.java.simpleName)
    }

    private fun uncheckPrefilledTerms() {
        binding.flow.referencedIds.forEach { buttonId ->
            binding.footerContainer.findViewById<View>(buttonId).let {
                if (it is Bubble) {
                    it.isChecked = false
                }
            }
        }
    }

    private fun renderState(viewState: AccountStatementViewState) {
        // State is applied on the UI thread through the activity. If the fragment has no activity,
        // the state is dropped.
        activity?.runOnUiThread {
            when (viewState) {
                is EmailNotConfirmed -> showEmailNotConfirmed()
                is EmailConfirmed -> showEmailConfirmed(viewState.email)
                is Close -> finishActivity()
                is ShowProduct -> showProduct(viewState.container)
                is ShowProducts -> showProductPicker(viewState.list, viewState.selectedProduct)
                is ShowPeriodsDialog -> showDatePickerDialog(
                    viewState.periodFrom,
                    viewState.periodTo,
                    viewState.minDate,
                    viewState.maxDate
                )

                is ShowPeriods -> binding.dateInput.setText(
                    viewState.periodFrom + " – " + viewState.periodTo)

                is ShowProductEmptyError -> dialogManager.showTextMessage(getString(R.string.required_product_error), true)
                is ShowPeriodEmptyError -> dialogManager.showTextMessage(getString(R.string.required_period_error), true)
                is EnableGenerateCertificateButton -> binding.generateStatementButton.isEnabled = true
                is ShowPrefilledTerms -> bindPrefilledTerms(viewState.terms)
                is UncheckPrefilledTermsButtons -> uncheckPrefilledTerms()
                is HidePrefilledTermsContainer -> binding.footerContainer.visibility = View.GONE
            }
        }
    }

    private fun clearMarkerBubbles() {
        binding.flow.referencedIds.forEach { buttonId ->
            binding.footerContainer.findViewById<View>(buttonId)?.let {
                binding.footerContainer.removeView(it)
            }
        }
        // The array is reset, so later uncheck or sync passes never look up removed ids.
        binding.flow.referencedIds = IntArray(0)
    }

    private fun updateHelperText() {
        // Any missing step, such as no response, no ACCOUNT_STATEMENT document or no limit, gives
        // null and hides the helper text.
        val maxRequests = availableDocumentsResponse
            ?.availableDocuments
            ?.firstOrNull { it.code == "ACCOUNT_STATEMENT" }
            ?.orderLimitCount
            ?.dayLimit

        binding.helperText.run {
            visibility = if (maxRequests != null) View.VISIBLE else View.GONE

            maxRequests?.let {
                // For a dayLimit of 3, the plural string is formatted with count 3 and inserted
                // into the hint.
                text = getString(
                    R.string.title_hint,
                    this@AccountStatementFragment.resources.getQuantityString(R.plurals.title_document_requests, it, it)
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun createFragment(extras: Bundle? = null): Fragment = buildFragment(extras)

        internal fun createArguments(
            accountKey: AccountKey?,
            availableDocumentsResponse: AvailableDocumentsResponse?
        ): Bundle {
            return Bundle().apply {
                // These keys must match the ones the property delegates read, or the values come
                // back as null.
                putParcelable("account_key", accountKey)
                putParcelable("availableDocumentsResponseKey", availableDocumentsResponse)
            }
        }

        fun buildFragment(extras: Bundle? = null): Fragment {
            // With null extras the fragment gets an empty bundle, so both argument properties read
            // as null.
            val bundle = extras ?: Bundle()
            return AccountStatementFragment().apply { arguments = bundle }
        }
    }
}
