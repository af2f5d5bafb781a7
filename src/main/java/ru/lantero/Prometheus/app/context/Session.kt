/*
 * Deprecated class with no members and no behavior.
 */
package ru.lantero.Prometheus.app.context

@Deprecated("")
class Session
