/*
 * Binds LoyaltyInteractor to a single AppLoyaltyInteractor, so every consumer shares one instance.
 */
package ru.ralveno.di.modules

import org.koin.dsl.module
import ru.ralveno.data.interactors.LoyaltyInteractor
import ru.ralveno.domain.interactors.AppLoyaltyInteractor

val interactorsModule = module {

    // All five repositories must already be registered in the container, or resolution fails on
    // first use.
    single<LoyaltyInteractor> {
        AppLoyaltyInteractor(
            userRepository = get(),
            loyaltyRepository = get(),
            timelineRepository = get(),
            endpointRepository = get(),
            resourceRepository = get()
        )
    }

}
