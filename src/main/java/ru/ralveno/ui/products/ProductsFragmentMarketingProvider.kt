/*
 * Supplies a MarketingEventInteractor from the Koin scope of the given component, using the stored
 * qualifier and parameter definition. Nothing is resolved until invoke runs.
 */
package ru.ralveno.ui.products

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import ru.ralveno.data.interactors.MarketingEventInteractor

internal class ProductsFragmentMarketingProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<MarketingEventInteractor> {
    /**
     * Each call does a fresh scope lookup. The result is not cached here.
     */
    @OptIn(KoinInternalApi::class)
    public override fun invoke(): MarketingEventInteractor =
        callbacks.getKoinScope().get<MarketingEventInteractor>(qualifier, function)
}
