package ru.ralveno.ui.navcontroller

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.data.interactors.MarketingEventInteractor
import ru.ralveno.data.interactors.MobilePaymentsInteractor
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.models.config.RemoteConfigValue
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.deposit.DepositCalcModel
import ru.ralveno.data.models.intro.IntroScreenType
import ru.ralveno.data.models.postbankdbo.model.cultureCard.CultureCardStatus
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventSubType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventType
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.DeepLinkRepository
import ru.ralveno.data.repositories.DepositRepository
import ru.ralveno.data.repositories.InvestmentsRepository
import ru.ralveno.data.repositories.MobilePaymentsRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.domain.repositories.TotalBalanceRepository
import ru.ralveno.esia.routing.EsiaRouting
import ru.ralveno.ezp.presentation.EzpScreenFactory
import ru.ralveno.navcontroller.NavController
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.routing.models.EmployedRouteScreen
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.subscribeWithCallbacks

// Routes navigation references to the matching screens.
class AppNavController(
    private val routing: Routing,
    private val configRepository: ConfigRepository,
    private val settingsRepository: SettingsRepository,
    private val esiaRouting: EsiaRouting,
    private val contractsRepository: ContractsRepository,
    private val deepLinkRepository: DeepLinkRepository,
    private val mobilePaymentsInteractor: MobilePaymentsInteractor,
    private val investmentsRepository: InvestmentsRepository,
    private val mobilePaymentsRepository: MobilePaymentsRepository,
    private val depositRepository: DepositRepository,
    private val totalBalanceRepository: TotalBalanceRepository,
    private val storiesInteractor: StoriesInteractor,
    private val marketingEventInteractor: MarketingEventInteractor
) : NavController {

    override fun openReference(type: ReferenceType, parameters: List<Parameter>) {
        when (type) {
            ReferenceType.CARD_RESERVE_REGISTRATION -> {
                parameters.firstOrNull()?.let {
                    routing.openCardReserveRegistration(it.value)
                }
            }

            ReferenceType.CHAT_HEADS_POP_UP -> routing.openChatHeadsPopUp()
            ReferenceType.TOKENIZE_CARD -> {
                YandexMetrica.reportEvent(YandexMetricaEvents.CLICK_BANNER_MIR_PAY_TOKENIZE_FROM_VDV)
                openShowcaseItem(parameters)
            }
            ReferenceType.TOKENIZE_MIR_PAY -> loadMirCards()
            ReferenceType.GOVERNMENTS_LETTERS -> openMailServiceConnection()
            ReferenceType.CULTURE_CARD_FINAL -> {
                val idCardCulture = parameters.find { it.name == "cardId" }?.value
                routing.openCultureCardFinal(idCardCulture,  CultureCardStatus.OK)
            }
            ReferenceType.CULTURE_CARD -> routing.openCultureCard()
            ReferenceType.PARCEL_TRACKING -> routing.openParcelTracking()
            ReferenceType.SELECT_SUBSCRIPTION_PROVIDER -> routing.openSubscriptionProviders()
            ReferenceType.IPS_SETTINGS -> routing.openWebView(
                "${configRepository.getWebBaseUrl()}/webview/settings/ips",
                needToolbar = false
            )
            ReferenceType.CREDIT_SETTINGS -> openReferenceTarget(type, parameters)
            ReferenceType.DEPOSIT -> clearRouting()
            ReferenceType.SELF_EMPLOYED_REG -> routing.openSelfEmployed(needNewRegistration = true)
            ReferenceType.SELF_EMPLOYED_MAIN -> routing.openSelfEmployed(EmployedRouteScreen.Main)
            ReferenceType.CASH_NOT_PRE_APPROVED -> openReferenceTarget(type, parameters)
            ReferenceType.CASH -> openReferenceTarget(type, parameters)
            ReferenceType.TOP_UP_CASH_NEW_AGREEMENT -> openReferenceTarget(type, parameters)
            ReferenceType.CARD_NOT_PRE_APPROVED -> openReferenceTarget(type, parameters)
            ReferenceType.CARD_PRE_APPROVED -> openReferenceTarget(type, parameters)
            ReferenceType.OPEN_CATEGORY -> openMenuFromParams(parameters)
            ReferenceType.P2P_CYBERPLAT -> routing.openP2pCyberplat()
            ReferenceType.MAP -> routing.openMap()
            ReferenceType.OPEN_URL -> parameters.find { it.name == "url" }?.let {
                routing.openUrl(it.value)
            }

            ReferenceType.OPEN_PAGE -> {
                val referenceValue = parameters.find { it.name == "referenceValue" }?.value

                if (referenceValue == "spareWallet" || referenceValue == "spareWalletdouble") {
                    routing.openSpareWallet(true)
                } else {
                    val url = parameters.find { it.name == "url" }
                    val navigationWebView = parameters.find { it.name == "navigationWebView" }
                    val operation = parameters.find { it.name == "operation" }
                    val title = parameters.find { it.name == "title_for_toolbar" }
                    val showToolbar = parameters.find { it.name == "enableToolbar" }?.value
                        ?: "true"
                    val showToolbarBoolean = showToolbar == "true"

                    val absoluteUrlParamValue = parameters.find { it.name == "absoluteURLString" }
                    if (absoluteUrlParamValue != null) {
                        routing.openWebView(absoluteUrlParamValue.value, title?.value,
                            needToolbar = showToolbarBoolean,
                            webUrl = navigationWebView?.value.toBoolean())
                        return
                    }

                    if (url != null) {
                        if (operation != null && operation.value == "true") {
                            routing.openOperationPage("${configRepository.getWebBaseUrl()}${url.value}", title?.value)
                        } else {
                            val web = configRepository.getWebBaseUrl()
                            val urlFromWeb = "${web}${url.value}"
                            val client = urlFromWeb.toHttpUrlOrNull()
                            val url2 = client?.newBuilder()
                            url2?.addQueryParameter("showToolBar", showToolbarBoolean.toString())

                            val httpUrlLast = url2?.build()?.toUrl()

                            var link: String? = httpUrlLast?.toString()
                            if (link == null) {
                                link = "${configRepository.getWebBaseUrl()}${url.value}"
                            }

                            routing.openWebView(link, needToolbar = showToolbarBoolean,
                                webUrl = navigationWebView?.value.toBoolean())
                        }
                    }
                }
            }
            ReferenceType.OPEN_ADD_CHILD -> {
                routing.openAddChild()
            }

            ReferenceType.OPEN_INDIVIDUAL_DESIGN_CARD -> {
                val domainId = configRepository.getConfigValue(RemoteConfigValue.ALTERNATIVE_CARD_DESIGN)
                routing.openIndividualDesignCard(domainId)
            }
            ReferenceType.OPEN_USEFUL_VIDEO -> {
                routing.openUsefulVideo()
            }
            ReferenceType.SVC -> {
                val upgrade = parameters.find { it.name == "upgrade"}
                if (upgrade != null) {
                    routing.openSvc(isUpgrade = true)
                } else {
                    routing.openSvc(isUpgrade = false)
                }
            }
            ReferenceType.SERVICE -> parameters.find { it.name == "id" }?.let {
                routing.openService(it.value)
            }

            ReferenceType.SIMPLE_IDENTIFICATION -> routing.openSimpleIdentification()
            ReferenceType.OPEN_EBS -> routing.openEbs()
            ReferenceType.SHOW_TUTORIAL -> {
                settingsRepository.setShowTutorial(true)
                settingsRepository.setShowMainTutorial(true)
                settingsRepository.setShowMenuTutorial(true)
                routing.openTutorial(false)
            }
            ReferenceType.LOAN_PHOTO_EDIT -> {
                parameters.find { it.name.equals("APPLICATIONID", true) }?.let {
                    it.value?.let { value ->
                        YandexMetrica.reportEvent(YandexMetricaEvents.PHOTO_STORIES_NEED_OPEN)
                        routing.openLoanPhotoEdit(value)
                    }
                }
            }
            ReferenceType.DOCUMENTS -> {
                openContractFromParameters(parameters)
            }
            ReferenceType.OPEN_PENSION_TRANSFER -> {
                val skipChoice = parameters.find { it.name.equals("skipChoice", true) }
                val skipIntro = parameters.find { it.name.equals("skipTutorial", true) }
                val skipIntroBoolean = skipChoice?.value == "true"
                val skipTutorialBoolean = (skipIntro?.value ?: "") == "true"
                marketingEventInteractor.sendEventOfSubType(
                    eventType = EventType.PRODUCT,
                    eventSubType = EventSubType.PENSION
                ).v().y()
                routing.openPensionTransfer(skipIntroBoolean, skipTutorialBoolean)
            }
            ReferenceType.REPEAT_PAYMENT -> parameters.find { it.name == "guid" }?.let {
                routing.openRepeatPayment(it.value)
            }
            ReferenceType.INSTALL_GOOGLE_PAY -> {
                routing.openAppInStore("com.google.android.apps.walletnfcrel")
            }
            ReferenceType.PAYMENT_WITH_ATTR -> openServicePayment(parameters)
            ReferenceType.POLL -> {
                handleReference(parameters, type)
            }
            ReferenceType.MY_CONTRACTS -> loadDashboard()
            ReferenceType.MY_SUBSCRIPTIONS -> {
                routing.openSubscriptions()
            }
            ReferenceType.SEND_STATEMENT -> openContractWithParams(parameters)
            ReferenceType.GET_DEEPLINK -> openDeepLinkFromParams(parameters)

            ReferenceType.DEPOSIT_CALC -> {
                val parameterList = parameters.toList()
                if (parameterList.isNotEmpty()) {
                    val productCDRCode = parameterList.find { it.name == "productCDRCode"}?.value
                    val amount = parameterList.find { it.name == "amount"}?.value?.toLongOrNull() ?: 0L
                    val rate = parameterList.find { it.name == "rate"}?.value?.toDoubleOrNull() ?: 0.0
                    val term = parameterList.find { it.name == "term"}?.value?.toIntOrNull()

                    if (productCDRCode != null) {
                        routing.openDepositCalculator(
                            DepositCalcModel(
                                productCDRCode,
                                term,
                                amount,
                                rate,
                                0.0
                            )
                        )
                    } else {
                        clearRouting()
                    }
                } else {
                    openNativeCalculator(type, parameters)
                }
            }

            ReferenceType.MULTIBONUS -> routing.openLoyaltyProgram("multibonus")

            ReferenceType.ESIA_CONFIRMATION -> {
                val withSrc = true
                esiaRouting.openApplication(withSrc)
            }

            ReferenceType.LETO_CARD_VIRTUAL -> routing.openLetoCardVirtual()
            ReferenceType.CHAT_ROOM -> {
                openChatRoom(parameters)
            }

            ReferenceType.UNDEFINED -> {
                routing.backToRoot()
            }
            ReferenceType.ORDER_DEBIT_VIRTUAL_CARD -> {
                routing.openDebitVirtualCardOrder()
            }
            ReferenceType.ORDER_VIRTUAL_CARD -> {
                // Intentionally does nothing.
            }

            ReferenceType.CALL -> {
                routing.openCall(false, false)
            }

            ReferenceType.CATALOGUE_DETAILED_PAGE -> {
                openCatalogueItemByKey(parameters)
            }

            ReferenceType.CATALOGUE_GROUP -> {
                openCatalogueGroupPage(parameters)
            }

            ReferenceType.VIEW_DOCUMENTS -> {
                val names = parameters.map {list ->
                    list.name to list.value
                }

                routing.openViewDocuments(names, EventCategory.VIEW_DOCUMENT.key)
            }

            ReferenceType.CALC_DEPOSIT -> openNativeCalculator(type, parameters)
            ReferenceType.BILL_NOTIFICATIONS -> routing.openBillNotifications()

            ReferenceType.OPEN_STORY -> {
                val referenceValue = parameters.find { it.name.equals("referenceValue", true) }?.value
                val actionValue = parameters.find { it.name.equals("actionValue", true) }?.value
                val observable = if (referenceValue != null) {
                    storiesInteractor.loadStories(referenceValue = referenceValue)
                } else {
                    if (actionValue == null) return
                    storiesInteractor.loadStories(actionValue = actionValue)
                }
                observable.subscribeWithCallbacks(
                    { story -> showDeepLinkStory(this, story) },
                    { disposable -> showProgressOnSubscribe(this, disposable) },
                    { hideProgressOnComplete(this) },
                    { error -> ignoreResult(error) }
                )
            }
            ReferenceType.SAVE_ACCOUNT -> routing.openSaveAccount()

            ReferenceType.REPLENISH ->{
                handleCardContract(parameters)
            }

            ReferenceType.CLOSE_CARD -> checkCloseCard(parameters)

            ReferenceType.REQUISITES ->  loadCardWithRetry(parameters)

            ReferenceType.PAYMENT_SCHEDULE -> openAccountByParams(parameters)

            ReferenceType.EARLY_REPAYMENT -> loadCardFromParams(parameters)

            ReferenceType.BLOCK_CARD -> openContractByParams(parameters)

            ReferenceType.LIMITS -> openCardFromParams(parameters)

            ReferenceType.DETAILED_PAGE -> openCatalogueItemByKey(parameters)

            ReferenceType.PAY_BILL -> {
                val value = parameters.find { it.name == "id" }?.value
                if (value != null) {
                    try {
                        routing.openBill(value.toLong())
                    } catch (e: NumberFormatException) {
                        routing.openBills()
                    }
                } else {
                    routing.openBills()
                }
            }

            ReferenceType.CATALOGUE -> openCatalogueGroup(parameters)

            ReferenceType.CHANGE_PIN -> openContractWithDetails(parameters)

            ReferenceType.POST_CARD_RESERVE -> routing.openPostCardReserve(false)

            ReferenceType.TIMELINE -> openAccountFromParameters(parameters)

            ReferenceType.OPEN_PRODUCT_CARD -> openContractAccount(parameters)

            ReferenceType.CHANGE_PAY_DATE -> requestChangePaymentDate(parameters, ReferenceType.CHANGE_PAY_DATE)

            ReferenceType.SKIP_PAY -> requestChangePaymentDate(parameters, ReferenceType.SKIP_PAY)

            ReferenceType.EASY_PAY -> requestChangePaymentDate(parameters, ReferenceType.EASY_PAY)

            ReferenceType.CHANGE_PAYMENT_DATE -> openChangePaymentDate(parameters)

            ReferenceType.REDUCE_PAY -> openLoanFromParams(parameters)

            ReferenceType.SKIP_PAYMENT -> startSkipPaymentFromParams(parameters)

            ReferenceType.SHOPPER -> openContractDetails(parameters)

            ReferenceType.HIDE_SHOW_BALANCE -> {
                toggleBalanceVisibility(parameters)
            }
            ReferenceType.HIDE_SHOW_PRODUCT -> {
                closeWallet(parameters)
            }

            ReferenceType.CONTRACT_DETAIL -> {
                val contractId = parameters.find { it.name == "contractId" }?.value
                val walletId = parameters.find { it.name == "cardId" }?.value
                val type = parameters.find { it.name == "type" }?.value
                if (contractId != null && type != null) {
                    routing.openContractDetail(
                        AccountKey(
                            contractId = contractId,
                            cardId = walletId ?: "",
                            type = type
                        )
                    )
                }
            }

            ReferenceType.PARTNERS -> {
                val uid = parameters.find { it.name == "uid" }?.value
                if (uid != null) routing.openPartner(uid) else routing.openOffers()
            }
            ReferenceType.HONOR_CUSTOMER -> openHonorPackage(parameters)

            ReferenceType.LOYALTY_LIST -> loadLoyaltyList()

            ReferenceType.OPERATIONS -> {
                val menu = parameters.find { it.name.equals("menu", true) }
                val id = parameters.find { it.name.equals("id", true) }
                val displayName = parameters.find { it.name.equals("displayName", true) }
                val service = parameters.find { it.name.equals("serviceId", true) }
                if (service != null) {
                    routing.openService(service.value)
                    return
                }

                if (menu != null) {
                    routing.openOperationsMenu(
                        id?.value.toString(),
                        menu.value,
                        displayName?.value ?: "",
                        null
                    )
                }
            }

            ReferenceType.FUNDRAISE -> {
                // Поиск в параметрах
                val id = parameters.find { it.name == "id" }?.value
                if (id != null) {
                    loadFundraise(id)
                }
            }
            
            ReferenceType.OPEN_FUNDRAISE -> {
                val launchTypeId = parameters.find { it.name.equals("launchTypeId", true) }
                    ?.value?.toIntOrNull() ?: 0
                routing.openFundraising(launchTypeId, null)
            }
            
            ReferenceType.AUTHIB -> routing.openAuthIb(parameters.toMutableList())

            ReferenceType.PACK_SERVICE -> loadContractsObservable(parameters)

            ReferenceType.AUTO_PAY_CARD_RESERVE -> loadContractFromParams(parameters)

            ReferenceType.GOOGLE_PAY_BY_CARD -> openGooglePayFromParams(parameters)

            ReferenceType.CHANGE_AUTH_PASSWORD -> routing.openChangePassword()

            ReferenceType.CHANGE_AUTH_PIN -> routing.openChangePin()

            ReferenceType.SETTINGS -> {
                val part = parameters.find { it.name.equals("part", false) }
                routing.openSettings(part?.value)
            }

            ReferenceType.MORE -> routing.openMore()

            ReferenceType.STATEMENTS -> loadAvailableDocuments()

            ReferenceType.SECURITY_SETTINGS -> routing.openSecuritySettings()

            ReferenceType.USER_PUSH_SUBSCRIPTION -> routing.openPushSettings()

            ReferenceType.USER_PERSONAL_DESIGN -> {
                val selectCategory = parameters.find {
                    it.name.equals("selectCategory", true) &&
                    it.value.equals("welcomeMessage", true)
                }
                val type = if (selectCategory == null) {
                    IntroScreenType.INTRO_LIST
                } else {
                    IntroScreenType.CHANGE_INTRO_WELCOME
                }
                routing.openIntro(type)
            }

            ReferenceType.WITHDRAW_CASH -> openContractChecked(parameters)

            ReferenceType.PASSWORD_SETTINGS -> routing.openChangePassword()

            ReferenceType.CODE_WORD_SETTINGS -> routing.openCodeWordSettings()

            ReferenceType.PUSH_SETTINGS -> routing.openPushSettings()

            ReferenceType.LOGIN_SETTINGS -> routing.openLoginSettings()

            ReferenceType.SPARE_WALLET -> routing.openSpareWallet(true)

            ReferenceType.SMS_NOTIFICATIONS -> openCardContract(parameters)

            ReferenceType.RENAME -> openContractForCardParams(parameters)

            ReferenceType.OPEN_DOCUMENT -> openDocumentFromParams(parameters)

            ReferenceType.TOTAL_BALANCE_SETTINGS -> loadTotalBalance()

            ReferenceType.CLIENT_DATA_UPDATE -> {
                val notificationId = parameters.find { it.name == "notificationId" }?.value
                val path = parameters.find { it.name == "url" }?.value
                val link = configRepository.getWebBaseUrl() +
                    (path ?: "/webview/createSR?notificationId=$notificationId")
                routing.openWebView(link)
            }

            ReferenceType.PAY_AND_TRANSFER -> routing.openPayAndTransfer()

            ReferenceType.CHATS -> routing.openChats()

            ReferenceType.TEMPLATES -> routing.openTemplates()

            ReferenceType.HIDE_AND_ARCHIVED -> routing.openDashboard()

            ReferenceType.TAX_INFO -> routing.openSelfEmployed(EmployedRouteScreen.Tax)

            ReferenceType.SVOE_DELO -> routing.openSelfEmployed(EmployedRouteScreen.Registration)

            ReferenceType.ADDITIONAL_CARD_ORDER -> {
                routing.openAdditionalCardOrder(null)
                logVirtualDebitCardClick()
            }

            ReferenceType.LETTER -> {
                parameters.find { it.name.equals("letterId", true) }?.value?.let { value ->
                    routing.openEzpScreen(EzpScreenFactory.createLetterScreen(value))
                }
            }

            ReferenceType.DASHBOARD -> routing.openDashboard()

            ReferenceType.OFFERS -> routing.openOffers()

            ReferenceType.PROFILE -> routing.openProfile()

            ReferenceType.CREATE_TEMPLATE -> routing.openCreateTemplate()

            else -> {
                routing.backToRoot()
                routing.showUnsupportedReference()
            }
        }
    }

}
