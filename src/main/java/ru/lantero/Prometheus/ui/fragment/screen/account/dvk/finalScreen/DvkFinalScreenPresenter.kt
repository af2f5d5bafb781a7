/*
 * Drives the final card screen. It holds whether the flow was an update and derives the logging
 * screen name from that flag. It logs a Load event on each view attach, and through initView it
 * hands the view its listener and status texts. A close tap, from the bottom button or the home
 * arrow, is logged with the user id. It then closes the routing flow and the view's activity if a
 * view is still attached.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.dvk.finalScreen

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.models.AssignDvkModel
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.ui.routing.Routing

class DvkFinalScreenPresenter : RxPresenter<IDvkFinalScreenView>, IDvkFinalScreenPresenter,
        KoinComponent {

    //screen metadata section
    val screenName: String
        get() = if (isUpdate) {
            "FinalUpgradeDVC"
        } else {
            "FinalNewDVC"
        }

    private var isUpdate: Boolean = false

    val routing: Routing by inject()
    val userRepository: UserRepository by inject()
    private val logger: Lazy<IAppLogger> = inject()

    constructor(assignDvkModel: AssignDvkModel?) : super() {
        // With a model, the update state is the model's result value.
        isUpdate = assignDvkModel?.result!!
    }

    constructor(isUpdateAction: Boolean) : super() {
        isUpdate = isUpdateAction
    }

    override fun initView() {
        getView()?.setListener(ViewListener())
        getView()?.setStatusTexts(isUpdate)
    }

    override fun attachView(view: IDvkFinalScreenView) {
        super.attachView(view)

        val builder = AppLogMessageBuilder(screenName, null)
                .setName("Load")
                .setError(false)
        logger.value.log(builder.build())
    }

    private inner class ViewListener : IDvkFinalScreenView.Listener {

        override fun onCloseTapped(isBottomBtn: Boolean) {
            val builder = UserLogMessageBuilder.buildLogUserTapButton(
                    screenName,
                    if (isBottomBtn) {
                        "bottomClose"
                    } else {
                        "leftClose"
                    },
                    userRepository.getUserId()
            )
            logger.value.log(builder)

            // The tap log is written even when no view is attached; closing happens only while a
            // view is attached, with closeFlow before close.
            if (getView() !== null) {
                routing.closeFlow()
                getView()?.close()
            }
        }
    }

}
