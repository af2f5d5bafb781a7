/*
 * Lists the two fundraise kinds: receipt division and plain fundraise.
 */
package ru.ralveno.presentation.ui.fundraise.main

enum class FundraiseType {
    RECEIPT_DIVISION,
    FUNDRAISE
}
