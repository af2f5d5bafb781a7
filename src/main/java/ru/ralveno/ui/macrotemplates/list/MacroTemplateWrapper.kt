/*
 * Holds a flat copy of one template's id, name, address and invoice count for the list.
 */
package ru.ralveno.ui.macrotemplates.list

data class MacroTemplateWrapper(
    val id: String?,
    val name: String?,
    val address: String?,
    val invoicesCount: Int
)
