/*
 * Presenter contract for the identification form, adding bindViews for setup.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.client_ident.ident_form

import ru.ralveno.ui.base.mvp.IPresenter

interface IClientIdentFormPresenter: IPresenter<IClientIdentFormView> {
    fun bindViews()
}
