/*
 * Runs a two-step flow: it asks for the camera permission, then opens a host activity showing the
 * phone scan fragment, and passes one Result back to the caller. Both launchers are registered
 * with the given registry while the object is being built, so it has to be created before its
 * lifecycle owner reaches STARTED. scanPhoneNumber stores the context and callback, the permission
 * answer either starts the scanner or reports the denial, and the scan answer becomes Success or
 * Cancel.
 */
package ru.ralveno.camerascanner.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import ru.ralveno.camerascanner.R
import ru.ralveno.camerascanner.ui.mobilePhone.MobilePhoneScanFragment
import ru.ralveno.ui.base.activity.LeafHolderActivity

class MobilePhoneNumberScanner(
    lifecycleOwner: LifecycleOwner,
    activityResultRegistry: ActivityResultRegistry,
    registryKey: String = "mobileNumberScanRegistryKey",
) {
    sealed class Result {
        data class Success(val phoneNumber: String) : Result()
        data class Error(val message: String) : Result()
        object Cancel : Result()
    }

    /**
     * Derived from the main key so the two registrations never share a key, for example
     * "mobileNumberScanRegistryKey_permissionRegistryKey" with the default.
     */
    private val permissionRegistryKey = "${registryKey}_permissionRegistryKey"
    private val scanLauncher = activityResultRegistry.register(
        registryKey,
        lifecycleOwner,
        ActivityResultContracts.StartActivityForResult(),
    ) { result -> onScanResult(result) }
    private val permissionLauncher = activityResultRegistry.register(
        permissionRegistryKey,
        lifecycleOwner,
        ActivityResultContracts.RequestPermission(),
    ) { granted -> onPermissionResult(granted) }

    /**
     * Held weakly so this object does not keep the context alive; if it is collected before
     * permission returns, launchScanner returns early and the callback is never invoked.
     */
    private var contextRef: WeakReference<Context?> = WeakReference(null)
    private var resultCallback: ((Result) -> Unit)? = null

    /**
     * A second call before the first finishes replaces the stored callback, so only the latest
     * caller receives a result.
     */
    fun scanPhoneNumber(context: Context, callback: (Result) -> Unit) {
        contextRef = WeakReference(context)
        resultCallback = callback
        requestCameraPermission()
    }

    private fun requestCameraPermission() {
        permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    /**
     * The callback is cleared after use, so a later result with no new scan request reaches
     * nobody.
     */
    private fun deliverResult(result: Result) {
        resultCallback?.invoke(result)
        resultCallback = null
    }

    private fun launchScanner() {
        val appContext = contextRef.get() ?: return
        val scanIntent = LeafHolderActivity
            .IntentBuilder(appContext)
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .softInputMode(SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            .hideActionBar(true)
            .apply { if (appContext !is Activity) newTask() }
            .build(
                aClass = MobilePhoneScanFragment::class.java,
                arguments = MobilePhoneScanFragment.createArguments()
            )
        scanLauncher.launch(scanIntent)
    }

    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            launchScanner()
        } else {
            // Without a live context the message cannot be loaded, so a denial then reports Cancel
            // instead of Error.
            val msg = contextRef.get()?.getString(R.string.camera_permission_denied_message)
            if (msg != null) deliverResult(Result.Error(msg))
            else deliverResult(Result.Cancel)
        }
    }

    private fun onScanResult(activityResult: ActivityResult?) {
        // The result code is not consulted: any string under this extra counts as success, while
        // missing data or a missing extra gives Cancel.
        val phoneNumber = activityResult?.data
            ?.getStringExtra("EXTRA_MOBILE_PHONE_RESULT")
        if (phoneNumber != null) deliverResult(Result.Success(phoneNumber))
        else deliverResult(Result.Cancel)
    }
}
