/*
 * Navigation state holding a page URL and a toolbar flag; equality compares both values.
 */
package ru.ralveno.example.ui

data class OpenPage(
    val url: String,
    val enableToolbar: Boolean,
) : NavigationViewState()
