/*
 * State that asks to open a URL with a title taken from a string resource. Navigation buttons and
 * the toolbar stay enabled unless a caller turns them off.
 */
package ru.ralveno.ui.detailed.info

import androidx.annotation.StringRes

data class ShowBrowser(
    val url: String,
    val closeOnRedirect: Boolean,
    @StringRes val title: Int,
    val enableNavButtons: Boolean = true,
    val enableToolbar: Boolean = true
) : ContractInfoViewState()
