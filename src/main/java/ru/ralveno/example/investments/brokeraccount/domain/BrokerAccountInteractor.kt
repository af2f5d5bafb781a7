/*
 * Declares a single domain call that returns a list of broker account containers.
 */
package ru.ralveno.example.investments.brokeraccount.domain

import ru.ralveno.data.models.containers.investments.BrokerAccountContainer

interface BrokerAccountInteractor {
    fun getBrokerAccountContainers(): List<BrokerAccountContainer>
}
