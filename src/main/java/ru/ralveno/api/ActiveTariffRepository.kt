/*
 * Declares loading the active tariff as a Single whose element type is left open.
 */
package ru.ralveno.api

import io.reactivex.Single

interface ActiveTariffRepository {
    fun loadActiveTariff(): Single<*>
}
