package ru.ralveno.esia.ui.application

import android.net.Uri

/**
 * Opens the downloaded application PDF; used by EsiaApplicationViewModel and EsiaApplicationFragment.
 */
data class ShowPdf(val uri: Uri) : EsiaApplicationViewState()
