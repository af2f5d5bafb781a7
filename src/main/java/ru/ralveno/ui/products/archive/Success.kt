package ru.ralveno.ui.products.archive

import ru.ralveno.data.models.containers.BaseModelContainer

/**
 * The archived products, as loaded.
 */
data class Success(val items: List<BaseModelContainer<*>>) : ArchiveProductsViewState()
