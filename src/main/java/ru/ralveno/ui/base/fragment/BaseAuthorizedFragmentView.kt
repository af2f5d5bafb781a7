/*
 * Base MVP fragment for screens that need a live user session. On every resume it checks the
 * session in ContextManager. If the session has expired or none exists, it sends the user to the
 * initial activity, logging a LogoutByTimer event first only in the expired case. The user and
 * parcel-detail repositories are injected lazily through Koin. A CompositeDisposable is disposed
 * in onDestroy, so subclasses can add RxJava subscriptions that end with the fragment.
 */
package ru.ralveno.ui.base.fragment

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import io.reactivex.disposables.CompositeDisposable

import org.koin.android.ext.android.inject

import ru.lantero.Prometheus.app.context.ContextManager
import ru.lantero.Prometheus.ui.activity.common.InitialActivity
import ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.parcelDetail.api.ParcelDetailRepository
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.mvp.IPresenter
import ru.ralveno.ui.base.mvp.IView

/**
 * Базовый фрагмент, требующий авторизации
 * Переопределяет метод onResume,
 * в котором проверяет время сесссии текущего пользователя.
 * Имеет 3 параметра:
 * [V] - интерфейс вьюхи, через которую представлена вся верстка
 * [Presenter] - класс логики различных действий
 * [VB] - ViewBinding верстки
 */
abstract class BaseAuthorizedFragmentView<V: IView, Presenter: IPresenter<V>, VB: ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
): BaseFragmentView<V, Presenter, VB>(inflate) {
    protected val userRepository: UserRepository by inject()
    val parcelDetailRepository: ParcelDetailRepository by inject()

    open val disposables = CompositeDisposable()

    private fun logoutByTimer() {
        if (ContextManager.isExpired() || !ContextManager.hasSession()) {
            if (ContextManager.isExpired()) {
                // The logged value is elapsedRealtime minus getRemainingTime, formatted as a
                // decimal integer.
                appLogger.log(
                    AppLogMessageBuilder("LogoutByTimer", null).setUserId(userRepository.getUserName())
                        .setName("LogoutByTimer")
                        .setValue(
                            String.format("%d", SystemClock.elapsedRealtime() - ContextManager
                                .getRemainingTime()))
                        .build())
            }
            // Reached for both an expired session and a missing one.
            InitialActivity.startInitialActivity(requireActivity())
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The MVP delegate, when present, is told the view is going away before the base class
        // handling runs.
        getMvpDelegate()?.onDestroyView()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        logoutByTimer()
    }
}
