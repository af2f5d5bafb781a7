/*
 * Click callback for card items; the view model implements it and passes itself to the delegate.
 */
package ru.ralveno.example.additional_card.ui

import ru.ralveno.example.additional_card.ui.delegates.AdditionalCardDelegate

interface AdditionalCardListener {

    fun onCardClick(item: AdditionalCardDelegate.AdditionalCardItemModel)

}
