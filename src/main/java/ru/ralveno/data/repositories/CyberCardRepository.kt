/*
 * Declares one Completable request keyed by an application id, which signals only success or
 * error.
 */
package ru.ralveno.data.repositories

import io.reactivex.Completable

interface CyberCardRepository {

    fun requestCyberCard(applicationId: String): Completable
}
