/*
 * The contract between fragment and presenter: the presenter drives these methods, and the view
 * reports user actions back through Listener.
 */
package ru.ralveno.ui.archiveddocs.senddocstoemail

import ru.ralveno.data.api.error.RequestError
import ru.ralveno.ui.base.mvp.IView

interface SendDocsToEmailView : IView {

    fun showGenericError()

    fun close()

    fun showError(error: RequestError)

    fun showLoading(loading: Boolean)

    fun setListener(listener: Listener?)

    fun setEmail(email: String?)

    fun setFieldValid(valid: Boolean)

    fun setSubmitEnabled(enabled: Boolean)

    fun showToast(message: String)

    /**
     * Installed by the presenter through setListener.
     */
    interface Listener {

        fun onEmailChanged(s: String)

        fun onSubmitClicked()
    }
}
