/*
 * Sealed root of the fundraise screen states, so a when over its subclasses can be exhaustive.
 */
package ru.ralveno.presentation.ui.fundraise.main

sealed class FundraiseViewState
