/*
 * Declares Error as a singleton SuccessReusableViewState without members of its own.
 */
package ru.lantero.Prometheus.ui.fragment.screen.authentication

object Error : SuccessReusableViewState()
