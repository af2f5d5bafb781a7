/*
 * Obtains one high-accuracy location fix through the Play Services GoogleApiClient and reports the
 * outcome to one optional LocationListener. Control runs checkPlayServices, connectClient,
 * onConnected, checkLocationSettings2, onResult, requestLocationUpdates and finally
 * onLocationChanged. At each stage the chain can end by calling a listener failure or status
 * method. The active flag is set when the chain starts and is cleared when an outcome is reported.
 * A SharedPreferences flag records that the settings resolution screen was launched, so later
 * RESOLUTION_REQUIRED results report onSettingsResolved instead of launching it again.
 */
package ru.ralveno.utils.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.interactors.BaseActivityInteractor

class GooglePlayServicesLocationService(context: Context?) : GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, ResultCallback<LocationSettingsResult>,
    com.google.android.gms.location.LocationListener, KoinComponent {

    /**
     * Nullable; each method that needs it returns or skips its work when it is null, and the
     * resolution paths cast it to Activity.
     */
    private var context: Context? = null
    /**
     * Null until connectClient runs; toggleConnection chooses between connecting and disconnecting
     * from whether this is set.
     */
    private var apiClient: GoogleApiClient? = null
    /**
     * Built by checkLocationSettings2; requestLocationUpdates does nothing while it is null.
     */
    private var locationRequest: LocationRequest? = null
    private var listener: GooglePlayServicesLocationService.LocationListener? = null
    /**
     * True from checkPlayServices until an outcome is reported to the listener.
     */
    private var active = false

    init {
        this.context = context
    }

    fun checkPlayServices() {
        active = true

        val context = context ?: return

        val resultCode: Int =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)

        if (resultCode == ConnectionResult.SUCCESS) {
            connectClient()
            return
        }

        // Without a listener this branch is skipped and control falls to the unavailable path,
        // which then only clears active.
        if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode) && hasListener()) {
            listener!!.onPlayServicesError(resultCode)
            active = false
            return

        }

        if (hasListener()) listener!!.onPlayServicesUnavailable()
        active = false
    }

    override fun onResult(result: LocationSettingsResult) {
        // Any status not handled below is reported as a failure
        var error = true
        when (result.status.statusCode) {
            LocationSettingsStatusCodes.SUCCESS -> {
                requestLocationUpdates()
                error = false
            }
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                // The screen is launched only while the stored flag is false, and the flag is
                // written after launching, so it opens at most once until setShowed(false) runs.
                if (!wasShown(context)) {
                    try {
                        (context as Activity?)?.let {
                            // Opens the system settings dialog; the user's answer returns to the
                            // activity's result handling under request code 2331.
                            result.status.startResolutionForResult(it, LOCATION_SETTINGS_ACTIVITY_CODE)
                            error = false
                            setShowed(it, true)
                        }
                    } catch (npe: NullPointerException) {
                        if (hasListener()) {
                            listener!!.onLocationFailed()
                            active = false
                        }
                    } catch (isse: IntentSender.SendIntentException) {
                        if (hasListener()) {
                            listener!!.onLocationFailed()
                            active = false
                        }
                    }
                } else {
                    if (hasListener()) {
                        listener!!.onSettingsResolved()
                        active = false
                        error = false
                    }
                }
            }
            // Settings cannot be changed from here, so this is reported as cancelled rather than
            // as a failure.
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                if (hasListener()) {
                    listener!!.onSettingsCancelled()
                    active = false
                    error = false
                }
            }
        }
        // Example: an unlisted status code, or RESOLUTION_REQUIRED with a null context, keeps
        // error true and ends here.
        if (error && hasListener()) {
            listener!!.onLocationFailed()
            active = false
        }
    }

    /**
     * Connects when no client exists; otherwise disconnects the existing client without clearing
     * the reference.
     */
    fun toggleConnection() {
        if (apiClient != null) {
            disconnectApiClient()
            return
        }
        connectClient()
    }

    fun requestLocationUpdates() {
        val gApiClient = apiClient
        val locReq = locationRequest

        // If any precondition fails the method returns silently, with no listener call and active
        // left unchanged.
        if (gApiClient == null || locReq == null || !interactor.isSessionActive()) return

        val context = context ?: return

        // Both coarse and fine permissions must be granted; if either is denied no request is
        // made.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_DENIED
            || ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_DENIED
        ) {
            return
        }
        // Clears any earlier registration of this listener before registering it again.
        if (gApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(gApiClient, this)
        }
        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(gApiClient, locReq, this)
                .setResultCallback(ResultCallback<Status> {
                    // Only a failed registration is handled here; a successful one waits for
                    // onLocationChanged.
                    if (!it.isSuccess()) {
                        active = false
                        if (hasListener()) {
                            listener!!.onLocationFailed()
                        }
                    }
                })
        } catch (ise: IllegalStateException) {
            // active is cleared here and the listener is told.
            active = false
            if (hasListener()) listener!!.onLocationFailed()
        }
    }

    /**
     * Runs the settings check again with a freshly built request. It returns after building the
     * request if no client exists.
     */
    fun recheckLocationSettings() {
        checkLocationSettings2()
    }

    fun setListener(listener: GooglePlayServicesLocationService.LocationListener?) {
        this.listener = listener
    }

    /**
     * A successful connection continues the chain with the settings check.
     */
    override fun onConnected(bundle: Bundle?) {
        if (apiClient != null) {
            checkLocationSettings2()
        }
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        try {
            // With a resolution and a non-null context, the resolution screen opens under code
            // 2330 and the listener is not told. Every other path, including SendIntentException,
            // reports onLocationFailed.
            if (connectionResult.hasResolution()) {
                (context as Activity?)?.let {
                    connectionResult.startResolutionForResult(
                        it,
                        CONNECTION_FAILED_ACTIVITY_CODE
                    )
                    return
                }
            }
        } catch (siee: IntentSender.SendIntentException) {
            //failed to start resolution activity
        }
        if (hasListener()) {
            active = false
            listener!!.onLocationFailed()
        }
    }

    override fun onConnectionSuspended(cause: Int) {
        if (hasListener()) listener!!.onLocationFailed()
        active = false
    }

    /**
     * The request asks for one update, so this normally ends the chain: active is cleared, then
     * the fix is delivered.
     */
    override fun onLocationChanged(location: Location) {
        active = false
        if (hasListener()) listener!!.onLocation(location)
    }

    private fun disconnectApiClient() {
        apiClient?.disconnect()
    }

    /**
     * Koin resolves this on first access; its session state is read only as a gate in
     * requestLocationUpdates.
     */
    private val interactor: BaseActivityInteractor by inject()

    /**
     * Each call builds a new client and replaces the stored reference; onConnected or
     * onConnectionFailed follows asynchronously.
     */
    private fun connectClient() {
        context?.let {
            apiClient = GoogleApiClient.Builder(it)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build()
            apiClient?.connect()
        }
    }

    private fun hasListener(): Boolean {
        return listener != null
    }

    private fun checkLocationSettings2() {
        // Rebuilt on every check, before the client null check: one update, a 60-second interval,
        // a 1-second fastest interval and high accuracy.
        locationRequest = LocationRequest()
            .setNumUpdates(1)
            .setInterval(LOCATION_UPDATE_INTERVAL)
            .setFastestInterval(LOCATION_FASTEST_INTERVAL)
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)

        val client = apiClient ?: return
        val request = locationRequest

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(request!!)
            .setAlwaysShow(true)

        // The result arrives in onResult on this same object.
        LocationServices.SettingsApi.checkLocationSettings(client, builder.build())
            .setResultCallback(this)
    }

    /**
     * Receives outcome callbacks; every call site checks for a non-null listener first.
     */
    interface LocationListener {
        fun onLocation(location: Location)
        fun onLocationFailed()
        fun onPlayServicesError(errorCode: Int)
        fun onPlayServicesUnavailable()
        fun onSettingsResolved()
        fun onSettingsCancelled()
    }

    companion object {
        /**
         * Also used as the SharedPreferences file name for the shown flag.
         */
        private val TAG: String = GooglePlayServicesLocationService::class.java.simpleName
        private const val LOCATION_SETTINGS_ACTIVITY_CODE = 2331
        private const val CONNECTION_FAILED_ACTIVITY_CODE = 2330
        /**
         * 1000 ms × 60 × 1 = 60,000 ms.
         */
        private const val LOCATION_UPDATE_INTERVAL = (1000 * 60 * 1).toLong()
        /**
         * 1000 ms, the fastest rate at which updates are accepted.
         */
        private const val LOCATION_FASTEST_INTERVAL = (1000 * 1).toLong()

        /**
         * Returns false when the context is null or the key has never been written.
         */
        fun wasShown(context: Context?): Boolean {
            context?.getSharedPreferences(TAG, Context.MODE_PRIVATE)
                ?.let { return it.getBoolean("showed", false) }
            return false
        }

        /**
         * apply() writes asynchronously; a null context makes this a no-op.
         */
        fun setShowed(context: Context?, showed: Boolean) {
            context?.getSharedPreferences(TAG, Context.MODE_PRIVATE)?.edit()
                ?.putBoolean("showed", showed)?.apply()
        }
    }
}
