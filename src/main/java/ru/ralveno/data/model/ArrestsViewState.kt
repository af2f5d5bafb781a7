/*
 * Root of the arrests screen states, with ArrestsError as one subtype.
 */
package ru.ralveno.data.model

sealed class ArrestsViewState
