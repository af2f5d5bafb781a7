/*
 * Shows the last step of a card order, where the user checks the order summary, accepts the
 * agreement and confirms. Its arguments are packed by createArguments, read back through the
 * BundleExtractorDelegate properties, and passed to the view model in onViewCreated before
 * viewData is observed. handleViewState sends each FinalViewState either to showInformation or to
 * routing, a documents bottom sheet or an error screen. showInformation fills the summary rows
 * through the show helpers, and many of these branch on whether scenarioType is a CardReissue.
 * Most rows are only ever made visible, so a later SetInformation does not hide a row that an
 * earlier one showed.
 */
package ru.ralveno.card_order.ui.final_

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.newlogger.model.Buttons
import ru.ralveno.applogger.newlogger.model.EventParamsLocation
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.card_order.R
import ru.ralveno.card_order.databinding.FragmentFinalBinding
import ru.ralveno.card_order.ui.documents.DocumentsBottomSheetDialog
import ru.ralveno.card_order.ui.final_.adapter.ScheduleViewHolder
import ru.ralveno.data.models.AdditionalControl
import ru.ralveno.data.models.ButtonClick
import ru.ralveno.data.models.Icons
import ru.ralveno.data.models.OrderCardDetails
import ru.ralveno.data.models.OrderResponseType
import ru.ralveno.data.models.ScenarioType
import ru.ralveno.data.models.SmsNotification
import ru.ralveno.data.models.Title
import ru.ralveno.data.models.card_order.CardTypes
import ru.ralveno.data.models.card_order.DeliveryType
import ru.ralveno.promocode.presentation.write.WritePromoCodeFragment
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.visible

class FinalFragment : BaseMvvmFragment<FragmentFinalBinding>(FragmentFinalBinding::inflate) {

    companion object  {

        @JvmStatic
        fun createFragment(bundle: Bundle): FinalFragment = newInstance(bundle)

        /**
         * The keys written here must match the keys the delegates below read, including
         * "scenario_type". keyId, details, order and scenarioType are put only when non-null, so a
         * missing key reads back as null. cardType and agreeId are always put, possibly as a null
         * value. additionalCard is always written, which the non-null additionalCard delegate
         * depends on.
         */
        fun createArguments(
            keyId: String?,
            cardType: CardTypes?,
            details: OrderCardDetails?,
            agreeId: String?,
            order: Int?,
            additionalCard: Boolean,
            scenarioType: ScenarioType?
        ): Bundle {
            val bundle = Bundle()
            if (keyId != null) {
                bundle.putString("keyId", keyId)
            }
            bundle.putParcelable("cardType", cardType)
            if (details != null) {
                bundle.putParcelable("details", details)
            }
            bundle.putString("agreeId", agreeId)
            if (order != null) {
                bundle.putInt("order", order)
            }
            bundle.putBoolean("additionalCard", additionalCard)
            if (scenarioType != null) {
                bundle.putParcelable("scenario_type", scenarioType)
            }
            return bundle
        }

        /**
         * Data goes through arguments rather than the constructor because a fragment that Android
         * recreates keeps its arguments bundle but is built with the no-argument constructor.
         */
        fun newInstance(bundle: Bundle): FinalFragment {
            val fragment = FinalFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    override val viewModel: FinalViewModel by viewModel()
    /**
     * Each delegate reads its key from arguments when accessed. A missing bundle or key gives
     * null, and a value of another type throws ClassCastException instead of quietly turning into
     * null.
     */
    private var keyId: String? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("keyId")
        if (value != null && value !is String) {
            throw ClassCastException("Property keyId has different class type")
        }
        value
    }
    private var cardType: CardTypes? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("cardType")
        if (value != null && value !is CardTypes) {
            throw ClassCastException("Property cardType has different class type")
        }
        value
    }
    private var details: OrderCardDetails? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("details")
        if (value != null && value !is OrderCardDetails) {
            throw ClassCastException("Property details has different class type")
        }
        value
    }
    private var agreeId: String? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("agreeId")
        if (value != null && value !is String) {
            throw ClassCastException("Property agreeId has different class type")
        }
        value
    }
    /**
     * Unlike the other properties this one is non-null: if the key is absent, the cast of null to
     * Boolean throws, so any bundle used here must come from createArguments or contain the key.
     */
    private var additionalCard: Boolean by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("additionalCard")
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property additionalCard has different class type")
        }
        value as Boolean
    }
    private val scenarioType: ScenarioType? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("scenario_type")
        if (value != null && value !is ScenarioType) {
            throw ClassCastException("Property scenario_type has different class type")
        }
        value
    }
    private val routing by inject<Routing>()

    /**
     * Called only from onViewCreated, and only for the additional-card flow. It records a visit
     * event with the FINAL subtype.
     */
    private fun logVisitEvent(){
        val event = NewLoggerModel(
            type = EventType.VISIT.key,
            subType = EventSubType.FINAL.key,
            category = EventCategory.ADDITIONAL_CARD.key
        )
        appLogger.log(event)
    }

    /**
     * Records the press on the complete button, with the screen location and the button name as
     * event parameters; it is sent only when additionalCard is true.
     */
    private fun logCompleteClick(){
        val screenLocation = EventParamsLocation.FINAL_SCREEN.key
        val buttonName = Buttons.COMPLETE.key
        val details = mapOf(
            "currentLocation" to screenLocation,
            "buttonName" to buttonName
        )
        val event = NewLoggerModel(
            type = EventType.CLICK.key,
            subType = EventSubType.BUTTON.key,
            category = EventCategory.ADDITIONAL_CARD.key,
            eventParams = details
        )
        appLogger.log(event)
    }


    /**
     * The title depends on how many card types details lists and on cardType. For example, two
     * types with PLASTIC gives "Подтверждение выпуска карт", and two types with VIRTUAL gives the
     * virtual-card title. Null details, zero types or three or more types fall to the generic
     * title.
     */
    private fun getConfirmTitle() = when (details?.cardTypes?.size) {
        1 -> if (cardType == CardTypes.PLASTIC) "Подтверждение выпуска пластиковой карты" else "Подтверждение выпуска виртуальной карты"
        2 -> if (cardType == CardTypes.PLASTIC) "Подтверждение выпуска карт" else "Подтверждение выпуска виртуальной карты"
        else -> "Подтвердите выпуск карты"
    }

    /**
     * For a reissue, a value of 0 shows "Бесплатно", null leaves the amount empty and any other
     * value is formatted as money.
     * Otherwise a null value leaves the row as the layout set it. A non-null value is shown with
     * the currency icon, or ₽ when details or its currency is absent.
     */
    private fun showCommission(commissionTitleText: String?, commissionValue: Int?) {
        if (scenarioType is ScenarioType.CardReissue) {
            binding.commissionLayout.visible()
            binding.textView3.text = commissionTitleText
            // For example, a value of 150 is passed as the string "150" to MoneyStringBuilder, and
            // the built string replaces the amount text.
            val commissionValueText = when (commissionValue) {
                0 -> "Бесплатно"
                null -> null
                else -> MoneyUtils.MoneyStringBuilder().setAmountFromString(commissionValue.toString()).build()
                    .toString()
            }
            binding.textView4.text = commissionValueText
        } else {
            // Outside a reissue, a null value returns before commissionLayout is made visible, so
            // the row stays as the layout inflated it.
            if (commissionValue == null) return
            binding.commissionLayout.visible()
            binding.textView3.text = commissionTitleText
            binding.textView4.text =
                getString(R.string.commission_value, commissionValue.toString(), details?.currency?.icon ?: "₽")
        }

    }

    private fun setButtonCaption(text: String?) {
        binding.button.setCaption(text)
    }

    private fun setButtonTitle(buttonTitle: String?) {
        binding.button.setTitle(buttonTitle)
    }

    /**
     * Only null leaves the row hidden; an empty string still makes productNameLayout visible.
     */
    private fun showProductName(text: String?) {
        if (text == null) {
            return
        }
        binding.productNameLayout.visible()
        binding.textView18.text = text
    }

    /**
     * In a reissue the period is shown only for a virtual card, and a plastic reissue never shows
     * these views. Other scenarios show the period whenever it is not null or blank.
     */
    private fun showProductionPeriod(cardProductionPeriod: String?) {
        if (scenarioType is ScenarioType.CardReissue) {
            // scenarioType is a delegated property, so Kotlin cannot smart-cast it after the is
            // check; the safe cast is needed to reach cardType.
            val cardType = (scenarioType as? ScenarioType.CardReissue)?.cardType
            if (cardType == CardTypes.VIRTUAL && cardProductionPeriod != null && cardProductionPeriod.isNotBlank()) {
                binding.productionTimeTitle.visible()
                binding.productionTimeValue.visible()
                binding.productionTimeValue.text = cardProductionPeriod
            }
            return
        }
        if (cardProductionPeriod != null && cardProductionPeriod.isNotBlank()) {
            binding.productionTimeTitle.visible()
            binding.productionTimeValue.visible()
            binding.productionTimeValue.text = cardProductionPeriod
        }
    }

    /**
     * In a reissue only a plastic card gets the row, with its title set here. Only the exact
     * string "0 ₽" becomes "Бесплатно", so a value formatted another way, such as with decimals,
     * is shown as given. Other scenarios keep the title from the layout and show any non-null
     * text.
     */
    private fun showDeliveryCost(text: String?) {
        if (scenarioType is ScenarioType.CardReissue) {
            val cardType = (scenarioType as? ScenarioType.CardReissue)?.cardType
            if (cardType == CardTypes.PLASTIC && text != null) {
                binding.deliveryLayout.visible()
                binding.textView7.text = "Стоимость доставки"
                if (text == "0 ₽") binding.textView8.text = "Бесплатно"
                else binding.textView8.text = text
            }
        } else {
            if (text == null) return
            binding.deliveryLayout.visible()
            binding.textView8.text = text
        }

    }

    /**
     * For a plastic reissue, the delivery title, way and period rows are shown even when the
     * period is null, in which case textView6 keeps its earlier text. The address row follows
     * whether an address was given. The delivery name and type come from the scenario itself, not
     * from the state. Other scenarios show the delivery section only when an address exists and
     * ignore the period.
     */
    private fun showDeliveryInfo(
        deliveryAddress: String?,
        deliveryPeriodText: String?
    ) {
        if (scenarioType is ScenarioType.CardReissue) {
            // This local value shadows the property with a narrowed copy, so the rest of the
            // branch reads the CardReissue fields directly.
            val scenarioType = scenarioType as? ScenarioType.CardReissue
            val cardType = scenarioType?.cardType
            if (cardType == CardTypes.PLASTIC) {
                binding.deliveryInfoTitle.visible()
                binding.deliveryWayLayout.visible()
                binding.deliveryPeriodContainer.visible()
                if (deliveryPeriodText != null) {
                    binding.textView6.text = deliveryPeriodText
                }
                binding.addressLayout.isVisible = deliveryAddress != null
                scenarioType?.delivery?.apply {
                    binding.textView10.text = name
                    // A delivery type other than RUSSIAN_POST or BANK_OFFICE, or a null type,
                    // leaves the way label empty.
                    binding.textView1.text = when (type) {
                        DeliveryType.RUSSIAN_POST -> getString(R.string.delivery_russian_post)
                        DeliveryType.BANK_OFFICE -> getString(R.string.delivery_bank_office)
                        else -> ""
                    }
                }
                if (deliveryAddress != null) binding.textView2.text = deliveryAddress
            }
        } else {
            if (deliveryAddress == null) return
            binding.deliveryInfoTitle.visible()
            binding.deliveryWayLayout.visible()
            binding.addressLayout.visible()
            binding.textView2.text = deliveryAddress
        }
    }

    /**
     * Every field of one SetInformation state is spread over the helpers; showSchedule gets the
     * whole state because it needs the text, colour and list together.
     */
    private fun showInformation(state: SetInformation) {
        binding.textView16.text = state.mainTitle
        showImages(state.mainImage, state.paySystemImage)
        showDesignName(state.designType)
        showProductName(state.cardName)
        showCommission(state.commissionTitle, state.commissionValue)
        showDeliveryCost(state.deliveryCommission)
        showDesignPrice(state.ownDesignCommission)
        showService(state.serviceTitle, state.serviceValue, state.serviceConditions)
        showProductionPeriod(state.cardProductionPeriod)
        showDeliveryInfo(state.deliveryAddress, state.deliveryPeriod)
        setButtonCaption(state.buttonCaption)
        setButtonTitle(state.buttonTitle)
        showSchedule(state)
        showNameOnCard(state.nameOnCardImage)
        showSmsNotification(state.smsNotification)
    }

    /**
     * In a reissue, the four listed image names are loaded as picked card images with a Drawable
     * placeholder, and any other name is loaded as SVG with a resource-id placeholder. Outside a
     * reissue the preapplication loader is used. A null name leaves the image view untouched.
     */
    private fun showImages(mainImage: String?, paySystemImage: String?) {
        if (mainImage != null) {
            if (scenarioType is ScenarioType.CardReissue) {
                if (listOf(
                        "mycard_plastic",
                        "mycard_virtual",
                        "mir_eagle_plastic",
                        "mir_eagle_virtual"
                    ).contains(mainImage)
                ) {
                    IconUtils.loadPickedReissueCardImage(
                        binding.cardImageView,
                        mainImage,
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.card_placeholder,
                            context?.theme
                        )
                    )
                } else IconUtils.loadPickedReissueCardSvg(
                    binding.cardImageView,
                    mainImage,
                    R.drawable.card_placeholder
                )
            } else IconUtils.loadPreapplicationIcon(
                binding.cardImageView,
                mainImage,
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.card_placeholder,
                    context?.theme
                )
            )
        }
        // The pay-system logo has a placeholder only in a reissue; the preapplication path passes
        // null for it.
        if (paySystemImage != null) {
            if (scenarioType is ScenarioType.CardReissue) {
                IconUtils.loadReissueCardByPayAdd(
                    binding.paySystemImageView,
                    paySystemImage,
                    R.drawable.pay_system_placeholder
                )
            } else IconUtils.loadPreapplicationImage(
                binding.paySystemImageView,
                paySystemImage,
                null
            )
        }
    }

    /**
     * Both null and empty text keep textView17 hidden; any other text is shown as the name on the
     * card.
     */
    private fun showNameOnCard(nameOnCardImage: String?) {
        if (nameOnCardImage != null && nameOnCardImage.isNotEmpty()) {
            binding.textView17.visible()
            binding.textView17.text = nameOnCardImage
        }
    }

    private fun showDesignPrice(text: String?) {
        if (text == null) return
        binding.designPriceLayout.visible()
        binding.textView13.text = text
    }

    private fun showDesignName(text: String?) {
        if (text == null) return
        binding.designLayout.visible()
        binding.textView11.text = text
    }

    /**
     * The adapter is created once by the delegate and reused, so each showSchedule call only
     * submits a new list to the same instance.
     */
    private val scheduleAdapter by IntellijAdapter<ScheduleViewHolder.ScheduleItem>(ScheduleViewHolder.creator())

    /**
     * The schedule applies only to a plastic reissue. The collapse button is visible only for
     * BANK_OFFICE delivery and is GONE otherwise. A null text colour falls back to
     * schedule_text_default, which must be a colour resource id because it goes through
     * ContextCompat.getColor.
     */
    private fun showSchedule(state: SetInformation) {
        if (scenarioType !is ScenarioType.CardReissue) return
        val cardType = (scenarioType as? ScenarioType.CardReissue)?.cardType
        if (cardType != CardTypes.PLASTIC) return

        val deliveryType = (scenarioType as? ScenarioType.CardReissue)?.delivery?.type
        binding.buttonScheduleCollapsed.setVisibility(
            if (deliveryType == DeliveryType.BANK_OFFICE)
                View.VISIBLE
            else
                View.GONE
        )

        val mainScheduleText = binding.textScheduleMain
        mainScheduleText.text = state.mainScheduleText

        mainScheduleText.setTextColor(
            ContextCompat.getColor(
                mainScheduleText.context,
                state.mainScheduleTextColor ?: R.color.schedule_text_default
            )
        )

        // The cast checks only that the value is a List, not its element types. A null list
        // disables the collapse button, so the main schedule text cannot be swapped for the list.
        if (state.scheduleList != null) {
            @Suppress("UNCHECKED_CAST") scheduleAdapter.submitList(state.scheduleList as List<ScheduleViewHolder.ScheduleItem>)
        } else {
            binding.buttonScheduleCollapsed.isEnabled = false
        }

        binding.recyclerSchedule.adapter = scheduleAdapter
        // Each call replaces the previous listener. A tap toggles the list: if it is visible, it
        // is hidden and the arrow resets to 0°; otherwise it is shown and the arrow turns 180°.
        // The main text then takes the opposite visibility, so the two are never shown together.
        binding.buttonScheduleCollapsed.setDebouncedClickListener {
            binding.recyclerSchedule.visibility =
                if (binding.recyclerSchedule.visibility == View.VISIBLE) {
                    binding.imageView2.rotation = 0f
                    View.GONE
                } else {
                    binding.imageView2.rotation = 180f
                    View.VISIBLE
                }
            binding.textScheduleMain.visibility =
                if (binding.recyclerSchedule.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    /**
     * The value row and the conditions text are independent, and blank strings count as absent.
     * The title is set only together with a non-blank value, so a title with no value is never
     * shown.
     */
    private fun showService(
        serviceTitleText: String?,
        serviceValueText: String?,
        serviceConditionsText: String?
    ) {
        if (serviceValueText != null && !serviceValueText.isBlank()) {
            binding.serviceLayout.visible()
            binding.textView23.text = serviceTitleText
            binding.serviceValue.text = serviceValueText
        }
        if (serviceConditionsText != null && !serviceConditionsText.isBlank()) {
            binding.serviceConditions.visible()
            binding.serviceConditions.text = serviceConditionsText
        }
    }

    /**
     * The container's visibility follows whether a notification exists. The checkbox text is
     * cleared because the label and text go into textView25 and textView24.
     */
    private fun showSmsNotification(smsNotification: SmsNotification?) {
        binding.apply {
            smsNotificationContainer.setVisibility(if (smsNotification != null) View.VISIBLE else View.GONE)
            if (smsNotification != null) {
                textView25.text = smsNotification.label
                textView24.text = smsNotification.text
                checkBox2.apply {
                    text = null
                    // isChecked is set before the new listener is attached, so on the first call
                    // the default value does not reach setCheckedStatus. On a repeated call, the
                    // listener from the previous call is still attached and reports the change.
                    isChecked = smsNotification.defaultValue
                    setOnCheckedChangeListener { _, checked ->
                        viewModel.setCheckedStatus(checked)
                    }
                }
            }
        }
    }

    /**
     * Builds an error response screen. The main button always goes to the dashboard, and the
     * secondary action decides the icon: "goToMap" gives geolocation, "retry" gives repeat, and
     * any other action gets a null icon. The additional control is added in every case, even when
     * its name and action are null.
     */
    private fun showResponseScreen(
        headerText: String?,
        secondaryText: String?,
        buttonName: String?,
        secondaryButtonAction: String?,
        secondaryButtonName: String?
    ) {
        val secondaryIcon = when (secondaryButtonAction) {
            "goToMap" -> Icons.GEOLOCATION.key
            "retry" -> Icons.REPEAT.key
            else -> null
        }
        routing.orderCardScenarioResponse(
            makeOrderResponse = null,
            responseType = OrderResponseType(
                icon = R.drawable.ic_response_error,
                title = headerText,
                subtitles = listOf(Title(0, secondaryText)),
                subtitleColor = R.color.response_title,
                mainButtonTitle = buttonName,
                mainButtonAction = ButtonClick.DASHBOARD.key,
                nextCard = null,
                additionalControlList = listOf(
                    AdditionalControl(
                        0,
                        secondaryIcon,
                        secondaryButtonName,
                        secondaryButtonAction
                    )
                )
            ),
            productType = null
        )
    }

    /**
     * OpenAntifraud is handled by doing nothing. In ShowDefaultError, close goes back through the
     * activity. The cancel action calls loadMakeOrder first when additionalCard is true and then
     * always calls placeOrder, while the agreement link calls only one of the two.
     */
    private fun handleViewState(state: FinalViewState) {
        when (state) {
            is ShowDocuments -> {
                val bottomSheet =
                    DocumentsBottomSheetDialog.newInstance(
                        state.documents,
                        scenarioType
                    )
                // The tag is the dialog's simple class name, and the child fragment manager ties
                // the sheet to this fragment's lifetime.
                bottomSheet.show(childFragmentManager, DocumentsBottomSheetDialog::class.java.simpleName)
            }
            is OpenAntifraud -> {

            }
            is OpenResponseFragment -> {
                routing.orderCardScenarioResponse(
                    state.makeOrderResponse,
                    state.responseType,
                    state.productType,
                    state.scenarioType
                )
            }
            is SetInformation -> showInformation(state)
            ShowDefaultError -> {
                routing.genericError(
                    onCloseAction = {
                        activity?.onBackPressed()
                    },
                    onCancelAction = {
                        if (additionalCard) viewModel.loadMakeOrder()
                        viewModel.placeOrder()
                    }
                )
            }
            is ReissueError -> {
                showResponseScreen(
                    headerText = state.headerText,
                    secondaryText = state.secondaryText,
                    buttonName = state.buttonName,
                    secondaryButtonAction = state.secondaryButtonAction,
                    secondaryButtonName = state.secondaryButtonName
                )
            }
        }
    }

    /**
     * Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
     * state arriving later does not touch a released binding.
     */
    private fun observeData() {
        viewModel.viewData.observe(viewLifecycleOwner) { state ->
            handleViewState(state)
        }
    }

    /**
     * setOrderDetails runs before observeData, so the view model already has the arguments when
     * the observer starts receiving states.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
        viewModel.setOrderDetails(keyId, cardType, details, agreeId, scenarioType)
        binding.toolbarProgress.updateProgress(100, 0, 100)
        binding.toolbarProgress.setBackNavigation(requireActivity())
        binding.toolbarProgress.setStartIconColor(R.color.toolbar_icon)
        // The checkbox is reset on every view creation, and the confirm button stays disabled
        // until the user checks it again.
        binding.checkBox1.isChecked = false
        binding.button.isEnabled = false
        binding.checkBox1.setOnCheckedChangeListener { _, isChecked ->
            binding.button.isEnabled = isChecked
        }

        val txt1 = getString(R.string.documents_agreement)

        // The span covers characters 43 to 53 of the documents_agreement text, with 54 as an
        // exclusive end. If the resource text is shorter than 54 characters, setSpan throws
        // IndexOutOfBoundsException, and a reworded text moves the words without moving the span.
        val ss = SpannableString(txt1)

        // Documents link inside the agreement text
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                // The additional-card flow calls loadMakeOrder and any other flow calls
                // placeOrder. The result reaches the screen only through viewData, for example as
                // ShowDocuments.
                if (additionalCard) {
                    viewModel.loadMakeOrder()
                } else {
                    viewModel.placeOrder()
                }
            }

            // super keeps the link colour, and only the underline is turned off.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, 43, 54, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.textView15.text = ss
        // Without LinkMovementMethod the TextView passes no touches to the ClickableSpan, so the
        // link would not respond.
        binding.textView15.movementMethod = LinkMovementMethod.getInstance()
        context?.let {
            binding.textView15.highlightColor = ContextCompat.getColor(it, R.color.link_highlight)
        }
        // The title is computed at click time from details and cardType. The button is reachable
        // only after checkBox1 has enabled it.
        binding.button.setDebouncedClickListener {
            if (additionalCard) logCompleteClick()
            viewModel.confirmOrder(getConfirmTitle())
        }
        observeData()
        // The promo code child fragment gets the product key only when keyId was passed; otherwise
        // it is left without one.
        keyId?.let {
            (binding.fragmentContainer.getFragment<WritePromoCodeFragment>()).setProductKey(it)
        }
        // The visit is logged after setup, and only for the additional-card flow, as with the
        // complete click.
        if (additionalCard){
            logVisitEvent()
        }
    }
}
