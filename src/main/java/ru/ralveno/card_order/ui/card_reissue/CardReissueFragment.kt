/*
 * Shows the card reissue screen and routes the user onward from it. Arguments built by
 * createArguments give the view model a card id and a ReissueInfoModel. The view model pushes a
 * single state stream and separate availability and info-text streams, which the observers set up
 * in onViewCreated turn into radio groups, a card list and the submit button. User picks are sent
 * back to the view model, which is the only place a selection is kept. Navigation to confirmation,
 * final or error screens goes through Routing.
 */
package ru.ralveno.card_order.ui.card_reissue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.card_order.R
import ru.ralveno.card_order.databinding.FragmentCardReissueBinding
import ru.ralveno.card_order.ui.card_reissue.adapter.reissue_card_adapter.ReissueCardsAdapter
import ru.ralveno.card_order.ui.card_reissue.dialog.AboutCardBottomSheetDialog
import ru.ralveno.card_order.ui.card_reissue.dialog.ReasonPickerBottomSheetDialog
import ru.ralveno.card_order.ui.card_type.AboutTypesBottomSheetDialog
import ru.ralveno.data.models.AdditionalControl
import ru.ralveno.data.models.ButtonClick
import ru.ralveno.data.models.Icons
import ru.ralveno.data.models.OrderResponseType
import ru.ralveno.data.models.Title
import ru.ralveno.data.models.card_order.AvailableCard
import ru.ralveno.data.models.card_order.CardTypes
import ru.ralveno.data.models.card_order.PaymentSystem
import ru.ralveno.data.models.card_order.ReissueAvailability
import ru.ralveno.data.models.card_order.ReissueCardType
import ru.ralveno.data.models.card_order.ReissueInfoModel
import ru.ralveno.data.models.card_order.ReissueReason
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setStatusBar
import ru.ralveno.utils.extensions.visible

internal class CardReissueFragment :
    BaseMvvmFragment<FragmentCardReissueBinding>(
        inflate = FragmentCardReissueBinding::inflate
    ) {
    // Fails if the argument is missing or holds a value of another type
    private val reissueInfo: ReissueInfoModel by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(REISSUE_INFO_ARG)
        // A value of the wrong type fails here with a message naming the key; a null value passes
        // this check and fails on the cast below instead.
        if (value != null && value !is ReissueInfoModel) {
            throw ClassCastException("Property $REISSUE_INFO_ARG has different class type")
        }
        value as ReissueInfoModel
    }

    /**
     * Read lazily on first access, so the arguments must already be set by then; a missing or
     * non-String value throws just as for reissueInfo.
     */
    private val cardUuid: String by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(CARD_UUID)
        if (value != null && value !is String) {
            throw ClassCastException("Property $CARD_UUID has different class type")
        }
        value as String
    }

    private val routing by inject<Routing>()
    /**
     * The view model is built on first use with the card id and reissue info from the arguments,
     * so both delegates above are read at that moment.
     */
    override val viewModel: CardReissueViewModel by viewModel { parametersOf(cardUuid, reissueInfo) }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is told to reload after the fragment itself has been torn down.
        viewModel.reload()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        setStatusBar(StatusBarType.STATUS_BAR_LIGHT)
        // The view model sets its screen state before any observer is attached, and the toolbar
        // starts from the default card type before any state arrives.
        viewModel.setScreenState()
        updateToolbarProgress(reissueInfo.defaultCardType)
        // The reason label has to be filled before the first state is rendered, so a reason
        // already held by the view model shows at once.
        initReasonLabel()
        observeData()
        observeAvailability()
        observeStartInfo()
    }

    private fun observeStartInfo() {
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed, even
        // if the fragment instance stays.
        viewModel.getInfoText().observe(viewLifecycleOwner) { setStartInfo(it) }
    }

    private fun setStartInfo(startInfoText: String?) {
        // A null text leaves the subtitle as it was.
        startInfoText?.run {
            binding.subtitleView.text = this
        }
    }

    private fun observeAvailability() {
        viewModel.getReissueAvailability().observe(viewLifecycleOwner) { applyAvailability(reissueAvailability = it) }
    }

    private fun observeData() {
        viewModel.getViewData().observe(viewLifecycleOwner) { renderState(state = it) }
    }

    private fun updateToolbarProgress(cardType: CardTypes?) {
        binding.toolbar.let {
            activity?.let { fragmentActivity -> it.setBackNavigation(fragmentActivity) }
            it.setStartIconColor(R.color.m)
            // PLASTIC sets the progress to 25 on a 0 to 100 scale; any other type, null included,
            // sets it to 50.
            if (cardType == CardTypes.PLASTIC) {
                it.updateProgress(25, 0, 100)
            } else {
                it.updateProgress(50, 0, 100)
            }
        }
    }

    private fun renderState(state: CardReissueViewState) {
        // Each state kind maps to exactly one UI action or route; SetButtonParams reuses the same
        // handler as the availability stream.
        when (state) {
            is SetInformation -> renderSetInformation(setInformation = state)
            is Error -> {
                with(state) {
                    showErrorScreen(
                        headerText = headerText,
                        secondaryText = secondaryText,
                        buttonName = buttonName,
                        secondaryButtonAction = secondaryButtonAction,
                        secondaryButtonName = secondaryButtonName
                    )
                }
            }

            is SetButtonParams -> applyAvailability(reissueAvailability = state.reissueAvailability)
            is UpdateCardsList -> state.run {
                updateCardsList(
                    listCards = listAvailableCards,
                    paymentSystem = paymentSystem,
                    cardType = cardType,
                    showCardsList = showReissueCardsList
                )
            }

            is OpenDeliveryTypeFragment ->
                with(state) {
                    routing.reissueCardConfirm(
                        reissueInfoModel,
                        uuid,
                        commission,
                        selectedReason,
                        selectedCardType,
                        selectedCard,
                        selectedPaySystem
                    )
                }

            is GoToFinalScreen -> {
                routing.orderCardScenarioFinal(
                    cardType = state.cardType,
                    details = null,
                    additionalCard = false,
                    scenarioType = state.scenarioType
                )
            }

            DefaultError -> {
                // An unspecific error does not show an error screen; it just ends the whole flow.
                routing.closeFlow()
            }
        }
    }

    private fun setupReasonClick(listReissueReasons: List<ReissueReason>) {
        // A fresh dialog is built on each tap, preselected with the reason the view model
        // currently holds. Calling this again replaces the click listener, so the newest reason
        // list is used.
        binding.pickerView.setDebouncedClickListener {
            ReasonPickerBottomSheetDialog
                .newInstance(
                    title = resources.getString(R.string.i),
                    list = listReissueReasons,
                    selectedReason = viewModel.getSelectedReissueReason()
                ) { reissueReason ->
                    applyReissueReason(reason = reissueReason)
                }
                .show(
                    childFragmentManager,
                    ReasonPickerBottomSheetDialog::class.java.simpleName
                )
        }
    }

    private fun renderSetInformation(setInformation: SetInformation) {
        setInformation.startInfoText?.let { binding.subtitleView.text = it }
        // Payment systems and card types are laid out before the card list, so the radio groups
        // show before the cards.
        setupPaymentSystems(listPaymentSystem = setInformation.listPaymentSystem)
        setupCardTypes(listCardTypes = setInformation.listCardTypes)
        // The cards are tagged with the default payment system, or the first one if the default is absent;
        // with an empty list they get an empty name.
        updateCardsList(
            listCards = setInformation.listAvailableCards,
            paymentSystem = setInformation.listPaymentSystem.firstOrNull { it.code == reissueInfo.defaultPaymentSystem }
                ?: setInformation.listPaymentSystem.firstOrNull(),
            cardType = viewModel.getCardType(),
            showCardsList = setInformation.showReissueCardsList
        )
        // The reason list is bound last, after the cards.
        setupReasonClick(listReissueReasons = setInformation.listReissueReasons)
    }

    private fun updateCardsList(
        listCards: List<AvailableCard>,
        paymentSystem: PaymentSystem?,
        cardType: CardTypes?,
        showCardsList: Boolean
    ) {
        updateToolbarProgress(cardType = cardType)
        // A new adapter is created on every call, so earlier scroll position and selection in the
        // list are dropped.
        val adapter = ReissueCardsAdapter(
            onCardClick = { viewModel.selectCard(card = it) },
            onTooltipClick = { showBenefitsDialog(availableCard = it) }
        )
        binding.run {
            // The title and the list are shown or hidden together, but the list is filled either
            // way.
            titleView.isVisible = showCardsList
            recyclerView.isVisible = showCardsList
            recyclerView.adapter = adapter
        }
        // Cards are changed in place on the objects the caller passed in. With one card it gets
        // the payment system name and no select button. With two or more, each card gets the name
        // and a select button. An empty list is left untouched.
        when (listCards.size) {
            1 -> {
                for (card in listCards) {
                    card.selectedPaymentSystem = paymentSystem?.name.orEmpty()
                    card.showSelectButton = false
                }
            }
            else -> {
                if (listCards.size > 1) {
                    for (card in listCards) {
                        card.selectedPaymentSystem = paymentSystem?.name.orEmpty()
                        card.showSelectButton = true
                    }
                }
            }
        }
        // The first card becomes the current item; for an empty list that is null.
        adapter.submitCards(
            list = listCards,
            currentItem = listCards.firstOrNull()
        )
    }

    private fun setupCardTypes(listCardTypes: List<ReissueCardType>) {
        when {
            // A group is shown only when there is a real choice. With one type or none, both the
            // group and its caption are hidden.
            listCardTypes.size > 1 -> {
                binding.optionGroup.apply {
                    visible()
                    // Old buttons are removed first, so a repeated SetInformation does not add a
                    // second set.
                    removeAllViews()
                }
                for (item in listCardTypes) {
                    binding.optionGroup.addView(createCardTypeButton(type = item))
                }
            }

            else -> {
                binding.optionGroup.gone()
                binding.captionView.gone()
            }
        }
    }

    private fun setupPaymentSystems(listPaymentSystem: List<PaymentSystem>) {
        when {
            // As with card types, a single payment system or none hides both the group and its
            // info view.
            listPaymentSystem.size > 1 -> {
                binding.detailGroup.apply {
                    visible()
                    removeAllViews()
                }
                for (item in listPaymentSystem) {
                    binding.detailGroup.addView(
                        createPaymentSystemButton(paymentSystem = item)
                    )
                }
            }

            else -> {
                binding.infoView.gone()
                binding.detailGroup.gone()
            }
        }
    }

    private fun createCardTypeButton(type: ReissueCardType) = (
        LayoutInflater.from(context).inflate(
            R.layout.w,
            binding.detailGroup,
            false
        ) as RadioButton
        ).apply {
        id = View.generateViewId()
        // The checked state is set before the listener is attached, so marking the default card
        // type does not send an update to the view model.
        isChecked = type.code == reissueInfo.defaultCardType
        text = type.name
        setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.updateCardsList(cardType = type)
            }
        }
    }

    private fun createPaymentSystemButton(paymentSystem: PaymentSystem) = (
        LayoutInflater.from(context).inflate(
            R.layout.w,
            binding.detailGroup,
            false
        ) as RadioButton
        ).apply {
        id = View.generateViewId()
        // The default payment system is checked here without notifying the view model, since the
        // listener is added afterwards.
        isChecked = paymentSystem.code == reissueInfo.defaultPaymentSystem
        text = paymentSystem.name
        setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.setPaymentSystem(paymentSystem = paymentSystem)
            }
        }
    }

    private fun applyAvailability(reissueAvailability: ReissueAvailability) {
        // The button is enabled only when reissue is available; the title and click listener are
        // still set in both branches.
        binding.submitButton.isEnabled = reissueAvailability.reissueAvailable
        if (reissueAvailability.reissueAvailable) {
            reissueAvailability.reissueCommission?.let {
                binding.submitButton.setTitle(
                    if (it.toInt() == 0) {
                        "" + getString(R.string.k, "бесплатный")
                    } else {
                        getString(R.string.k, it.toInt().toString()) + " " + MoneyUtils.getCurrencySymbol("RUB")
                    }
                )
            }
        } else {
            // When reissue is unavailable the title is cleared. The error screen opens only if the
            // availability holds a description for it.
            binding.submitButton.setTitle("")
            reissueAvailability.errorScreenDescription?.let {
                showErrorScreen(
                    headerText = it.headerText,
                    secondaryText = it.secondaryText,
                    buttonName = it.buttonName,
                    secondaryButtonAction = it.secondaryButton.action,
                    secondaryButtonName = it.secondaryButton.secondaryButtonName
                )
            }
        }
        // The listener is set anew on every availability update, replacing the previous one.
        binding.submitButton.setDebouncedClickListener {
            viewModel.submit()
        }
    }

    private fun showErrorScreen(
        headerText: String,
        secondaryText: String,
        buttonName: String,
        secondaryButtonAction: String,
        secondaryButtonName: String
    ) {
        // Only "goToMap" and "retry" get an icon; any other action gives a secondary control
        // without one.
        val icon = when (secondaryButtonAction) {
            "goToMap" -> Icons.GEOLOCATION.key
            "retry" -> Icons.REPEAT.key
            else -> null
        }
        // The main button of the error screen is fixed to the dashboard click key. The secondary
        // button text and action from the caller go into a single AdditionalControl.
        val errorContent = OrderResponseType(
            R.drawable.m,
            headerText,
            listOf(Title(0, secondaryText)),
            R.color.h,
            buttonName,
            ButtonClick.DASHBOARD.key,
            null,
            listOf(
                AdditionalControl(
                    0,
                    icon,
                    secondaryButtonName,
                    secondaryButtonAction
                )
            )
        )
        routing.orderCardScenarioResponse(null, errorContent, null)
    }

    private fun applyReissueReason(reason: ReissueReason?) {
        // A null reason changes neither the label nor the view model's selection.
        reason?.let {
            binding.pickerView.setLabel(
                label = it.reasonDescription
            )
            // The label is updated before the view model hears about the reason, so the label
            // shows the pick even if the view model rejects it.
            viewModel.selectReason(reason = reason)
        }
    }

    private fun initReasonLabel() {
        binding.pickerView.apply {
            setMainTextColor(color = R.color.a)
            // With no reason selected yet the label is empty.
            setLabel(
                label = viewModel.getSelectedReissueReason()?.reasonDescription.orEmpty()
            )
        }
    }

    private fun showBenefitsDialog(
        availableCard: AvailableCard
    ) {
        // Cards without a benefits description open no dialog. Benefits are sorted by their order
        // field and only the first four are shown.
        availableCard.benefitsDescription?.let {
            AboutCardBottomSheetDialog
                .newInstance(
                    title = availableCard.productName,
                    description = it.description,
                    listBenefits = it.benefitsList?.sortedBy { benefit -> benefit.order }?.take(n = 4),
                    footerInfo = it.footerInformation
                )
                .show(
                    childFragmentManager,
                    AboutTypesBottomSheetDialog::class.java.simpleName
                )
        }
    }

    companion object {
        private const val REISSUE_INFO_ARG = "reissueInfo"
        private const val CARD_UUID = "cardUuid"

        @JvmStatic
        fun createFragment(bundle: Bundle): CardReissueFragment = CardReissueFragment.newInstance(bundle = bundle)

        fun newInstance(bundle: Bundle) =
            CardReissueFragment().apply {
                arguments = bundle
            }

        fun createArguments(reissueInfoModel: ReissueInfoModel, uuid: String) =
            Bundle().apply {
                // These keys are the ones the two argument delegates read with get, so the types
                // written here must match theirs.
                putParcelable(REISSUE_INFO_ARG, reissueInfoModel)
                putString(CARD_UUID, uuid)
            }
    }
}
