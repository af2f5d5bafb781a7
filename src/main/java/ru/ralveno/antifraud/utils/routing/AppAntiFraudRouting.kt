package ru.ralveno.antifraud.utils.routing

import ru.ralveno.ui.routing.Routing

/**
 * The program's AntiFraudRouting. The antifraud screen calls it when the client chose to confirm
 * the operation by a visit, so it opens the map of bank offices.
 */
class AppAntiFraudRouting(private val routing: Routing) : AntiFraudRouting {

    override fun openAntiFraudScreen() = routing.poiMap()
}
