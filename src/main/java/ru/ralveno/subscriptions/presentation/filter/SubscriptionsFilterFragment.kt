/*
 * Shows an Android screen for editing subscription filter settings: amount range, date period,
 * merchant and product. It hands the result back to the caller as a fragment result. Settings
 * arrive in the arguments bundle and reach the view model through Koin parameters. Widget
 * listeners push every edit into the view model. Its state LiveData is redrawn into the widgets by
 * renderViewState, and its route events open pickers, show an error, or post the result and leave.
 * onViewCreated must assign all lateinit views before attaching listeners and observers, since
 * both paths read those fields.
 */
package ru.ralveno.subscriptions.presentation.filter

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResult
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.subscriptions.R
import ru.ralveno.subscriptions.databinding.SsFragmentSubscriptionsFilterBinding
import ru.ralveno.subscriptions.domain.models.filter.SubscriptionsFilterSettings
import ru.ralveno.subscriptions.presentation.base.BaseSubscriptionFragment
import ru.ralveno.subscriptions.presentation.filter.merchant.SubscriptionMerchantsFilterBottomSheetFragment
import ru.ralveno.subscriptions.presentation.filter.models.SubscriptionsFilterMerchantUiState
import ru.ralveno.subscriptions.presentation.filter.models.SubscriptionsFilterProductUiState
import ru.ralveno.subscriptions.presentation.filter.models.SubscriptionsFilterRouteState
import ru.ralveno.subscriptions.presentation.filter.models.SubscriptionsFilterUiState
import ru.ralveno.subscriptions.presentation.models.MerchantUiItem
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.dialogs.ItemPickerBottomSheetDialog
import ru.ralveno.ui.listeners.AfterTextChangeWatcher
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.widgets.common.MaskedEditText
import ru.ralveno.ui.widgets.controls.ControlView
import ru.ralveno.ui.widgets.picker.PickerView
import ru.ralveno.ui.widgets.textinput.TextInputView
import ru.ralveno.ui.widgets.textinput.TextInputViewCalendar
import ru.ralveno.ui.widgets.textinput.parseAmount
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.formatDate
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.showDialogFragment

class SubscriptionsFilterFragment : BaseSubscriptionFragment<SsFragmentSubscriptionsFilterBinding>(
    inflate = SsFragmentSubscriptionsFilterBinding::inflate
) {

    /**
     * Built lazily on first access, using the settings stored by createArguments. A missing key
     * gives null. On API 33 and above the typed getParcelable is used. Older versions cast with
     * as?, so a parcelable of another type becomes null instead of throwing.
     */
    override val subscriptionsViewModel: SubscriptionsFilterViewModel by viewModel {
        val bundle = requireArguments()
        val currentFilterSettings = if (bundle.containsKey("currentFilterSettings")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("currentFilterSettings", SubscriptionsFilterSettings::class.java)
            } else {
                bundle.getParcelable<Parcelable>("currentFilterSettings") as? SubscriptionsFilterSettings
            }
        } else {
            null
        }
        parametersOf(currentFilterSettings)
    }
    /**
     * Exposes the same view model instance through the base class property, so base logic and this
     * screen share one state.
     */
    override val viewModel: BaseViewModel get() = subscriptionsViewModel

    private val routing: Routing by inject()

    /**
     * These view fields are assigned only in onViewCreated; touching any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var calendarToDateView: TextInputViewCalendar
    private lateinit var calendarFromDateView: TextInputViewCalendar
    private lateinit var merchantsPickerView: PickerView
    private lateinit var negativeView: TextView
    private lateinit var scrollView: NestedScrollView

    private lateinit var productsPickerView: PickerView
    private lateinit var amountMinView: TextInputView
    private lateinit var amountMaxView: TextInputView
    private lateinit var allProductsCheckView: ControlView
    private lateinit var applyView: View

    private lateinit var layoutView: ConstraintLayout

    private fun onNegativeClick() {
        subscriptionsViewModel.onBackPressed()
    }

    private fun onApplyClick() {
        subscriptionsViewModel.onApplyClicked()
    }

    private fun onMerchantsClick() {
        subscriptionsViewModel.requestMerchants()
    }

    private fun onProductsClick() {
        subscriptionsViewModel.routeToProducts()
    }

    /**
     * The sheet gets the merchant data from the route event plus a callback; onMerchantSelected
     * then passes the chosen id, or null when no item comes back.
     */
    private fun showMerchantsPicker(routeState: SubscriptionsFilterRouteState.ToSelectMerchants) {
        SubscriptionMerchantsFilterBottomSheetFragment.newInstance(
            routeState.data,
            ::onMerchantSelected
        ).showDialogFragment(childFragmentManager)
    }

    private fun onMerchantSelected(item: MerchantUiItem?) {
        subscriptionsViewModel.selectMerchant(item?.id)
    }

    /**
     * The picked item is the callback's receiver, so it is forwarded as this to onContractSelected
     * and on to the view model.
     */
    private fun showProductPicker(routeState: SubscriptionsFilterRouteState.ToSelectProduct) {

        ItemPickerBottomSheetDialog.newInstance(
            title = getString(R.string.ss_product_select_title),
            buttonText = getString(R.string.ss_product_select_msg),
            list = routeState.products,
            selectedProduct = routeState.selectedProduct
        ) { onContractSelected(this) }
            .showDialogFragment(childFragmentManager)
    }

    private fun onContractSelected(pickedItem: BaseContractContainer<*>?) {
        subscriptionsViewModel.selectProduct(pickedItem)
    }

    private fun observeRouteState() {

        // Observed with viewLifecycleOwner so the observer is dropped when the view is destroyed
        // and pickers are never shown on a dead view.
        subscriptionsViewModel.routeEvents.observe(viewLifecycleOwner) { routeState ->

            when (routeState) {
                is SubscriptionsFilterRouteState.ToSelectMerchants -> {
                    showMerchantsPicker(routeState)
                }

                is SubscriptionsFilterRouteState.ToSelectProduct -> {
                    showProductPicker(routeState)
                }

                is SubscriptionsFilterRouteState.ToResult -> {
                    // The caller must listen on request key "savedStateFilterSettings" and read
                    // "filtersData". The result is set before leaving so it is waiting when the
                    // caller resumes.
                    setFragmentResult(
                        requestKey = "savedStateFilterSettings",
                        result = bundleOf("filtersData" to routeState.value)
                    )
                    // Leaves this screen after the result is posted; if the fragment is detached
                    // and activity is null, nothing happens.
                    activity?.onBackPressed()
                }

                is SubscriptionsFilterRouteState.Error -> {

                    // Retry reruns the action carried by the error event; when repeatAction is
                    // null the retry button does nothing.
                    routing.genericError(
                        childFragmentManager = this.childFragmentManager,
                        onRetryAction = {
                            routeState.repeatAction?.invoke()
                        }
                    )
                }
            }
        }
    }

    private fun renderViewState(viewState: SubscriptionsFilterUiState) {

        // The left button reads "clear" while the filter equals its default state and "cancel"
        // once something differs.
        negativeView.text =
            when (viewState.isDefault) {
                true -> getString(R.string.ss_base_filter_clear_action)
                else -> getString(R.string.ss_base_filter_cancel_action)
            }

        // Holds the amount currently typed, parsed the same way the text watcher parses it; blank
        // text gives null.
        val isMinSumChanged = amountMinView.editText.text.toString().takeIf(String::isNotBlank)?.let {
            it.parseAmount()
        }
        val isMaxSumChanged = amountMaxView.editText.text.toString().takeIf(String::isNotBlank)?.let {
            it.parseAmount()
        }

        // Text is rewritten only when state and field disagree. setText fires the watcher at 294,
        // which would push the value back and reset the cursor on every keystroke. Example: user
        // types "150", state holds 150, so the field is left alone.
        if (viewState.amountMin?.value != isMinSumChanged) {
            amountMinView.editText.setText(viewState.amountMin?.value?.toString().orEmpty())
        }
        // Errors are applied on every render, so a null error clears a previous message.
        amountMinView.setError(viewState.amountMin?.error)

        if (viewState.amountMax?.value != isMaxSumChanged) {
            amountMaxView.editText.setText(viewState.amountMax?.value?.toString().orEmpty())
        }
        amountMaxView.setError(viewState.amountMax?.error)

        // Shows the selected merchant's name, otherwise the placeholder prompt.
        merchantsPickerView.setText(
            if (viewState.merchant is SubscriptionsFilterMerchantUiState.Selected) {
                viewState.merchant.merchant.name
            } else {
                getString(R.string.ss_picker_selecting_merchant)
            }
        )

        allProductsCheckView.setChecked(viewState.isSelectAllProducts)

        // Checking "all products" disables the single product picker; the else branch below may
        // disable it again regardless.
        productsPickerView.setEnabled(viewState.isSelectAllProducts.not())
        viewState.product.let {
            // For a selected product the icon is loaded from its image name, or cleared when there
            // is none. The label is the display name, and the text is availableLimitAmount,
            // falling back to amount.
            if (it is SubscriptionsFilterProductUiState.Selected) {
                productsPickerView.setStartIconVisibility(true)
                val imageName = it.product.imageName
                if (imageName != null) {
                    IconUtils.loadProductSvg(productsPickerView.binding.cardIcon, imageName)
                } else {
                    productsPickerView.binding.cardIcon.setImageDrawable(null)
                }
                productsPickerView.setLabel(it.product.displayName)
                productsPickerView.setText(
                    MoneyUtils.MoneyStringBuilder()
                        .setMoney(it.product.availableLimitAmount ?: it.product.amount)
                        .build().toString()
                )
            } else {
                // With no product selected the picker is disabled even when the all-products box
                // is unchecked, and its icon, label and text are cleared.
                productsPickerView.setEnabled(false)
                productsPickerView.setStartIcon(null)
                productsPickerView.setLabel(null)
                productsPickerView.setText(null)
            }
        }

        // Dates are formatted as dd.MM.yyyy to match the input mask set in onViewCreated; a null
        // value passes null to setDate.
        calendarFromDateView.setDate(viewState.periodFrom.value?.formatDate("dd.MM.yyyy"))
        calendarToDateView.setDate(viewState.periodTo.value?.formatDate("dd.MM.yyyy"))

        calendarFromDateView.setError(viewState.periodFrom.error)
        calendarToDateView.setError(viewState.periodTo.error)
    }

    private fun subscribeViewState() {
        subscriptionsViewModel.state.observe(viewLifecycleOwner) {
            renderViewState(it)
        }
    }

    /**
     * Binding fields are copied into the lateinit views first, then listeners are attached, and
     * observers are registered last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            calendarToDateView = date2
            calendarFromDateView = date1

            merchantsPickerView = picker1

            negativeView = negative
            scrollView = scroll

            productsPickerView = picker2

            amountMinView = sum1
            amountMaxView = sum2
            allProductsCheckView = productsCheck

            applyView = apply
            layoutView = layout
        }

        negativeView.setDebouncedClickListener {
            onNegativeClick()
        }

        applyView.setDebouncedClickListener {
            onApplyClick()
        }

        // Forwards the checkbox to the view model; the rendered state then toggles the products
        // picker.
        allProductsCheckView.setOnCheckedChangeListener(object : ControlView.OnCheckedChangeListener {
            override fun onCheckedChanged(view: ControlView, isChecked: Boolean) {
                subscriptionsViewModel.setAllEnabled(isChecked)
            }
        })

        (calendarToDateView.editText as MaskedEditText).apply {
            // Casts the editor to MaskedEditText, which throws if the layout supplies another
            // type. The mask of two, two and four digits yields the dd.MM.yyyy text that
            // renderViewState writes.
            setInputType(InputType.TYPE_CLASS_DATETIME)
            this.setMask(
                inputMask = "[00].[00].[0000]",
                setMaskedHint = false
            )
        }
        (calendarFromDateView.editText as MaskedEditText).apply {
            setInputType(InputType.TYPE_CLASS_DATETIME)
            this.setMask(
                inputMask = "[00].[00].[0000]",
                setMaskedHint = false
            )
        }

        // Raw date text is sent on every change, including partial input; parsing and validation
        // happen in the view model.
        calendarFromDateView.addTextWatcher2(object : AfterTextChangeWatcher() {
            override fun afterTextChanged(s: Editable) {
                subscriptionsViewModel.setFromDate(s.toString())
            }
        })
        calendarToDateView.addTextWatcher2(object : AfterTextChangeWatcher() {
            override fun afterTextChanged(s: Editable) {
                subscriptionsViewModel.setToDate(s.toString())
            }
        })

        // Numeric keyboard with the signed flag, so a minus sign can be entered.
        amountMinView.editText.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED)
        amountMaxView.editText.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED)

        // Each edit is parsed with parseAmount and sent at once; the render step compares against
        // the same parse to avoid rewriting the field.
        amountMinView.addTextWatcher(object : AfterTextChangeWatcher() {
            override fun afterTextChanged(s: Editable) {
                subscriptionsViewModel.setFromAmount(s.toString().parseAmount())
            }
        })
        amountMaxView.addTextWatcher(object : AfterTextChangeWatcher() {
            override fun afterTextChanged(s: Editable) {
                subscriptionsViewModel.setToAmount(s.toString().parseAmount())
            }
        })

        merchantsPickerView.setDebouncedClickListener {
            onMerchantsClick()
        }
        productsPickerView.setDebouncedClickListener {
            onProductsClick()
        }

        // Observers are attached after every view is assigned. LiveData delivers its latest value
        // once the view lifecycle is started, so the first render always finds initialized fields.
        subscribeViewState()
        observeRouteState()
    }

    companion object {

        /**
         * Stores the settings under the key the view model block reads; a null value gives a
         * present key with null content, which that block also turns into null.
         */
        fun createArguments(currentFilterSettings: SubscriptionsFilterSettings?): Bundle {
            return Bundle().apply {
                putParcelable("currentFilterSettings", currentFilterSettings)
            }
        }
    }
}
