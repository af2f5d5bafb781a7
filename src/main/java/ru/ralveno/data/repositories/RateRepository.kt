/*
 * Contract for deciding, from a ratio and a time interval, whether to show the rating popup, and
 * for marking it shown.
 */
package ru.ralveno.data.repositories

interface RateRepository {
    fun markRatePopupShown()
    fun shouldShowRatePopup(popupShowRatio: Int, popupShowTimeInterval: Int): Boolean
}
