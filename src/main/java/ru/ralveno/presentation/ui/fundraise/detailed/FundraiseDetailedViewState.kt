/*
 * Common sealed parent of every state posted through the detail screen's LiveData.
 */
package ru.ralveno.presentation.ui.fundraise.detailed

sealed class FundraiseDetailedViewState()
