package ru.ralveno.data.interactors

interface EndpointInteractor {
    /**
     * The callback receives a nullable value for the given endpoint tag.
     */
    fun registerEndpointListener(endpointTag: String, onEndpointChanged: (String?) -> Unit)
}
