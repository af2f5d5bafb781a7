/*
 * Closed set of states the already-client screen can render.
 */
package ru.ralveno.ui.lite.already_client

sealed class LiteAlreadyClientUiState
