/*
 * Loads personal services by delegating to the loyalty interactor's loyalty-type request,
 * subscribing on the IO scheduler and delivering the result on the Android main thread for callers
 * that update UI state.
 */
package ru.ralveno.example.personal_services.domain

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.interactors.LoyaltyInteractor
import ru.ralveno.data.models.personalservices.PersonalServices

class PersonalServicesInteractorImpl(private val loyaltyInteractor: LoyaltyInteractor) :
    PersonalServicesInteractor {

    override fun loadPersonalServices(): Single<PersonalServices> {
        return loyaltyInteractor.loadLoyaltyTypes()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
