package ru.ralveno.ui.base.mvp

/**
 * Base interface for presenter implementation
 *
 */
interface IPresenter<T : IView> {

    fun attachView(view: T)

    fun detachView()

    fun onDestroy()
}
