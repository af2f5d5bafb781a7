/*
 * Contract for reporting a load's start, its success, or its failure with an integer code.
 */
package ru.lantero.Prometheus.app.manager.image

interface ILoadCallback {

    fun onStart()

    fun onSuccess()

    fun onError(code: Int)

}
