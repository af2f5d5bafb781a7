package ru.ralveno.esia.ui.application

import ru.ralveno.esia.data.models.response.EsiaApplicationDraft

/**
 * Fills the form from the loaded draft; used by EsiaApplicationViewModel and EsiaApplicationFragment.
 */
data class ShowClientInfo(val clientInfo: EsiaApplicationDraft) : EsiaApplicationViewState()
