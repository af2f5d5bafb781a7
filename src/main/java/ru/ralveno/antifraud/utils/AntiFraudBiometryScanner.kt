/*
 * Launches the antifraud wrapper activity for a result and hands the outcome to the caller's
 * callback. The launcher is registered with the given registry and lifecycle owner at construction
 * time. ActivityResultRegistry requires that registration to happen before the owner reaches
 * STARTED, so build the scanner early, for example as a field. startScan sends the intent. When
 * the activity returns, its result is mapped to an AntiFraudBiometryScanResult, or to null, and
 * passed to the callback.
 */
package ru.ralveno.antifraud.utils

import android.content.Context

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner

import ru.ralveno.antifraud.data.models.AntiFraudBiometryScanResult
import ru.ralveno.antifraud.presentation.ui.wrapper.AntiFraudWrapperActivity
import ru.ralveno.core.entities.AntifraudOperationType

class AntiFraudBiometryScanner(
    lifecycleOwner: LifecycleOwner,
    activityResultRegistry: ActivityResultRegistry,
    callback: (AntiFraudBiometryScanResult?) -> Unit,
) {

    /**
     * The instance hash is appended so that separate scanners on one registry normally register
     * under different keys.
     */
    private val registryKey = "AntiFraudBiometryScanRegistryKey ${hashCode()}"

    private val launcher = activityResultRegistry.register(
        registryKey,
        lifecycleOwner,
        ActivityResultContracts.StartActivityForResult()
    ) { callback.deliverResult(this, it) }

    /**
     * Returns null when there is no result or no data intent, so a cancelled activity that sends
     * back no data reaches the callback as null, not as a result carrying its code. If data is
     * present without EXTRA_PHOTO_URL, the result is still built, with a null photoUrl.
     */
    private fun ActivityResult?.toScanResult(): AntiFraudBiometryScanResult? {
        val result = this ?: return null
        val intent = result.data ?: return null

        val photoUrl = intent.getStringExtra("EXTRA_PHOTO_URL")
        return AntiFraudBiometryScanResult(
            result.resultCode,
            photoUrl
        )
    }

    /**
     * Runs inside the scanner's scope so the member extension toScanResult can be called, then
     * invokes the callback with the converted value.
     */
    private fun ((AntiFraudBiometryScanResult?) -> Unit).deliverResult(
        scanner: AntiFraudBiometryScanner,
        result: ActivityResult?
    ) = this(scanner.run { result.toScanResult() })

    /**
     * The wrapper activity is always started with hideExplanation and saveAnyPhoto left at false.
     */
    fun startScan(context: Context, operationId: String, operationType: AntifraudOperationType) {
        launcher.launch(
            AntiFraudWrapperActivity.createIntent(
                context,
                operationId,
                operationType
            )
        )
    }
}
