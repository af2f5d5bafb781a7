/*
 * Declares what the terms screen view reads from its presenter: tariff label, user id, printed
 * forms, and opening a document.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.dvk.termsScreen

import ru.ralveno.data.models.PrintedFormModel
import ru.ralveno.ui.base.mvp.IPresenter

interface IDvkTermsScreenPresenter : IPresenter<IDvkTermsScreenView> {
    val tariffType: String?
    val userId: String
    val printedForms: List<PrintedFormModel>
    fun openDocument(url: String, name: String)
}
