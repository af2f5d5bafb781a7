/*
 * Declares the routing contract that screens call to change destination, show dialogs and sheets,
 * and start flows whose outcome comes back later. It is a single interface with no state and no
 * bodies, so the implementing class decides what every call does. Outcomes return in three visible
 * ways: a Fragment plus an Int request code for result-style calls, callback lambdas for dialogs,
 * and return values on exactly three members (navigationSubject, openBiometryFragment,
 * createAntifraudRequest). Every other member returns Unit, and the default argument values
 * declared here bind every implementation.
 */
package ru.ralveno.ui.routing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

import ru.ralveno.core.entities.AntifraudOperationType
import ru.ralveno.data.events.SecBankEvents
import ru.ralveno.data.exceptions.entity.OtpVerificationModel
import ru.ralveno.data.models.CardApplication
import ru.ralveno.data.models.CheckAssignDvkModel
import ru.ralveno.data.models.DebitCardApplication
import ru.ralveno.data.models.MakeOrderResponse
import ru.ralveno.data.models.OrderCardDetails
import ru.ralveno.data.models.OrderResponseType
import ru.ralveno.data.models.ScenarioType
import ru.ralveno.data.models.Statements
import ru.ralveno.data.models.appwidgets.ExpandableTextViewItem
import ru.ralveno.data.models.biometry.RegistrationNativeResponse
import ru.ralveno.data.models.card_order.AvailableCard
import ru.ralveno.data.models.card_order.CardActivationResponse
import ru.ralveno.data.models.card_order.CardTypes
import ru.ralveno.data.models.card_order.PaySystemTypes
import ru.ralveno.data.models.card_order.ReissueInfoModel
import ru.ralveno.data.models.card_order.ReissueReason
import ru.ralveno.data.models.chat.ChatImportantMessageWithButton
import ru.ralveno.data.models.chat.ChatRoomModel
import ru.ralveno.data.models.chat.ReplyMessage
import ru.ralveno.data.models.config.SkipPaymentScreen
import ru.ralveno.data.models.config.loan.ChangePaymentDateScreen
import ru.ralveno.data.models.config.loan.CreditHolidaysMobText
import ru.ralveno.data.models.config.loan.LoanRepaymentScreen
import ru.ralveno.data.models.contacts.ContactGroup
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.general.BankMeetingOption
import ru.ralveno.data.models.containers.contracts.CardDbo2Model
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.models.containers.contracts.DepositContainer
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.contract.antifraud.AdditionalStateInfoModel
import ru.ralveno.data.models.deposit.CloseDepositParamsModel
import ru.ralveno.data.models.deposit.DepositCalcModel
import ru.ralveno.data.models.deposit.detail.DepositDetailParams
import ru.ralveno.data.models.deposit.detail.DepositDetailWithCalcParams
import ru.ralveno.data.models.deposit.order.AvailableDepositsModel
import ru.ralveno.data.models.deposit.order.GoalParamsInfoModel
import ru.ralveno.data.models.documents.DocsListType
import ru.ralveno.data.models.fundraise.FundraiseGeneral
import ru.ralveno.data.models.geo.POIFiltersData
import ru.ralveno.data.models.intro.IntroScreenType
import ru.ralveno.data.models.lite.LiteFooterDescription
import ru.ralveno.data.models.loan.CreditHolidaysInfo
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.loan.UnderControlManageModel
import ru.ralveno.data.models.loan.UnderControlPackServiceModel
import ru.ralveno.data.models.localCards.QrCodeForLocalCardUIModel
import ru.ralveno.data.models.payment_calendar.PaymentCalendarModel
import ru.ralveno.data.models.payments.finalscreen.EarlyRepaymentFinalModel
import ru.ralveno.data.models.personalservices.EnterLoyalty
import ru.ralveno.data.models.personalservices.LoyaltyActionPageMenu
import ru.ralveno.data.models.personalservices.LoyaltyConversionType
import ru.ralveno.data.models.postbankdbo.model.cultureCard.CultureCardApplicationModel
import ru.ralveno.data.models.postbankdbo.model.cultureCard.CultureCardStatus
import ru.ralveno.data.models.postbankdbo.model.cultureCard.PassScenario
import ru.ralveno.data.models.postbankdbo.model.cultureCard.ScannedPassportModel
import ru.ralveno.data.models.postbankdbo.model.deposits.order.OtpParamsModel
import ru.ralveno.data.models.postbankdbo.model.invoices.Invoice
import ru.ralveno.data.models.postbankdbo.model.letocard.LetoCardCashbackDetailsModel
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplatesModel
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.ConversionInfo
import ru.ralveno.data.models.postbankdbo.model.notifications.ResponseType
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueGroup
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueItem
import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.ClientInfo
import ru.ralveno.data.models.postbankdbo.model.tickets.MyTicketOrderModel
import ru.ralveno.data.models.postbankdbo.model.user.Dbo2LoginInfoModel
import ru.ralveno.data.models.product.Dbo2FileListModel
import ru.ralveno.data.models.products.IZPScreenModel
import ru.ralveno.data.models.products.total_balance.TotalBalanceSettingsResponseModel
import ru.ralveno.data.models.products.wallet.CloseWalletModel
import ru.ralveno.data.models.products.wallet.ReissueWalletModel
import ru.ralveno.data.models.screens.ScreenName
import ru.ralveno.data.models.show_case_lite.ShowCaseLiteResponse
import ru.ralveno.data.models.statements.AvailableDocumentsResponse
import ru.ralveno.data.models.statements.ResultScreenConfiguration
import ru.ralveno.data.models.stories.StoriesSource
import ru.ralveno.data.models.timeline.TimelineEventCategoryModel
import ru.ralveno.data.models.timeline.TimelineEventModel
import ru.ralveno.data.models.tokenize.NonTokenizedCardsForShowcase
import ru.ralveno.data.models.widgets.WidgetProductButton
import ru.ralveno.ui.routing.models.EmployedRouteScreen

/**
 * Many members declare default argument values. Kotlin forbids an overriding function from
 * restating them, so an implementation inherits exactly these defaults. Changing one here changes
 * every call site that omits that argument, whether the call goes through Routing or through the
 * concrete class.
 */
interface Routing {

    /**
     * openMenuTab, openProductsTab and openMenuItem each take a bare Int, so the compiler cannot
     * tell their values apart. Passing one method's value to another still compiles.
     */
    fun openMenuTab(order: Int)

    /**
     * A call with one positional DialogFragment resolves to this overload, because the other
     * showDialog starts with a nullable FragmentManager. A call with no arguments, or with only a
     * trailing lambda, resolves to the fully defaulted overload instead.
     */
    fun showDialog(fragment: DialogFragment)

    /** The message dialog as its callers show it; a trailing lambda is the primary button's action. */
    fun showDialog(
        fragmentManager: FragmentManager? = null,
        title: CharSequence? = null,
        message: CharSequence? = null,
        primaryText: CharSequence? = null,
        secondaryText: CharSequence? = null,
        clickSecondary: (() -> Unit)? = null,
        isCancelable: Boolean = true,
        onCloseClick: (() -> Unit)? = null,
        onContinueClick: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
        onLinkClick: (() -> Unit)? = null,
        onDismissListener: (() -> Unit)? = null,
        onShowListener: (() -> Unit)? = null,
        clickPrimary: (() -> Unit)? = null
    )

    /**
     * container is star-projected, so any BaseContractContainer compiles here whatever its type
     * argument. The same holds for every other member that takes BaseContractContainer<*>.
     */
    fun closeDeposit(container: BaseContractContainer<*>, model: CloseDepositParamsModel)

    fun contractAccountDetails(container: BaseContractContainer<*>, accountKey: AccountKey)

    fun back()

    /**
     * Unlike openSelectorForResult and the other result calls, this one takes no Fragment. The
     * request code is the only value the caller can match the result against, so it must differ
     * from the other codes the caller checks.
     */
    fun openCameraForResult(requestCode: Int)

    fun openDeferredFinancingDialog(docModel: Dbo2FileListModel? = null)

    /**
     * Only email and statementType are required. copyInChatDeeplink is a star-projected Pair, so
     * the types of first and second are not checked at compile time and the implementation has to
     * cast them.
     */
    fun finalStatement(
        email: String,
        statementType: Statements,
        copyInChatDeeplink: Pair<*, *>? = null,
        resultScreenConfiguration: ResultScreenConfiguration? = null,
        errorMessage: String? = null
    )

    fun openPaymentReceipt(paymentGuid: String)

    fun openMain()

    fun openOfferDetail(offerUid: String)

    fun openLogin()

    /**
     * model is required while event is nullable with no default, so callers without an event must
     * pass null explicitly. secBankChat takes the same pair, placed around its chat arguments.
     */
    fun secBankAuth(model: Dbo2LoginInfoModel, event: SecBankEvents?)

    fun cultureCardStatus(cardUid: String?, status: CultureCardStatus)

    fun openContract(container: BaseContractContainer<*>)

    /**
     * extras is a non-null Bundle, so a caller with nothing to pass still has to supply an empty
     * Bundle. openFiltersForResult has the same shape, with its code named requestFilters.
     */
    fun openSelectorForResult(parentFragment: Fragment, requestCode: Int, extras: Bundle)

    /**
     * Here entityId comes before requestCode, but livenessCheck takes requestCode first. Because
     * the two types differ, swapping them between these two calls is a compile error rather than a
     * silent mix-up.
     */
    fun openBiometryScan(fragment: Fragment, liveness: Boolean, entityId: String, requestCode: Int)

    fun openMerchantFilters(ownerFragment: Fragment, requestCode: Int, activeMerchantFiltersCount: Int)

    fun assignDvk(checkAssignDvkModel: CheckAssignDvkModel, isUpdateAction: Boolean)

    /**
     * makeOrderResponse is nullable but has no default, so it must always be passed, even as null.
     * productType and scenarioType can be omitted.
     */
    fun orderCardScenarioResponse(
        makeOrderResponse: MakeOrderResponse?,
        responseType: OrderResponseType,
        productType: String? = null,
        scenarioType: ScenarioType? = null
    )

    fun openNotifications()

    fun aboutLoyaltyProgram(aboutProgramUrl: String)

    fun openIzp(izpScreenModel: IZPScreenModel)

    fun openCardRequisites(container: BaseContractContainer<*>)

    fun openProfile()

    fun openSupport()

    fun accountDetails(accountKey: AccountKey)

    fun openQrScan()

    fun openOffers()

    /**
     * accountKey has a default but comes before the required availableDocumentsResponse. To leave
     * accountKey out, the caller must pass the response as a named argument. superRateStatement
     * has the same shape.
     */
    fun debtInfoCertificate(
        accountKey: AccountKey? = null,
        availableDocumentsResponse: AvailableDocumentsResponse
    )

    fun blockCard(container: BaseContractContainer<*>)

    fun openCatalogue()

    fun openShowCase(updateShowCase: Boolean)

    fun cultureCardPass(contractId: String?, scenario: PassScenario)

    fun openDocuments()

    fun openFeedback()

    fun openAbout()

    /**
     * Five positional parameters, three of them adjacent Strings. The compiler cannot catch
     * agreeId, loyaltyName and cost given in the wrong order, so named arguments are the only
     * check. Note that cost travels as a String, not a number.
     */
    fun loyaltyConnect(agreeId: String, loyaltyName: String, cost: String, hasBonuses: Boolean, promoText: String)

    /**
     * All five arguments are required. settingsConfirmationOtp and productCode are adjacent
     * Strings, so their order is not type-checked.
     */
    fun showOtpDialog(
        childFragmentManager: FragmentManager,
        otpParams: OtpParamsModel,
        requestID: Int,
        settingsConfirmationOtp: String,
        productCode: String
    )

    fun intro(selectOpenScreen: IntroScreenType)

    fun fundraiseDetails(fundraiseGeneral: FundraiseGeneral)

    /**
     * Consumer is RxJava's functional interface. With the star projection, its accept parameter is
     * seen as Nothing here: any Consumer compiles as an argument, but invoking it needs a cast to
     * a concrete element type.
     */
    fun confirmAction(action: Consumer<*>)

    fun fundraise(fundraiseId: String)

    /**
     * scenarioType defaults to null. ScenarioType is nullable and defaulted in every member that
     * takes it: orderCardScenarioResponse, openCardAddressScreen, orderCardScenarioFinal and
     * poiMap as well.
     */
    fun openPOIDetails(pointId: String, scenarioType: ScenarioType? = null)

    /**
     * fromScreenName defaults to ScreenName.UNKNOWN rather than null, so the implementation always
     * receives a ScreenName. agreeId stays nullable.
     */
    fun routeToLoyalty(
        loyaltyCode: String,
        fromScreenName: ScreenName = ScreenName.UNKNOWN,
        agreeId: String? = null
    )

    fun cardStatement(availableDocumentsResponse: AvailableDocumentsResponse)

    fun letoCardCashbackDetails(model: LetoCardCashbackDetailsModel, theatreCardId: String)

    fun paymentTemplate(templateId: String)

    fun unblockCard(container: BaseContractContainer<*>)

    fun accountOperations(accountKey: AccountKey)

    fun cardLimits(container: BaseContractContainer<*>)

    /**
     * Result-style call: the caller passes its Fragment and a request code and compares that code
     * when the result comes back. openContactsForResult, openMobilePhoneScanner and
     * pinSettingsForResult follow the same Fragment-then-code order.
     */
    fun openCardSelectForResult(fragment: Fragment, requestCode: Int)

    fun openPinChange()

    fun openChangePin(container: BaseContractContainer<*>)

    fun depositOrder(deposits: AvailableDepositsModel, goals: GoalParamsInfoModel)

    fun openChatList()

    /**
     * The parameter is typed only as Parcelable, so any parcelable object compiles here.
     * emailVerificationResult takes the same type, and the implementation decides which concrete
     * class it handles.
     */
    fun emailVerification(verificationEmailStatus: Parcelable)

    fun openTransfers()

    /**
     * Requires a LoanContainer specifically, not the star-projected BaseContractContainer most
     * contract calls take. skipPayment, loanServices, loanRepaymentScreen and openPayDialog do the
     * same.
     */
    fun changePaymentDate(container: LoanContainer, changePaymentDateScreen: ChangePaymentDateScreen)

    fun openSbpSettings()

    fun openTemplates()

    fun closeCard(container: BaseContractContainer<*>)

    fun openHistory()

    fun ticketOrder(myTicketOrderModel: MyTicketOrderModel)

    fun loanApplication(alternative: Boolean)

    fun openFiltersForResult(fragment: Fragment, requestFilters: Int, extras: Bundle)

    fun openMap()

    fun orderCardScenarioWaiting(applicationId: String, productType: String? = null)

    fun openCurrencyRates()

    /**
     * header is nullable without a default, so callers must pass null explicitly. isModal is a
     * required Boolean.
     */
    fun enterLoyalty(enterLoyalty: EnterLoyalty, isModal: Boolean, header: String?, contractId: String)

    fun macroTemplateById(macroTemplateId: String)

    fun skipPayment(
        container: LoanContainer,
        params: LoanAgreementServicesParams,
        skipPaymentScreen: SkipPaymentScreen
    )

    /**
     * callback receives an Int and a String. dismissListener is last, so a trailing lambda binds
     * to dismissListener, not to callback.
     */
    fun feedbackDialog(description: String, callback: (Int, String) -> Unit, dismissListener: () -> Unit)

    fun openPoll(pollId: String, contactId: String, referenceValue: String)

    /**
     * Seven required parameters, six of them Strings (all except changePaymentDateScreen). Dates
     * and amounts arrive as text, and the compiler cannot catch two of them swapped.
     */
    fun changePaymentDateConfirm(
        changePaymentDateScreen: ChangePaymentDateScreen,
        paymentDueDate: String,
        paymentDueAmount: String,
        commission: String,
        contractId: String,
        planCloseDate: String,
        newPaymentDayNum: String
    )

    fun openLoyaltyTypeScreen(loyaltyType: String)

    /**
     * Every parameter is defaulted, so chat() alone is a valid call, with isFromAuth false.
     */
    fun chat(
        inputMessage: String? = null,
        replyMessage: ReplyMessage? = null,
        chatRoomModel: ChatRoomModel? = null,
        isFromAuth: Boolean = false
    )

    /**
     * Takes the Context from the caller, plus a star-projected Map whose keys and values reach the
     * implementation untyped. amount is a Double.
     */
    fun payService(serviceId: String, context: Context, items: Map<*, *>, amount: Double)

    fun openSecurity()

    fun openPassScenarioPage(scenario: PassScenario)

    /**
     * beginDate and endDate are adjacent Longs, so swapping them compiles. lpNeedOborot accepts
     * any Number subtype, so Int, Long and Double all fit.
     */
    fun loyaltyTurnover(cardId: String, beginDate: Long, endDate: Long, lpNeedOborot: Number)

    fun openDevices()

    fun openLoyaltyDetails(enterLoyalty: EnterLoyalty)

    fun paymentDetails(paymentGuid: String)

    fun openProductsTab(order: Int)

    /**
     * List<*> accepts a list of any element type, so the implementation has to check or cast each
     * element.
     */
    fun storiesList(stories: List<*>)

    /**
     * title is an Int here, unlike the String title of webViewForScreen and of one webView
     * overload.
     */
    fun webViewWithTitleRes(url: String, title: Int, needCloseAfterRedirect: Boolean)

    /**
     * order is Int? with no default, so a caller without an order passes null explicitly.
     * orderCardDelivery declares order the same way.
     */
    fun openCardAddressScreen(
        details: OrderCardDetails,
        order: Int?,
        keyId: String,
        cardType: CardTypes,
        scenarioType: ScenarioType? = null
    )

    fun openPersonalData()

    fun showPhoto(photoUrl: String)

    fun openAutopayments()

    fun loanRepayment(contractId: String, amount: Double)

    fun openSubscriptions()

    /**
     * One of the three members that return a value. BehaviorSubject is the RxJava subject that
     * gives each new subscriber the latest item, if there is one, before later items. The star
     * projection types received items as Any?, and emitting through onNext requires a cast.
     */
    fun navigationSubject(): BehaviorSubject<*>

    /**
     * message defaults to null. showCaseDetail carries the same optional trailing message.
     */
    fun productPage(catalogueItem: CatalogueItem, message: String? = null)

    /**
     * onConfirmAction is last, so a trailing lambda binds to it and receives a String.
     * onCancelAction has no default and must always be supplied.
     */
    fun confirmDialog(onCancelAction: () -> Unit, onConfirmAction: (String) -> Unit)

    fun packageUpgrade(isUpgrade: Boolean)

    fun letoCardCashbackDialog(
        fragmentManager: FragmentManager,
        model: LetoCardCashbackDetailsModel,
        theatreCardId: String
    )

    fun operationWebView(url: String, title: String? = null)

    /**
     * canChange and newValue are adjacent Booleans, so a positional call can swap them without a
     * compile error.
     */
    fun depositProlongation(container: DepositContainer, canChange: Boolean, newValue: Boolean)

    fun tokenizeCard(cardNumber: String, walletProvider: String, cardDbo2Model: CardDbo2Model)

    fun orderCardDelivery(keyId: String, details: OrderCardDetails, order: Int?)

    /**
     * groupName defaults to ContactGroup.CALL. embed and isFromUnauthorizedZone are adjacent
     * Booleans with no defaults, so their order is not type-checked.
     */
    fun bankContacts(embed: Boolean, isFromUnauthorizedZone: Boolean, groupName: ContactGroup = ContactGroup.CALL)

    fun openServices()

    fun openProducts()

    fun openAction(actionParameter: String)

    /**
     * scannedPassportModel and application are both nullable with no default, so callers must pass
     * null explicitly for an absent value. clientIsFull is required.
     */
    fun cultureCardApplication(
        scannedPassportModel: ScannedPassportModel?,
        application: CultureCardApplicationModel?,
        clientIsFull: Boolean
    )

    fun tokenizationShowcase(walletProvider: String, nonTokenizedCardsForShowcase: NonTokenizedCardsForShowcase)

    /**
     * openDeepLink, openBrowser, openUrl, openPage and openOperation each take one URL String. The
     * signatures do not tell them apart, so only the choice of member separates how a URL is
     * handled.
     */
    fun openDeepLink(deepLinkUrl: String)

    fun openBrowser(url: String)

    fun contractOperations(container: BaseContractContainer<*>)

    fun openCards()

    fun letoCardCashback(model: LetoCardCashbackDetailsModel)

    fun walletService(accountId: String, walletId: String, serviceId: String)

    fun openDeposits()

    /**
     * The three listeners differ in shape: goToChatListener gets one String, navControllerListener
     * gets three, and contentButtonClickListener gets one. Being last, contentButtonClickListener
     * is the one a trailing lambda binds to.
     */
    fun chatImportantMessage(
        chatImportantMessageResponse: ChatImportantMessageWithButton,
        goToChatListener: (String) -> Unit,
        navControllerListener: (String, String, String) -> Unit,
        contentButtonClickListener: (String) -> Unit
    )

    /**
     * location defaults to intArrayOf(0, 0). Kotlin evaluates a default expression on every call,
     * so each call that omits location gets its own new two-element array.
     */
    fun stories(
        data: Parcelable,
        storiesSource: StoriesSource? = null,
        location: IntArray = intArrayOf(0, 0),
        bannerTypeString: String? = null
    )

    fun openLoans()

    fun openAccounts()

    fun openWallets()

    fun renameContract(container: BaseContractContainer<*>)

    fun transferOwnAccounts(isFromAccount: Boolean)

    fun emailVerificationResult(verificationEmailStatus: Parcelable)

    fun liteFooterInfo(liteFooterDescription: LiteFooterDescription)

    fun notificationResponse(agreeId: String, type: String, responseType: ResponseType)

    fun reissueCard(reissueInfoModel: ReissueInfoModel, uuid: String)

    fun livenessCheck(requestCode: Int, entityId: String)

    fun underControlPackService(agreeId: String, model: UnderControlPackServiceModel)

    fun totalBalanceSettings(totalBalanceResponse: TotalBalanceSettingsResponseModel)

    /**
     * Overloaded with timelineDetailed(operationId, receiptType): a TimelineEventModel first
     * argument selects this one and a String selects the other. Both default receiptType to the
     * same empty string, and category defaults to null.
     */
    fun timelineDetailed(
        event: TimelineEventModel,
        category: TimelineEventCategoryModel? = null,
        receiptType: String = ""
    )

    /**
     * launchTypeId is a bare Int. receipt is a nullable star-projected Pair whose component types
     * are unchecked, so the implementation must cast them.
     */
    fun openReceipt(launchTypeId: Int, receipt: Pair<*, *>?)

    fun depositDetailWithCalc(params: DepositDetailWithCalcParams)

    fun openBonuses()

    fun operationResult(statusSuccess: Boolean, title: String, description: String)

    fun openLimits()

    /**
     * Every parameter has a default, so genericError() compiles. onRetryAction is non-null and
     * defaults to an empty lambda, so the implementation can call it without a null check, and
     * being last it takes any trailing lambda. The other four callbacks default to null.
     */
    fun genericError(
        childFragmentManager: FragmentManager? = null,
        title: String? = null,
        message: String? = null,
        btnOkText: String? = null,
        btnCancelText: String? = null,
        imageRes: Int? = null,
        hideTitle: Boolean = false,
        onCloseAction: (() -> Unit)? = null,
        onDismissAction: (() -> Unit)? = null,
        onCancelAction: (() -> Unit)? = null,
        onDialogCancelAction: (() -> Unit)? = null,
        onRetryAction: () -> Unit = {}
    )

    fun pinSettingsForResult(fragment: Fragment, requestCode: Int, hasPinCode: Boolean)

    /**
     * The Template sits between the Fragment and the request code. invoiceDetails instead puts its
     * code, named resultCode, second, so the position of the code varies between result calls.
     */
    fun editTemplate(templatesFragment: Fragment, template: Template, requestCodeEdit: Int)

    fun openInvoices()

    fun contractDocuments(container: BaseContractContainer<*>)

    /**
     * Overloaded with the String-title webView: an Int title selects this one. Both have four
     * required parameters and two defaulted Booleans, but here the fifth is enableNavButtons and
     * the sixth enableToolbar, while there the fifth is enableToolbar and the sixth
     * enableTextZoom. A positional fifth Boolean therefore means different things per overload.
     */
    fun webView(
        url: String,
        title: Int,
        needCloseAfterRedirect: Boolean,
        screenId: String,
        enableNavButtons: Boolean = true,
        enableToolbar: Boolean = true
    )

    fun loanStatement(availableDocumentsResponse: AvailableDocumentsResponse)

    fun openServicePayment(serviceId: String, agreementId: String, amount: Double)

    fun loyaltyRules(loyaltyType: String)

    fun loanServices(container: LoanContainer, params: LoanAgreementServicesParams)

    /**
     * description defaults to an empty string and both flags default to false. error and wait are
     * adjacent Booleans, so naming them prevents a silent swap.
     */
    fun showWaitDialog(
        fragmentManager: FragmentManager,
        title: String,
        description: String = "",
        error: Boolean = false,
        wait: Boolean = false
    )

    fun openGalleryForResult(requestCode: Int)

    fun openFundraises()

    fun spareWalletClientInfo(supportFragmentManager: FragmentManager, clientInfo: ClientInfo)

    /**
     * dueDate is a String, so its format is whatever the caller sends. available comes first as a
     * required Boolean.
     */
    fun paymentDeferral(available: Boolean, accountKey: AccountKey, dueDate: String)

    fun openMacroTemplate(macroTemplate: MacroTemplatesModel.MacroTemplate)

    fun accountTopUp(accountKey: AccountKey, fromSpareWallet: Boolean)

    fun localCardQrCode(supportFragmentManager: FragmentManager, qrCodeForLocalCardModel: QrCodeForLocalCardUIModel)

    fun openPackageName(packageName: String)

    fun openAgreementId(agreeId: String)

    fun openHome()

    fun logout()

    fun openSplash()

    fun showMessage(message: String)

    fun debitCardApplication(application: DebitCardApplication)

    fun openOnboarding()

    fun paymentCalendar(paymentCalendarModel: PaymentCalendarModel)

    /**
     * dismissListener comes before otpListener, so a trailing lambda binds to otpListener and
     * receives a String. onOtpVerified is the call made after the repeated request succeeds.
     */
    fun otpVerification(
        otpVerificationModel: OtpVerificationModel,
        title: String,
        dismissListener: () -> Unit,
        otpListener: (String) -> Unit
    )

    /** The request repeated with the code from otpVerification succeeded: the code dialog closes. */
    fun onOtpVerified()

    fun openPinCreate()

    fun contractMessage(container: BaseContractContainer<*>, message: String)

    fun openBiometrySettings()

    fun openNotificationSettings()

    fun accountRequisites(accountKey: AccountKey)

    fun loanRepaymentScreen(
        container: LoanContainer,
        params: LoanAgreementServicesParams,
        screenModel: LoanRepaymentScreen
    )

    fun openEmailSettings()

    fun depositCalculator(calcModel: DepositCalcModel)

    fun creditHolidays(creditHolidaysInfo: CreditHolidaysInfo, creditHolidaysMobText: CreditHolidaysMobText)

    /**
     * hasBackButton defaults to false, so payments() is a valid call.
     */
    fun payments(hasBackButton: Boolean = false)

    fun contractPayment(container: BaseContractContainer<*>, amount: Double)

    fun superRateStatement(
        accountKey: AccountKey? = null,
        availableDocumentsResponse: AvailableDocumentsResponse
    )

    fun openLoyaltyKey(key: String, loyaltyName: String)

    fun openPhoneChange()

    fun openConversionForResult(
        fragment: Fragment, conversionInfo: ConversionInfo, conversionType: LoyaltyConversionType,
        requestCode: Int
    )

    fun openContractId(contractId: String)

    fun openAboutUrl(aboutUrl: String)

    fun openPasswordChange()

    fun openServiceDetails(serviceId: String)

    /**
     * pointsValue, convertResult and leftovers are three adjacent Strings between the Fragment and
     * the request code, so their order is not type-checked.
     */
    fun openConversionResult(
        fragment: Fragment, pointsValue: String, convertResult: String,
        leftovers: String, requestCode: Int
    )

    fun showStringToast(stringId: Int)

    fun openPackageId(packageId: String)

    fun openServiceContract(serviceId: String, contractId: String)

    fun openTariffs()

    fun openRequisites()

    fun earlyRepaymentFinal(model: EarlyRepaymentFinalModel)

    fun openAgreementZ(agreeId: String)

    fun depositReplenish(container: BaseContractContainer<*>)

    fun depositWithdraw(container: BaseContractContainer<*>)

    /**
     * function is last, so a trailing lambda binds to it. displayName comes before the
     * FragmentManager, whereas most dialog methods here take the FragmentManager first.
     */
    fun confirmationDialog(displayName: String, childFragmentManager: FragmentManager, function: () -> Unit)

    /**
     * onCloseAction defaults to an empty non-null lambda and is last, so a trailing lambda binds
     * to it.
     */
    fun openSpareWalletDialog(
        supportFragmentManager: FragmentManager,
        container: BaseContractContainer<*>,
        onCloseAction: () -> Unit = {}
    )

    fun openContactsForResult(parentFragment: Fragment, requestCode: Int)

    fun openTaxes()

    fun depositStatement(availableDocumentsResponse: AvailableDocumentsResponse)

    fun reissueWallet(container: BaseContractContainer<*>, model: ReissueWalletModel)

    fun masterDetails(masterId: String)

    fun loanSchedule(container: BaseContractContainer<*>)

    fun selectSubscriptionProvider(fromSubscriptions: Boolean = false)

    fun templatePayment(templateModel: Template)

    fun cardApplication(application: CardApplication)

    fun showCaseLite(showCaseLiteResponse: ShowCaseLiteResponse)

    fun openFines()

    fun openMobilePayment()

    fun openUtilities()

    fun invoiceDetails(fragment: Fragment, resultCode: Int, invoice: Invoice)

    /**
     * ArrayList<*> requires an ArrayList specifically, not any List, and its elements arrive
     * untyped.
     */
    fun paymentParameters(parameters: ArrayList<*>)

    fun earlyRepayment(container: BaseContractContainer<*>)

    /**
     * Array is invariant in Kotlin, so an Array of a subtype of ExpandableTextViewItem does not
     * compile here without conversion. A List parameter would accept one.
     */
    fun expandableInfo(title: String, items: Array<ExpandableTextViewItem>)

    fun autopayment(container: BaseContractContainer<*>)

    /**
     * Seven required arguments. The selections arrive as separately typed values, so mismatched
     * types are caught but the caller must keep them consistent with one another. uuid pairs with
     * reissueInfoModel exactly as in reissueCard.
     */
    fun reissueCardConfirm(
        reissueInfoModel: ReissueInfoModel,
        uuid: String,
        commission: Int,
        selectedReason: ReissueReason,
        selectedCardType: CardTypes,
        selectedCard: AvailableCard,
        selectedPaySystem: PaySystemTypes
    )

    fun accountStatementsList(accountKey: AccountKey)

    /**
     * The String-title webView overload. Its defaulted Booleans sit in different positions from
     * the Int-title overload, and enableTextZoom exists only here.
     */
    fun webView(
        url: String,
        title: String,
        needCloseAfterRedirect: Boolean,
        screenId: String,
        enableToolbar: Boolean = true,
        enableTextZoom: Boolean = true
    )

    fun shareFile(filePath: String)

    /**
     * Takes the same deposit and goal models as depositOrder, with a ContractDbo2Model placed
     * first.
     */
    fun depositOrderFromContract(
        contract: ContractDbo2Model,
        deposits: AvailableDepositsModel,
        goals: GoalParamsInfoModel
    )

    fun loyaltyChange(loyaltyType: String)

    /**
     * Both parameters are nullable and default to null, so accountStatement() compiles. The
     * implementation must handle either or both being absent.
     */
    fun accountStatement(
        container: BaseContractContainer<*>? = null,
        availableDocumentsResponse: AvailableDocumentsResponse? = null
    )

    fun openActionParameter(actionParameter: String)

    /**
     * keyId and agreeId have defaults but required parameters follow them: cardType after keyId,
     * additionalCard after order. Omitting a defaulted one forces the arguments after it to be
     * named. cardType and details are nullable yet have no default.
     */
    fun orderCardScenarioFinal(
        keyId: String? = null,
        cardType: CardTypes?,
        details: OrderCardDetails?,
        agreeId: String? = null,
        order: Int? = null,
        additionalCard: Boolean,
        scenarioType: ScenarioType? = null
    )

    fun openCardOrder()

    fun cardByKey(keyId: String)

    fun openConversionTypes(conversionTypes: List<LoyaltyActionPageMenu>)

    fun timelineDetailed(operationId: String, receiptType: String = "")

    fun openAccount(isEbsOpenAccountEnabled: Boolean)

    fun closeWallet(container: BaseContractContainer<*>, model: CloseWalletModel)

    fun openDepositOrder()

    /**
     * container is a nullable BaseModelContainer, a different type from the BaseContractContainer
     * used elsewhere. It has no default, so null must be passed explicitly.
     */
    fun documentsList(container: BaseModelContainer<*>?, docsListType: DocsListType)

    fun accountLimits(accountKey: AccountKey)

    fun showInfo(title: String, description: String)

    fun openPhotoEdit(applicationId: String, saveAnyPhoto: Boolean = false)

    fun closeAccount(accountKey: AccountKey)

    fun contractAction(actionParameter: String, container: BaseContractContainer<*>)

    fun subscriptionDetails(subscriptionId: String)

    fun openLoanOrder()

    fun openCreditCardOrder()

    fun underControlManage(accountKey: AccountKey, model: UnderControlManageModel)

    fun openInsurance()

    fun documentsDialog(supportFragmentManager: FragmentManager, documents: List<*>)

    /**
     * Only fileUrl is required. The four optional Strings are adjacent and default to null, so
     * named arguments keep them from shifting into each other's place.
     */
    fun showPdfFragment(
        fileUrl: String,
        title: String? = null,
        auth: String? = null,
        documentName: String? = null,
        documentShowStateLogCategory: String? = null
    )

    fun loanApplicationForContract(contractId: String, alternative: Boolean)

    fun templateDetails(templateId: String)

    fun cardApplicationStatus(application: CardApplication)

    fun infoBottomSheet(buttonAction: () -> Unit)

    fun shareText(text: String)

    /**
     * Only url is required. enableToolbar and needNavigationButtons default to true and
     * domStorageEnabled to false unless a caller names it.
     */
    fun openPage(
        url: String,
        title: String? = null,
        enableToolbar: Boolean = true,
        redirectUrl: String? = null,
        needNavigationButtons: Boolean = true,
        domStorageEnabled: Boolean = false
    )

    /**
     * Both actions are nullable and default to null. A trailing lambda becomes negAction, the last
     * parameter, not posAction.
     */
    fun chatHeadsPromoDialog(posAction: (() -> Unit)? = null, negAction: (() -> Unit)? = null)

    fun contractSettings(container: BaseContractContainer<*>)

    fun openInvestments()

    fun openUrl(url: String)

    fun walletStatement(availableDocumentsResponse: AvailableDocumentsResponse)

    fun invoice(invoiceId: Long)

    /**
     * routeScreen defaults to EmployedRouteScreen.Main and landing to false, so selfEmployed()
     * compiles.
     */
    fun selfEmployed(routeScreen: EmployedRouteScreen = EmployedRouteScreen.Main, landing: Boolean = false)

    fun openCashback()

    fun contractTariffs(container: BaseContractContainer<*>)

    fun cardActivationResult(
        debitCardApplication: DebitCardApplication,
        cardActivationResponse: CardActivationResponse
    )

    fun documentsViewer(documents: List<*>, documentShowStateLogCategory: String)

    /**
     * One of the three members that return a value; it hands an Intent back to the caller.
     * hideExplanation has a default but the required resultCode follows it, so omitting
     * hideExplanation forces resultCode to be named. saveAnyPhoto defaults to false.
     */
    fun openBiometryFragment(
        id: String,
        operationType: AntifraudOperationType,
        hideExplanation: Boolean = false,
        resultCode: Int,
        saveAnyPhoto: Boolean = false
    ): Intent

    fun openPartnerOffers()

    /**
     * cancelListener is last, so a trailing lambda binds to it. cancellable defaults to true.
     */
    fun showLoading(cancellable: Boolean = true, cancelListener: (() -> Unit)? = null)

    /**
     * amount is the only nullable parameter and has no default. label, description and btn are
     * three adjacent Strings.
     */
    fun openLoyaltyLabel(
        label: String,
        description: String,
        btn: String,
        amount: Double?,
        loyalty: EnterLoyalty,
        contractId: String
    )

    fun pension(skipChoice: Boolean = false, skipTutorial: Boolean = false)

    fun openReferral()

    fun taxCertificate(availableDocumentsResponse: AvailableDocumentsResponse)

    fun openTransferDetail(agreeId: String, toCode: String, partner: String)

    fun openStatementsList()

    fun productAction(actionParameter: String)

    fun openHandleDeeplinkScreen(handleDeeplinkData: Pair<*, *>? = null)

    fun openCertificates()

    fun openSettings(scrollTo: String? = null)

    /**
     * All six parameters are required. confirmationTypes is a star-projected List, and requestCode
     * comes with a FragmentManager rather than a Fragment.
     */
    fun paymentConfirmationTypes(
        fragmentManager: FragmentManager,
        confirmationTypes: List<*>,
        choiceRequired: Boolean,
        paymentGuid: String,
        title: String,
        requestCode: Int
    )

    fun optionsBottomSheet(title: String, subtitle: String, options: List<*>)

    fun passScenarioInfo(scenario: PassScenario)

    fun openTicketsList()

    /**
     * fromLogin is a nullable Boolean, so three states reach the implementation: true, false and
     * null.
     */
    fun openFromLogin(fromLogin: Boolean?)

    /**
     * arrestNum defaults to an empty string when the caller has none to pass.
     */
    fun arrests(accountKey: AccountKey, arrestNum: String = "")

    fun webViewForScreen(url: String, title: String, needCloseAfterRedirect: Boolean, screenId: String)

    /**
     * activeGroup is required, while anotherGroup is nullable with no default. message is
     * optional, as in productPage.
     */
    fun showCaseDetail(activeGroup: CatalogueGroup, anotherGroup: CatalogueGroup?, message: String? = null)

    fun depositDetail(params: DepositDetailParams)

    fun handlePushPayload(json: String)

    fun cardApplicationDetails(application: CardApplication)

    fun openMenuItem(menuItemOrdinal: Int)

    fun antifraudStateForResult(
        parentFragment: Fragment,
        displayName: String,
        additionalStateInfoModel: AdditionalStateInfoModel,
        requestCode: Int
    )

    fun openCultureCard()

    fun widgetProductButton(button: WidgetProductButton)

    fun openLetoCard()

    fun cardApplicationFromDeeplink(applicationIdFromDeeplink: String)

    /**
     * amount is a nullable Double with no default. paymentParams is a single String.
     */
    fun paymentByParams(paymentParams: String, amount: Double?)

    /**
     * registration is required and applicationId defaults to null.
     */
    fun openSpareWallet1000(registration: Boolean, applicationId: String? = null)

    fun articleDetails(id: String)

    fun openAgreementState(isOpened: Boolean, agreeId: String)

    fun openSpareWallet()

    fun openTotalBalance()

    /**
     * Takes the Context as an argument, as payService does. showServicesTutorial likewise takes an
     * Activity from its caller.
     */
    fun openAppSettings(context: Context)

    fun openLoyaltyContract(enterLoyalty: EnterLoyalty, contractId: String)

    fun openTimeline()

    fun openNews()

    fun openPolls()

    fun webViewWithToolbar(
        url: String,
        title: Int,
        needCloseAfterRedirect: Boolean,
        screenId: String,
        enableToolbar: Boolean
    )

    fun openTaxRefund()

    fun secBankChat(
        model: Dbo2LoginInfoModel,
        replyMessage: ReplyMessage,
        chatRoomModel: ChatRoomModel?,
        event: SecBankEvents?
    )

    /**
     * scrollScreen receives one Boolean, labelled isRecommendations in its type. hasProviders and
     * hasRecommendations are adjacent Booleans with no defaults.
     */
    fun openProviders(hasProviders: Boolean, hasRecommendations: Boolean, scrollScreen: (isRecommendations: Boolean) -> Unit)

    fun openApplications()

    fun openDebts()

    /**
     * Four adjacent String parameters, so only named arguments keep id, menu, name and
     * eventSubType from being swapped.
     */
    fun openMenuEvent(id: String, menu: String, name: String, eventSubType: String)

    fun openAppRating()

    /**
     * All three parameters are defaulted, so poiMap() compiles.
     */
    fun poiMap(
        filtersData: POIFiltersData? = null,
        isCustomFilters: Boolean = false,
        scenarioType: ScenarioType? = null
    )

    fun openAppInStore(packageName: String)

    fun agreementDocuments(agreeId: String)

    fun hideLoading()

    fun closeFlow()

    fun accountSettings(accountKey: AccountKey)

    fun openProduct(accountKey: AccountKey)

    fun openRepaymentSchedule(accountKey: AccountKey)

    fun openMobilePaySettings(accountKey: AccountKey)

    fun openCloseContractInfo(availableDocumentsResponse: AvailableDocumentsResponse)

    fun openContractsInfo(availableDocumentsResponse: AvailableDocumentsResponse)

    fun openQualifiedOperations(availableDocumentsResponse: AvailableDocumentsResponse)

    fun openNumbQualOperations(availableDocumentsResponse: AvailableDocumentsResponse)

    /**
     * The only member taking a nullable AvailableDocumentsResponse with no default. Every other
     * member that takes the response requires it, except accountStatement, where it defaults to
     * null.
     */
    fun openGovernmentEmployeeCertificate(availableDocumentsResponse: AvailableDocumentsResponse?)

    fun openCardList(isFromStatements: Boolean)

    fun openActivationStatus(
        cardActivationResponse: CardActivationResponse,
        debitCardApplication: DebitCardApplication
    )

    fun openCardActivation(application: CardApplication)

    fun openAdditionalCardOrder(keyId: String?)

    fun openCustomizeDesign(order: Int?)

    fun openDesignChoice(order: Int?)

    /**
     * design is Any?, so any object or null compiles. openOrder and openShowcaseCard take Any? the
     * same way, and openNovaFunction and openEzpScreen take non-null Any, which leaves type checks
     * to the implementation.
     */
    fun openIndDesign(design: Any?, fromCardOrder: Boolean)

    fun openIndividualDesign(masterAccountId: String, fromCardOrder: Boolean)

    fun openIndividualDesignCard(domainId: String)

    fun openCardReserveRegistration(value: String)

    fun openPostCardReserve(registration: Boolean)

    fun openDebitVirtualCardOrder()

    fun openLetoCardVirtual()

    fun openCardAssigned()

    fun openSaveAccount()

    fun openOrder(order: Any?)

    /**
     * Keys are non-null Strings and values are nullable, so a key may be present with a null
     * value. The Map is read-only through this type.
     */
    fun startOrderCardScenario(params: Map<String, String?>)

    fun onNeedToInstallMirPay()

    fun openMirPayInfo()

    /**
     * buttonText is nullable with no default, while title and message are required.
     */
    fun showTokenizeDialog(title: String, message: String, buttonText: String?)

    fun openCashbackHistory(model: LetoCardCashbackDetailsModel?, period: String)

    fun openApplicationForm(
        scannedPassportModel: ScannedPassportModel?,
        docShortInfo: CultureCardApplicationModel,
        isFromStatus: Boolean
    )

    fun openClientUpgrade()

    fun openTakePhoto(scenario: PassScenario)

    fun navigateAfterPhoto(scenario: PassScenario)

    /**
     * passportData is a nullable String with no default, passed alongside the request code.
     */
    fun requestPassportScan(requestCode: Int, passportData: String?)

    fun openCreditPhotoStories(applicationId: String)

    fun openFundraiseArchive(id: String)

    fun openCreateFundraise(fundraiseGeneral: FundraiseGeneral)

    fun openContactsSelection()

    fun openLoyaltyList()

    /**
     * loyalties is star-projected. referenceScreen is required here, while routeToLoyalty defaults
     * its ScreenName.
     */
    fun openLoyalties(loyalties: List<*>, referenceScreen: ScreenName)

    /**
     * returnLoyalty is required, while service and agreeId are nullable with no defaults.
     */
    fun openLoyaltyPromo(enterLoyalty: EnterLoyalty, returnLoyalty: Boolean, service: String?, agreeId: String?)

    fun openUseBonuses(enterLoyalty: EnterLoyalty, contractId: String?)

    fun openNovaFunction(multiBonus: Any, mainLabel: String?, isModal: Boolean)

    fun openShopLanding(loyaltyType: String)

    fun openShopWaiting(loyaltyType: String)

    fun openShopper()

    fun openTicketInfo()

    fun openShowcaseCard(itemKey: String, showcase: Any?)

    fun openPromoCodeInfo()

    fun openIdentification()

    fun openSimpleIdentification()

    fun openSimpleAuth()

    fun openSearch()

    fun openMore()

    fun openHiddenArchived()

    /**
     * fromMenu defaults to false, so openTutorial() is a valid call.
     */
    fun openTutorial(fromMenu: Boolean = false)

    fun openStory(deepLinkStory: String)

    fun refreshWidget()

    /**
     * The lock shown to a lite client who opens a product the lite zone does not allow.
     */
    fun showLockForLiteClient(ebsOpenAccountEnabled: Boolean)

    fun openMeetingOptions(title: String?, subtitle: String?, options: List<BankMeetingOption>)

    fun showUnsupportedAction()

    fun showDepositUnavailable()

    fun openSelfEmployedProfile()

    fun openEmployedCompleted()

    /**
     * Only the FragmentManager and title are required. content is nullable, and the two flags
     * default to false.
     */
    fun showEmployedResult(
        parentFragmentManager: FragmentManager,
        title: String,
        content: String? = null,
        hasReturnHomeButton: Boolean = false,
        isContentResource: Boolean = false
    )

    fun openQr(qrData: String)

    /**
     * data is a nullable Intent with no default.
     */
    fun openQrSuccess(data: Intent?)

    fun openAddTemplate()

    fun openFavorites()

    fun toTemplateInvoice(favoriteId: String)

    fun openLastOperation(serviceId: String)

    fun openServiceWeb(serviceId: String)

    fun openOperation(url: String)

    fun openRepeatOperation(paymentGuid: String)

    fun openCreateTemplate(operationGuid: String? = null)

    /**
     * Takes an Activity directly rather than a FragmentManager, unlike most dialog calls here.
     */
    fun showServicesTutorial(activity: Activity)

    fun showEmptyMacroTemplatesTutorial()

    /** The addresses list's tutorial; its button runs openFirst (the first address). */
    fun showMacroTemplatesTutorial(openFirst: () -> Unit)

    fun openTimelineSearch(fragment: Fragment, requestCode: Int, searchType: Int)

    fun openPayDialog(container: LoanContainer)

    fun showChangePaymentDateFinish(message: String, details: String, title: String)

    /** The credit card's limit change (ChangeCreditCardLimitFragment), from the card's actions. */
    fun changeCreditCardLimit(container: BaseContractContainer<*>)

    /** The credit card's payment date change (ChangePaymentDateFragmentForCreditCard), from the card's actions. */
    fun changeCreditCardPaymentDate(container: BaseContractContainer<*>)

    fun onChangeCreditCardLimitProcessed()

    fun onChangeCreditCardLimitFinished()

    fun onRequestFailed()

    fun openMobilePhoneScanner(fragment: Fragment, requestCode: Int)

    fun openJsonScreen(json: String)

    fun openDefaultScreen()

    fun openPoiFilters()

    fun openPoiSelection()

    fun openChangeEmail(email: String)

    fun openEmailConfirm(email: String)

    fun openInfoScreen()

    fun openCodeWordSettings()

    fun openLoginSettings()

    /**
     * parameters is a star-projected List, so its elements reach the implementation untyped.
     */
    fun openAuthIb(parameters: List<*>)

    fun openEzpScreen(screen: Any)

    fun openAddChild()

    fun openParcelTracking()

    fun openP2pCyberplat()

    fun openUsefulVideo()

    fun openBillNotifications()

    fun openGosuslugiInstruction()

    fun openContentRoute()

    fun openUnauthorizedContentRoute()

    fun openRuStore()

    fun openFaq()

    fun openAfterUpdate()

    fun openAppUpdateScreen()

    fun returnToApp()

    fun returnToChat()

    fun exitLockScreen()

    fun onBiometryVerified()

    /**
     * callback gets a nullable String and a Boolean. failureListener is last, so a trailing lambda
     * binds to the failure path here. showNativeBiometryRegistration reverses that order.
     */
    fun showNativeBiometryVerification(
        description: String?,
        callback: (String?, Boolean) -> Unit,
        failureListener: () -> Unit
    )

    /**
     * Parameter order is the reverse of showNativeBiometryVerification: failureListener first,
     * callback last. A trailing lambda here is therefore the callback, which receives a nullable
     * RegistrationNativeResponse.
     */
    fun showNativeBiometryRegistration(failureListener: () -> Unit, callback: (RegistrationNativeResponse?) -> Unit)

    fun closeNativeBiometryDialog()

    /**
     * Returns the request code the caller's activity-result launcher takes.
     */
    fun createAntifraudRequest(
        id: String,
        operationType: AntifraudOperationType,
        hideExplanation: Boolean,
        requestCode: Int
    ): Int

    /** Lets the user pick an image from the gallery; the callback gets it, or null when nothing was picked. */
    fun pickImage(onPicked: (android.graphics.Bitmap?) -> Unit)

    /** Opens the bank's site in the browser. */
    fun openLink()
}
