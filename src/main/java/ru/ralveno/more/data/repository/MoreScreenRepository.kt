/*
 * Contract for loading more-screen data as a Single with unspecified element type.
 */
package ru.ralveno.more.data.repository

import io.reactivex.Single

interface MoreScreenRepository {
    fun fetchMoreScreen(): Single<*>
}
