/*
 * Builds the list of dashboard header notifications by combining seven RxJava sources with the
 * notification configs held by ConfigRepository. The sources are push settings, the app-update
 * flag, pending deposit contracts, invoices, the loyalty banner, a transfer suggestion read from
 * the clipboard, and client migration status. checkSessionNotifications starts the work: it
 * collects the interactor's session list, reuses that list when it is non-empty, and subscribes to
 * the combined stream only when it is empty. Each combined list is stored in the session and then
 * pushed to the StateFlow returned by getNotificationsFlow. The clipboard source reacts only to
 * refresh, so nothing is published until refresh has been called at least once. The lambdas stored
 * in each notification pass its config to the interactor and dismiss its type.
 */
package ru.ralveno.ui.header_notification

import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import androidx.lifecycle.viewModelScope
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.api.model.TechStatusLog
import ru.ralveno.applogger.api.model.TechStatusType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.data.interactors.PushInteractor
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.stories.StoriesViewModel
import ru.ralveno.data.models.optionalOfNull
import ru.ralveno.data.models.abstractdbo.ClientType
import ru.ralveno.data.models.config.DashboardBannerMultiBonus
import ru.ralveno.data.models.config.DashboardHeaderNotification
import ru.ralveno.data.models.config.DashboardHeaderNotificationType
import ru.ralveno.data.models.config.Service
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.DashboardBannersContainer
import ru.ralveno.data.models.containers.contracts.ContractState
import ru.ralveno.data.models.containers.contracts.DepositContainer
import ru.ralveno.data.models.personalservices.LoyaltyStatus
import ru.ralveno.data.models.postbankdbo.model.invoices.InvoicesCountDetailed
import ru.ralveno.data.models.postbankdbo.model.migration.ClientMigrationStatusResponse
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.data.models.postbankdbo.model.notifications.Param
import ru.ralveno.data.repositories.ClipboardRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.PaymentsRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.domain.interactor.HeaderNotificationInteractor
import ru.ralveno.domain.model.HeaderNotification
import ru.ralveno.stories.R
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.update_app.domain.AppUpdateInteractor
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.extensions.formatPhoneNumber
import ru.ralveno.utils.extensions.removeAll
import ru.ralveno.utils.text.DateUtils

/**
 * Every subscription made here is registered through BaseViewModel.addToSubscription, and the
 * latest one is also kept in notificationsDisposable so it can be replaced.
 */
class HeaderNotificationContainerViewModel(
    private val headerNotificationInteractor: HeaderNotificationInteractor,
    private val configRepository: ConfigRepository,
    private val paymentsRepository: PaymentsRepository,
    private val pushInteractor: PushInteractor,
    private val appUpdateInteractor: AppUpdateInteractor,
    private val contractsRepository: ContractsRepository,
    private val resourceRepository: ResourceRepository,
    private val moneyBuilder: MoneyUtils.MoneyStringBuilder,
    private val userRepository: UserRepository,
    private val clipboardRepository: ClipboardRepository,
    private val storiesInteractor: StoriesInteractor,
    private val applogger: IAppLogger
) : BaseViewModel() {

    /**
     * Starts empty, so collectors see an empty list until the first combined result or a non-empty
     * session list arrives.
     */
    private val _notificationsFlow = MutableStateFlow<List<HeaderNotification>>(emptyList())

    /**
     * Has no initial value, so the predictive stream emits only after refresh. As a
     * BehaviorSubject it replays the last refresh to a late subscriber, so a refresh sent before
     * subscribeToNotifications still counts; each onNext re-reads the config and the clipboard.
     */
    private val refreshSubject = BehaviorSubject.create<Unit>()

    /**
     * Holds the current combined subscription so that a repeated subscribeToNotifications can
     * dispose it first. Without this, two streams would both publish lists.
     */
    private var notificationsDisposable: Disposable? = null

    companion object {
        /**
         * Finds the last ten digits at the end of the text and serves both to test and to extract
         * the national part. For example, "89161234567" yields "9161234567".
         */
        private val PHONE_PATTERN = Regex("\\d{10}$")
        /**
         * Appended after the formatted deposit amount, with a non-breaking space before it.
         */
        private const val ROUBLE_SIGN = "\u20BD"
        /**
         * Appended to invoice descriptions that are cut to 30 characters.
         */
        private const val DOTS = "..."

        /**
         * Keys looked up in the migration template parameters; PARAM_ACTION_URL is the exception
         * and is read from the notification's info params instead.
         */
        private val PARAM_TITLE = "title"
        private val PARAM_TITLE_COLOR = "titleColor"
        private val PARAM_TEXT = "text"
        private val PARAM_TEXT_COLOR = "textColor"
        private val PARAM_BUTTON_TEXT = "buttonText"
        private val PARAM_ACTION_URL = "url"
        private val PARAM_URL_BACKGROUND = "urlBackground"
    }

    /**
     * On each refresh, checks the feature flag and client type, finds the transfer config, and
     * builds a phone or card suggestion from the clipboard. Any exception becomes one empty
     * Optional and ends this source, and combineLatest then keeps that last value. Emissions move
     * to the computation scheduler, so the combiner and publishNotifications run there when this
     * source emits.
     */
    private fun createPredictivePaymentsStream(): Observable<Optional<HeaderNotification>> {
        return refreshSubject
            .map { isPredictivePaymentsAvailable() }
            .map { enabled ->
                findBufferedPaymentNotification(enabled)
            }
            .map { notificationConfigData ->
                buildTransferMoneyNotification(notificationConfigData)
            }
            .onErrorReturnItem(optionalOfNull())
            .observeOn(Schedulers.computation())
    }

    /**
     * Requires both a non-null feature config whose predictivePayments.enabled is true and the
     * FULL client type; a missing config gives false.
     */
    private fun isPredictivePaymentsAvailable(): Boolean {
        val featureConfig = configRepository.getFeatureConfig()
        val isFeatureEnabled = featureConfig?.predictivePayments?.enabled == true
        val isFullClient = userRepository.getClientType() == ClientType.FULL
        return isFeatureEnabled && isFullClient
    }

    private fun findBufferedPaymentNotification(
        enabled: Boolean
    ): Optional<DashboardHeaderNotification> {
        // When the feature is off, the config is not read, and buildTransferMoneyNotification
        // receives an empty Optional and returns no suggestion.
        if (!enabled) {
            return optionalOfNull()
        }

        val notifications = configRepository.getDashboardNotifications()

        // Takes only the first config with the BUFFERED_PAYMENT_TRANSFER id; a null config list or
        // no match gives an empty Optional.
        val transferNotification = notifications
            ?.list
            ?.firstOrNull { it.id == DashboardHeaderNotificationType.BUFFERED_PAYMENT_TRANSFER }
        return Optional(transferNotification)
    }

    private fun buildTransferMoneyNotification(
        notificationConfigData: Optional<DashboardHeaderNotification>
    ): Optional<HeaderNotification> {
        // Both the transfer config and the payments config are needed; if either is missing, no
        // suggestion is built.
        val transferConfig = notificationConfigData.value ?: return optionalOfNull()

        val paymentsConfig = configRepository.getPaymentsConfig() ?: return optionalOfNull()

        // This is either a normalised 7XXXXXXXXXX number or the clipboard text with whitespace
        // removed, and it is empty when the clipboard is empty.
        val buffer = readClipboardPhone()
        return when {
            // readClipboardPhone returns an 11-character string starting with '7' for a recognised
            // mobile number. Other 11-character text starting with '7' must also be all digits
            // with a mobile prefix to land in this branch.
            buffer.length == 11 && buffer.first() == '7' && buffer.all { it.isDigit() } && hasMobilePrefix(PHONE_PATTERN, buffer) -> {
                // The phone-transfer service id and the 11-digit account both go into the deep
                // link.
                val serviceId = paymentsConfig.getServiceId(Service.PHONE_TRANSFER)
                // copy leaves the shared config untouched and gives only this suggestion its own
                // action. For example, "79161234567" gives
                // "<configId>/mobile/internal/operations?serviceId=<id>&account=79161234567".
                val dashboardNotification = transferConfig.copy(
                    action = "${configRepository.getConfigId()}/mobile/internal/operations?serviceId=$serviceId&account=$buffer"
                )

                // The displayed value is "+79161234567" passed through formatPhoneNumber, with
                // hyphens turned into spaces. Close logs and dismisses the type. The button logs,
                // stores the config through setHeaderNotification, and then dismisses the type.
                val transfer = HeaderNotification.NotificationTransferMoney(
                    title = resourceRepository.getString(R.string.j),
                    text = resourceRepository.getString(R.string.i),
                    value = "+$buffer".formatPhoneNumber().replace("-", " "),
                    buttonText = resourceRepository.getString(R.string.h),
                    closeAction = {
                        logPredictiveClick("close", "phone_clipboard")
                        hideNotificationType(dashboardNotification.id)
                    },
                    buttonAction = {
                        logPredictiveClick("open_service", "phone_clipboard")
                        headerNotificationInteractor.setHeaderNotification(
                            dashboardNotification
                        )
                        hideNotificationType(dashboardNotification.id)
                    },
                    notification = dashboardNotification
                )
                Optional(transfer)
            }

            // readClipboardPhone removes only whitespace here, so a card number copied with
            // hyphens fails the isDigit check and gives no suggestion. Lengths 16 to 19 cannot
            // collide with the 11-character phone branch above.
            buffer.length in 16..19 && buffer.all { it.isDigit() } -> {
                val serviceId = paymentsConfig.getServiceId(Service.P2P_TRANSFER)
                // The action carries the receiver card number plus a fixed attributes JSON
                // fragment, appended as-is to the operations path.
                val dashboardNotification = transferConfig.copy(
                    action = "${configRepository.getConfigId()}/mobile/internal/operations" +
                            "?serviceId=$serviceId" +
                            "&attributes=[{\"key\":\"payloot_acc\",\"value\":\"uid_RECEIVER\"}]" +
                            "&receiverCardNumber=$buffer"
                )

                // Groups the digits in fours. For example, "1234567812345678" becomes "1234 5678
                // 1234 5678", and a 19-digit number ends with a group of three.
                val cardNumber = buffer.chunked(4).joinToString(" ")

                // Enlarges the whole card number to 20dp, converted to pixels, by spanning from 0
                // to the text length.
                val largeTextCardNumber = SpannableString(cardNumber).apply {
                    setSpan(
                        AbsoluteSizeSpan(ViewUtil.dpToPx(20)),
                        0,
                        length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }

                // The close and button flow matches the phone branch but logs "card_clipboard".
                val transfer = HeaderNotification.NotificationTransferMoney(
                    title = resourceRepository.getString(R.string.g),
                    text = resourceRepository.getString(R.string.f),
                    value = largeTextCardNumber,
                    buttonText = resourceRepository.getString(R.string.e),
                    closeAction = {
                        logPredictiveClick("close", "card_clipboard")
                        hideNotificationType(dashboardNotification.id)
                    },
                    buttonAction = {
                        logPredictiveClick("open_service", "card_clipboard")
                        headerNotificationInteractor.setHeaderNotification(
                            dashboardNotification
                        )
                        hideNotificationType(dashboardNotification.id)
                    },
                    notification = dashboardNotification
                )

                Optional(transfer)
            }
            else -> optionalOfNull()
        }
    }

    // Normalizes a copied mobile number to the 7XXXXXXXXXX form, otherwise returns the cleaned text
    private fun readClipboardPhone(): String {
        // A null clipboard gives "", which matches neither branch in
        // buildTransferMoneyNotification, so no suggestion appears.
        val buffer = clipboardRepository.getClipboardText()?.trim() ?: return ""
        // This whitespace-free form is what the method returns when the text is not a mobile
        // number, so card numbers keep any hyphens they had.
        val bufferWithPatterns = buffer.removeAll("\n", " ")
        val bufferWithoutSpecialCharacters = bufferWithPatterns.removeAll(")", "(", "+", "-")

        // Accepts ten digits, optionally led by 7 or 8, whose national part starts with 9. For
        // example, "+7 (916) 123-45-67" and "8 916 123 45 67" both give "79161234567".
        // "4951234567" fails the prefix test and is returned as "4951234567".
        if (bufferWithoutSpecialCharacters.matches("""^(7|8)?\d{10}$""".toRegex()) &&
            hasMobilePrefix(PHONE_PATTERN, bufferWithoutSpecialCharacters)
        ) {
            // The leading 7 or 8 is dropped and 7 is prepended to the last ten digits, so a bare
            // ten-digit number gains its 7 here.
            return "7${PHONE_PATTERN.find(bufferWithoutSpecialCharacters)?.value}"
        }
        return bufferWithPatterns
    }

    /**
     * The prefix is the first three of the last ten digits and must fall in 900..999. If no ten
     * digits are found, the prefix is null and the test is false. For example, "79161234567" gives
     * 916 and true, while "74951234567" gives 495 and false.
     */
    private fun hasMobilePrefix(phonePattern: Regex, bufferWithoutSpecialCharacters: String): Boolean {
        val lastTenNumbers = phonePattern.find(bufferWithoutSpecialCharacters)?.value
        var prefix: Int? = lastTenNumbers?.substring(0, 3)?.toIntOrNull()
        return prefix in 900..999
    }

    private fun observePushAvailability(): Observable<Boolean> {
        // An error becomes false, which leaves the push notification out.
        return pushInteractor.observePushSettings().onErrorReturnItem(false)
    }

    private fun observeSessionAppUpdate(): Observable<Boolean> {
        // hasUpdate is read once when the stream is built and emitted once, so the flag is not
        // re-read until subscribeToNotifications runs again.
        return Observable.just(appUpdateInteractor.hasUpdate()).onErrorReturnItem(false)
    }

    private fun observeReplenishmentDeposit(): Observable<Optional<DepositContainer>> {
        // The deposit choice is recomputed on every contract update; an error gives one empty
        // Optional and ends this source.
        return contractsRepository
            .getContractUpdates()
            .map { latestContracts ->
                return@map selectReplenishmentDeposit(latestContracts.filterIsInstance<BaseModelContainer<*>>())
            }
            .onErrorReturnItem(optionalOfNull())
    }

    /**
     * Candidates must be PENDING and have both a wait-period date and a limit. The earliest date
     * wins, then the larger limit amount, then the smaller contract id. For example, with equal
     * dates and limits of 1000 and 5000, the 5000 deposit is chosen. No candidates gives an empty
     * Optional.
     */
    private fun selectReplenishmentDeposit(containers: List<BaseModelContainer<*>>): Optional<DepositContainer> {
        val depositContainers = containers.filterIsInstance<DepositContainer>()

        val preparedDepositContracts = depositContainers.filter {
            it.state == ContractState.PENDING && it.waitPeriodDate != null && it.originalLimitAmount != null
        }

        val suitableReplenishmentDeposit = preparedDepositContracts.minWithOrNull(
            compareBy<DepositContainer> { it.waitPeriodDate }
                .thenByDescending { it.originalLimitAmount?.amount }
                .thenBy { it.contractDbo2Model.id }
        )

        return Optional(suitableReplenishmentDeposit)
    }

    /**
     * A null type is ignored instead of passed on to the interactor.
     */
    private fun hideNotificationType(type: DashboardHeaderNotificationType?) {
        if (type != null) {
            headerNotificationInteractor.dismissNotification(type)
        }
    }

    private fun observeInvoices(): Observable<Optional<InvoicesCountDetailed>> {
        // loadPayments is a Single, so invoices are loaded once per subscription; a failure gives
        // an empty Optional, so the invoice notification is skipped.
        return (paymentsRepository
            .loadPayments())
            .flatMap { invoices -> Single.just(Optional(invoices)) }
            .onErrorReturn { Optional(null) }
            .toObservable()
    }

    private fun observeDepositContainers(): Observable<Optional<DashboardBannerMultiBonus>> {
        // onErrorReturnItem comes before map, so an error still flows through findMultiBonusBanner
        // as an empty Optional and yields no banner.
        return contractsRepository.getContractUpdates()
            .flatMap { containers -> wrapContainers(containers.filterIsInstance<BaseModelContainer<*>>()) }
            .onErrorReturnItem(Optional(null))
            .map { findMultiBonusBanner(it) }
    }

    private fun wrapContainers(containers: List<BaseModelContainer<*>>): Observable<Optional<List<BaseModelContainer<*>>>> {
        return Observable.just(Optional(containers))
    }

    /**
     * Takes the first DASHBOARD_BANNERS container and its first multi-bonus banner; a missing
     * container, banner, or model, or a failed cast, gives an empty Optional.
     */
    private fun findMultiBonusBanner(containers: Optional<List<BaseModelContainer<*>>>): Optional<DashboardBannerMultiBonus> {
        val bannersContainerData = containers
            .value
            ?.firstOrNull { it.modelType == ContainerType.DASHBOARD_BANNERS }
            ?.run { this as? DashboardBannersContainer }
            ?.model
            ?.banners
            ?.firstOrNull { it is DashboardBannerMultiBonus }
            ?.run { this as? DashboardBannerMultiBonus }
        return Optional(bannersContainerData)
    }

    private fun observeVtbMigration(): Observable<Optional<HeaderNotification>> {
        // For each stories emission, the migration notification model, if present, is paired with
        // a fresh user-info load. Any exception in the chain, including one thrown while building,
        // ends in one empty Optional.
        return storiesInteractor.getStoriesViewModel()
            .map { Optional((it as StoriesViewModel).vtbMigrationNotification) }
            .flatMap { vtbMigrationNotification ->
                return@flatMap loadMigrationStatus(vtbMigrationNotification)
            }
            .onErrorReturnItem(optionalOfNull())
    }

    /**
     * Without a notification model, this emits an empty Optional at once and never loads user
     * info. The user-info result is cast to ClientMigrationStatusResponse, and a failed load or
     * cast becomes an empty Optional.
     */
    private fun loadMigrationStatus(vtbMigrationNotification: Optional<NotificationModel>): ObservableSource<Optional<HeaderNotification>> {
        if (vtbMigrationNotification.isPresent()) {
            val model = vtbMigrationNotification.get()
            return userRepository.loadUserInfo()!!
                .map { status -> buildMigrationStatusNotification(model, status as ClientMigrationStatusResponse) }
                .onErrorReturnItem(optionalOfNull())
                .toObservable()
        } else {
            return Observable.just(optionalOfNull())
        }
    }

    /**
     * For the listed migration types, the config action is rewritten into a URL carrying the
     * notification id and status. Other types keep their config action. Colors are left empty, and
     * no close action is set.
     */
    private fun buildMigrationNotification(notificationModel: NotificationModel, notification: DashboardHeaderNotification, status: ClientMigrationStatusResponse): Optional<HeaderNotification> {
        val updatedNotification = when (notification.id) {
            DashboardHeaderNotificationType.MIGRATION_PERSONAL_DOCS_SIGNED,
            DashboardHeaderNotificationType.MIGRATION_CLIENT_CREATED,
            DashboardHeaderNotificationType.MIGRATION_STOP_MIGRATION,
            DashboardHeaderNotificationType.MIGRATION_REPEAT_MIGRATION,
            DashboardHeaderNotificationType.MIGRATION_CLIENT_CREATING,
            DashboardHeaderNotificationType.MIGRATION_COMPLETED,
            DashboardHeaderNotificationType.MIGRATION_CLIENT_DOCS_TRANSFER_ERROR,
            DashboardHeaderNotificationType.MIGRATION_MONEY_TRANSFER_ERROR,
            DashboardHeaderNotificationType.MIGRATION_CARD_REBINDING_PB_ERROR,
            DashboardHeaderNotificationType.MIGRATION_MONEY_TRANSFER_MASTER_ACCOUNT_ERROR,
            DashboardHeaderNotificationType.MIGRATION_PERSONAL_CONSENT_SIGNED,
            DashboardHeaderNotificationType.MIGRATION_CLIENT_CREATING_TECH_ERROR,
            DashboardHeaderNotificationType.MIGRATION_MONEY_TRANSFER_COMPLETED,
            DashboardHeaderNotificationType.MIGRATION_PRODUCTS_DOCS_SIGNED,
            DashboardHeaderNotificationType.MIGRATION_MIGRATION_CLIENT_CREDIT -> {
                val notificationId = notificationModel.notificationId
                notification.copy(action = buildMigrationUrl(notificationId, notification.action, status))
            }

            else -> notification
        }

        return Optional(
            HeaderNotification.NotificationClientMigration(
                title = updatedNotification.title.orEmpty(),
                titleColor = "",
                text = updatedNotification.promoText.orEmpty(),
                textColor = "",
                background = updatedNotification.icon.orEmpty(),
                buttonText = updatedNotification.nameButton.orEmpty(),
                applicationId = status.applicationId,
                applicationStatus = status.applicationStatus,
                buttonAction = { headerNotificationInteractor.setHeaderNotification(updatedNotification) },
                notification = updatedNotification
            )
        )
    }

    /**
     * userAction is "close" or "open_service", and predictiveType is "phone_clipboard" or
     * "card_clipboard"; both are sent as event params under the PREDICTIVE click category.
     */
    private fun logPredictiveClick(userAction: String, predictiveType: String) {
        applogger.log(
            NewLoggerModel(
                type = EventType.CLICK.key,
                subType = EventSubType.PREDICTIVE.key,
                category = EventCategory.PAYMENT_ASSISTANT.key,
                eventParams = mapOf(
                    "userAction" to userAction,
                    "predictiveType" to predictiveType
                )
            )
        )
    }

    private fun buildMigrationStatusNotification(notificationModel: NotificationModel, status: ClientMigrationStatusResponse): Optional<HeaderNotification> {
        // Without an application status, no migration notification is shown.
        val applicationStatus = status.applicationStatus ?: return optionalOfNull()

        // Statuses equal, ignoring case, to the id of MIGRATION_EMPTY or MIGRATION_NEW are built
        // from the notification model's template instead of the dashboard config.
        val migrationStatusIds = listOf(
            DashboardHeaderNotificationType.MIGRATION_EMPTY.id,
            DashboardHeaderNotificationType.MIGRATION_NEW.id
        )
        migrationStatusIds.forEach { statusId ->
            if (statusId.equals(applicationStatus, ignoreCase = true)) {
                applogger.log(TechStatusLog(TechStatusType.AccesMigrationTrue.id))
                return buildVtbMigrationNotification(
                    notificationModel,
                    status,
                    status.applicationId,
                    applicationStatus
                )
            }
        }

        // Any other status is matched, ignoring case, against the id strings of the configured
        // notifications; a config with a null id never matches a non-null status.
        val notifications = configRepository.getDashboardNotifications()?.list
        val clientMigrationNotification =
            notifications?.firstOrNull {
                it.id?.id.equals(
                    other = status.applicationStatus,
                    ignoreCase = true
                )
            }

        // If no config matches the status, the result is empty.
        return clientMigrationNotification?.let {
            buildMigrationNotification(
                notificationModel,
                it,
                status
            )
        } ?: optionalOfNull()
    }

    private fun buildVtbMigrationNotification(
        vtbMigrationNotification: NotificationModel,
        status: ClientMigrationStatusResponse,
        applicationId: String?,
        applicationStatus: String
    ): Optional<HeaderNotification> {

        // Finds the template whose code equals the fixed code, ignoring case. If there is none,
        // the parameter list is empty and every text field below becomes "".
        val bean = vtbMigrationNotification.form.format.formats
            .find { code -> code.templateCode.equals(other = "vtb_dashboard_mb", ignoreCase = true) }
            ?.parameterList
            .orEmpty()

        val title = findParameterValue(bean, PARAM_TITLE).orEmpty()
        val titleColor = findParameterValue(bean, PARAM_TITLE_COLOR).orEmpty()
        val promoText = findParameterValue(bean, PARAM_TEXT).orEmpty()
        val textColor = findParameterValue(bean, PARAM_TEXT_COLOR).orEmpty()
        val buttonText = findParameterValue(bean, PARAM_BUTTON_TEXT).orEmpty()
        // The action path comes from the notification's info params, not from the template.
        val actionUrl = vtbMigrationNotification.value.info?.getParam(PARAM_ACTION_URL)?.value.orEmpty()
        val action = buildMigrationUrl(vtbMigrationNotification.notificationId, actionUrl, status)
        val icon = findParameterValue(bean, PARAM_URL_BACKGROUND).orEmpty()
        // Maps the status back to its enum constant, and falls back to MIGRATION_EMPTY.
        val notificationType = listOf(
            DashboardHeaderNotificationType.MIGRATION_EMPTY,
            DashboardHeaderNotificationType.MIGRATION_NEW
        )
            .find { discriminator -> discriminator.id.equals(applicationStatus, ignoreCase = true) }
            ?: DashboardHeaderNotificationType.MIGRATION_EMPTY
        // Creates a config that exists only in memory. Its order of 0 places it before any config
        // with a positive order after sorting, and the button hands it to setHeaderNotification.
        val notification = DashboardHeaderNotification(
            id = notificationType,
            order = 0,
            icon = icon,
            title = title,
            promoText = promoText,
            nameButton = buttonText,
            action = action
        )
        return Optional(
            HeaderNotification.NotificationClientMigration(
                title = title,
                titleColor = titleColor,
                text = promoText,
                textColor = textColor,
                background = icon,
                buttonText = buttonText,
                applicationId = applicationId,
                applicationStatus = applicationStatus,
                buttonAction = { headerNotificationInteractor.setHeaderNotification(notification) },
                notification = notification,
            )
        )
    }

    /**
     * Returns the value of the first parameter with exactly this name, or null when there is none.
     */
    private fun findParameterValue(list: List<Param>, paramName: String): String? {
        return list.find { parameterList -> parameterList.name == paramName }?.value
    }

    private fun buildMigrationUrl(
        notificationId: String,
        actionUrl: String?,
        status: ClientMigrationStatusResponse
    ): String {

        // The config id is prefixed to the action path. For example, id "cfg", path "/migration",
        // notification "42", and status "NEW" with applicationId "A1" give
        // "cfg/migration?notificationId=42&applicationId=A1&applicationStatus=NEW". A null
        // applicationId or applicationStatus is left out, and Uri.Builder encodes each value.
        val endpoint = "${configRepository.getConfigId()}$actionUrl"
        val builder = Uri.parse(endpoint).buildUpon().apply {
            appendQueryParameter("notificationId", notificationId)
            status.applicationId?.let { appendQueryParameter("applicationId", it) }
            status.applicationStatus?.let { appendQueryParameter("applicationStatus", it) }
        }
        val uri = builder.build()
        return uri.toString()
    }

    private fun subscribeToNotifications() {
        // The config list is captured once for the whole subscription. Without it, the method
        // returns before disposing or replacing anything.
        val notifications = configRepository.getDashboardNotifications()?.list ?: return

        notificationsDisposable?.dispose()
        // combineLatest emits nothing until every source has emitted once, then recombines
        // whenever any source emits. A completed source keeps its last value.
        val disposable = Observable.combineLatest(
            observePushAvailability(),
            observeSessionAppUpdate(),
            observeReplenishmentDeposit(),
            observeInvoices(),
            observeDepositContainers(),
            createPredictivePaymentsStream(),
            observeVtbMigration()
        ) { isPushEnabled, isUpdateAvailable, replenishmentDeposit, invoicesData, multiBonusData, transferMoneyNotification, vtbMigrationNotification ->
            combineNotifications(
                notifications,
                isPushEnabled,
                isUpdateAvailable,
                replenishmentDeposit,
                invoicesData,
                multiBonusData,
                transferMoneyNotification,
                vtbMigrationNotification
            )
        }
            .subscribe(
                { publishNotifications(it) },
                { ignoreError(it) }
            )

        // The subscription is registered with the base class and also remembered for disposal on
        // the next call.
        addToSubscription(disposable)
        notificationsDisposable = disposable
    }

    /**
     * The result always starts with NotificationNone. Each other notification is added only when
     * its data is present and a config with its type exists, and the list is sorted by config
     * order at the end.
     */
    private fun combineNotifications(
        notifications: List<DashboardHeaderNotification>,
        isPushEnabled: Boolean,
        isUpdateAvailable: Boolean,
        replenishmentDeposit: Optional<DepositContainer>,
        invoicesData: Optional<InvoicesCountDetailed>,
        multiBonusData: Optional<DashboardBannerMultiBonus>,
        transferMoneyNotification: Optional<HeaderNotification>,
        vtbMigrationNotification: Optional<HeaderNotification>
    ): List<HeaderNotification> {
        val resultNotifications = mutableListOf<HeaderNotification>()
        resultNotifications += HeaderNotification.NotificationNone()

        // Both push actions store the config and then dismiss its type.
        if (isPushEnabled) {
            notifications
                .firstOrNull { it.id == DashboardHeaderNotificationType.PUSH }
                ?.also {
                    resultNotifications += HeaderNotification.NotificationPush(
                        title = resourceRepository.getString(R.string.b),
                        text = resourceRepository.getString(R.string.d),
                        buttonText = resourceRepository.getString(R.string.c),
                        closeAction = { headerNotificationInteractor.setHeaderNotification(it); hideNotificationType(it.id) },
                        buttonAction = { headerNotificationInteractor.setHeaderNotification(it); hideNotificationType(it.id) },
                        notification = it,
                    )
                }
        }

        if (isUpdateAvailable) {
            notifications
                .firstOrNull { it.id == DashboardHeaderNotificationType.UPDATE }
                ?.also {
                    resultNotifications += HeaderNotification.NotificationUpdate(it)
                }
        }

        // this is the chosen deposit container, and it is used for the amount, the date, and the
        // container field.
        replenishmentDeposit
            .value
            ?.run {
                notifications.firstOrNull { it.id == DashboardHeaderNotificationType.REPLENISHMENT_DEPOSIT }?.also {
                    val depositSum: CharSequence = moneyBuilder
                        .setMoney(this.originalLimitAmount)
                        .buildPlain()
                    // Fills the placeholders in the config text: {waitPeriodDate} gets the
                    // day-and-month format, and {originalLimit.amount} gets the plain amount plus
                    // a non-breaking space and the ruble sign. A null promo text gives an empty
                    // text.
                    val plainDescription = it.promoText?.let { item ->
                        val formatWaitPeriod = DateUtils.dayMonthDotFormat_.format(this.waitPeriodDate)
                        item.replace("{waitPeriodDate}", formatWaitPeriod)
                            .replace("{originalLimit.amount}", "$depositSum\u00a0$ROUBLE_SIGN")
                    }
                    // Close only dismisses the type, and the button only stores the config, so the
                    // deposit notification stays in the list after the button is pressed.
                    resultNotifications += HeaderNotification.NotificationReplenishmentDeposit(
                        container = this,
                        title = it.title.orEmpty(),
                        text = plainDescription.orEmpty().toString(),
                        buttonText = it.nameButton.orEmpty(),
                        closeAction = {
                            hideNotificationType(it.id)
                        },
                        buttonAction = {
                            headerNotificationInteractor.setHeaderNotification(it)
                        },
                        notification = it
                    )
                }
            }

        invoicesData
            .value
            ?.also { invoice ->

                val count = invoice.count
                notifications.firstOrNull { it.id == DashboardHeaderNotificationType.INVOICES }?.also { invoiceNotification ->
                    if (count != null && count > 0) {
                        // Picks the plural form from the string array. A count of 1 gives 0, and 2
                        // to 4 give 1. Any other count gives 2, so 5, 11, and 21 all use index 2.
                        val rightNounId = count.let { count ->
                            when (count) {
                                1 -> 0; 2, 3, 4 -> 1
                                else -> 2
                            }
                        }
                        val plainTitle: String = String.format(
                            resourceRepository.getStringArray2(R.array.a)[rightNounId],
                            count
                        )

                        // Subscription names are joined with the default ", " separator, and null
                        // names become empty entries.
                        var description: String = invoice
                            .items
                            ?.joinToString { it.subscriptionName ?: "" } ?: ""

                        // For example, a 45-character description becomes 30 characters plus DOTS,
                        // or 33 in total.
                        if (description.length > 30) {
                            description = description.take(30) + DOTS
                        }

                        // The sum is multiplied by 100 into minor units and converted to Long, so
                        // 12.5 becomes 1250. A null sum gives 0.
                        val plainMoney = MoneyUtils.MoneyStringBuilder()
                            .setAmountFromMinor((invoice.sum?.times(100))?.toLong() ?: 0L)
                            .setCurrencyCode("RUB")
                            .build()

                        // Close reports a metrics event and dismisses the type. The button reports
                        // a metrics event, stores the config, and dismisses the type.
                        resultNotifications += HeaderNotification.NotificationInvoice(
                            title = plainTitle,
                            text = description,
                            money = plainMoney.toString(),
                            buttonText = resourceRepository.getString(R.string.a),
                            closeAction = {
                                YandexMetrica.reportMetricEvent(YandexMetricaEvents.CLOSE_INVOICE_BANNER)
                                hideNotificationType(invoiceNotification.id)
                            },
                            buttonAction = {
                                YandexMetrica.reportMetricEvent(YandexMetricaEvents.OPEN_FROM_INVOICE_BANNER)
                                headerNotificationInteractor.setHeaderNotification(invoiceNotification)
                                hideNotificationType(invoiceNotification.id)
                            },
                            notification = invoiceNotification
                        )
                    }
                }
            }

        multiBonusData
            .value
            ?.also {
                // A status string that names no LoyaltyStatus constant gives UNKNOWN.
                val loyaltyStatus = LoyaltyStatus.getValueOf(it.multiBonus.status)
                // The two status checks exclude each other, so at most one loyalty notification is
                // added.
                if (loyaltyStatus == LoyaltyStatus.CONNECTABLE || loyaltyStatus == LoyaltyStatus.CONNECTABLE_CAN_SPEND) {

                    notifications.firstOrNull { item -> item.id == DashboardHeaderNotificationType.ON_LOYALTY_PROGRAM }?.also {
                        resultNotifications += HeaderNotification.NotificationMultibonus(
                            title = it.title.orEmpty(),
                            text = it.promoText.orEmpty(),
                            image = it.icon.orEmpty(),
                            buttonText = it.nameButton.orEmpty(),
                            closeAction = {
                                hideNotificationType(it.id)
                            },
                            buttonAction = {
                                headerNotificationInteractor.setHeaderNotification(it)
                            },
                            notification = it
                        )
                    }
                }

                // The categories notification needs CONNECTED status and cashbackSelection exactly
                // true; a null flag does not qualify.
                if (loyaltyStatus == LoyaltyStatus.CONNECTED && it.multiBonus.cashbackSelection == true) {
                    notifications.firstOrNull { it.id == DashboardHeaderNotificationType.CASHBACK_LOYALTY_PROGRAM }?.also {
                        resultNotifications += HeaderNotification.NotificationCategories(
                            title = it.title.orEmpty(),
                            text = it.promoText.orEmpty(),
                            image = it.icon.orEmpty(),
                            buttonText = it.nameButton.orEmpty(),
                            closeAction = {
                                hideNotificationType(it.id)
                            },
                            buttonAction = {
                                headerNotificationInteractor.setHeaderNotification(it)
                            },
                            notification = it
                        )
                    }
                }
            }
        transferMoneyNotification.value?.also {
            // The predictive stream only produces NotificationTransferMoney, and this cast relies
            // on that.
            resultNotifications += it as HeaderNotification.NotificationTransferMoney
        }

        vtbMigrationNotification.value?.also {
            // loadMigrationStatus only produces NotificationClientMigration, and this cast relies
            // on that.
            resultNotifications += it as HeaderNotification.NotificationClientMigration
        }

        // sortedBy is stable, so notifications with equal order keep the order they were added in
        // above.
        return resultNotifications.sortedBy { it.configNotification.order }
    }

    private fun publishNotifications(notifications: List<HeaderNotification>?) {
        // Stores the list in the session before publishing it to the StateFlow.
        headerNotificationInteractor.addNotificationsToSession(notifications!!)
        _notificationsFlow.value = notifications
    }

    /**
     * Errors from the combined stream are swallowed. That subscription has ended, so no more lists
     * are published until subscribeToNotifications runs again.
     */
    private fun ignoreError(e: Throwable?) {
        // ignore
    }

    /**
     * Exposes the mutable flow as a read-only StateFlow.
     */
    fun getNotificationsFlow(): StateFlow<List<HeaderNotification>> = _notificationsFlow

    fun checkSessionNotifications() {
        // collectLatest cancels the handler of the previous emission. Each empty session list
        // rebuilds the combined subscription, and a non-empty list is published as-is.
        viewModelScope.launch {
            headerNotificationInteractor.sessionNotificationsFlow.collectLatest { notifications ->
                if (notifications.isEmpty()) {
                    subscribeToNotifications()
                } else {
                    _notificationsFlow.value = notifications
                }
            }
        }
    }

    fun refresh() {
        // Triggers the clipboard transfer suggestion to be recomputed; this is also what lets
        // combineLatest emit for the first time.
        refreshSubject.onNext(Unit)
    }
}
