/*
 * Presenter contract for the choose-method screen, tied to its view type.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.client_ident.choose_method

import ru.ralveno.ui.base.mvp.IPresenter

interface IClientIdentChoosePresenter : IPresenter<IClientIdentChooseView>
