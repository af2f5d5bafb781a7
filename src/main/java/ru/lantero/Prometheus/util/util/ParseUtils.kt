/*
 * Singleton object that declares no members and carries no behaviour.
 */
package ru.lantero.Prometheus.util.util

object ParseUtils {
}
