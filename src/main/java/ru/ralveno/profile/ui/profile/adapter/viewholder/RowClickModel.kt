/*
 * Carries an optional action name and untyped parameters for a row click.
 */
package ru.ralveno.profile.ui.profile.adapter.viewholder

data class RowClickModel(
    val actionType: String? = null,
    val params: List<*>? = null
)
