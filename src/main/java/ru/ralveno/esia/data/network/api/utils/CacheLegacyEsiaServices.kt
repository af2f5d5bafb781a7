/*
 * Holds in-memory values that AppEsiaRepository reuses between calls, such as the loaded countries
 * list and landing page parameters. status can be assigned only from inside this class.
 */
package ru.ralveno.esia.data.network.api.utils

import ru.ralveno.data.models.StoriesWrapper
import ru.ralveno.esia.data.models.response.Country
import ru.ralveno.esia.data.models.response.pension.PensionTransferLandingPageParams
import ru.ralveno.esia.data.models.response.pension.PensionTransferStatus

class CacheLegacyEsiaServices (

) {
    private val stringCache = HashMap<String, String>()
    /**
     * null means not loaded yet. The repository stores a list here only when it is non-empty.
     */
    var countries: List<Country>? = null

    var landingPageParams: PensionTransferLandingPageParams? = null
    var status: PensionTransferStatus? = null
        private set
    private val keyCache = HashMap<Any?, Any>()
    private var storiesCache = StoriesWrapper(
        notifications = HashMap(),
        templates = HashMap(),
        timestamp = 0L
    )




}
