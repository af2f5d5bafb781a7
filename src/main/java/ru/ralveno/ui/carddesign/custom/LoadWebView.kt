/*
 * Event asking the view to load link in its WebView.
 */
package ru.ralveno.ui.carddesign.custom

data class LoadWebView(
    val link: String,
    val isProd: Boolean
) : CustomCardDesignViewState()
