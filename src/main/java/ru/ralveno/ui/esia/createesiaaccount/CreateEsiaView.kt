/*
 * Declares the callbacks CreateEsiaPresenter uses to show each ESIA account outcome and SNILS
 * validation failure.
 */
package ru.ralveno.ui.esia.createesiaaccount

import ru.ralveno.ui.base.mvp.IView

interface CreateEsiaView : IView {

    fun showExistingAccount()
    fun showSnils(snils: String)
    fun showError(text: String? = "", title: String? = "")

    fun showWait()

    fun showInvalidSnils()
}
