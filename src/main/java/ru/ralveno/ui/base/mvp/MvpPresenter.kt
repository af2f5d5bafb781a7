package ru.ralveno.ui.base.mvp

/**
 * Presenter of an [MvpView]: the view is attached once it exists and detached when it goes;
 * retainInstance tells whether the presenter outlives the view (a retained fragment).
 */
interface MvpPresenter<V : MvpView?> {

    fun attachView2(view: V)

    fun detachView(retainInstance: Boolean)
}
