package ru.ralveno.ui.products

import ru.ralveno.data.models.personalservices.PersonalServices

/**
 * Shows the loaded personal services (written from its caller).
 */
data class ShowPersonalServices(val services: PersonalServices) : ProductsViewState()
