/*
 * Drives a screen listing payment menu items: on creation it loads the grid menu for the user's
 * region and publishes it through viewState, and on an item click it picks between a dialog state,
 * the ESIA application screen and the service page. The click path first checks the dashboard
 * user's client type and citizenship, then, for eligible users, asks esiaRepository for the draft
 * status. Errors from either source never reach the view: a failed menu load leaves viewState
 * without a value, and a failed status check falls back to the service page.
 */
package ru.ralveno.ui.payments.current.menu.addtemplate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.models.postbankdbo.model.client.UserModel
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu
import ru.ralveno.data.models.postbankdbo.model.payments.menu.MenuWrapper
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.PaymentsRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.esia.data.models.response.EsiaStatus
import ru.ralveno.esia.domain.repository.EsiaRepository
import ru.ralveno.esia.routing.EsiaRouting
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

class AddTemplateViewModel(
    paymentsRepository: PaymentsRepository,
    private val configRepository: ConfigRepository,
    private val contractsRepository: ContractsRepository,
    private val esiaRepository: EsiaRepository,
    userRepository: UserRepository,
    private val routing: Routing,
    private val esiaRouting: EsiaRouting
) : BaseViewModel() {

    private val mutableViewState = MutableLiveData<AddTemplateViewState>()
    val viewState: LiveData<AddTemplateViewState> = mutableViewState

    init {
        // getRegion() must return non-null when the view model is created, or the !! throws. Work
        // runs on the io scheduler and results arrive on the main thread, which setting value in
        // updateMenuItems requires.
        addToSubscription(
            paymentsRepository.getGridMenu(
                regionCode = userRepository.getRegion()!!.kladr
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(::updateMenuItems)
                { ignoreMenuError() }
        )
    }

    private fun updateMenuItems(menuWrapper: MenuWrapper) {
        mutableViewState.value = UpdateMenuItemsViewSate(menuWrapper.menu.items)
    }

    private fun ignoreMenuError() {
        /* ignore error */
    }

    fun onMenuItemClick(itemMenu: ItemMenu) {
        val userModel = contractsRepository.getDashboardModel()?.userModel
        // A missing dashboard model counts as not full, so it gets AlertDialogViewSate(false).
        // postValue lets this be called from any thread.
        if (userModel != null && userModel.clientType == UserModel.ClientType.kFull) {

            //если гражданство не Российская Федерация открываем диалог
            if (userModel.citizenship == "Russian Federation") {
                checkEsiaStatus(itemMenu)
            } else {
                mutableViewState.postValue(AlertDialogViewSate(true))
            }

        } else {
            mutableViewState.postValue(AlertDialogViewSate(false))
        }
    }

    //открывает страницу услуги
    fun openService(itemMenu: ItemMenu) {
        routing.openServiceDetails(itemMenu.serviceId)
    }

    fun openEbsAccount() {
        routing.openAccount(configRepository.getCommonConfig().isEbsOpenAccountEnabled)
    }

    //сначала проверяем статус заявки  для ебс которую кликнул пользователь
    private fun checkEsiaStatus(itemMenu: ItemMenu) {
        addToSubscription(
            esiaRepository.draftStatus
                .subscribe({ status ->
                    handleEsiaStatus(itemMenu, status)
                }) {
                    onEsiaStatusError(itemMenu, it)
                }
        )
    }

    //обрабатывет результаты проверки заявки ебс
    private fun handleEsiaStatus(menu: ItemMenu, status: EsiaStatus) {
        //если статус заявки  "ReadyToConnect" т.е готов к подключению
        if (status.details == "ReadyToConnect") {
            // Only a ReadyToConnect draft comes here; every other status opens the service page.
            esiaRouting.openApplication(false)
        } else {
            //иначе открываем страницу услуги
            openService(menu)
        }
    }

    //ошибка в проверке статуса ебса, открываем страницу услуги
    private fun onEsiaStatusError(itemMenu: ItemMenu, throwable: Throwable) {
        openService(itemMenu)
    }

    companion object
}
