/*
 * Handles the install referrer setup result for the lock screen: on success it logs the referrer
 * string as an analytics event and marks it logged in the fragment's referrer store.
 */
package ru.lantero.Prometheus.ui.fragment.screen.authentication

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import ru.ralveno.utils.AppMetricUtils

class LockScreenReferrerListener internal constructor(
    private val client: InstallReferrerClient,
    private val fragment: LockScreenFragment
) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Codes other than OK are ignored, and the flag is left unchanged.
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {

                try {
                    AppMetricUtils.logStringEvent(
                        "referrer_all",
                        "referrer_url",
                        client.installReferrer.installReferrer
                    )
                    // This is set only when reading the referrer and logging it both succeed, and
                    // any exception skips it.
                    fragment.referrerStore.isReferrerLogged = true
                } catch (e: Exception) {
                    // Failures are ignored
                }
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
