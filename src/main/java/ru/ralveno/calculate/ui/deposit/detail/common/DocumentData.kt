package ru.ralveno.calculate.ui.deposit.detail.common

import ru.ralveno.data.models.deposit.order.DepositDocument

/**
 * The printed deposit document, loaded and ready to be shown.
 */
internal data class DocumentData(
    val document: DepositDocument,
) : DepositDetailBaseViewState()
