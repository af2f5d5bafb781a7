package ru.ralveno.api

object Config {
    private var host = "api.service.example"
    var baseUrl = "https://api.service.example/dbo/"
    /**
     * Only host changes here; baseUrl is a separate field left unchanged.
     */
    fun setHost(host: String) {
        Config.host = host
    }
}
