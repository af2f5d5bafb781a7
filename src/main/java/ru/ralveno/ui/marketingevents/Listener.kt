/*
 * Base for marketing event senders. createEvent fills an Event with the app version, device id,
 * last known location, IPv4 address, user name, locale, user agent, session id and the parameters
 * supplied by the Callback. It then sets the type and subtype. send posts the event on the io
 * scheduler and ignores any failure. Subclasses combine createEvent and send. They may use the
 * per-instance single-thread executor and the scheduledFuture slot for delayed sends.
 */
package ru.ralveno.ui.marketingevents

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.util.Log
import androidx.core.content.ContextCompat
import io.reactivex.schedulers.Schedulers
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.api.MarketingApiService
import ru.ralveno.data.api.models.HttpContants
import ru.ralveno.data.interactors.UserSessionInteractor
import ru.ralveno.data.models.postbankdbo.model.marketingevents.Event
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventSubType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.Parameters
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.utils.CommonUtilities
import ru.ralveno.utils.app.BaseApp
import ru.ralveno.utils.text.DateUtils

/**
 * Dependencies are resolved lazily through Koin, so they are looked up on the first event built.
 */
abstract class Listener(private val context: Context, private val callback: Callback) : KoinComponent {

    /**
     * Read on each access, so every event carries the callback's current parameters.
     */
    protected val parameters: Array<Parameters>?
        get() = callback.parameters

    private val userRepository by inject<UserRepository>()
    private val userSessionInteractor by inject<UserSessionInteractor>()
    private val marketingApiService by inject<MarketingApiService>()
    private var pendingFuture: ScheduledFuture<*>? = null
    /**
     * One worker thread per listener instance, so scheduled tasks of one listener run in order.
     */
    private var executor = ScheduledThreadPoolExecutor(1)

    /**
     * Holds the last scheduled task so that a subclass can cancel it before scheduling another.
     */
    var scheduledFuture: ScheduledFuture<*>?
        get() = pendingFuture
        set(scheduledFuture) {
            pendingFuture = scheduledFuture
        }

    private val locationString: String
        get() {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Only the fine-location permission is checked; without it, the geo position is an
            // empty string.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return ""
            }
            val bestLocation = bestLocation(locationManager)
            // Formats the location as latitude, a space, then longitude, e.g. "1.5 2.25".
            return if (bestLocation == null ) "" else bestLocation.latitude.toString() + " " + bestLocation.longitude
        }

    // Last non-loopback IPv4 address found, or an empty string
    private val ipAddress: String
        get() {
            var lastAddress = ""
            try {
                // Iterates all interfaces and addresses, so when several IPv4 addresses exist the
                // last one seen is kept; IPv6 addresses are skipped.
                for (anInterface in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    for (address in Collections.list(anInterface.inetAddresses)) {
                        if (address.isLoopbackAddress) continue
                        val sAddr = address.hostAddress?.uppercase(Locale.getDefault())
                        val isIPv4 = address is Inet4Address
                        if (isIPv4 && sAddr != null)
                            lastAddress = sAddr
                    }
                }
            } catch (ex: SocketException) {
                Log.e(TAG, ex.message?:ex.toString())
            }

            return lastAddress
        }

    /**
     * Picks the more recent of the last GPS and network fixes; a missing fix counts as time 0.
     */
    private fun bestLocation(locationManager: LocationManager): Location? {
        val locationGPS = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        val locationNet = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        var bestLocation = locationGPS

        var GPSLocationTime = 0L
        if (locationGPS != null) {
            GPSLocationTime = locationGPS.time
        }

        var NetLocationTime = 0L
        if (locationNet != null) {
            NetLocationTime = locationNet.time
        }

        // GPS wins only if strictly newer, e.g. GPS 2000 and network 1000 give GPS. A tie,
        // including both missing, gives the network fix, which may be null.
        if (0 < GPSLocationTime - NetLocationTime) {
            bestLocation = locationGPS
        } else {
            bestLocation = locationNet
        }
        return bestLocation
    }

    /**
     * Gathers fresh device and session data on every call, including location and network queries.
     */
    fun createBaseEvent(): Event {
        val event = Event()

        val version = Application.getProcessName() + "(" + CommonUtilities.getAppVersionCode(context) + ")"
        event.appVersion = version
        event.channel = "MB"
        event.deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        event.geoPosition = locationString
        event.integrationId = userRepository.getUserName()
        event.ip = ipAddress
        event.language = Locale.getDefault().language
        event.userAgent = HttpContants.userAgent
        event.parameters = parameters
        // A missing session id becomes an empty track id.
        var trackId = userSessionInteractor.getSessionId()
        if (trackId == null) {
            trackId = ""
        }
        event.trackId = trackId

        return event
    }

    fun createEvent(type: EventType, subType: EventSubType): Event {
        val event = createBaseEvent()

        // Type and subtype are sent as their toString() values.
        event.eventType = type.toString()
        event.eventSubType = subType.toString()

        return event
    }

    fun getExecutor(): ScheduledThreadPoolExecutor {
        return executor
    }

    fun send(event: Event) {
        // Fire-and-forget: the request runs on the io scheduler and errors are completed silently,
        // so callers never learn of failures.
        marketingApiService.sendEvent(DateUtils.nowRfcMoscow(), event).subscribeOn(Schedulers.io()).onErrorComplete().subscribe()
    }

    companion object {

        private val TAG = Listener::class.java.simpleName
    }
}
