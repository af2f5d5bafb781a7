/*
 * A single route event that tells the region selector to go back.
 */
package ru.ralveno.selfemployed.entry.registration.second.selector.region

sealed interface SecondStepSelectorRegionRouteState {
    data object ToBack: SecondStepSelectorRegionRouteState
}
