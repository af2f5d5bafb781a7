/*
 * Presenter contract with one extra call that wires field validators into the view.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.edit_profile.contact_details

import ru.ralveno.ui.base.mvp.IPresenter

internal interface IContactDetailsPresenter : IPresenter<IContactDetailsView> {
    fun bindValidators()
}
