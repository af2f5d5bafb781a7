package ru.ralveno.utils.permission

import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.utils.PermissionUtils

/** Granted permissions answer at once; the others are asked through [PermissionRequestActivity]. */
class PermissionUtilImpl : IPermissionUtil, KoinComponent {

    private val context: Context by inject()

    override fun isPermissionGranted(permission: String): Boolean =
        PermissionUtils.isPermissionGranted(context, permission)

    override fun requestPermissions(
        permissions: List<String>,
        permissionsGranted: () -> Unit,
        permissionsDenied: () -> Unit
    ) {
        if (permissions.all { isPermissionGranted(it) }) {
            permissionsGranted()
            return
        }
        val id = PermissionRequestActivity.register { granted ->
            if (granted) permissionsGranted() else permissionsDenied()
        }
        context.startActivity(Intent(context, PermissionRequestActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra(PermissionRequestActivity.EXTRA_ID, id)
            putExtra(PermissionRequestActivity.EXTRA_PERMISSIONS, permissions.toTypedArray())
        })
    }
}
