/*
 * Declares one untyped Single<*> for menu services, so callers must check the emitted type.
 */
package ru.ralveno.data.repositories

import io.reactivex.Single

interface MenuServiceRepository {

    fun getMenuServices(): Single<*>
}
