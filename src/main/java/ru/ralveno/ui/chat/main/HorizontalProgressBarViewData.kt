/*
 * Holds only whether the horizontal progress bar should be visible.
 */
package ru.ralveno.ui.chat.main

data class HorizontalProgressBarViewData(val isShow:Boolean)
