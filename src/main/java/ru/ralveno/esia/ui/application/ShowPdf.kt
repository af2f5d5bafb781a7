package ru.ralveno.esia.ui.application

import android.net.Uri

/**
 * Opens the downloaded application PDF; written from its callers (EsiaApplicationViewModel, EsiaApplicationFragment).
 */
data class ShowPdf(val uri: Uri) : EsiaApplicationViewState()
