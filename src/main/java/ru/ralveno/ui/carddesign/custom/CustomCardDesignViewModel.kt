/*
 * Drives the custom card design screen: it picks the web page URL to load, puts a cookie into the
 * WebView cookie store, records the chosen design and decides the next order step. Results reach
 * the view as CustomCardDesignViewState events through one LiveData. Order details and card type
 * are read once at construction and steer both the URL choice and the navigation.
 */
package ru.ralveno.ui.carddesign.custom

import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.net.HttpCookie

import ru.ralveno.data.interactors.OrderCardInteractor
import ru.ralveno.data.models.IndividualCardDesign
import ru.ralveno.data.models.ScreenTypes
import ru.ralveno.data.models.config.RemoteConfigValue
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.OrderCardRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel

class CustomCardDesignViewModel(
    private val configRepository: ConfigRepository,
    private val orderCardRepository: OrderCardRepository,
    private val orderCardInteractor: OrderCardInteractor,
    private val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * Events are set through value, so each emitting method must run on the main thread.
     */
    private val events = MutableLiveData<CustomCardDesignViewState>()
    val liveEvents: LiveData<CustomCardDesignViewState> = events

    /**
     * May be null; then navigation gets null screen data and there is no fallback URL.
     */
    private val orderCardDetails = orderCardRepository.getOrderDetails()
    private val cardType = orderCardRepository.getCardType()

    val userName
        get() = userRepository.getLastLogin()

    fun normalizeData(data: String): String = userRepository.getSignedData(data)

    fun resetOrderRepository() {
        orderCardRepository.clearDeliveryAddress()
        orderCardRepository.clearReissueState()
        orderCardRepository.clearOrderCache()
        orderCardRepository.resetCardDesign()
    }

    fun selectCardDesign(
        cardDesignModel: IndividualCardDesign?,
        id: String,
        path: String,
        order: Int?
    ) {
        // With a model, the id and path are stored on it before the event goes out, so the address
        // step gets the updated model. Without one, the application is removed, and navigation
        // happens only when order is non-null.
        if (cardDesignModel != null) {
            cardDesignModel.selectCustomDesign(id, path)

            events.value = OpenAddressSelect(
                cardDesignModel,
                configRepository.isRemoteFlagEnabled(RemoteConfigValue.ALTERNATIVE_CARD_DESIGN)
            )
        } else {
            orderCardRepository.removeApplication(id)
            order?.let {
                navigateAfterOrder(it)
            }
        }
    }

    private fun navigateAfterOrder(order: Int) {
        // The first skip rule for the customize-design screen and this card type wins.
        val screenSkip = orderCardDetails?.screenSkips
            ?.firstOrNull {
                it.screen == ScreenTypes.CUSTOMIZE_DESIGN && it.cardType == cardType
            }

        if (screenSkip == null) {
            // Example: order 3 looks up the screen with order 4; if none matches,
            // openOrderCardScreen still runs with null type and URL and order 4.
            val screenDetails = orderCardDetails?.screens
                ?.firstOrNull { it.order == order + 1 && it.cardType == cardType }

            // The mobile URL is preferred over the generic one.
            orderCardInteractor.openOrderCardScreen(
                screenDetails?.screenType,
                screenDetails?.urlMB ?: screenDetails?.url,
                order + 1
            )

            return
        }

        // Экран дизайна пропускается: переход сразу на заданный экран
        orderCardInteractor.openOrderCardScreen(
            screenSkip.goToScreen,
            null,
            order + 2
        )
    }

    /**
     * Third-party cookies are enabled for this WebView, then name=value is set for the cookie's
     * domain and the link host when they are non-empty, and always for the endpoint config URL.
     */
    fun setWebCookies(link: String, cookie: HttpCookie, webView: WebView) {
        CookieManager.getInstance().apply {
            setAcceptThirdPartyCookies(webView, true)
            val isProd = configRepository.getEndpointConfig()
            val cookieString =
                "${cookie.name}=${cookie.value};"
            cookie.domain.takeUnless { it.isNullOrEmpty() }?.let {
                setCookie(it, cookieString)
            }
            Uri.parse(link).host.takeUnless { it.isNullOrEmpty() }?.let {
                setCookie(Uri.parse(link).host, cookieString)
            }
            setCookie(isProd.url, cookieString)
        }
    }

    fun loadCardDesignWeb(cardDesignModel: IndividualCardDesign?) {
        // When the alternative-design flag is on, altWebUrl is used and falls back to webUrl if it
        // is null.
        val link = if (cardDesignModel != null) {
            if (configRepository.isRemoteFlagEnabled(RemoteConfigValue.ALTERNATIVE_CARD_DESIGN)) {
                cardDesignModel.getSelectedAgreementObject()?.altWebUrl
            } else {
                cardDesignModel.getSelectedAgreementObject()?.webUrl
            } ?: cardDesignModel.getSelectedAgreementObject()?.webUrl
        } else {
            orderCardDetails?.iCardWebUrlMobile
        }

        // No event is emitted when no URL was found.
        link?.let { url ->
            events.value = LoadWebView(url, configRepository.isDebugEnabled())
        }
    }

    fun close() {
        events.value = Close
    }
}
