/*
 * Action row of the requisites list: an icon resource, a caption and a callback run on click.
 */
package ru.ralveno.ui.contract.requisites

data class RequisiteShareItem(
    val res: Int,
    val text: String,
    val action: () -> Unit
) : RequisiteItem()
