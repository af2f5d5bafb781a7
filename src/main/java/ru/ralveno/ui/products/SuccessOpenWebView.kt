/*
 * A products view state with a url, an Int title, a toolbar flag and a close-after-redirect flag.
 */
package ru.ralveno.ui.products

data class SuccessOpenWebView(
    val url: String,
    val title: Int,
    val needToolbar: Boolean,
    val needCloseAfterRedirect: Boolean
): ProductsViewState()
