/*
 * Navigation state whose flag tells the screen whether to show or hide loading.
 */
package ru.ralveno.example.ui

data class ShowDeepLinkLoading(
    val needShow: Boolean,
) : NavigationViewState()
