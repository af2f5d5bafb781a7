/*
 * Declares three no-argument calls a model implements: load, reset and onDestroy.
 */
package ru.lantero.Prometheus.ui

interface IModel {

    fun load()

    fun reset()

    fun onDestroy()
}
