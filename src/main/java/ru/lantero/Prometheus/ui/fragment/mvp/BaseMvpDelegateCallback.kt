package ru.lantero.Prometheus.ui.fragment.mvp

import ru.ralveno.ui.base.mvp.MvpPresenter
import ru.ralveno.ui.base.mvp.MvpView

/**
 * What FragmentMvpDelegateImpl asks of its fragment: the presenter it creates and keeps, the view it
 * attaches, and whether the instance is retained across a configuration change.
 */
interface BaseMvpDelegateCallback<V : MvpView?, P : MvpPresenter<V?>?> {
    fun createPresenter(): P
    fun setPresenter(presenter: MvpPresenter<*>)
    fun getPresenter(): MvpPresenter<*>?
    fun getMvpView(): V?
    fun isRetainedOnConfigChange(): Boolean
    fun release() {}
}
