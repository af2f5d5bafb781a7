/*
 * Runs an Android service that reads the device's last known location from the fused location
 * provider every five minutes and stores it, with a timestamp, in Prefs. onCreate builds the
 * client. The first onStartCommand creates the coroutine scope and starts the polling flow.
 * onDestroy cancels that scope and drops the client, which stops the polling.
 */
package ru.ralveno.service

import android.app.Service
import android.content.Intent
import android.location.Location
import android.os.IBinder
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import ru.ralveno.data.repositories.sources.Prefs
import ru.ralveno.utils.CoroutineExtension

class UserLocationServices : Service(), KoinComponent {

    private val prefsLazy = inject<Prefs>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val prefs: Prefs by prefsLazy
    /**
     * Stays null until the first start command and again after onDestroy, so it also marks whether
     * polling is already running.
     */
    private var scope: CoroutineScope? = null
    private var locationClient: FusedLocationProviderClient? = null

    override fun onBind(intent: Intent?): IBinder? = throw UnsupportedOperationException("Not yet implemented")

    override fun onCreate() {
        locationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    override fun onDestroy() {
        scope?.cancel()
        scope = null
        locationClient = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Repeated start commands while the service is alive reuse the running poll instead of
        // launching a second one.
        if (scope == null) {
            scope = CoroutineScope(SupervisorJob())
            // Each tick asks for lastLocation, and the result comes back asynchronously through
            // the Task success listener. The empty catch swallows any upstream exception, which
            // completes the flow silently and ends polling until the scope is recreated.
            CoroutineExtension.interval(5L, TimeUnit.MINUTES)
                .onEach {
                    // A null lastLocation is dropped by saveLocation.
                    locationClient?.lastLocation
                        ?.addOnSuccessListener { saveLocation(it) }
                }
                .flowOn(Dispatchers.IO)
                .catch { }
                .launchIn(scope!!)
        }
        // The system will not recreate the service by itself after killing it, so polling resumes
        // only on an explicit start.
        return START_NOT_STICKY
    }

    /**
     * Longitude is passed before latitude, together with the wall-clock time of the save, not the
     * time of the fix.
     */
    private fun saveLocation(it: Location?) {
        if (it != null) {
            prefs.saveUserLocation(it.longitude, it.latitude, System.currentTimeMillis())
        }
    }
}
