package ru.ralveno.leto_card.ui.landing

import ru.ralveno.data.models.CheckAssignDvkModel

/**
 * The card can be assigned; the landing fragment shows the terms from the check result.
 */
data class CanAssignCard(val checkAssignDvkModel: CheckAssignDvkModel) : LetoLandingViewState()
