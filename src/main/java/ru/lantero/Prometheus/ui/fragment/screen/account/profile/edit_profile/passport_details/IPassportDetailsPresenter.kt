/*
 * Presenter contract for the passport details screen, bound to its view interface.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.edit_profile.passport_details

import ru.ralveno.ui.base.mvp.IPresenter

interface IPassportDetailsPresenter :
    IPresenter<IPassportDetailsView>
