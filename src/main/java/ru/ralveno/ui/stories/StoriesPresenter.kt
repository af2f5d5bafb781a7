/*
 * Presents one StoriesData as a sequence of steps and reports what the user does with them.
 * currentIndex points into two lists read as parallel, templates and notifications. updateView
 * draws the step at that index through the view and sends responses, marketing events, tech-status
 * logs and metrics. nextStep and showPrevious move currentIndex within the lists. showNext and
 * rewindData move storiesData.current instead and hand storiesData back to the view. Call
 * startStories before the first updateView so the view has its step durations, and every index
 * change has to be followed by updateView.
 */
package ru.ralveno.ui.stories

import io.reactivex.schedulers.Schedulers
import android.net.Uri
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.koin.core.component.inject
import ru.lantero.Prometheus.ui.fragment.mvp.MvpNullObjectBasePresenter
import ru.ralveno.applogger.api.model.TechStatusLog
import ru.ralveno.applogger.api.model.TechStatusType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.data.interactors.MarketingEventInteractor
import ru.ralveno.data.model.BannerTypeForLog
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventSubType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.Parameters
import ru.ralveno.data.models.postbankdbo.model.notifications.FormatCode
import ru.ralveno.data.models.postbankdbo.model.notifications.InfoModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationType
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationsTemplateModel
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.notifications.ResponseType
import ru.ralveno.data.models.postbankdbo.model.notifications.metamodel.ControlMetadataModel
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.stories.StoriesData
import ru.ralveno.data.models.stories.StoriesSource
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.StoriesRepository
import ru.ralveno.navcontroller.NavController
import ru.ralveno.utils.CrashlyticUtil
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.extensions.addQueryParameter
import ru.ralveno.utils.text.DateUtils

/**
 * storiesSource and bannerType may be null. A non-null bannerType switches every marketing event
 * to its banner subtype and adds a bannerType parameter, and storiesSource supplies the template
 * code for responses and the sourceApplication query parameter.
 */
class StoriesPresenter(
    private val storiesData: StoriesData,
    private val storiesSource: StoriesSource?,
    private val bannerType: BannerTypeForLog?
) : MvpNullObjectBasePresenter<StoriesView>() {

    companion object {
        private const val OFFER_ID = "offerId"
        private const val BANNER_TYPE = "bannerType"
        /**
         * logTechStatus writes a log only when one of the current notification's format template
         * codes equals this value.
         */
        private const val TECH_STATUS_TEMPLATE_MB = "vtb_dashboard_mb"

        /**
         * The event strings are compared with notification.actionCode and offer.actionCode; they
         * pick which metric is reported and whether click logs and offers apply.
         */
        enum class ActionCode(var event: String) {
            CASH("Cash"),
            CASH_NOT_PRE_APPROVED("CashNotPreapproved"),
            CREDIT_SETTINGS("credit-settings"),
            CREDIT_PHOTO("creditPhoto")
        }

        /**
         * Compared with notification.formatGroupId: it gates showOffer and the STORY_OPEN and
         * STORY_VIEW subtypes.
         */
        private const val IS_SHOW_OFFER_FORMAT = "1000"
        /**
         * A notification with this formatGroupId is treated as a popup by isPopup, the event
         * subtypes, tech-status logging and CLOSE responses.
         */
        private const val IS_POPUP_FORMAT_GROUP = "2000"
    }

    /**
     * Starts at 0 and changes only in nextStep and showPrevious; it indexes templates and
     * notifications alike.
     */
    private var currentIndex: Int = 0
    /**
     * Both lists are read once, when the presenter is built, and are not read again after
     * storiesData.current changes.
     */
    private val templates: List<NotificationsTemplateModel> = storiesData.templates
    private val notifications: List<NotificationModel> = storiesData.notifications
    /**
     * Koin's inject returns a Lazy, so each dependency is resolved on the first call to its getter
     * below.
     */
    private val configRepoLazy = inject<ConfigRepository>()
    private val navControllerLazy = inject<NavController>()
    private val appLoggerLazy = inject<IAppLogger>()
    private val storiesRepositoryLazy = inject<StoriesRepository>()
    private val marketingEventInteractorLazy = inject<MarketingEventInteractor>()
    /**
     * Holds the id of the last notification whose offer passed showOffer's check, so rendering the
     * same step again does not offer it twice in a row.
     */
    private var lastNotificationId: String = ""

    /**
     * Runs when the user goes back from the first step: it steps storiesData.current down unless
     * it is already first, and otherwise does nothing.
     */
    private fun rewindData() {
        if (!storiesData.isFirst()) {
            storiesData.current = storiesData.current.dec()
            getView()?.updateStories(storiesData)
        }
    }

    /**
     * Reports a response for the notification at currentIndex and does nothing if the index is out
     * of range; the template code is null when there is no storiesSource.
     */
    private fun sendResponse(responseType: ResponseType) {
        val type = storiesSource?.templateCode
        val currentIndexNotification = notifications.getOrNull(currentIndex)
        currentIndexNotification?.let {
            val format = FormatCode(
                formatGroupId = it.formatGroupId,
                formatId = it.formatId
            )
            getStoriesRepository().sendNotificationResponse(it, format, responseType, type)
                .subscribe(
                    { /* результат отправки не используется */ },
                    { /* ошибка отправки игнорируется */ }
                )
        }
    }

    /**
     * Writes a click log only for the three cash-type action codes. For example, config id "c1"
     * and offer webView "loan" give the navigationUrl "c1/loan".
     */
    private fun logButtonClick(notification: NotificationModel?, bottomControl: ControlMetadataModel?) {
        notification?.actionCode?.let { actionCode ->
            when (actionCode) {
                ActionCode.CASH_NOT_PRE_APPROVED.event,
                ActionCode.CASH.event,
                "TopUpCashNewAgreement" -> {
                    val parameters = HashMap<String, Any?>()
                    val navigationUrl = "${getConfigRepository().getConfigId()}/${notification.value.offer?.webView}"
                    parameters["NotificationId"] = notification.notificationId
                    parameters["actionCode"] = actionCode
                    parameters["buttonName"] = notification.processParameter(bottomControl?.displayName ?: "")
                    parameters["navigationUrl"] = navigationUrl
                    getAppLogger().log(
                        NewLoggerModel(
                            type = "click",
                            subType = "openPage",
                            category = "catalog",
                            eventParams = parameters,
                            clientDt = DateUtils.nowIsoString()
                        )
                    )
                }
                else -> Unit
            }
        }
    }

    /**
     * Shows the offer of the notification at index only if its format group is the offer format,
     * it has an offer, and it is not the notification handled last.
     */
    private fun showOffer(index: Int) {
        val codeOffer = listOf(
            ActionCode.CASH.event,
            "TopUpCashNewAgreement",
            ActionCode.CASH_NOT_PRE_APPROVED.event
        )
        val notification = notifications[index]
        val offer = notification.value.offer
        if (notification.formatGroupId == IS_SHOW_OFFER_FORMAT &&
            offer != null && lastNotificationId != notification.notificationId
        ) {
            val notificationId = notification.notificationId
            // The id is recorded before the action-code check, so an offer whose code is outside
            // codeOffer is also skipped on the next call for the same notification.
            lastNotificationId = notificationId
            if (offer.actionCode in codeOffer) {
                getView()?.showOffer(offer)
            }
        }
    }

    /**
     * Adds the query parameter only when the URL contains "webview/vtb", ignoring case, and
     * returns any other URL unchanged.
     */
    private fun appendQueryParam(url: String, queryName: String, queryValue: String): String {
        var targetUrl = url
        if (url.contains("webview/vtb", true)) {
            targetUrl = url.addQueryParameter(queryName, queryValue)
        }
        return targetUrl
    }

    private fun getConfigRepository(): ConfigRepository {
        return configRepoLazy.value
    }

    private fun getAppLogger(): IAppLogger {
        return appLoggerLazy.value
    }

    private fun getMarketingEventInteractor(): MarketingEventInteractor {
        return marketingEventInteractorLazy.value
    }

    private fun getNavController(): NavController = navControllerLazy.value

    private fun getStoriesRepository(): StoriesRepository = storiesRepositoryLazy.value

    /**
     * isPopup and isNotPopup are exact complements, so each notification falls under exactly one
     * of them.
     */
    private fun isPopup(notification: NotificationModel) = notification.formatGroupId == IS_POPUP_FORMAT_GROUP

    private fun isNotPopup(notification: NotificationModel) = notification.formatGroupId != IS_POPUP_FORMAT_GROUP

    /**
     * Picks the subtype in priority order, banner first, then popup, then story. The event is sent
     * on the io scheduler, and its result and errors are dropped.
     */
    private fun logStartEvent(notification: NotificationModel) {
        val eventType = EventType.STORIES
        val eventSubType = when {
            bannerType != null -> EventSubType.BANNER_START
            notification.formatGroupId == IS_POPUP_FORMAT_GROUP -> EventSubType.POPUP_START
            else -> EventSubType.STORY_START
        }
        val params = ArrayList<Parameters>()
        val offerId = notification.value.offer?.offerId
        if (offerId != null) {
            params.add(Parameters(OFFER_ID, offerId))
        }
        if (bannerType != null) {
            params.add(Parameters(BANNER_TYPE, bannerType.str))
        }
        getMarketingEventInteractor().sendEventWithParameterList(
            eventType = eventType,
            eventSubType = eventSubType.toString(),
            parameters = params
        ).subscribeOn(Schedulers.io()).subscribe({}, {})
    }

    /**
     * Mirrors logStartEvent with the close subtypes and the same parameters: offerId when present
     * and bannerType when set.
     */
    private fun logCloseEvent(notification: NotificationModel) {
        val eventType = EventType.STORIES
        val eventSubType = when {
            bannerType != null -> EventSubType.BANNER_CLOSE
            notification.formatGroupId == IS_POPUP_FORMAT_GROUP -> EventSubType.POPUP_CLOSE
            else -> EventSubType.STORY_CLOSE
        }
        val params = ArrayList<Parameters>()
        val offerId = notification.value.offer?.offerId
        if (offerId != null) {
            params.add(Parameters(OFFER_ID, offerId))
        }
        if (bannerType != null) {
            params.add(Parameters(BANNER_TYPE, bannerType.str))
        }
        getMarketingEventInteractor().sendEventWithParameterList(
            eventType = eventType,
            eventSubType = eventSubType.toString(),
            parameters = params
        ).subscribeOn(Schedulers.io()).subscribe({}, {})
    }

    /**
     * Called by nextStep before currentIndex is incremented, so the logged step number is that of
     * the popup step being left.
     */
    private fun reportPopNext() {
        notifications.getOrNull(currentIndex)?.also { notification ->
            if (isPopup(notification)) {
                logTechStatus(TechStatusType.PopNext.id)
            }
        }
    }

    /**
     * Sends an event only on the first or last step; middle steps, and steps whose format group
     * matches none of the conditions, return early. With three templates, index 0 gives an OPEN
     * subtype, index 2 a VIEW subtype and index 1 nothing. With a single template, OPEN wins
     * because it is checked first.
     */
    private fun logViewEvent(notification: NotificationModel) {
        val eventType = EventType.STORIES
        val eventSubType = when {
            currentIndex == 0 && bannerType != null -> EventSubType.BANNER_OPEN
            currentIndex == 0 && notification.formatGroupId == IS_POPUP_FORMAT_GROUP -> EventSubType.POPUP_OPEN
            currentIndex == 0 && notification.formatGroupId == IS_SHOW_OFFER_FORMAT -> EventSubType.STORY_OPEN
            currentIndex == templates.size - 1 && bannerType != null -> EventSubType.BANNER_VIEW
            currentIndex == templates.size - 1 && notification.formatGroupId == IS_POPUP_FORMAT_GROUP -> EventSubType.POPUP_VIEW
            currentIndex == templates.size - 1 && notification.formatGroupId == IS_SHOW_OFFER_FORMAT -> EventSubType.STORY_VIEW
            else -> return
        }
        // Opening a popup also writes the POP tech status for the current step.
        if (eventSubType == EventSubType.POPUP_OPEN) {
            logTechStatus(TechStatusType.POP.id)
        }
        val params = ArrayList<Parameters>()
        val offerId = notification.value.offer?.offerId
        if (offerId != null) {
            params.add(Parameters(OFFER_ID, offerId))
        }
        if (bannerType != null) {
            params.add(Parameters(BANNER_TYPE, bannerType.str))
        }
        getMarketingEventInteractor().sendEventWithParameterList(
            eventType = eventType,
            eventSubType = eventSubType.toString(),
            parameters = params
        ).subscribeOn(Schedulers.io()).subscribe({}, {})
    }

    /**
     * Throws if currentIndex is outside notifications; updateView calls it only after checking the
     * index, and action codes outside the four known ones report nothing.
     */
    private fun reportStoryView() {
        val actionCode = notifications[currentIndex].actionCode

        when (actionCode) {
            ActionCode.CASH.event -> {
                YandexMetrica.reportMetricEvent(YandexMetricaEvents.PLK_STORIES_VIEW)
            }
            ActionCode.CASH_NOT_PRE_APPROVED.event -> {
                YandexMetrica.reportMetricEvent(YandexMetricaEvents.QUASI_STORIES_VIEW)
            }
            ActionCode.CREDIT_SETTINGS.event -> {
                YandexMetrica.reportMetricEvent(YandexMetricaEvents.APPROVED_STORIES_VIEW)
            }
            ActionCode.CREDIT_PHOTO.event -> {
                YandexMetrica.reportMetricEvent(YandexMetricaEvents.PHOTO_STORIES_NEED_VIEW)
            }
        }
    }

    /**
     * Logs nothing when currentIndex is out of range or no format of the notification uses the
     * dashboard template code.
     */
    private fun logTechStatus(statusType: String) {
        notifications.getOrNull(currentIndex)?.let { notification ->
            if (notification.form.format.formats.any { it.templateCode == TECH_STATUS_TEMPLATE_MB }) {
                // "%n" заменяется номером текущего шага (с единицы)
                getAppLogger().log(
                    TechStatusLog(
                        valueString = statusType.replace("%n", (currentIndex + 1).toString())
                    )
                )
            }
        }
    }

    /**
     * At the last position the view is dismissed. Otherwise storiesData.current advances and the
     * view gets storiesData to show, while currentIndex stays unchanged.
     */
    fun showNext() {
        with(storiesData) {
            if (isLast()) {
                getView()?.dismissAllowingStateLoss()
            } else {
                storiesData.current = storiesData.current.inc()
                getView()?.showStories(storiesData)
            }
        }
    }

    /**
     * At index 0 it hands over to rewindData instead of going negative; otherwise it steps back
     * and redraws.
     */
    fun showPrevious() {
        if (currentIndex.dec() < 0) {
            rewindData()
        } else {
            currentIndex--
            updateView()
        }
    }

    /**
     * Draws the step at currentIndex. If either list is empty, it moves storiesData on to the next
     * position, or dismisses the view at the last one.
     */
    fun updateView() {
        if (templates.isNotEmpty() && notifications.isNotEmpty()) {
            // A null template or notification means currentIndex has gone past that list, for
            // example after nextStep on the last step. The message is recorded and nothing is
            // drawn.
            val skipMetadata = templates.getOrNull(currentIndex)
            if (skipMetadata == null) {
                CrashlyticUtil.recordMessage("templates $currentIndex is null, StoriesPresenter.onUpdate()")
                return
            }
            val currentNotification = notifications.getOrNull(currentIndex)
            if (currentNotification == null) {
                CrashlyticUtil.recordMessage("notifications $currentIndex is null, StoriesPresenter.onUpdate()")
                return
            }
            getView()?.setStoriesProgress(templates.size, currentIndex)
            skipMetadata.topControl?.let { control ->
                getView()?.showControlMetadata(currentNotification, control)
            }

            skipMetadata.bottomControl?.let { control ->
                getView()?.showControlButtons(currentNotification, control)
            }

            // Only the first entry of steps supplies the background, header and body content.
            skipMetadata.steps?.firstOrNull()?.mainContent?.let { mainContent ->

                getView()?.showNotificationWithBackground(
                    currentNotification, skipMetadata,
                    mainContent.background, getConfigRepository().getConfigBaseUrl()
                )

                mainContent.header?.let { header ->
                    getView()?.showHeader(currentNotification, header)
                }

                mainContent.body?.forEach { body ->
                    getView()?.showBody(
                        currentNotification, skipMetadata,
                        body, getConfigRepository().getConfigBaseUrl()
                    )
                }
            }

            getView()?.showNotificationTemplate(currentNotification, skipMetadata)

            // Drawing comes first, then the offer check, the view event and the responses, so the
            // offer and the events refer to the step just shown.
            showOffer(currentIndex)

            logViewEvent(currentNotification)

            // A single-step list satisfies both this check and the index-0 checks below, so OPEN,
            // possibly CLOSE, and START_VIEW are all sent, in that order.
            if (currentIndex == templates.size - 1) {
                sendResponse(ResponseType.OPEN)
            }

            // A closable popup sends CLOSE on its first step as soon as it is shown.
            if (currentIndex == 0 && currentNotification.isClosable() &&
                currentNotification.formatGroupId == IS_POPUP_FORMAT_GROUP
            ) {
                sendResponse(ResponseType.CLOSE)
            }

            if (currentIndex == 0) {
                sendResponse(ResponseType.START_VIEW)
            }

            reportStoryView()
        } else {
            if (!storiesData.isLast()) {
                storiesData.current = storiesData.current.inc()
                getView()?.showStories(storiesData)
            } else {
                getView()?.dismissAllowingStateLoss()
                CrashlyticUtil.recordMessage("templates or notifications size 0, StoriesPresenter.onUpdate()")
            }
        }
    }

    /**
     * Always dismisses the first notification, whatever currentIndex is, and does nothing if the
     * list is empty.
     */
    fun markFirstNotificationViewed() {
        val notificationId = notifications.getOrNull(0)?.notificationId
        if (notificationId != null) {
            getStoriesRepository().dismissNotification(notificationId)
        }
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
    }

    /**
     * Writes one tech status, step close or popup close depending on the format group, then the
     * close metric that matches the action code.
     */
    fun reportClose() {
        val currentNotification = notifications.getOrNull(currentIndex)
        currentNotification?.let {
            if (currentNotification.let { isNotPopup(it) }) {
                logTechStatus(TechStatusType.StoriesCloseStep.id)
            }
            if (currentNotification.let { isPopup(it) }) {
                logTechStatus(TechStatusType.PopClose.id)
            }
        }
        when (currentNotification?.actionCode) {
            ActionCode.CASH.event -> {
                YandexMetrica.reportMetricEvent(YandexMetricaEvents.PLK_STORIES_CLOSE)
            }
            ActionCode.CASH_NOT_PRE_APPROVED.event -> {
                YandexMetrica.reportMetricEvent(YandexMetricaEvents.QUASI_STORIES_CLOSE)
            }
            ActionCode.CREDIT_SETTINGS.event -> {
                YandexMetrica.reportMetricEvent(YandexMetricaEvents.APPROVED_STORIES_CLOSE)
            }
            ActionCode.CREDIT_PHOTO.event -> {
                YandexMetrica.reportMetricEvent(YandexMetricaEvents.PHOTO_STORIES_NEED_OPEN_CLOSE)
            }
        }
    }

    /**
     * Indexes both lists directly, so currentIndex must be valid. It sends START, the click log
     * and the start event before branching on the notification type.
     */
    fun openStory() {
        val notification = notifications[currentIndex]
        val skipMetadata = templates[currentIndex]

        sendResponse(ResponseType.START)

        logButtonClick(notification, skipMetadata.bottomControl)
        logStartEvent(notification)

        when (notification.type) {
            NotificationType.PERSONAL_OFFER -> {
                notification.value.offer?.let { offer ->
                    when (notification.actionCode) {
                        ActionCode.CASH.event -> {
                            YandexMetrica.reportMetricEvent(YandexMetricaEvents.PLK_STORIES_OPEN)
                        }
                        ActionCode.CASH_NOT_PRE_APPROVED.event -> {
                            YandexMetrica.reportMetricEvent(YandexMetricaEvents.QUASI_STORIES_OPEN)
                        }
                    }
                    var url = "${getConfigRepository().getConfigId()}/${offer.webView}"
                    // When the offer has no parameters or no enableToolbar entry, the toolbar is
                    // treated as enabled.
                    val enableToolbar = offer.parameters?.firstOrNull { it.name == "enableToolbar" }?.value
                        ?: "true"
                    val showToolBar = enableToolbar == "true"
                    // If the combined string does not parse as an http or https URL, the builder
                    // is null and url stays as built.
                    val builder = url.toHttpUrlOrNull()?.newBuilder()
                    if (!showToolBar) {
                        builder?.addQueryParameter("showToolBar", "true")
                    }
                    url = builder?.build()?.toUrl()?.toString() ?: url

                    // sourceApplication is appended only when a stories source was given.
                    storiesSource?.let {
                        url = Uri.parse(url).buildUpon()
                            .appendQueryParameter("sourceApplication", it.application.code)
                            .build()
                            .toString()
                    }

                    getView()?.openUrl(url, showToolBar)
                    getView()?.dismissAllowingStateLoss()
                }
            }
            NotificationType.INFO -> {
                if (notification.actionCode == ActionCode.CREDIT_SETTINGS.event) {
                    YandexMetrica.reportMetricEvent(YandexMetricaEvents.APPROVED_STORIES_OPEN)
                } else if (notification.actionCode == ActionCode.CREDIT_PHOTO.event) {
                    YandexMetrica.reportMetricEvent(YandexMetricaEvents.PHOTO_STORIES_NEED_OPEN)
                }
                // Parameters are collected in this order: info parameters whose values get
                // notificationId for matching web views, referenceValue, notificationId, and
                // targetUrl.
                notification.value?.info?.let { info: InfoModel ->
                    val idParameter = Parameter("notificationId", notification.notificationId)
                    val referenceType = info.referenceType
                    val parameter = ArrayList<Parameter>()
                    info.parameters?.forEach {
                        parameter.add(
                            Parameter(
                                it.name,
                                appendQueryParam(it.value, "notificationId", notification.notificationId)
                            )
                        )
                    }
                    info.referenceValue?.let {
                        parameter.add(Parameter("referenceValue", it))
                    }
                    parameter.add(idParameter)
                    notification.value.info?.targetUrl?.let {
                        val targetUrl =
                            appendQueryParam(it, "notificationId", notification.notificationId)
                        parameter.add(Parameter("targetUrl", targetUrl))
                    }
                    // Navigation happens only for a non-null reference type other than CLOSE, but
                    // the view is dismissed in every case that has info.
                    if (referenceType != null && referenceType != ReferenceType.CLOSE) {
                        getNavController().openReference(referenceType, parameter)
                    }
                    getView()?.dismissAllowingStateLoss()
                }
            }
            else -> Unit
        }
    }

    /**
     * Indexes notifications directly. CLOSE is sent only for a closable popup, after the close
     * event is queued.
     */
    fun closeStory() {
        val notification = notifications[currentIndex]

        logCloseEvent(notification)

        if (notification.isClosable() &&
            notification.formatGroupId == IS_POPUP_FORMAT_GROUP
        ) {
            sendResponse(ResponseType.CLOSE)
        }
    }

    /**
     * Each notification's duration comes from its durationStory parameter, or 10000 when it is
     * absent. A value that is not a number makes toLong throw.
     */
    fun startStories() {
        val durations = ArrayList<Long>()
        notifications.forEach { notification ->
            val parameter = notification.getParameter("durationStory")?.toLong() ?: 10000
            durations.add(parameter)
        }

        // The count passed equals the number of notifications, including when the list is empty.
        getView()?.setStoryDurations(durations.size, durations)

        if (notifications.isNotEmpty()) {
            notifications.getOrNull(currentIndex)?.also { notification ->
                if (isPopup(notification)) {
                    logTechStatus(TechStatusType.POP.id)
                }
            }
        }
    }

    /**
     * The popup-next status is logged before the increment so it reports the step being left;
     * updateView then draws the new step or records that the index ran past the end.
     */
    fun nextStep() {
        reportPopNext()
        currentIndex++
        updateView()
    }
}
