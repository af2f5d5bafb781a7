/*
 * Sealed root for every event PollViewModel sends through viewData.
 */
package ru.ralveno.poll.presentation.ui.old.poll

sealed class PollViewState
