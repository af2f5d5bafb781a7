/*
 * The closed set of states the liveness screen gets from PhotoLivenessViewModel's LiveData.
 */
package ru.ralveno.ui.liveness

sealed class PhotoLivenessViewState
