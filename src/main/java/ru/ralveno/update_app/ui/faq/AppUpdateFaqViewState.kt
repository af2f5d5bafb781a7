/*
 * Base type for the FAQ screen states. The fragment's render matches on its subclasses.
 */
package ru.ralveno.update_app.ui.faq

sealed class AppUpdateFaqViewState()
