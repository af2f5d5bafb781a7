/*
 * Builds marketing events and hands them to MarketingEventRepository. The two builder methods fill
 * an Event with the caller's type, subtype and parameters. They add device and session context: IP
 * address, app version, Android ID, user name, locale language, user agent and the session id from
 * UserSessionInteractor. They then pass the event to sendEvent, which subscribes on the IO
 * scheduler and delivers the result on the Android main thread. sendMarketingEvent forwards a
 * prebuilt MarketingEvent as is. With AppUserSessionInteractor as the session source, the track id
 * is whatever its saveUserId last stored.
 */
package ru.ralveno.data.interactors

import android.content.Context
import android.provider.Settings
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Locale
import ru.ralveno.data.api.models.HttpContants
import ru.ralveno.data.models.postbankdbo.model.marketingevents.Event
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventSubType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.MarketingEvent
import ru.ralveno.data.models.postbankdbo.model.marketingevents.Parameters
import ru.ralveno.data.repositories.MarketingEventRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.utils.CommonUtilities
import ru.ralveno.utils.NetworkUtils

class AppMarketingEventInteractor(
    context: Context,
    private val marketingEventRepository: MarketingEventRepository,
    private val userRepository: UserRepository,
    private val userSessionInteractor: UserSessionInteractor
) : MarketingEventInteractor {

    /**
     * The application context is kept rather than the given one, so a short-lived context such as
     * an Activity is not held by this object.
     */
    private val appContext: Context = context.applicationContext

    /**
     * Nothing is sent until the returned Completable is subscribed; the repository work then runs
     * on the IO pool, and completion or error arrives on the main thread.
     */
    fun sendEvent(event: Event): Completable {
        return marketingEventRepository
            .trackMarketingEvent(event)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike sendEvent, no schedulers are applied here, so the caller's subscription decides the
     * threads.
     */
    override fun sendMarketingEvent(event: MarketingEvent): Completable =
        marketingEventRepository.sendMarketingEvent(event)

    override fun sendEventOfSubType(eventType: EventType, eventSubType: EventSubType): Completable {
        // Delegates with an empty array, so the event carries no parameters but still gets every
        // device and session field.
        return sendEventWithParameters(eventType, eventSubType, emptyArray())
    }

    override fun sendEventWithParameters(
        eventType: EventType,
        eventSubType: EventSubType,
        parameters: Array<Parameters>
    ): Completable {
        val event = Event()
        event.eventType = eventType.toString()
        event.eventSubType = eventSubType.toString()
        event.parameters = parameters
        event.ip = NetworkUtils.getIpAddress()
        // Version name followed by the code in parentheses: name "1.2" and code 34 give "1.2(34)".
        event.appVersion =
            CommonUtilities.getAppVersionName(appContext) + "(" + CommonUtilities.getAppVersionCode(appContext) + ")"
        event.channel = "MB"
        event.deviceId = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)
        event.setIntegrationId(userRepository.getUserName())
        event.language = Locale.getDefault().language
        event.userAgent = HttpContants.userAgent
        // A missing session id is sent as an empty string, not null.
        event.setTrackId(userSessionInteractor.getSessionId() ?: "")
        return sendEvent(event)
    }

    /**
     * Fills the same fields as sendEventWithParameters, except that the subtype is taken as a raw
     * string and the parameter list is copied into an array.
     */
    override fun sendEventWithParameterList(
        eventType: EventType,
        eventSubType: String,
        parameters: ArrayList<Parameters>
    ): Completable {
        val event = Event()
        event.eventType = eventType.toString()
        event.eventSubType = eventSubType
        event.parameters = parameters.toTypedArray()
        event.ip = NetworkUtils.getIpAddress()
        event.appVersion =
            CommonUtilities.getAppVersionName(appContext) + "(" + CommonUtilities.getAppVersionCode(appContext) + ")"
        event.channel = "MB"
        event.deviceId = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)
        event.setIntegrationId(userRepository.getUserName())
        event.language = Locale.getDefault().language
        event.userAgent = HttpContants.userAgent
        event.setTrackId(userSessionInteractor.getSessionId() ?: "")
        return sendEvent(event)
    }
}
