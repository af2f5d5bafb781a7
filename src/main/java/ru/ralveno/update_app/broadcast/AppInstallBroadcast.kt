/*
 * Reacts to package-installer status broadcasts for an app update. It handles only intents with
 * action PACKAGE_INSTALLED_ACTION that carry extras, and the EXTRA_STATUS value picks the branch.
 * A pending-confirmation status launches the installer's confirmation intent. Success clears the
 * download through the interactor, unregisters this receiver and routes onward. The listed
 * failures clear the download and unregister. The receiver must be registered on the same context
 * it is handed, because it unregisters itself.
 */
package ru.ralveno.update_app.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import android.os.Parcelable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.ui.routing.Routing
import ru.ralveno.update_app.domain.AppUpdateInteractor

class AppInstallBroadcast : BroadcastReceiver(), KoinComponent{
    private val interactor: AppUpdateInteractor by inject()
    private val routing: Routing by inject()

    override fun onReceive(context: Context, intent: Intent) {
        handleStatusInstall(context, intent)
    }

    private fun handleStatusInstall(context: Context, intent: Intent) {
        // Without extras there is no status to read, so the intent is ignored.
        val extras = intent.extras ?: return
        if (intent.action == "PACKAGE_INSTALLED_ACTION") {
            // A missing status extra reads as 0, which is the value of STATUS_SUCCESS, so such an
            // intent takes the success branch.
            when (val status = extras.getInt(PackageInstaller.EXTRA_STATUS)) {
                // The installer asks the user to confirm the installation
                PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                    // API 33 and later offer a typed lookup. Older versions use the untyped one
                    // and cast, which yields null if the extra is not an Intent.
                    val confirmIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        extras.getParcelable(Intent.EXTRA_INTENT, Intent::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        val parcelableExtra = extras.getParcelable<Parcelable>(Intent.EXTRA_INTENT)
                        (parcelableExtra as? Intent)
                    }
                    // The receiver stays registered here because the final status arrives in a
                    // later broadcast.
                    context.startActivity(confirmIntent)
                }
                PackageInstaller.STATUS_SUCCESS -> {
                    // The download state is cleared before unregistering, so no further statuses
                    // are handled once routing starts.
                    interactor.cancelDownload()
                    context.unregisterReceiver(this)
                    routing.openAfterUpdate()
                }
                PackageInstaller.STATUS_FAILURE,
                PackageInstaller.STATUS_FAILURE_ABORTED,
                PackageInstaller.STATUS_FAILURE_BLOCKED,
                PackageInstaller.STATUS_FAILURE_CONFLICT,
                PackageInstaller.STATUS_FAILURE_INCOMPATIBLE,
                PackageInstaller.STATUS_FAILURE_INVALID,
                PackageInstaller.STATUS_FAILURE_STORAGE -> {
                    // Failures get the same cleanup as success but no navigation.
                    interactor.cancelDownload()
                    context.unregisterReceiver(this)
                }

                else -> {}
            }
        }
    }

    companion object
}
