/*
 * Presenter that logs a load event when a view attaches, fills the view with a status message
 * chosen by the activation flag, and handles close presses. On close it logs which control was
 * tapped and starts a background removeService call for the container's id when a container
 * exists. It then closes the routing flow and the screen, if a view is still attached.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.dvk.noCardIssued

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.models.AssignDvkModel
import ru.ralveno.data.models.dashboard.ServiceMappingModel
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.ui.routing.Routing

class NoCardIssuedPresenter(
    container: ServiceMappingModel?,
    assignDvkModel: AssignDvkModel?,
    private val isActivation: Boolean
) : RxPresenter<INoCardIssuedView>(), INoCardIssuedPresenter, KoinComponent {

    private val routing by inject<Routing>()
    private val userRepository: UserRepository by inject()
    private val contractsRepository: ContractsRepository by inject()
    /**
     * Lazy, so the logger is resolved from Koin on first use in attachView or onCloseClick.
     */
    private val logger: Lazy<IAppLogger> = inject()
    private var container: ServiceMappingModel? = null

    init {
        this.container = container
    }

    fun getLogTag(): String {
        return "NotDVC"
    }

    override fun attachView(view: INoCardIssuedView) {
        super.attachView(view)
        val appLogMessageBuilder = AppLogMessageBuilder(getLogTag(), null)
        appLogMessageBuilder.setName("Load")
            .setError(false)
        logger.value.log(appLogMessageBuilder.build())
    }

    private fun loadContract() {
        // With no container there is no id to send, so nothing is requested.
        if (container == null) {
            return
        }
        // Errors are turned into completion and dropped; the subscription is kept by addDisposable
        // and does not hold up the close that follows.
        addDisposable(
            contractsRepository.removeService(container?.id!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorComplete()
                .subscribe()
        )
    }

    override fun renderCardStatus() {
        // Requires an attached view; if called before attachView, this throws
        // NullPointerException.
        view!!.setCloseListener(ViewListener())
        val status =
            if (isActivation) "не обновлена" else "не выпущена"
        view!!.setStatusText("Карта $status")
    }

    private inner class ViewListener : INoCardIssuedView.Listener {

        override fun onCloseClick(isBottomBtn: Boolean) {

            logger.value.log(
                UserLogMessageBuilder.buildLogUserTapButton(
                    getLogTag(),
                    if (isBottomBtn) "bottomClose" else "leftClose",
                    userRepository.getUserId()
                )
            )
            loadContract()
            // Routing and closeScreen run only while a view is attached; the removal request above
            // is issued either way.
            view?.let {
                routing.closeFlow()
                it.closeScreen()
            }
        }
    }
}
