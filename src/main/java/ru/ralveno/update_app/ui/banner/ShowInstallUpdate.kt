/*
 * Request to install the downloaded APK with this download id.
 */
package ru.ralveno.update_app.ui.banner

import android.net.Uri

internal data class ShowInstallUpdate(
    val requestId: Long,
    val fileUri: Uri
) : AppUpdateViewState()
