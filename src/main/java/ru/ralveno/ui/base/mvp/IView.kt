package ru.ralveno.ui.base.mvp

/**
 * Base view interface
 *
 */
interface IView {

    fun showProgress()

    fun hideProgress()
}
