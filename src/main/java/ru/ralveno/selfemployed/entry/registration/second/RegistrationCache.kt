/*
 * Keeps registration state in memory: an observable client response, chosen vids, free text, a
 * region and extra info. clear() resets only entries, region and info, so text and liveData keep
 * their values.
 */
package ru.ralveno.selfemployed.entry.registration.second

import androidx.lifecycle.MutableLiveData
import java.util.LinkedHashSet
import ru.ralveno.model.RegionServerObject
import ru.ralveno.model.VidServerObject
import ru.ralveno.model.response.SelfEmployedClientResponse
import ru.ralveno.model.response.SelfEmployedOtherInfoResponse

class RegistrationCache {

    val liveData: MutableLiveData<SelfEmployedClientResponse> = MutableLiveData()

    /**
     * LinkedHashSet drops duplicates and keeps insertion order.
     */
    val entries: MutableSet<VidServerObject> = LinkedHashSet()

    var text: String = ""

    var region: RegionServerObject? = null


    var selfEmployedInfo: SelfEmployedOtherInfoResponse? = null

    /**
     * Clears the saved entries, region and info
     */
    fun clear() {
        entries.clear()
        region = null
        selfEmployedInfo = null
    }

}
