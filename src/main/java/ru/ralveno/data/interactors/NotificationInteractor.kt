/*
 * Handles notification actions: a possibly null reference type with its parameter list, and
 * buttons, which isButtonHandled checks and handleButton acts on.
 */
package ru.ralveno.data.interactors

import ru.ralveno.data.models.postbankdbo.model.notifications.ButtonsItem
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter

interface NotificationInteractor {
    fun handleReference(referenceType: ReferenceType?, paramsList: List<Parameter>)
    fun isButtonHandled(buttonsItem: ButtonsItem): Boolean
    fun handleButton(buttonsItem: ButtonsItem)
}
