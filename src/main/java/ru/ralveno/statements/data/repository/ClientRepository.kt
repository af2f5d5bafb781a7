package ru.ralveno.statements.data.repository

import io.reactivex.Single

interface ClientRepository {

    /**
     * The element type is unspecified, so callers must cast the emitted value.
     */
    fun fetchClient(): Single<*>
}
