package ru.ralveno.card_order.ui.card_address

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.card_order.databinding.FragmentCardAddressBinding
import ru.ralveno.card_order.ui.card_address.adapter.AddressSelectorAdapter
import ru.ralveno.data.models.AddressTypes
import ru.ralveno.data.models.OrderCardDetails
import ru.ralveno.data.models.ScenarioType
import ru.ralveno.data.models.card_order.CardTypes
import ru.ralveno.data.models.postbankdbo.model.common.AddressModel
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.setDebouncedClickListener

/**
 * The card's name and delivery address step of the card order (Routing.openCardAddressScreen), over its
 * view model and binding: the registration or living address, or another one picked from the suggestions.
 */
class CardAddressFragment : BaseMvvmFragment<FragmentCardAddressBinding>(FragmentCardAddressBinding::inflate) {

    companion object {
        @JvmStatic
        fun createFragment(bundle: Bundle): CardAddressFragment = CardAddressFragment().apply { arguments = bundle }

        fun createArguments(details: OrderCardDetails, order: Int?, keyId: String, cardType: CardTypes, scenarioType: ScenarioType?) =
            Bundle().apply {
                putParcelable("details", details)
                order?.let { putInt("order", it) }
                putString("keyId", keyId)
                putParcelable("cardType", cardType)
                putParcelable("scenarioType", scenarioType)
            }
    }

    private val details: OrderCardDetails? by BundleExtractorDelegate { thisRef: Fragment -> thisRef.arguments?.get("details") as? OrderCardDetails }
    private val order: Int? by BundleExtractorDelegate { thisRef: Fragment -> thisRef.arguments?.get("order") as? Int }
    private val keyId: String? by BundleExtractorDelegate { thisRef: Fragment -> thisRef.arguments?.getString("keyId") }
    private val cardType: CardTypes? by BundleExtractorDelegate { thisRef: Fragment -> thisRef.arguments?.get("cardType") as? CardTypes }
    private val scenarioType: ScenarioType? by BundleExtractorDelegate { thisRef: Fragment -> thisRef.arguments?.get("scenarioType") as? ScenarioType }

    override val viewModel: CardAddressViewModel by viewModel()

    private val routing: Routing by inject()

    private var addressType: AddressTypes? = AddressTypes.REGISTRATION

    private var filled = false

    private val adapter = AddressSelectorAdapter { address ->
        binding.addressInput.setText(address.addressValue)
        viewModel.selectSuggestion(address.addressValue.orEmpty())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setBackNavigation(requireActivity())
            recyclerView.adapter = adapter
            firstRadioButton.setOnClickListener { choose(AddressTypes.REGISTRATION, AddressModel.registrationAddress()) }
            secondRadioButton.setOnClickListener { choose(AddressTypes.LIVING, AddressModel.livingAddress()) }
            thirdRadioButton.setOnClickListener { addressType = AddressTypes.OTHER; viewModel.confirmSelectedAddress() }
            addressInput.doAfterTextChanged { viewModel.onQueryChanged(it) }
            cardNumberInput.editText.doAfterTextChanged { text -> if (cardNumberInput.editText.hasFocus()) viewModel.changeName(text.toString()) }
            submitButton.setDebouncedClickListener {
                if (scenarioType is ScenarioType.CardReissue) viewModel.createApplication()
                else viewModel.proceed(addressType, order, details, keyId, cardType)
            }
        }
        viewModel.viewData.observe(viewLifecycleOwner, ::handleState)
        viewModel.buttonEnabled.observe(viewLifecycleOwner) { binding.submitButton.isEnabled = it }
        viewModel.subscribeToSuggestions()
        binding.firstRadioButton.isChecked = true
    }

    /** The form is filled once the view's observers are active, as each state replaces the one before. */
    override fun onResume() {
        super.onResume()
        if (filled) return
        filled = true
        viewModel.setup(cardType, scenarioType)
        viewModel.prefillName()
    }

    private fun choose(type: AddressTypes, address: AddressModel) {
        addressType = type
        viewModel.selectAddress(address)
    }

    private fun handleState(state: Any) {
        when (state) {
            is SetInformation -> with(binding) {
                titleView.text = state.clientName
                firstRadioButton.text = state.livingAddress.first
                captionView.text = state.buttonTitle
            }
            is OnFirstNameChanged -> state.name?.let { binding.cardNumberInput.editText.setText(it) }
            is OnMaxSymbolsValidation -> binding.errorView.text = if (state.overChanges) state.changedCount.toString() else null
            is OnAddressChosen -> binding.labelView.text = state.addressValue
            is SetAddresses -> adapter.setAddresses(state.addresses)
            is GoToFinalScreen -> routing.orderCardScenarioFinal(keyId, state.cardType, details, null, order, false, state.scenarioType)
            is Error -> routing.genericError()
            DefaultError -> routing.genericError()
        }
    }
}
