/*
 * Shows the result screen of a card-order flow, with its status icon, title, message lines and
 * action buttons. The data comes from an OrderResponseType, an optional MakeOrderResponse, a
 * scenario type and a product type held in the fragment's arguments. A server screen
 * configuration, when present, supplies the header and message text; otherwise the response type
 * supplies them. Clicks and tokenization steps go to ResponseViewModel. Its view states come back
 * through observeData and are dispatched in handleViewState to routing, dialogs or the payment
 * repository. createArguments and createFragment build the bundle under the same keys the
 * delegates read.
 */
package ru.ralveno.card_order.ui.response

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.card_order.R
import ru.ralveno.card_order.databinding.FragmentResponseBinding
import ru.ralveno.card_order.ui.response.adapter.ActionButtonAdapter
import ru.ralveno.card_order.ui.response.model.TokenizationWrapper
import ru.ralveno.data.models.AdditionalControl
import ru.ralveno.data.models.ButtonClick
import ru.ralveno.data.models.Icons
import ru.ralveno.data.models.MakeOrderResponse
import ru.ralveno.data.models.OrderResponseType
import ru.ralveno.data.models.ScenarioType
import ru.ralveno.data.models.Title
import ru.ralveno.data.repositories.MobilePaymentsRepository
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.visible
import ru.ralveno.utils.extensions.setVisible

class ResponseFragment :
    BaseMvvmFragment<FragmentResponseBinding>(FragmentResponseBinding::inflate) {

    /**
     * Required argument: the final cast rejects null, so a bundle without "type" fails on first
     * access. A value of another class fails earlier, with the ClassCastException.
     */
    private val order: OrderResponseType by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "type"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is OrderResponseType) {
            throw ClassCastException("Property $key has different class type")
        }
        value as OrderResponseType
    }

    /**
     * Optional, unlike order: a missing key yields null, and only a present value of the wrong
     * class throws.
     */
    private val scenarioType: ScenarioType? by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "scenario_type"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is ScenarioType) {
            throw ClassCastException("Property $key has different class type")
        }
        value
    }

    /**
     * When the "order" key holds a value, onViewCreated switches to the screen-configuration
     * branch.
     */
    private val makeOrderResponse: MakeOrderResponse? by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "order"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is MakeOrderResponse) {
            throw ClassCastException("Property $key has different class type")
        }
        value
    }

    private val productType: String? by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "productType"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is String) {
            throw ClassCastException("Property $key has different class type")
        }
        value
    }

    override val viewModel: ResponseViewModel by viewModel()
    private val routing by inject<Routing>()
    private val repository by inject<MobilePaymentsRepository>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // order is first read here, so a missing "type" argument fails as soon as the view is
            // created.
            statusImage.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    order.icon,
                    context?.theme
                )
            )

            val response = makeOrderResponse
            // With a server response, the header and titles come from its screenConfiguration and
            // order.title and subtitles are ignored. order.subtitleColor is still applied to the
            // message text.
            if (response != null) {
                titleText.text = response.screenConfiguration?.header
                titleText.visible()

                response.screenConfiguration?.titleList?.let { titles ->
                    val text = StringBuffer()
                    // Lines are sorted by their order field and each is followed by a newline. For
                    // example, titles "B" with order 2 and "A" with order 1 give "A\nB\n", which
                    // ends in a line break.
                    titles.sortedBy { it.order }.forEach {
                        text.append(it.title)
                        text.append("\n")
                    }
                    messageText.text = text.toString()
                    messageText.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            order.subtitleColor,
                            context?.theme
                        )
                    )
                    messageText.visible()
                }
            } else {
                // Without a server response, the title and message are set only when order
                // supplies them; otherwise these views keep their layout visibility.
                order.title?.let {
                    titleText.text = it
                    titleText.visible()
                }

                order.subtitles?.let { subtitles ->
                    val text = StringBuffer()
                    subtitles.sortedBy { it.order }.forEach {
                        text.append(it.title)
                        text.append("\n")
                    }
                    messageText.text = text.toString()
                    messageText.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            order.subtitleColor,
                            context?.theme
                        )
                    )
                    messageText.visible()
                }
            }

            // The extra controls come from order, not from the server response. A tap hands the
            // control's value to the view model's openAction.
            order.additionalControlList?.let { controls ->
                val adapter = ActionButtonAdapter {
                    viewModel.openAction(it as String?)
                }
                recyclerView.adapter = adapter
                adapter.replaceControls(controls)
            }

            makeOrderResponse?.let {
                // loadOrderResponse runs once for each server control whose click starts with
                // "addMirPay", so two such controls start two loads.
                it.screenConfiguration?.additionalControlList?.forEach { control ->
                    if (control.click?.startsWith("addMirPay") == true) {
                        viewModel.loadOrderResponse(it)
                    }
                }
            }

            order.mainButtonTitle?.let { primaryButton.setTitleOrGone(it) }

            // closeImage passes no scenario type to handleButtonAction, while both buttons pass
            // scenarioType. All three use order's main action, next card and page index.
            closeImage.setDebouncedClickListener { onMainButtonClick() }
            primaryButton.setDebouncedClickListener { onPrimaryButtonClick() }
            secondaryButton.setDebouncedClickListener { onAdditionalButtonClick() }
        }
        // Observers are registered only after the views are filled, so a state delivered on
        // registration finds the bindings ready.
        observeData()
    }

    private fun handleViewState(state: ResponseViewState) {
        // The else branch drops any state subclass not listed here.
        when(state) {
            is TokenizeSuccess -> showCardAddedDialog()
            is SetTokenizeButton -> setupTokenizeButton(state.icon, state.provider, state.tokenizationWrapper)
            is TokenizeContinueGoogle -> continueWithGooglePay(state.paymentSystem, state.provider, state.token, state.cardName)
            // request code of the tokenization activity
            is TokenizeContinueMir -> startActivityForResult(state.intent, 23356)
            is DefaultError -> showError("")
            is OpenResponseFragment -> routing.orderCardScenarioResponse(state.makeOrderResponse, state.responseType, state.productType, state.scenarioType)
            is Error -> openResponseScreen(
                state.headerText,
                state.secondaryText,
                state.buttonName,
                state.secondaryButtonAction,
                state.secondaryButtonName
            )
            is OrderCardScenario -> routing.cardByKey(state.keyId)
            is OpenAction -> handleAction(state.action)
            else -> Unit
        }
    }

    private fun observeData() {
        viewModel.viewData.observe(viewLifecycleOwner) {
            // Each emitted value is cast to ResponseViewState, so a value of another type throws
            // here.
            renderStateOnUiThread(it as ResponseViewState)
        }
        viewModel.inaccessibilityMessageLive.observe(viewLifecycleOwner) {
            onMessageChanged(it as String?)
        }
    }

    private fun renderStateOnUiThread(state: ResponseViewState) {
        // If the fragment has no activity, the state is dropped. runOnUiThread runs the handler at
        // once when it is already called on the main thread.
        activity?.runOnUiThread {
            handleViewState(state)
        }
    }

    private fun onMessageChanged(message: String?) {
        binding.titleText.text = message
        // A null message hides the title. Any string, even an empty one, shows it and replaces the
        // header set in onViewCreated.
        binding.titleText.setVisible(message != null)
    }

    private fun onMainButtonClick() {
        viewModel.handleButtonAction(
            order.mainButtonAction,
            order.nextCard,
            makeOrderResponse,
            order.indexOfPage,
            null,
            null
        )
    }

    private fun onPrimaryButtonClick() {
        viewModel.handleButtonAction(
            order.mainButtonAction,
            order.nextCard,
            makeOrderResponse,
            order.indexOfPage,
            scenarioType,
            null
        )
    }

    private fun onAdditionalButtonClick() {
        viewModel.handleButtonAction(
            order.mainButtonAction,
            order.nextCard,
            makeOrderResponse,
            order.indexOfPage,
            scenarioType,
            null
        )
    }

    private fun handleAction(action: String?) {
        // Null and any key other than the three listed fall through and do nothing.
        when (action) {
            ButtonClick.DASHBOARD.key -> routing.openMain()
            ButtonClick.CATALOGUE.key -> routing.openCatalogue()
            ButtonClick.OPEN_MAP.key -> routing.openMap()
        }
    }

    private fun setupTokenizeButton(
        @DrawableRes icon: Int,
        provider: String,
        wrapper: TokenizationWrapper
    ) {
        // Switches the footer to tokenization: the card row and secondary button appear and the
        // primary button is hidden. Tapping the card forwards provider and wrapper to
        // onProviderSelected.
        with(binding) {
            cardView.visible()
            secondaryButton.visible()
            primaryButton.gone()
            YandexMetrica.reportMetricEvent(YandexMetricaEvents.RESPONSE_SCREEN_WITH_TOKENIZE_MIR_PAY)
            cardView.setDebouncedClickListener {
                YandexMetrica.reportMetricEvent(YandexMetricaEvents.CLICK_TO_BUTTON_TO_TOKENIZE_IN_SCREEN_RESPONSE)
                viewModel.onProviderSelected(provider, wrapper)
            }
            arrowImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), icon))
            footerText.text = getString(R.string.H, provider)
        }
    }

    private fun openResponseScreen(
        errorText: String,
        reason: String?,
        primaryButtonTitle: String?,
        secondaryButtonAction: String?,
        secondaryButtonTitle: String?
    ) {
        // Builds a response type for showing the error. Its main button always leads to the
        // dashboard. The single extra control gets an icon only for the "goToMap" and "retry"
        // actions; any other action leaves the icon null.
        val existOrder = OrderResponseType(
            icon = R.drawable.m,
            title = errorText,
            subtitles = listOf(Title(0, reason)),
            subtitleColor = R.color.h,
            mainButtonTitle = primaryButtonTitle,
            mainButtonAction = ButtonClick.DASHBOARD.key,
            null,
            additionalControlList = listOf(
                AdditionalControl(
                    0,
                    when(secondaryButtonAction) {
                        "goToMap" -> Icons.GEOLOCATION.key
                        "retry" -> Icons.REPEAT.key
                        else -> null
                    },
                    secondaryButtonTitle,
                    secondaryButtonAction
                )
            )
        )
        // The new screen receives no server response, so it takes the order-driven branch of
        // onViewCreated and shows errorText as its title.
        routing.orderCardScenarioResponse(null, existOrder, null)
    }

    private fun continueWithGooglePay(
        paymentSystem: String,
        provider: String,
        token: String,
        cardName: String
    ) {
        // Nothing happens without an activity. A null result from addCardToPay shows the default
        // error, and a false result shows the specific message.
        activity?.let {
            repository.addCardToPay(it, token, provider, paymentSystem, cardName)
                ?.subscribe({ result ->
                    if (result) {
                        showCardAddedDialog()
                    } else {
                        showError("Добавление карты в Google Pay не завершено. Попробуйте еще раз.")
                    }
                }, {})
                ?: showError("")
        }
    }

    private fun showError(error: String) {
        // An empty string selects the default text resource. This is how DefaultError and a null
        // repository result both end up showing the same generic message.
        val text = if (error.isEmpty()) {
            getString(R.string.p)
        } else {
            error
        }
        dialogManager.showTextMessage(text, true)
    }

    private fun showCardAddedDialog() {
        YandexMetrica.reportMetricEvent(YandexMetricaEvents.CARD_SUCCESS_TOKENIZE_TO_MIR_PAY)
        // The dismiss callback is the only path from this dialog to ending the flow.
        dialogManager.showAlertTitle("Уведомление", "Карта успешно добавлена") {
            onDialogDismissed(it)
        }
    }

    private fun onDialogDismissed(dialog: DialogInterface) {
        // The view model finishes the order flow before back navigation leaves the screen,
        // whichever way the dialog was dismissed.
        viewModel.finishOrderFlow()
        activity?.onBackPressed()
    }

    companion object {
        /**
         * These keys must match those the delegates read. Renaming a key on one side only makes
         * the matching property null, or makes order fail for "type".
         */
        fun createArguments(
            makeOrderResponse: MakeOrderResponse?,
            responseType: OrderResponseType,
            product: String?,
            scenario: ScenarioType?
        ) = Bundle().apply {
            putParcelable("order", makeOrderResponse)
            putParcelable("type", responseType)
            putString("productType", product)
            putParcelable("scenario_type", scenario)
        }

        @JvmStatic
        fun createFragment(bundle: Bundle) = ResponseFragment().apply {
            arguments = bundle
        }
    }
}
