/*
 * Holds the form's email, its validity, the loading flag and any unshown error, and pushes them to
 * whichever view is attached. bindView replays all of it, so a re-created view catches up.
 * sendDocuments runs the repository call with results on the main thread. On success it shows the
 * server message or a generic error and closes. On failure it stores the error and shows it as
 * soon as a view exists.
 */
package ru.ralveno.ui.archiveddocs.senddocstoemail

import android.util.Patterns
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.archieveddocs.SendDocsToEmailModel
import ru.ralveno.data.models.archieveddocs.SendDocsToEmailResponse
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.utils.extractRequestError

class SendDocsToEmailPresenter(
    private val agreementNumber: String,
    private var email: String
) : RxPresenter<SendDocsToEmailView>(), KoinComponent {

    /**
     * Kept until a view can show it, then cleared so it appears only once.
     */
    private var error: RequestError? = null
    private var loading = false
    val contractsRepository: ContractsRepository by inject()
    /**
     * Runs after the constructor sets email, so the starting value is checked.
     */
    private var emailValid = checkEmailFormat()

    fun bindView() {
        // The listener is set before setEmail, so the text set on the view is echoed back through
        // onEmailChanged.
        view?.setListener(ViewListener())
        view?.setEmail(email)
        view?.setFieldValid(emailValid)
        view?.setSubmitEnabled(emailValid)
        updateLoading()
        dispatchError()
    }

    private fun dispatchError() {
        val error = this.error
        if (error != null && view != null) {
            view?.showError(error)
            this.error = null
        }
    }

    private fun updateLoading() {
        view?.showLoading(loading)
    }

    private fun sendDocuments() {
        val sendDocs = SendDocsToEmailModel(email, agreementNumber)

        // The loading flag is set in doOnSubscribe, so the dialog shows as soon as the request
        // starts.
        addDisposable(contractsRepository.sendDocsToEmail(sendDocs).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                loading = true
                updateLoading()
            }
            .subscribe({ response ->
                loading = false
                updateLoading()

                // The first component is the message; whether or not it is empty, the screen is
                // closed afterwards.
                val (message) = response as SendDocsToEmailResponse
                if (message != null && message.length > 0) {
                    view?.showToast(message)
                } else {
                    view?.showGenericError()
                }
                view?.close()
            }, { throwable ->
                loading = false
                updateLoading()

                // Stored before dispatching, so if no view is attached it is shown on the next
                // bindView.
                error = throwable.extractRequestError()
                dispatchError()
            }))
    }

    private fun checkEmailFormat(): Boolean {
        // EMAIL_ADDRESS is the platform's address pattern; submit is enabled only when this
        // returns true.
        return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    inner class ViewListener : SendDocsToEmailView.Listener {

        /**
         * Re-checked on every edit, so the field state and the submit button follow each
         * keystroke.
         */
        override fun onEmailChanged(s: String) {
            email = s
            emailValid = checkEmailFormat()
            if (view != null) {
                view?.setFieldValid(emailValid)
                view?.setSubmitEnabled(emailValid)
            }
        }

        override fun onSubmitClicked() = sendDocuments()

        /**
         * Any two ViewListener instances compare equal, whichever presenter they belong to;
         * hashCode matches this.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (ViewListener::class.java != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int = ViewListener::class.java.hashCode()
    }
}
