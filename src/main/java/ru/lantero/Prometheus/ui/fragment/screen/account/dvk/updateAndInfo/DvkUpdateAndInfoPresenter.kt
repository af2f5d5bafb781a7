/*
 * Presents an info screen in one of two modes chosen by updateAction, which sets the title,
 * description and button text, and every log name. After attachView logs a load event,
 * onInfoClicked installs a ViewListener and fills in the texts. Each listener tap is logged and
 * then forwarded to the view. updateService and showServiceInfo each send one repository request,
 * pass it through resumeSingleOnAuthError so it can be re-run after re-authorization, and then
 * either open the next screen or show an error.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.dvk.updateAndInfo

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.lantero.Prometheus.util.util.JsonUtils
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel
import ru.ralveno.data.models.AssignDvkModel
import ru.ralveno.data.models.CheckAssignDvkModel
import ru.ralveno.data.models.dashboard.ServiceMappingModel
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.resumeSingleOnAuthError

class DvkUpdateAndInfoPresenter(
        private val updateAction: Boolean,
        private val checkModel: CheckAssignDvkModel?,
        private val container: ServiceMappingModel?
) : RxPresenter<IDvkUpdateAndInfoView>(), IDvkUpdateAndInfoPresenter, KoinComponent {

    /**
     * Kept apart from getView(). It is set in attachView, and the !! calls below throw if they
     * run before that.
     */
    private val logger = inject<IAppLogger>()

    /**
     * Resolved lazily on first access. The logger above is a plain Lazy, so it is read through
     * logger.value.
     */
    private val contractsRepository by inject<ContractsRepository>()
    private val routing by inject<Routing>()
    private val userRepository by inject<UserRepository>()
    /**
     * Read once at construction, which resolves userRepository right away. Every log event then
     * carries this same id for the life of the presenter.
     */
    private val userId = userRepository.getUserId()

    /**
     * Used as the screen name in every log event. For example, updateAction = true gives
     * "InfoUpgradeDVC".
     */
    fun getLogName(): String
        = if (updateAction) "InfoUpgradeDVC" else "InfoNewDVC"

    /**
     * Uses view!!, so it must run after attachView. The listener is installed here, so taps are
     * only routed once this has been called.
     */
    override fun onInfoClicked() {
        view!!.setListener(ViewListener())

        if (updateAction) {
            view!!.setTitle("Персональное предложение")
            view!!.setDescription("Бесплатная виртуальная карта\n" +
                    "с увеличенными лимитами\n" +
                    " до 600 000 P за операцию")
            view!!.setButtonText("Обновить Онлайн карту")
        }
        else {
            view!!.setTitle("Онлайн карта 2.0")
            view!!.setDescription("Виртуальная карта для покупок по всему миру\n\nбесплатно")
            view!!.setButtonText("Открыть сейчас")
        }


        view!!.setUpdateMode(updateAction)
    }

    /**
     * Passes the mode and the optional container to the view. The view decides what to show.
     */
    private fun showContent() {
        getView()?.showInfo(isUpdateAction(), getContainer())
    }

    /**
     * Clears the contracts state only. Nothing else on this screen is touched.
     */
    override fun onUpdateClicked() {
        contractsRepository.clearContractsState()
    }

    override fun updateService(container: ServiceMappingModel) {
        val presenter = this

        // The same request is reused when the call is retried after re-authorization
        val request = { params: String? -> presenter.contractsRepository.requestContractOtp(params) }
        // The first call passes null params. A retry after re-authorization calls the same lambda
        // again.
        val obs = request(null)
                .resumeSingleOnAuthError(
                        subscriptions,
                        routing,
                        request,
                        { },
                        null
                )
                .subscribe({ json ->
                               val assignDvkModel = AssignDvkModel(json)

                               val inaccessibilityMessage = assignDvkModel.inaccessibilityMessage
                               // A null message means the card can be assigned, so the parsed
                               // model is handed on with false as the view's updateAction.
                               if (inaccessibilityMessage == null) {
                                   presenter.getView()?.openDvkScreen(assignDvkModel, false, container)
                               }
                               else {
                                   presenter.getView()?.showError(inaccessibilityMessage)
                               }
                               // Progress is hidden on both outcomes, and also in the error branch
                               // below.
                               presenter.getView()?.hideProgress()
                           }, {
                               presenter.getView()?.showError("Не удалось выполнить запрос. Попробуйте позже.")
                               presenter.getView()?.hideProgress()
                           })
        // Registers the subscription with the presenter, which holds the disposables for this
        // screen.
        addDisposable(obs)
    }

    fun isUpdateAction(): Boolean {
        return updateAction
    }

    fun getContainer(): ServiceMappingModel?
        = container

    override fun attachView(view: IDvkUpdateAndInfoView) {
        // super runs first so the view is attached before anything else uses it.
        super.attachView(view)


        val loggEvent = AppLogMessageBuilder(getLogName(), null).setName("Load").setError(false).build()
        logger.value.log(loggEvent)
    }

    /*
    Information request
     */
    override fun showServiceInfo(container: ServiceMappingModel) {
        val presenter = this

        // The same request is reused when the call is retried after re-authorization
        val request = { params: String? -> presenter.contractsRepository.requestSmsOtp(params) }
        // Uses the SMS OTP request. Unlike updateService, it reads only one field from the JSON.
        val obs = request(null)
                .resumeSingleOnAuthError(
                        subscriptions,
                        routing,
                        request,
                        { },
                        null
                )
                .subscribe({ json ->
                    val inaccessibilityMessage = JsonUtils.getStringOrDefault(json!!, "inaccessibilityMessage", "")
                    // A missing field defaults to "", so empty is treated as available. In that
                    // case the screen opens with no model and true as updateAction.
                    if (inaccessibilityMessage.isEmpty()) {
                        presenter.getView()?.openDvkScreen(null, true, container)
                    }
                    else {
                        presenter.getView()?.showError(inaccessibilityMessage)
                    }
                }, {
                    presenter.getView()?.showError("Не удалось выполнить запрос. Попробуйте позже.")
                })

        addDisposable(obs)
    }

    /**
     * Inner, so it reads the presenter's updateAction, view, logger and userId directly.
     */
    private inner class ViewListener : IDvkUpdateAndInfoView.Listener {
        override fun onCloseClick() {
            var logEvent: OldLoggerModel
            // The button name depends on the mode: "leftClose" in update mode, otherwise "Close".
            logEvent = UserLogMessageBuilder.buildLogUserTapButton(getLogName(), if (updateAction) "leftClose" else "Close", userId)
            logger.value.log(logEvent)

            if (view != null) {
                view!!.close()
            }
        }

        override fun onActionClick() {
            var logEvent: OldLoggerModel
            logEvent = UserLogMessageBuilder.buildLogUserTapButton(getLogName(), if (updateAction) "Update" else "Open", userId)
            logger.value.log(logEvent)

            // Logs "Update" or "Open" first, then asks the view to show the info content.
            showContent()
        }

        override fun onTariffLinkClick() {
            var logEvent: OldLoggerModel
            logEvent = UserLogMessageBuilder.buildLogUserAction(getLogName(), userId, "TarifLink", ElementType.HYPER_LINK, Action.TAP)
            logger.value.log(logEvent)

            if (view != null) {
                // Passes checkModel as given, which may be null, together with the current mode.
                view!!.openTariff(checkModel, updateAction)
            }
        }

        override fun onTariffChecked(checked: Boolean) {
            // Both the checkbox state and its log event are skipped when no view is attached.
            if (view != null) {
                view!!.setTariffChecked(checked)

                var logEvent: OldLoggerModel
                logEvent = UserLogMessageBuilder.buildLogUserAction(getLogName(), userId, "Tarif", ElementType.CHECKBOX, Action.ENTER_VALUE)
                logger.value.log(logEvent)
            }
        }
    }
}
