package ru.ralveno.data.interactors

interface EndpointInteractor {
    /**
     * The callback receives whether the configuration of the endpoint with that tag was loaded.
     */
    fun registerEndpointListener(endpoint: String, onEndpointChangedListener: (Boolean) -> Unit)
}
