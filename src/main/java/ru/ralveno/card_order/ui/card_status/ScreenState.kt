/*
 * Display-ready card status: statusColor and statusIcon hold resource ids, both Boolean flags are
 * precomputed, and text fields are null when no application data is available.
 */
package ru.ralveno.card_order.ui.card_status

import ru.ralveno.data.models.Statuses

data class ScreenState(
    val statusTitle: String?,
    val statusColor: Int,
    val icardImageURL: String?,
    val imageName: String?,
    val paySystem: String?,
    val payImage: String?,
    val showAddress: Boolean,
    val deliveryAddress: String?,
    val productName: String?,
    val statusIcon: Int,
    val cardStatus: Statuses?,
    val clientName: String?,
    val showBlackout: Boolean,
    val poiId: String?
) : CardStatusViewState()
