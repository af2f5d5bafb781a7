/*
 * Drives a screen for ordering a statement for one contract: the user picks a product, sees the
 * email the statement goes to, may ask for a copy in chat, and submits. Clicks are forwarded to
 * the view model, and its view states come back through renderState. renderState turns each state
 * into view changes, a routing call or closing the activity. The chosen contract is held in
 * selectedContract once a ShowProduct state arrives, and submitting does nothing until then.
 */
package ru.ralveno.statements.ui.superratestatement

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.data.models.Statements
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.statements.AvailableDocumentsResponse
import ru.ralveno.statements.R
import ru.ralveno.statements.databinding.FragmentSuperRateStatementBinding
import ru.ralveno.statements.ui.dialogs.EmailTooltipBottomSheetDialog
import ru.ralveno.statements.ui.dialogs.StatementItemPickerBottomSheetDialog
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.argument
import ru.ralveno.utils.extensions.finishActivity
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setStatusBar
import ru.ralveno.utils.extensions.show

class SuperRateStatementFragment : BaseMvvmFragment<FragmentSuperRateStatementBinding>(
    FragmentSuperRateStatementBinding::inflate
) {

    override val viewModel: SuperRateStatementViewModel by viewModel()

    /**
     * Set only by showProduct, so it stays null until a ShowProduct state with a non-null
     * container arrives; while null, requestStatement sends nothing.
     */
    private var selectedContract: BaseContractContainer<*>? = null

    private val routing: Routing by inject()

    /**
     * Read under the same key buildArguments writes; when the caller gave no response the key is
     * missing and the day limit hint stays hidden.
     */
    private val availableDocumentsResponse by argument<AvailableDocumentsResponse?>("availableDocumentsResponseKey")

    companion object {

        fun instantiate(extras: Bundle?): Fragment {
            return SuperRateStatementFragment().apply {
                // A null extras becomes an empty Bundle, so arguments is never null for this
                // fragment.
                arguments = extras ?: Bundle()
            }
        }

        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment = SuperRateStatementFragment.instantiate(bundle)

        fun buildArguments(accountKey: AccountKey?, availableDocumentsResponse: AvailableDocumentsResponse?) = Bundle().apply {
            putParcelable("account_key", accountKey)
            // The response is stored only when non-null, so a missing key is how "no response"
            // reaches the fragment.
            availableDocumentsResponse?.let {
                putParcelable("availableDocumentsResponseKey", it)
            }
        }
    }


    // region Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBar(StatusBarType.STATUS_BAR_LIGHT)

        binding.picker.setDebouncedClickListener {
            viewModel.showProducts()
        }

        binding.submitButton.setDebouncedClickListener {
            requestStatement()
        }

        // The checkbox has already toggled when this listener runs, so isChecked is the new value.
        binding.checkBox.setOnClickListener {
            viewModel.setSendToChat(binding.checkBox.isChecked)
        }

        binding.textSendToChat.setDebouncedClickListener {
            // Tapping the text flips the checkbox by hand and reports the result, keeping the view
            // model in step with the box either way.
            binding.checkBox.isChecked = !binding.checkBox.isChecked
            viewModel.setSendToChat(binding.checkBox.isChecked)
        }

        showDayLimit()

        observeData()

        // Product loading is requested only after the state observer has been attached in
        // observeData.
        viewModel.loadProduct()
    }

    override fun onResume() {
        super.onResume()
        // Short info is requested on every resume, not only when the view is first created.
        viewModel.loadShortInfo()
    }

    private fun observeData() {
        viewModel.getViewData().observe(viewLifecycleOwner) { viewState ->
            renderState(viewState)
        }
    }
    // endregion

    // region Utils
    private fun requestStatement() {
        // Sends the contract id together with the text now shown in hint, which showEmailConfirmed
        // fills with the email.
        selectedContract?.let { accountContainer ->
            viewModel.requestCertificate(accountContainer.contractId, binding.hint.text.toString())
        }
    }

    private fun showDayLimit() {
        // Takes the first available document with code "ACCOUNT_STATEMENT"; if there is none, or
        // it has no day limit, the helper text is hidden.
        val code = availableDocumentsResponse?.availableDocuments?.find { it.code == "ACCOUNT_STATEMENT" }

        val dayLimit = code?.orderLimitCount?.dayLimit

        binding.helperText.isVisible = dayLimit != null

        if (dayLimit != null) {
            // The limit is passed as both quantity and format argument: with dayLimit 3 the plural
            // form for 3 is chosen and "3" is inserted into it, then wrapped by day_limit_hint.
            val plurals = resources.getQuantityString(R.plurals.day_limit_count, dayLimit, dayLimit)
            binding.helperText.text = getString(R.string.day_limit_hint, plurals)
        }
    }

    private fun renderState(viewState: SuperRateStatementViewState) {
        when (viewState) {
            is SuperRateStatementViewState.EmailNotConfirmed -> {
                showEmailNotConfirmed()
            }

            is SuperRateStatementViewState.EmailConfirmed -> {
                showEmailConfirmed(viewState.email)
            }

            is SuperRateStatementViewState.ShowProducts -> {
                showProducts(viewState.list, viewState.selectedProduct)
            }

            is SuperRateStatementViewState.ShowProduct -> {

                // A ShowProduct state with a null container is ignored, leaving the previous
                // selection and picker text as they were.
                viewState.container?.let {
                    showProduct(it, viewState.canBeChanged)
                }
            }

            is SuperRateStatementViewState.ShowSuperRateStatementFinal -> {
                routing.finalStatement(
                    email = viewState.email,
                    statementType = Statements.SUPERRATE,
                    copyInChatDeeplink = viewState.copyInChatDeeplink,
                    resultScreenConfiguration = viewState.resultScreenConfiguration,
                )
                // The final screen is opened first, then this activity is finished.
                finishActivity()
            }

            is SuperRateStatementViewState.ShowError -> {
                val titleMessage = viewState.error.toTitleMessage(requireContext())
                routing.genericError(
                    message = titleMessage?.message,
                    title = titleMessage?.title
                ) {
                    // Retrying reruns the request with whatever contract and hint text are current
                    // at that moment.
                    requestStatement()
                }
            }

            is SuperRateStatementViewState.Close -> {
                finishActivity()
            }
        }
    }

    private fun showEmailNotConfirmed(){

        binding.emailContainer.hide()

        binding.label.text = Html.fromHtml(getString(R.string.email_not_confirmed_disclaimer))
        // Tapping the disclaimer label asks the view model to go back.
        binding.label.setDebouncedClickListener {
            viewModel.goBack()
        }
        binding.disclaimer.show()

        // Submitting is blocked while the email is unconfirmed; showEmailConfirmed enables it
        // again.
        binding.submitButton.isEnabled = false
    }

    private fun showEmailConfirmed(email: String){

        binding.disclaimer.hide()

        binding.hint.text = email
        // The listener is set again on each EmailConfirmed state, so the tooltip always shows the
        // latest email.
        binding.tooltip.setDebouncedClickListener {
            EmailTooltipBottomSheetDialog(email)
                .show(
                    childFragmentManager,
                    EmailTooltipBottomSheetDialog::class.java.simpleName
                )
        }
        binding.emailContainer.show()

        binding.submitButton.isEnabled = true
    }

    private fun showProducts(list: List<BaseContractContainer<*>>, selectedProduct: BaseContractContainer<*>?) {
        val title = resources.getString(R.string.product_picker_title)
        val buttonTitle = resources.getString(ru.ralveno.coreui.R.string.picker_button_title)
        StatementItemPickerBottomSheetDialog.create(
            title = title,
            buttonText = buttonTitle,
            list = list,
            selectedProduct = selectedProduct
        ) { itemSelected ->

            itemSelected?.let {
                // A null pick is ignored; the second argument is true only for lists of two or
                // more products, e.g. 2 items gives true, 1 gives false.
                viewModel.selectProduct(it, list.size > 1)
            }
        }
            .show(childFragmentManager, StatementItemPickerBottomSheetDialog::class.java.simpleName)
    }

    private fun showProduct(product: BaseContractContainer<*>, canBeChanged: Boolean) = with(binding) {
        selectedContract = product
        // When canBeChanged is false the picker is neither clickable nor enabled, so tapping it no
        // longer calls showProducts.
        picker.isClickable = canBeChanged
        picker.isEnabled = canBeChanged
        picker.setText(product.displayName)
        picker.binding.cardContainer.show()
        picker.binding.cardIcon.show()
        // The card container and icon are shown before the product's SVG is loaded into the icon.
        IconUtils.loadProductSvg(picker.binding.cardIcon, product.imageName)
    }
    // endregion

}
