/*
 * Shows a screen for requesting a document about a closed contract. It reads the
 * available-documents response from its arguments to show a daily limit hint, and passes user
 * actions (picker tap, submit, send-to-chat toggle) to the view model. The view model answers
 * through the single viewData stream, and handleState turns each state into view changes: email
 * confirmed or not, product list dialog, chosen product, errors or closing. Views are cached in
 * nullable fields during onViewCreated, so every handler reaches them through safe calls.
 */
package ru.ralveno.statements.ui.closeContractInfoStatement

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.statements.AvailableDocumentsResponse
import ru.ralveno.statements.R
import ru.ralveno.statements.databinding.FragmentCloseContractInfoBinding
import ru.ralveno.statements.ui.dialogs.EmailTooltipBottomSheetDialog
import ru.ralveno.statements.ui.dialogs.StatementItemPickerBottomSheetDialog
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.widgets.picker.PickerView
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.finishActivity
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.visible

class CloseContractInfoFragment : BaseMvvmFragment<FragmentCloseContractInfoBinding>(
    FragmentCloseContractInfoBinding::inflate
) {
    override val viewModel: CloseContractInfoViewModel by viewModel()

    // Reads the response from the fragment arguments, failing on a missing or mistyped value
    private val availableDocumentsResponse: AvailableDocumentsResponse by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(AVAILABLE_DOCUMENTS_RESPONSE_KEY)
        if (value != null && value !is AvailableDocumentsResponse) {
            throw ClassCastException("Property $AVAILABLE_DOCUMENTS_RESPONSE_KEY has different class type")
        }
        value as AvailableDocumentsResponse
    }
    /**
     * Holds the last container passed to showProduct.
     */
    private var selectedContainer: BaseContractContainer<*>? = null

    /**
     * Filled from the binding in onViewCreated; these stay null until then.
     */
    private var pickerView: PickerView? = null
    private var actionButton: Button? = null
    private var emptyStateContainer: LinearLayout? = null
    private var emailContainer: LinearLayout? = null
    private var emailText: TextView? = null
    private var emailIcon: ImageView? = null
    private var confirmationContainer: ConstraintLayout? = null
    private var emailNotConfirmedText: TextView? = null

    companion object {
        private const val AVAILABLE_DOCUMENTS_RESPONSE_KEY = "availableDocumentsResponseKey"

        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment = newFragment(bundle)

        /**
         * Stores the response under the same key the delegate reads, so fragments built from this
         * bundle can resolve availableDocumentsResponse.
         */
        fun createArguments(availableDocumentsResponse: AvailableDocumentsResponse) = Bundle().apply {
            putParcelable(AVAILABLE_DOCUMENTS_RESPONSE_KEY, availableDocumentsResponse)
        }

        /**
         * A null bundle becomes an empty one, so the delegate then finds no value for the key
         * instead of no arguments at all.
         */
        fun newFragment(extras: Bundle?): Fragment = CloseContractInfoFragment().apply {
            arguments = extras ?: Bundle()
        }
    }

    /**
     * The email is reloaded on every resume, not only on first creation, so the confirmed or
     * not-confirmed state is checked again each time the screen comes back.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadEmail()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)

        with(binding) {
            pickerView = picker
            actionButton = submitButton
            emptyStateContainer = firstLayout
            emailContainer = secondLayout
            emailText = labelTwo
            emailIcon = closeIcon
            confirmationContainer = formContainer
            emailNotConfirmedText = titleText
        }

        showDayLimit()

        pickerView?.setDebouncedClickListener {
            viewModel.loadProducts()
        }

        actionButton?.setDebouncedClickListener {
            loadData()
        }

        // By the time the click listener runs, the checkbox has already toggled itself, so
        // isChecked is the new value.
        binding.checkBox.setOnClickListener {
            viewModel.setSendToChat(binding.checkBox.isChecked)
        }

        // Setting isChecked from code does not fire the checkbox click listener, so the view model
        // is updated here as well.
        binding.textSendToChat.setDebouncedClickListener {
            binding.checkBox.isChecked = !binding.checkBox.isChecked
            viewModel.setSendToChat(binding.checkBox.isChecked)
        }

        observeData()
        viewModel.loadProduct()
    }

    /**
     * Uses the ACCOUNT_STATEMENT entry only. For example, a dayLimit of 3 selects the plural form
     * for 3 and inserts it into the hint. If there is no such entry, or its limit is null, the
     * hint is hidden.
     */
    private fun showDayLimit() {
        val dayLimit = availableDocumentsResponse.availableDocuments
                .firstOrNull { it.code == "ACCOUNT_STATEMENT" }
                ?.orderLimitCount?.dayLimit
        binding.helperText.isVisible = dayLimit != null
        if (dayLimit != null) {
            binding.helperText.text = getString(
                R.string.statements_day_limit_hint,
                resources.getQuantityString(R.plurals.statements_day_limit, dayLimit, dayLimit)
            )
        }
    }

    private fun observeData() {
        viewModel.viewData.observe(viewLifecycleOwner) { handleState(it) }
    }

    private fun loadData() {
        viewModel.requestCertificate()
    }

    /**
     * Disables the picker and the submit button and shows the empty container. Other views keep
     * whatever state they already had.
     */
    private fun showEmptyState() {
        pickerView?.isEnabled = false
        emptyStateContainer?.visible()
        actionButton?.isEnabled = false
    }

    /**
     * When certificateFormatCanBeChanged is false, the picker is made unclickable and disabled, so
     * the product list cannot be opened again.
     */
    private fun showProduct(selectedContainer: BaseContractContainer<*>, certificateFormatCanBeChanged: Boolean) {
        this.selectedContainer = selectedContainer
        with(binding.picker) {
            isClickable = certificateFormatCanBeChanged
            isEnabled = certificateFormatCanBeChanged
            setText(selectedContainer.displayName)
            binding.cardContainer.visible()
            binding.cardIcon.visible()
            IconUtils.loadProductSvg(binding.cardIcon, selectedContainer.imageName)
        }
    }

    /**
     * The opposite of showEmailConfirmed: that method toggles the same two containers and the
     * button the other way, so whichever email state arrives last decides the layout. Tapping the
     * text asks the view model to go back.
     */
    private fun showEmailNotConfirmed() {
        confirmationContainer?.gone()
        emailNotConfirmedText?.run {
            text = Html.fromHtml(getString(R.string.email_not_confirmed_text))
            setDebouncedClickListener {
                viewModel.goBack()
            }
        }
        emailContainer?.visible()
        actionButton?.isEnabled = false
    }

    /**
     * Pressing done with no selection does nothing. The second argument to selectProduct is false
     * when the list held a single item. For example, two items pass true.
     */
    private fun showProducts(items: List<BaseContractContainer<*>>, selectedProduct: BaseContractContainer<*>?) {
        val slideDialog = StatementItemPickerBottomSheetDialog.create(
                title = resources.getString(R.string.choose_product_title),
                buttonText = resources.getString(ru.ralveno.coreui.R.string.choose_button),
                list = items,
                selectedProduct = selectedProduct,
                buttonDoneAction = { selectedItem ->
                    if (selectedItem != null) {
                        viewModel.selectProduct(selectedItem, items.size > 1)
                    }
                }
        )
        // The child fragment manager ties the dialog to this fragment, and the class name serves
        // as its tag.
        slideDialog.show(childFragmentManager, StatementItemPickerBottomSheetDialog::class.java.simpleName)
    }

    private fun handleState(nextState: CloseContractInfoViewState) {
        when (nextState) {
            is CloseContractInfoViewState.EmailNotConfirmed -> showEmailNotConfirmed()
            is CloseContractInfoViewState.EmailConfirmed -> showEmailConfirmed(nextState.email)
            is CloseContractInfoViewState.Close -> finishActivity()
            is CloseContractInfoViewState.ShowProducts -> showProducts(nextState.list, nextState.selectedProduct)
            is CloseContractInfoViewState.ShowProduct -> {
                // A ShowProduct state with a null container is ignored, so the previously shown
                // product stays on screen.
                nextState.container?.let {
                    showProduct(it, nextState.certificateFormatCanBeChanged)
                }
            }
            is CloseContractInfoViewState.ShowProductNotSelectedError ->
                dialogManager.showTextMessage(getString(R.string.product_not_selected_error), true)
            is CloseContractInfoViewState.ShowListOfClosedContractsEmptyError -> showEmptyState()
        }
    }

    /**
     * The email is set as the label text and is also captured by the icon's click handler, so the
     * tooltip shows the address from the most recent confirmed state. The submit button is enabled
     * only on this path.
     */
    private fun showEmailConfirmed(email: String) {
        emailContainer?.gone()
        emailText?.text = email
        emailIcon?.run {
            setDebouncedClickListener {
                EmailTooltipBottomSheetDialog(email)
                    .show(childFragmentManager, EmailTooltipBottomSheetDialog::class.java.simpleName)
            }
        }
        confirmationContainer?.visible()
        actionButton?.isEnabled = true
    }
}
