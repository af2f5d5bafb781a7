package ru.ralveno.utils.permission

interface IPermissionUtil {
    fun isPermissionGranted(permission: String): Boolean

    fun requestPermissions(
        permissions: List<String>,
        permissionsGranted: () -> Unit,
        permissionsDenied: () -> Unit
    )
}
