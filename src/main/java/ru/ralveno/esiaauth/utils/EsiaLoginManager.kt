/*
 * Starts BankEsiaAuthActivity for a result and passes the parsed outcome to the callback. The
 * launcher is registered at construction against the given lifecycle owner, so the manager must be
 * created before that owner reaches STARTED; launch then only fires the intent.
 */
package ru.ralveno.esiaauth.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import ru.ralveno.esiaauth.domain.models.EsiaAuthResult
import ru.ralveno.esiaauth.presentation.ui.auth.BankEsiaAuthActivity

/**
 * Менеджер ЕСИА логина
 */
class EsiaLoginManager(
    lifecycleOwner: LifecycleOwner,
    activityResultRegistry: ActivityResultRegistry,
    callback: (EsiaAuthResult) -> Unit,
    registryKey: String = "esiaLoginRegistryKey"
) {
    private val launcher: ActivityResultLauncher<Intent> = activityResultRegistry.register(
        registryKey,
        lifecycleOwner,
        ActivityResultContracts.StartActivityForResult()
    ) { callback(parseResult(it?.data)) }

    fun launch(
        context: Context,
        redirectUrl: String
    ) {
        val intent = BankEsiaAuthActivity.createIntent(context, redirectUrl)
        launcher.launch(intent)
    }

    /**
     * A null intent, a missing extra or a value of another type all become Cancel, so the callback
     * never receives null.
     */
    private fun parseResult(data: Intent?): EsiaAuthResult {
        val result =
            if (data == null || !data.hasExtra("esiaLoginResult")) null
            else {
                // From API 33 the typed overload is used; older versions use the deprecated
                // untyped call plus a safe cast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra("esiaLoginResult", EsiaAuthResult::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data.getParcelableExtra<Parcelable>("esiaLoginResult") as? EsiaAuthResult
                }
            }
        return result ?: EsiaAuthResult.Cancel // Fail safe
    }
}
