package ru.ralveno.presentation.ui.fundraise.main.adapter

/**
 * View type tags, one for each FundraiseRecyclerItem row kind.
 */
enum class PayerRecyclerTypes {
    ADD_PAYER,
    PAYER,
    ADD_RECEIPT,
    RECEIPT,
    RECEIPT_PHOTO,
    RECEIPT_PHOTO_ADD,
    TEXT,
}
