/*
 * Drives the screen shown after a payment by pushing the stored state to the view and turning user
 * actions into navigation or repository loads. The template, auto payment and regular payment
 * actions follow one pattern: an empty template id opens the template editor with a matching
 * scenario, otherwise the saved template is fetched and handed to the view. The report action
 * downloads a file and opens it. Each subscription goes to addDisposable, and every view call goes
 * through getView()?, so it is skipped when no view is attached.
 */
package ru.ralveno.ui.payments.current.finalscreen

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.R
import ru.ralveno.data.models.payments.finalscreen.current.FinalScreenState
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.TemplatesRepository
import ru.ralveno.data.repository.TimelineRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.ui.payments.current.templates.edit.TemplateEditFragment
import ru.ralveno.utils.data.validator.JsonValidationException

/**
 * state is fixed for the presenter's lifetime, and every action reads its ids and cheque data from
 * it.
 */
class FinalScreenPresenter(
    private val state: FinalScreenState
) : RxPresenter<FinalScreenView>(), KoinComponent {

    private val timelineRepository: TimelineRepository by inject()
    private val templatesRepository: TemplatesRepository by inject()
    val contractsRepository: ContractsRepository by inject()

    override fun attachView(view: FinalScreenView) {
        super.attachView(view)
        // The stored state is pushed on every attach, so a recreated view is redrawn without
        // reloading anything.
        view.showState(state)
    }


    fun createTemplate() {
        // The editor shortcut fires only for a non-null empty id; a null id goes on to the
        // repository like a real one.
        if (state.templateId?.isEmpty() == true) {
            getView()?.openTemplateEdit(
                state.paymentId,
                state.cheque?.imageName,
                TemplateEditFragment.TemplateScenario.NEW
            )
            return
        }
        // Progress is hidden in each callback and again in doFinally, so one load calls
        // hideProgress twice.
        val d = contractsRepository.getDocumentTemplate(state.templateId)
            .doOnSubscribe { getView()?.showProgress() }
            .doFinally { getView()?.hideProgress() }
            .subscribe(
                { template: Template ->
                    getView()?.hideProgress()
                    // The cheque and its amount must be present, or the !! throws inside the
                    // success callback.
                    getView()?.showTemplateWithAmount(
                        template,
                        state.cheque?.amount?.amount!!,
                        state.cheque?.paymentToolId
                    )
                },
                {
                    getView()?.hideProgress()
                    getView()?.showError(R.string.load_template_failed)
                }
            )
        addDisposable(d)
    }

    fun createAutoPayment() {
        if (state.templateId?.isEmpty() == true) {
            getView()?.openTemplateEdit(
                state.paymentId,
                state.cheque?.imageName,
                TemplateEditFragment.TemplateScenario.NEW_AUTO
            )
            return
        }
        // Unlike createTemplate, this load shows no progress indicator.
        val d = contractsRepository.getDocumentTemplate(state.templateId)
            .subscribe(
                { template: Template ->
                    try {
                        // showAutoPayment may throw JsonValidationException while reading the
                        // template, and that is reported with the same message as a failed load.
                        getView()?.showAutoPayment(template, null)
                    } catch (e: JsonValidationException) {
                        getView()?.showError(R.string.load_template_failed)
                    }
                },
                { getView()?.showError(R.string.load_template_failed) }
            )
        addDisposable(d)
    }

    fun openPaymentFile() {
        // The download is bracketed by showProgress(true) on subscribe and showProgress(false) in
        // doFinally, on both success and error.
        val d = timelineRepository.getReport(state.paymentId)
            .doOnSubscribe {
                getView()?.showProgress(true)
            }
            .doFinally {
                getView()?.showProgress(false)
            }
            .subscribe(
                { filePath -> getView()?.openFile(filePath!!) },
                { getView()?.showError(R.string.pfm_download_error) }
            )
        addDisposable(d)
    }

    fun openContractScreen() {
        // The contract screen is opened before this screen closes.
        getView()?.openContract(state.contractId)
        getView()?.close()
    }

    fun closeView() {
        getView()?.close()
    }

    fun createRegularPayment() {
        if (state.templateId?.isEmpty() == true) {
            getView()?.openTemplateEdit(
                state.paymentId,
                state.cheque?.imageName,
                TemplateEditFragment.TemplateScenario.NEW_REGULAR
            )
            return
        }
        // A loaded template is passed to showTemplate with no regular payment.
        val d = contractsRepository.getDocumentTemplate(state.templateId)
            .subscribe(
                { template: Template -> getView()?.showTemplate(template, null) },
                { getView()?.showError(R.string.load_template_failed) }
            )
        addDisposable(d)
    }
}
