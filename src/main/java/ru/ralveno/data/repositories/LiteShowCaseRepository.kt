package ru.ralveno.data.repositories

import io.reactivex.Single

interface LiteShowCaseRepository {

    /**
     * Takes no arguments; the result is typed Any and must be cast.
     */
    fun getShowCaseItems(): Single<Any>
}
