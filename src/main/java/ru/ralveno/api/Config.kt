package ru.ralveno.api

object Config {
    /** The base URL until the app sets its one setting (IAppPochtaRetrofitHolder.setUrl; App sets it at its start). */
    const val UNSET_BASE_URL = "https://api.service.example/dbo/"
    private var host = "api.service.example"
    var baseUrl = UNSET_BASE_URL
    /**
     * Only host changes here; baseUrl is a separate field left unchanged.
     */
    fun setHost(host: String) {
        Config.host = host
    }
}
