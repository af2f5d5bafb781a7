/*
 * Pairs a Filter with a mutable flag for whether it is active.
 */
package ru.ralveno.tickets.data

import ru.ralveno.data.models.postbankdbo.model.tickets.Filter

data class FilterItem(
    val filter: Filter,
    var isActive: Boolean
)
