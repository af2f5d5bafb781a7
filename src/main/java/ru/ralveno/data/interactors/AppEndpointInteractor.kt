/*
 * Switches the app to the configured endpoint whose name matches a tag, ignoring case, then
 * reports the result through a callback. On a match it resets auth, selects the endpoint, points
 * the API holder at the endpoint's URL and force-reloads the config. The callback gets true only
 * from the reload's completion handler, after any hardware-info log settings are applied. A null
 * config list or no match calls back false at once.
 */
package ru.ralveno.data.interactors

import ru.ralveno.api.IAppPochtaRetrofitHolder
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.data.events.ConfigurationLoadEvent
import ru.ralveno.data.repositories.AuthRepository
import ru.ralveno.data.repositories.ConfigRepository

class AppEndpointInteractor(
    private val configRepository: ConfigRepository,
    private val authRepository: AuthRepository,
    private val apiHolder: IAppPochtaRetrofitHolder,
    private val appLogger: IAppLogger
) : EndpointInteractor {

    override fun registerEndpointListener(endpointTag: String, onEndpointChanged: (Boolean) -> Unit) {
        configRepository
            .getConfigList()
            ?.firstOrNull { endpointTag.equals(it.name, true) }
            ?.tag
            ?.let { configFile ->
                authRepository.resetAuth()
                configRepository.getEndpoint(configFile)
                // The chosen endpoint's URL, read once getEndpoint has switched to it (the base-URL setting is then set).
                val baseUrl = configRepository.getEndpointConfig().url

                apiHolder.setUrl(baseUrl)

                configRepository.initialize(
                    onConfigInitialized = { event -> onConfigurationLoaded(event, onEndpointChanged) },
                    force = true
                )

                // Returning here keeps the false callback below from also firing on a match.
                return
            }

        onEndpointChanged(false)
    }

    private fun onConfigurationLoaded(event: ConfigurationLoadEvent, onEndpointChanged: (Boolean) -> Unit) {
        configRepository.getCommonConfig().jsonLogModel.hwInfoConfig?.let {
            appLogger.setVisibleHWParams(it)
        }
        onEndpointChanged(true)
    }
}
