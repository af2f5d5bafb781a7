/*
 * Provides EnterLoyaltyToCashBackItemsMapper as a factory, so each injection gets a fresh
 * instance.
 */
package ru.ralveno.di.modules

import org.koin.dsl.module
import ru.ralveno.data.models.mappers.EnterLoyaltyToCashBackItemsMapper

val mappersModule = module {
    factory { EnterLoyaltyToCashBackItemsMapper() }
}
