/*
 * Drives a card's SMS-notification screen: each method calls the repository with the agreement id,
 * shows progress on subscribe, and reports the result to the view on the main thread. Every
 * subscription goes to addDisposable, and a null id makes each method return at once.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.smsinfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.client_setting.SmsInfoModel
import ru.ralveno.data.repositories.SmsNotificationInfoRepository
import ru.ralveno.ui.base.mvp.RxPresenter

class CardSmsInfoPresenter(
    private val agreeId: String?
) : RxPresenter<CardSmsInfoView>(), KoinComponent {

    private val repository: SmsNotificationInfoRepository by inject()

    fun enableSmsInfo() {
        agreeId ?: return
        val disposable = repository.enableSmsNotification(agreeId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showProgress() }
            .subscribe({
                view?.hideProgress()
                // A successful enable reports enabled = false, while a successful disable reports
                // enabled = true; both failure paths report false for both flags.
                view?.updateSmsState(true, exiting = false, enabled = false)
            }, {
                view?.hideProgress()
                view?.updateSmsState(false, exiting = false, enabled = false)
            })
        addDisposable(disposable)
    }

    fun disableSmsInfo() {
        agreeId ?: return
        val disposable = repository.disableSmsNotification(agreeId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showProgress() }
            .subscribe({
                view?.hideProgress()
                view?.updateSmsState(true, exiting = false, enabled = true)
            }, {
                view?.hideProgress()
                view?.updateSmsState(false, exiting = false, enabled = false)
            })
        addDisposable(disposable)
    }

    fun loadSmsInfo() {
        agreeId ?: return
        val disposable = repository.getSmsNotificationInfo(agreeId)
            .subscribeOn(Schedulers.io())
            .map { smsInfoList ->
                // Берём первый пакет, статус которого не "Базовый пакет"
                val smsInfo: SmsInfoModel? = smsInfoList.orEmpty().filterNotNull().firstOrNull {
                    !it.status.equals("Базовый пакет", ignoreCase = true)
                }
                // Wrapping the result in Optional lets "no package found" pass through the stream
                // as a value, since RxJava rejects a null returned from map.
                Optional(smsInfo)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showProgress() }
            .subscribe({ smsInfoOptional ->
                view?.hideProgress()
                if (smsInfoOptional.isPresent()) {
                    view?.showSmsInfo(smsInfoOptional.get())
                } else {
                    view?.showNoSmsInfo()
                }
            }, {
                view?.hideProgress()
                // Only a failed load sets exiting = true.
                view?.updateSmsState(false, true,false)
            })
        addDisposable(disposable)
    }
}
