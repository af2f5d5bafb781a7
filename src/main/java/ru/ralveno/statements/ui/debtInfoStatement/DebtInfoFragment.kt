/*
 * Shows a screen where the user picks a contract and requests a certificate, driving the layout
 * entirely from states emitted by DebtInfoViewModel. onViewCreated stores view references, fills
 * the helper text from the fragment arguments, routes clicks to view-model calls, starts observing
 * viewData and then asks for the product. Every emitted state goes through renderState, which
 * toggles the email section, the prompt layout and the confirm button. onResume requests the email
 * info again each time the screen returns to the foreground.
 */
package ru.ralveno.statements.ui.debtInfoStatement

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
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.statements.AvailableDocumentsResponse
import ru.ralveno.statements.R
import ru.ralveno.statements.databinding.FragmentDebtInfoBinding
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

class DebtInfoFragment : BaseMvvmFragment<FragmentDebtInfoBinding>(FragmentDebtInfoBinding::inflate) {

    override val viewModel: DebtInfoViewModel by viewModel()

    // Reads the response from the fragment arguments; a missing or mistyped value fails on access
    private val availableDocumentsResponse: AvailableDocumentsResponse by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "availableDocumentsResponseKey"
        val value: Any? = thisRef.arguments?.get(key)
        if (value != null && value !is AvailableDocumentsResponse) {
            throw ClassCastException("Property $key has different class type")
        }
        // A null value passes the check above and fails here instead, on the cast to a non-null
        // type.
        value as AvailableDocumentsResponse
    }

    /**
     * Holds the last product passed to showSelectedProduct.
     */
    private var selectedContainer: BaseContractContainer<*>? = null
    /**
     * These references are null until onViewCreated assigns them, so the safe calls on them before
     * that point do nothing.
     */
    private var productPicker: PickerView? = null
    private var confirmButton: Button? = null

    private var listContainer: LinearLayout? = null
    private var emailSection: ConstraintLayout? = null
    private var emailPromptLayout: LinearLayout? = null
    private var emailText: TextView? = null
    private var emailEditIcon: ImageView? = null
    private var confirmEmailText: TextView? = null

    override fun onResume() {
        super.onResume()
        viewModel.loadEmailInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
        productPicker = binding.pickerView
        confirmButton = binding.actionButton
        listContainer = binding.firstLayout
        emailSection = binding.contentLayout
        emailPromptLayout = binding.secondLayout
        emailText = binding.amountText
        emailEditIcon = binding.statusIcon
        confirmEmailText = binding.titleText
        updateHelperText()
        productPicker?.setDebouncedClickListener { viewModel.loadProducts() }
        confirmButton?.setDebouncedClickListener { reload() }
        // The checkbox toggles itself on click, so only its new state is passed on.
        binding.checkBox.setOnClickListener {
            viewModel.setSendToChat(binding.checkBox.isChecked)
        }

        binding.textSendToChat.setDebouncedClickListener {
            // Tapping the label does not toggle the checkbox by itself, so it is flipped here and
            // the resulting state is sent, keeping the view model in step with the box.
            binding.checkBox.isChecked = !binding.checkBox.isChecked
            viewModel.setSendToChat(binding.checkBox.isChecked)
        }

        // Observation starts before the product is requested, so the state that loadProduct
        // produces is rendered through renderState.
        observeData()
        viewModel.loadProduct()
    }

    private fun reload() {
        viewModel.requestCertificate()
    }

    private fun updateHelperText() {
        // Takes the first document with this code; a missing document, limit entry or dayLimit
        // leaves null and hides the helper text. For example, a dayLimit of 3 selects the plural
        // form for 3, and that phrase fills the helper string.
        val dayLimit = availableDocumentsResponse.availableDocuments
            .find { it.code == "ACCOUNT_STATEMENT" }
            ?.orderLimitCount
            ?.dayLimit

        binding.helperText.isVisible = dayLimit != null

        if (dayLimit != null) {
            binding.helperText.text = getString(
                R.string.debt_info_helper_text, resources.getQuantityString(
                    R.plurals.day_limit_count, dayLimit, dayLimit
                )
            )
        }
    }

    private fun showProductPicker(
        products: List<BaseContractContainer<*>>,
        selectedContract: BaseContractContainer<*>?
    ) {
        val title = resources.getString(R.string.debt_info_picker_title)
        val description =
            resources.getString(ru.ralveno.coreui.R.string.picker_description)

        // A null selection is ignored. The second argument tells the view model whether there was
        // a real choice; with a single product it is false.
        StatementItemPickerBottomSheetDialog.create(title, description, products, selectedContract) { product ->
            if (product != null) {
                viewModel.selectProduct(product, products.size > 1)
            }
        }.show(childFragmentManager, StatementItemPickerBottomSheetDialog::class.java.simpleName)
    }

    private fun showSelectedProduct(
        selectedProduct: BaseContractContainer<*>,
        isContractSelected: Boolean
    ) {
        selectedContainer = selectedProduct
        val picker = binding.pickerView
        // The picker only reacts to taps when the state says the product can be changed.
        picker.isClickable = isContractSelected
        picker.isEnabled = isContractSelected
        picker.setText(selectedProduct.displayName)
        picker.binding.cardContainer.visible()
        picker.binding.cardIcon.visible()
        IconUtils.loadProductSvg(picker.binding.cardIcon, selectedProduct.imageName)
    }

    private fun showDebtListEmpty() {
        // With no debts, the picker and the confirm button are disabled and listContainer is
        // shown.
        productPicker?.isEnabled = false
        confirmButton?.isEnabled = false
        listContainer?.apply { visible() }
    }

    private fun showEmailConfirmed(email: String) {
        emailPromptLayout?.let { it.gone() }
        emailText?.text = email
        // The listener is replaced on each confirmed-email render, so the tooltip always shows the
        // latest email.
        emailEditIcon?.let {
            it.setDebouncedClickListener {
                EmailTooltipBottomSheetDialog(email).apply {
                    show(childFragmentManager, EmailTooltipBottomSheetDialog::class.java.simpleName)
                }
            }
        }
        emailSection?.let { it.visible() }
        // The confirm button is enabled only in this state; showEmailNotConfirmed and
        // showDebtListEmpty disable it.
        confirmButton?.isEnabled = true
    }


    private fun showEmailNotConfirmed() {
        emailSection?.let { it.gone() }
        confirmEmailText?.apply {
            // The string resource is parsed as HTML markup, and tapping the text calls goBack on
            // the view model.
            text = Html.fromHtml(getString(R.string.debt_info_email_not_confirmed))
            setDebouncedClickListener { viewModel.goBack() }
        }
        emailPromptLayout?.let { it.visible() }
        confirmButton?.isEnabled = false
    }

    private fun renderState(state: DebtInfoViewState) {
        when (state) {
            is DebtInfoViewState.EmailNotConfirmed -> showEmailNotConfirmed()
            is DebtInfoViewState.EmailConfirmed -> showEmailConfirmed(state.email)
            is DebtInfoViewState.Close -> finishActivity()

            is DebtInfoViewState.ShowProducts -> {
                showProductPicker(state.list, state.selectedProduct)
            }

            is DebtInfoViewState.ShowProduct -> {
                // A ShowProduct state without a container changes nothing on screen.
                state.container?.let { selectedProduct ->
                    showSelectedProduct(selectedProduct, state.canBeChanged)
                }
            }

            is DebtInfoViewState.ShowProductEmptyError -> {
                dialogManager.showTextMessage(getString(R.string.debt_info_product_empty_error), true)
            }

            is DebtInfoViewState.ShowDebtListEmptyError -> {
                showDebtListEmpty()
            }
        }
    }

    private fun observeData() {
        viewModel.viewData.observe(viewLifecycleOwner) { state ->
            renderState(state)
        }
    }

    companion object {

        fun newInstance(extras: Bundle?): Fragment =
            DebtInfoFragment().apply {
                // A null extras becomes an empty Bundle, which lacks the response key, so reading
                // availableDocumentsResponse in onViewCreated then fails.
                arguments = extras ?: Bundle()
            }

        fun newArguments(
            selectedAccountKey: AccountKey?,
            availableDocumentsResponse: AvailableDocumentsResponse
        ) = Bundle().apply {
            putParcelable("account_key", selectedAccountKey)
            // This key must match the one the availableDocumentsResponse delegate reads.
            putParcelable("availableDocumentsResponseKey", availableDocumentsResponse)
        }

        @JvmStatic
        fun createFragment(args: Bundle?): Fragment = newInstance(args)
    }
}
