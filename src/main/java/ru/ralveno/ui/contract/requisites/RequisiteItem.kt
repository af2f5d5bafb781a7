/*
 * Sealed base type for requisites list rows, so adapters can tell the rows apart by subtype.
 */
package ru.ralveno.ui.contract.requisites

sealed class RequisiteItem
