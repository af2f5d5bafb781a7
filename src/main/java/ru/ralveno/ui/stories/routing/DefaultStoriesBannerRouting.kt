/*
 * Routes a tapped stories banner either to a reference screen through the nav controller or to the
 * stories viewer through routing. showBanner first resolves a StoriesSource from the template code
 * and whether a "bannerAction" parameter is present. Action banners log a marketing start event,
 * then routeBannerAction builds a parameter list from the notification. It tags the url with
 * sourceApplication, adds notificationId to "webview/vtb" values, opens the reference and sends a
 * START response. showContractBanner is a narrower path that takes the type from notification info
 * and appends contractId. Both Rx calls run on the io scheduler and ignore both result and error.
 */
package ru.ralveno.ui.stories.routing

import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.interactors.MarketingEventInteractor
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventSubType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.Parameters
import ru.ralveno.data.models.postbankdbo.model.notifications.FormatCode
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationType
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.notifications.ResponseType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.stories.BannerItem
import ru.ralveno.data.models.stories.StoriesData
import ru.ralveno.data.models.stories.StoriesSource
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.navcontroller.NavController
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.routing.StoriesBannerRouting
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.extensions.addQueryParameter

class DefaultStoriesBannerRouting(
    private val routing: Routing,
    private val navController: NavController,
    private val configRepository: ConfigRepository,
    private val storiesInteractor: StoriesInteractor,
    private val marketingEventInteractor: MarketingEventInteractor,
) : StoriesBannerRouting {

    /**
     * Matches case-insensitively on the raw prefix, so "WebView/VTB/page" gets the query parameter
     * but "/webview/createSR?..." with its leading slash is returned unchanged.
     */
    private fun applyVtbWebViewParam(value: String, queryName: String, queryValue: String): String {
        if (!value.startsWith("webview/vtb", ignoreCase = true)) return value
        return value.addQueryParameter(queryName, queryValue)
    }

    /**
     * Maps the action flag and four template codes onto eight applications; any other template
     * code yields null. For example "banner_credit_cash_mb" gives BANNER_CREDIT_CASH with
     * bannerAction present and BANNER_CREDIT_CASH_STORIES without it.
     */
    private fun resolveStoriesSource(banner: Pair<BannerItem, FormatCode>): StoriesSource? {
        // Only the presence of the parameter name counts, not its value; a null parameterList
        // counts as no action.
        val bannerAction = banner.second.parameterList?.any { it.name == "bannerAction" } == true
        return if (bannerAction && banner.second.templateCode == "banner_main_page_mb") {
            StoriesSource(banner.second.templateCode, StoriesSource.Application.BANNER_MAIN_PAGE)
        } else if (bannerAction && banner.second.templateCode == "banner_credit_cash_mb") {
            StoriesSource(banner.second.templateCode, StoriesSource.Application.BANNER_CREDIT_CASH)
        } else if (!bannerAction && banner.second.templateCode == "banner_main_page_mb") {
            StoriesSource(banner.second.templateCode, StoriesSource.Application.BANNER_MAIN_PAGE_STORIES)
        } else if (!bannerAction && banner.second.templateCode == "banner_credit_cash_mb") {
            StoriesSource(banner.second.templateCode, StoriesSource.Application.BANNER_CREDIT_CASH_STORIES)
        } else if (bannerAction && banner.second.templateCode == "banner_credit_card_mb") {
            StoriesSource(banner.second.templateCode, StoriesSource.Application.BANNER_CREDIT_CARD)
        } else if (!bannerAction && banner.second.templateCode == "banner_credit_card_mb") {
            StoriesSource(banner.second.templateCode, StoriesSource.Application.BANNER_CREDIT_CARD_STORIES)
        } else if (bannerAction && banner.second.templateCode == "banner_debit_card_mb") {
            StoriesSource(banner.second.templateCode, StoriesSource.Application.BANNER_DEBIT_CARD)
        } else if (!bannerAction && banner.second.templateCode == "banner_debit_card_mb") {
            StoriesSource(banner.second.templateCode, StoriesSource.Application.BANNER_DEBIT_CARD_STORIES)
        } else {
            null
        }
    }

    private fun routeBannerAction(storiesSource: StoriesSource?, banner: Pair<BannerItem, FormatCode>) {
        val (_, formatCodes) = banner
        val notification = banner.first.notification
        // The type comes from the value of the first "bannerAction" parameter. If that is missing
        // or the lookup yields null, the method returns without navigating or sending a response.
        val referenceType = formatCodes.parameterList?.firstOrNull {
            it.name == "bannerAction"
        }?.let {
            ReferenceType.fromString(it.value)
        } ?: return
        val parameters = ArrayList<Parameter>()
        when (referenceType) {
            ReferenceType.CASH,
            ReferenceType.CARD_PRE_APPROVED,
            ReferenceType.CARD_NOT_PRE_APPROVED,
            ReferenceType.CASH_NOT_PRE_APPROVED,
            ReferenceType.TOP_UP_CASH_NEW_AGREEMENT -> {
                if (referenceType == ReferenceType.CASH) {
                    YandexMetrica.reportMetricEvent(YandexMetricaEvents.PLK_STORIES_BANNER)
                }
                // For these offer types a missing webView aborts the whole routing, so nothing
                // opens and no START response is sent.
                val webView = notification.value?.offer?.webView ?: return
                parameters.add(Parameter("url", webView))
            }
            ReferenceType.CREDIT_SETTINGS -> {
                notification.value?.info?.targetUrl?.let {
                    parameters.add(Parameter("url", it))
                }
                notification.value?.info?.referenceType?.let {
                    parameters.add(Parameter("referenceType", it.toString()))
                }
            }
            ReferenceType.CLIENT_DATA_UPDATE -> {
                // Without a notification id the client data update route is skipped entirely.
                val notificationId = notification.notificationId ?: return
                parameters.add(Parameter("url", "/webview/createSR?notificationId=$notificationId"))
            }
            ReferenceType.CLOSE -> {
                // nothing
            }
            else -> {}
        }
        // enableToolbar is copied from the offer only for personal offers.
        if (notification.type == NotificationType.PERSONAL_OFFER) {
            notification.value.offer?.parameters?.find { it.name == "enableToolbar" }?.let {
                parameters.add(Parameter(it.name, it.value))
            }
        }
        // Info parameters are appended after the type-specific ones, so if they also carry a "url"
        // only the earlier entry is tagged below.
        notification.value?.info?.parameters?.let {
            parameters.addAll(it.map { parameter -> Parameter(parameter.name, parameter.value) })
        }
        // The sourceApplication tag needs both a resolved source and a "url" entry. With a null
        // source, as for an unknown template code, the url is passed through untouched.
        if (storiesSource != null && parameters.isNotEmpty()) {
            if (parameters.any { it.name == "url" }) {
                val index = parameters.indexOfFirst { it.name == "url" }
                val urlParameter = parameters[index]
                parameters[index] = urlParameter.copy(
                    value = urlParameter.value.addQueryParameter(
                        "sourceApplication",
                        storiesSource.application.code
                    )
                )
            }
        }
        // Every parameter value, not only the url, goes through the "webview/vtb" check with this
        // notification's id.
        val aliasedParameters = parameters.map {
            Parameter(
                it.name,
                applyVtbWebViewParam(it.value, "notificationId", notification.notificationId)
            )
        }
        // CLOSE still builds the parameters above but neither opens a reference nor sends a START
        // response.
        when (referenceType) {
            ReferenceType.CLOSE -> {
                // nop
            }
            else -> {
                navController.openReference(
                    type = referenceType,
                    parameters = aliasedParameters
                )
                // The START response is sent only after navigation has been requested.
                sendStartResponse(banner)
            }
        }
    }

    /**
     * The call runs on the io scheduler, and its empty subscribe handlers discard both the result
     * and any failure.
     */
    private fun sendStartResponse(banner: Pair<BannerItem, FormatCode>) {
        val (_, formatCodes) = banner
        val notification = banner.first.notification
        storiesInteractor.sendStoryResponse(
            story = notification,
            format = formatCodes,
            responseType = ResponseType.START,
            notificationReferenceValue = formatCodes.templateCode
        )
            .subscribeOn(Schedulers.io()).subscribe({}, {})
    }

    private fun sendBannerStartEvent(bannerItem: BannerItem, bannerTypeForLogString: String?) {
        val type = EventType.STORIES
        val subtype = EventSubType.BANNER_START

        // The list may end up empty: offerId is added only when the offer has one, and bannerType
        // only when the caller passed a non-null string.
        val parameters = ArrayList<Parameters>()
        bannerItem.notification.value.offer?.offerId?.let { parameters.add(Parameters("offerId", it)) }
        bannerTypeForLogString?.let { parameters.add(Parameters("bannerType", it)) }
        marketingEventInteractor.sendEventWithParameterList(
            eventType = type,
            eventSubType = subtype.toString(),
            parameters = parameters
        ).subscribeOn(Schedulers.io()).subscribe({}, {})
    }

    /**
     * The cast is unchecked, so elements of other types throw ClassCastException when destructured
     * rather than at the cast.
     */
    override fun showBanner(banner: Triple<*, *, *>) {
        val (bannerItem, formatCodes, bannerTypeForLogString) = banner as Triple<BannerItem, FormatCode, String?>
        val bannerPair = Pair(bannerItem, formatCodes)
        val storiesSource = resolveStoriesSource(bannerPair)
        // Action banners log the start event before routing and never open the stories viewer,
        // even when the item also has stories.
        if (formatCodes.parameterList?.any { it.name == "bannerAction" } == true) {
            sendBannerStartEvent(bannerItem, bannerTypeForLogString)
            routeBannerAction(storiesSource, bannerPair)
            return
        }
        // Otherwise a single-story StoriesData starting at index 0 is built. An item with no
        // stories leads to no navigation at all.
        val storiesItem = bannerItem.stories?.let { StoriesData(mutableListOf(it), 0) }
        if (storiesItem != null) {
            routing.stories(storiesItem, storiesSource, intArrayOf(0, 0), bannerTypeForLogString)
        }
    }

    /**
     * This path also requires a "bannerAction" parameter, but it reads the type from the
     * notification's info referenceValue instead. It returns silently if either is missing.
     */
    override fun showContractBanner(banner: Pair<*, *>, contractId: String) {
        val (bannerItem, formatCodes) = banner as Pair<BannerItem, FormatCode>
        if (formatCodes.parameterList?.any { it.name == "bannerAction" } != true) return
        val notification = bannerItem.notification
        val referenceType = notification.value.info?.referenceValue?.let {
            ReferenceType.fromString(it)
        } ?: return
        val parameters = ArrayList<Parameter>()
        notification.value?.info?.parameters?.let {
            parameters.addAll(it.map { parameter -> Parameter(parameter.name, parameter.value) })
        }
        // contractId goes last, after the info parameters. No sourceApplication tag or
        // notificationId handling is applied on this path.
        parameters.add(Parameter("contractId", contractId))
        navController.openReference(
            type = referenceType,
            parameters = parameters
        )
        // The original Pair is passed on unchanged, so the START response uses the banner's
        // template code as its reference value.
        sendStartResponse(banner)
    }
}
