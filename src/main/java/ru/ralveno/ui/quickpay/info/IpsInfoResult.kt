/*
 * Preformatted limit texts, progress numbers and an optional notice, passed from the view model to
 * the fragment.
 */
package ru.ralveno.ui.quickpay.info

data class IpsInfoResult(
    val limitInPeriod: String,
    val usedUp: String,
    val remainder: String,
    val dataForProgress: List<Int>,
    val title:String, //заголовок
    val text:String, //текст
)
