package ru.ralveno.ui.products

import ru.ralveno.data.models.personalservices.PersonalServices

/**
 * Shows the loaded personal services.
 */
data class ShowPersonalServices(val services: PersonalServices) : ProductsViewState()
