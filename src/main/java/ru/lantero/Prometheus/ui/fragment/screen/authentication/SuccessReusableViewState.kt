/*
 * Root type of the states the fragment renders.
 */
package ru.lantero.Prometheus.ui.fragment.screen.authentication

sealed class SuccessReusableViewState
