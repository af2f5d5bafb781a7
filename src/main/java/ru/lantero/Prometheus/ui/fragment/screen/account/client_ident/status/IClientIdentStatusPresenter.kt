/*
 * Presenter contract for the identification status screen; it adds nothing beyond IPresenter.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.client_ident.status

import ru.ralveno.ui.base.mvp.IPresenter

interface IClientIdentStatusPresenter : IPresenter<IClientIdentStatusView>
