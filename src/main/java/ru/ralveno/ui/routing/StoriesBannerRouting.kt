/*
 * Routing contract for showing a banner, either on its own or tied to a contract.
 */
package ru.ralveno.ui.routing

interface StoriesBannerRouting {
    fun showBanner(banner: Triple<*, *, *>)
    fun showContractBanner(banner: Pair<*, *>, contractId: String)
}
