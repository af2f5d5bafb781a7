/*
 * Turns one launch request into one routing event for a deeplink screen. The init block passes the
 * constructor's LaunchMode to processLaunchMode, which branches by its kind. App links are
 * rewritten, classified as direct or transit, and then opened, stored before a restart, or
 * resolved. Notification data is routed at once or stashed before a restart. Handle consumes the
 * link held in the repository's deep link subject. That subject is shared state: it is reset to a
 * null pair once its link is used. Each outcome reaches observers once through a SingleLiveEvent.
 */
package ru.lantero.Prometheus.ui.activity.common.deeplink

import android.content.Intent
import androidx.lifecycle.LiveData
import java.util.HashMap
import ru.lantero.Prometheus.app.context.ContextManager
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.models.deeplink.DeepLinkType
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.repositories.DeepLinkRepository
import ru.ralveno.data.repositories.NotificationsRepository
import ru.ralveno.data.repositories.RateRepository
import ru.ralveno.intro.domain.interactors.contracts.IntroInteractor
import ru.ralveno.ui.base.mvvm.BaseViewModel

class DeeplinkHandleViewModel(
    private val deepLinkRepository: DeepLinkRepository,
    private val notificationsRepository: NotificationsRepository,
    private val rateRepository: RateRepository,
    private val introInteractor: IntroInteractor,
    launchMode: LaunchMode
) : BaseViewModel() {

    sealed class LaunchMode {
        data class CheckAppLink(
            val action: String,
            val url: String,
            val isTaskRoot: Boolean
        ) : LaunchMode()

        data class HandleDeeplinkData(
            val type: ReferenceType,
            val parameters: List<*>,
            val isNeedToSkipIntro: Boolean?,
            val isTaskRoot: Boolean
        ) : LaunchMode()

        class Handle(private val isTaskRoot: Boolean) : LaunchMode()
    }

    sealed class Routing {

        object Close : Routing()

        object RestartApplication : Routing()

        data class HandleRoute(
            val type: ReferenceType,
            val parameters: List<*>
        ) : Routing()

        data class OpenUrl(val url: String) : Routing()

    }

    /**
     * Kept private and mutable, while observers see only the read-only routing view below.
     */
    private val routingEvent = SingleLiveEvent<Routing>()
    val routing: LiveData<Routing> = routingEvent

    init {
        processLaunchMode(launchMode)
    }

    private fun handlePendingDeeplink() {
        // Clears the base class's subscriptions before a new resolve is started.
        subscriptions.clear()
        val deeplink =
            deepLinkRepository.getDeepLinkSubject().value
        // With no stored pair, or a pair holding a null link, there is nothing to route, so the
        // screen closes.
        if (deeplink != null && deeplink.first != null) {
            if (deeplink.second == DeepLinkType.TRANSIT) {
                // Path after "/dl/" has the form "<reference>/<parameter>"
                val reference = deeplink.first!!.substringAfter("/dl/")
                    .substringBefore("/")
                val parameter = deeplink.first!!.substringAfter("/dl/")
                    .substringAfter("/", "").takeIf { it.isNotEmpty() }

                deepLinkRepository.resolveDeepLink(reference, parameter).subscribeLoadingSingleSource(
                    { route ->
                        val type = route.type
                        if (type != null) {
                            routingEvent.value = Routing.HandleRoute(type, route.parameters)
                            // Storing a null link after routing means a later Handle call closes
                            // instead of routing the same link again.
                            deepLinkRepository.getDeepLinkSubject().onNext(Pair(null, DeepLinkType.TRANSIT))
                        } else {
                            emitClose()
                        }
                    },
                    {
                        // A failed resolve also drops the stored link before closing.
                        deepLinkRepository.getDeepLinkSubject().onNext(Pair(null, DeepLinkType.TRANSIT))
                        emitClose()
                    }
                )
            } else {
                // Direct links skip resolution, and the stored link is cleared before the URL is
                // opened.
                deepLinkRepository.getDeepLinkSubject().onNext(Pair(null, DeepLinkType.DIRECT))
                routingEvent.value = Routing.OpenUrl(deeplink.first!!)
            }
        } else {
            emitClose()
        }
    }

    private fun handleAppLink(data: LaunchMode.CheckAppLink) {
        data.url.contains("/dl")
        // Short links without the "/dl" segment are rewritten to the "/dl" form
        val url = when {
            !data.url.contains("/dl")
                    && (data.url.startsWith("https://short-link.example") ||
                    data.url.startsWith("http://short-link.example") ||
                    data.url.startsWith("short-link.example")) -> {
                data.url.replace("short-link.example", "short-link.example/dl")
            }
            else -> data.url
        }
        val deepLink = classifyUrl(url)

        // When this screen is the task root or no session is active, the link is stored,
        // notification state is emptied, and the app restarts. Otherwise the link is handled in
        // place.
        if (data.isTaskRoot || !isSessionActive()) {
            deepLinkRepository.getDeepLinkSubject().onNext(deepLink)
            notificationsRepository.getUnreadSubject().onNext(Pair(null, listOf<Any>()))
            notificationsRepository.getNotificationsSubject().onNext(HashMap<Any, Any>())
            routingEvent.value = Routing.RestartApplication
        } else {
            if (deepLink.second == DeepLinkType.DIRECT) {
                routingEvent.value = Routing.OpenUrl(url)
            } else {
                // Transit links are stored first, because handlePendingDeeplink reads them back
                // from the subject.
                deepLinkRepository.getDeepLinkSubject().onNext(deepLink)
                notificationsRepository.getUnreadSubject().onNext(Pair(null, listOf<Any>()))
                notificationsRepository.getNotificationsSubject().onNext(HashMap<Any, Any>())
                handlePendingDeeplink()
            }
        }
    }

    // Links with an "/i/" segment are opened directly, the rest are resolved via the repository
    private fun classifyUrl(url: String): Pair<String, DeepLinkType> {
        val DIRECT_ROUTE_REGEX = "..*/i/..*".toRegex()
        return if (url.contains(DIRECT_ROUTE_REGEX)) {
            Pair(url, DeepLinkType.DIRECT)
        } else {
            Pair(url, DeepLinkType.TRANSIT)
        }
    }

    private fun emitClose() {
        routingEvent.value = Routing.Close
    }

    private fun isSessionActive(): Boolean {
        // A session counts only when one exists and has not expired.
        return ContextManager.hasSession() && !ContextManager.isExpired()
    }

    fun processLaunchMode(launchMode: LaunchMode) {
        when (launchMode) {
            is LaunchMode.CheckAppLink ->  {
                // The rate popup is marked as shown before the action is checked, so this happens
                // for every app link launch.
                rateRepository.markRatePopupShown()
                if (launchMode.action == Intent.ACTION_VIEW) {
                    handleAppLink(launchMode)
                } else {
                    // Only ACTION_VIEW intents are handled; any other action just closes.
                    emitClose()
                }
            }

            is LaunchMode.HandleDeeplinkData -> {
                // Routes at once only when another activity lies below this one and a session is
                // live. In that case the intro skip flag is forced to false.
                if (!launchMode.isTaskRoot && isSessionActive()) {
                    introInteractor.setNeedToSkip(false)

                    routingEvent.value = Routing.HandleRoute(
                        launchMode.type,
                        launchMode.parameters
                    )
                } else {
                    // A null isNeedToSkipIntro counts as false. The type and parameters are
                    // stashed in the unread subject before the restart.
                    introInteractor.setNeedToSkip(launchMode.isNeedToSkipIntro ?: false)
                    notificationsRepository.getUnreadSubject()
                        .onNext(Pair(launchMode.type, launchMode.parameters))

                    routingEvent.value = Routing.RestartApplication
                }
            }

            is LaunchMode.Handle -> handlePendingDeeplink()
        }
    }

    fun closeAction() {
        // Drops any stored link before closing, so a later Handle call finds nothing to route.
        deepLinkRepository.getDeepLinkSubject().onNext(Pair(null, DeepLinkType.TRANSIT))
        emitClose()
    }

}
