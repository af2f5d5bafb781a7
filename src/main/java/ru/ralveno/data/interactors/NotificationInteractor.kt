package ru.ralveno.data.interactors

import ru.ralveno.data.models.postbankdbo.model.notifications.ButtonsItem
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType

/**
 * paramsList is a star-projected list, so implementations can only read its elements as Any?.
 */
interface NotificationInteractor {
    fun handleReference(referenceType: ReferenceType, paramsList: List<*>)
    fun isButtonHandled(buttonsItem: ButtonsItem): Boolean
    fun handleButton(buttonsItem: ButtonsItem)
}
