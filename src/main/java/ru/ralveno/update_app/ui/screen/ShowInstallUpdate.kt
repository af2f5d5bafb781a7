/*
 * Screen state asking the UI to install the downloaded file.
 */
package ru.ralveno.update_app.ui.screen

import android.net.Uri

internal data class ShowInstallUpdate(
    val requestId: Long,
    val fileUri: Uri,
) : AppUpdateScreenViewState()
