/*
 * Common sealed base for every state the status view model posts.
 */
package ru.ralveno.ui.carddesign.status

sealed class CardDesignStatusViewState
