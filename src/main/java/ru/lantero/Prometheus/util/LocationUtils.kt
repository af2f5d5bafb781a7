/*
 * Declares an empty singleton object with no members.
 */
package ru.lantero.Prometheus.util

object LocationUtils
