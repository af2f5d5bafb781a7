/*
 * Keeps the personal data screen's client info in LiveData, exposed read-only so that only
 * postClientInfo can change it.
 */
package ru.ralveno.ui.sparewallet1000.personal_data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.ClientInfo
import ru.ralveno.ui.base.mvvm.BaseViewModel

class PersonalDataViewModel(private val interactor: PersonalDataInteractor) : BaseViewModel() {
    private val clientInfoData = MutableLiveData<ClientInfo>()
    val clientInfo: LiveData<ClientInfo>
        get() = clientInfoData

    fun postClientInfo(clientInfo: ClientInfo) {
        // postValue hands the value to the main thread; if posts pile up, observers see only the
        // latest.
        clientInfoData.postValue(clientInfo)
    }
}
