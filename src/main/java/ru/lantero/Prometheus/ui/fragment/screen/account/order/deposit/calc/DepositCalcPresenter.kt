/*
 * Supplies the calculator page URL to the view and copies the app's session cookies into the
 * WebView's CookieManager.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.order.deposit.calc

import android.net.Uri
import android.webkit.CookieManager
import java.net.HttpCookie
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lantero.Prometheus.app.App
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.ui.base.mvp.RxPresenter

class DepositCalcPresenter : RxPresenter<DepositCalcView>(), KoinComponent {
    val configRepository: ConfigRepository by inject()
    /**
     * Computed once at construction by deleting every "dbo/" from the config base URL and
     * appending "dep-calc". For example, "base/dbo/" becomes "base/dep-calc".
     */
    private val depositUrl =
        configRepository.getConfigBaseUrl().replace("dbo/", "") + "dep-calc"

    /**
     * Each cookie is copied only if found; a missing cookie is skipped.
     */
    fun setSessionCookies() {
        App.requireCookieManager().findCookieByName("cabinet_session")?.run {
            setSessionCookie(depositUrl, this)
        }

        App.requireCookieManager().findCookieByNameAndEndpoint(
            "JSESSIONID",
            configRepository.isDebugEnabled()
        )
            ?.let { setSessionCookie(depositUrl, it) }
    }

    /**
     * Writes "name=value;" under the cookie's own domain if it has one, under the target URL's
     * host if it has one, and always under the endpoint config URL.
     */
    private fun setSessionCookie(url: String, sessionCookie: HttpCookie) {
        val cookieManager = CookieManager.getInstance()
        val cookieValue = sessionCookie.name + "=" + sessionCookie.value + ";"
        if (sessionCookie.domain != null && sessionCookie.domain.isNotEmpty()) {
            cookieManager.setCookie(sessionCookie.domain, cookieValue)
        }
        if (Uri.parse(url).host != null && !Uri.parse(url).host.isNullOrEmpty())
            cookieManager.setCookie(Uri.parse(url).host, cookieValue)
        cookieManager.setCookie(
            configRepository.getEndpointConfig().url,
            cookieValue
        )
    }

    fun showDeposit() {
        view?.loadDepositPage(depositUrl)
    }

    companion object
}
