/*
 * Extra action carrying a month count that may be null.
 */
package ru.ralveno.ui.detailed.model.holders

data class ExtraActionLPItem(val months: Int?): ExtraActionItem()
