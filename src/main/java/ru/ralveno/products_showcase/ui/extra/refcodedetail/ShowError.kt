/*
 * Error state with no data; the fragment shows a generic error.
 */
package ru.ralveno.products_showcase.ui.extra.refcodedetail

object ShowError : RefCodeViewState()
