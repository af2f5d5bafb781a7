/*
 * A landing view state with no data, held as a singleton.
 */
package ru.ralveno.leto_card.ui.landing

object CanNotAssignCard : LetoLandingViewState()
