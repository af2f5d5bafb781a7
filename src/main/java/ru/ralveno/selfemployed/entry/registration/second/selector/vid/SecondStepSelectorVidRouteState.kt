/*
 * A single navigation event the view model emits to make the fragment pop its back stack.
 */
package ru.ralveno.selfemployed.entry.registration.second.selector.vid

sealed interface SecondStepSelectorVidRouteState {
    data object ToBack : SecondStepSelectorVidRouteState
}
