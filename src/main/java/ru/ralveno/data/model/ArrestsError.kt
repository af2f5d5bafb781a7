/*
 * Failure state that carries no data, so every error looks the same.
 */
package ru.ralveno.data.model

object ArrestsError : ArrestsViewState()
