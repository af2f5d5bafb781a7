/*
 * Loads the payments menu for the user's region and publishes it to the screen through state,
 * alongside a restriction state and user activity logging. loadPayments fetches on the io
 * scheduler and sets PaymentsSuccess on the main thread. showLiteUserRestriction sets
 * LiteUserActionWithoutAccess. The screen observes state to react to either.
 */
package ru.ralveno.ui.payments.current.menu.morepayment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.models.postbankdbo.model.payments.menu.MenuWrapper

import ru.ralveno.applogger.api.model.UserActivity
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel
import ru.ralveno.data.interactors.PaymentsInteractor
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.payments.current.mainpayments.PaymentsViewState

class MorePaymentsViewModel(
    private val userRepository: UserRepository,
    private val paymentsInteractor: PaymentsInteractor,
) : BaseViewModel() {

    private val mutableState = MutableLiveData<PaymentsViewState>()
    val state: LiveData<PaymentsViewState> = mutableState 

    /**
     * Read once at construction from isMenuLoaded, so later changes are not reflected in the
     * restriction state.
     */
    private val isLiteUser = paymentsInteractor.isMenuLoaded()

    private var subscription: Disposable? = null

    fun logActivity(screenId: String, activity: UserActivity, serviceId: String, appLogger: IAppLogger) {
        val log =
            OldLoggerModel(
                userRepository.getUserName(),
                screenId,
                serviceId,
                activity
            )
        appLogger.log(log)
    }

    fun showLiteUserRestriction() {
        mutableState.value = PaymentsViewState.LiteUserActionWithoutAccess(isLiteUser)
    }

    fun loadPayments() {

        // Disposing the previous load first means only the latest call can set the state.
        subscription?.dispose()

        // Requires a stored region, because a null region throws NullPointerException before any
        // request starts. Results are delivered on the main thread, where LiveData.value must be
        // set.
        addToSubscription(
            paymentsInteractor.getRegions(userRepository.getRegion()!!.kladr, true)
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    mutableState.value = PaymentsViewState.PaymentsSuccess(result as MenuWrapper)
                }, {
                    // The previous state stays in place when the load fails.
                }).also { subscription = it }
        )
    }

}
