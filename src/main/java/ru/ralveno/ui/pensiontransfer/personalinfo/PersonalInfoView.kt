/*
 * Declares what a personal-info presenter can tell its screen to do: show data, toggle Next and
 * terms, edit the birthplace, report errors and show loading.
 */
package ru.ralveno.ui.pensiontransfer.personalinfo

import ru.ralveno.ui.base.mvp.IView

interface PersonalInfoView : IView {

    fun showPersonalInfo(clientInfo: PersonalInfoViewModel)

    fun setNextEnabled(enable: Boolean)

    fun setTermsAccepted(isAccepted: Boolean)

    fun showEditablePlace(showRegion: Boolean, place: String? = null)

    fun showErrorDialog()

    fun showLoading()
}
