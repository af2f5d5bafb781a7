package ru.ralveno.products_showcase.ui

import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueGroup

/**
 * Opens the whole group; for a CARDS group exceptionGroup is the other CARDS group, if any.
 */
data class ShowAllAction(val group: CatalogueGroup, val exceptionGroup: CatalogueGroup?)
